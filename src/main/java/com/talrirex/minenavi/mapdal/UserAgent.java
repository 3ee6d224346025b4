/*
 * Builds a device and product identification string once and caches it in static fields. getAgent
 * reads package info and picks a device identifier based on the phone-state permission, the
 * android-id flag and the SDK level. It then joins the parts with semicolons. useAndroidId and
 * setProductId only affect the result if they are called before the first getAgent, because later
 * calls return the cached string.
 */
package com.talrirex.minenavi.mapdal;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * User-Agent 工具类
 * User-Agent格式：系统平台_产品名称_产品版本;IMEI或者DeviceID或者Android_id;IMSI;设备制造商;设备型号;操作系统版本号;注册产品ID;注册产品版本号
 *
 */
public class UserAgent {

    private static final String PLATFORM = "Android";
    private static final String TAG = "[UserAgent]";

    /**
     * 默认产品名称
     */
    private static final String DEFAULT_PRODUCT_NAME = "MineNavi";
    /**
     * 默认版本号
     */
    private static final String DEFAULT_VERSION = "1.0.0";
    /**
     * 产品ID
     */
    private static String mProductID = "";
    /**
     * 产品名称
     */
    private static String mProductName = "";
    /**
     * 版本号
     */
    private static String mVersion = "";
    /**
     * 版本号
     */
    private static String mVersionCode = "";
    /**
     * IMEI
     */
    private static String mIMEI = "";
    /**
     * IMSI
     */
    private static String mIMSI = "";
    /**
     * 设备制造商
     */
    private static String mDeviceBrand = "";
    /**
     * 设备型号
     */
    private static String mDeviceModel = "";
    /**
     * 操作系统版本
     */
    private static String mAndroidVersion = "";
    /**
     * 是否使用android_id
     */
    private static boolean mUseAndroidId = false;
    /**
     * User-Agent
     */
    private static String mUserAgent;

    /**
     * @param context 上下文
     * @return User-Agent 字符串
     */
    public static String getAgent(Context context) {
        // The whole build runs only while the cache is null. After that, every call returns the
        // same string even if the flag or the product id has changed.
        if (mUserAgent == null) {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            PackageInfo pi;
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            try {
                pi = pm.getPackageInfo(packageName, 0);
                ApplicationInfo ai = pm.getApplicationInfo(packageName, 0);
                mProductName = (String) pm.getApplicationLabel(ai);
                mVersion = pi.versionName;
                mVersionCode = "" + pi.versionCode;

                // An explicitly set product id wins. The package name is used only when none was
                // set and the package lookup succeeded.
                if (mProductID == null || mProductID.length() == 0) {
                    mProductID = packageName;
                }

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // Without READ_PHONE_STATE or a telephony service, both identifier slots fall back to
            // the GUID from NativeEnv.
            if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED && tm != null) {
                if (mUseAndroidId) {
                    mIMEI = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
                    mIMSI = mIMEI;
                } else {
                    // Up to API level 28, the telephony device and subscriber ids are read
                    // directly. Newer levels use the GUID instead.
                    if (Build.VERSION.SDK_INT <= 28) {
                        mIMEI = tm.getDeviceId();
                        mIMSI = tm.getSubscriberId();
                    } else {
                        String uuid = NativeEnv.getGUID();
                        // A null GUID becomes an empty string, so the two identifier slots stay
                        // empty instead of holding the text null.
                        if (uuid == null) {
                            uuid = "";
                        }
                        mIMEI = uuid;
                        mIMSI = mIMEI;
                    }
                }
            } else {
                String uuid = NativeEnv.getGUID();
                if (uuid == null) {
                    uuid = "";
                }
                mIMEI = uuid;
                mIMSI = mIMEI;
            }

            mDeviceBrand = android.os.Build.BRAND;
            mDeviceModel = android.os.Build.MODEL;
            mAndroidVersion = android.os.Build.VERSION.SDK;

            StringBuffer sb = new StringBuffer();
            // The product part is fixed text, not the label or version read above. The result
            // looks like Android_MineNavi_1.0.0;ID;ID;BRAND;MODEL;SDK;PRODUCTID;CODE.
            sb.append(PLATFORM).append("_").append("MineNavi_1.0.0;");

            sb.append(mIMEI).append(";");

            sb.append(mIMSI).append(";");
            sb.append(mDeviceBrand).append(";");
            sb.append(mDeviceModel).append(";");
            sb.append(mAndroidVersion).append(";");
            sb.append(mProductID).append(";");
            // The version code ends the string with no trailing semicolon. It is empty if the
            // package lookup failed.
            sb.append(mVersionCode);

            mUserAgent = sb.toString();

            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "User-Agent is " + mUserAgent);
            }
        }

        return mUserAgent;
    }

    /**
     * 描述：设置是否使用androidid.
     *
     * @param use use
     */
    public static void useAndroidId(boolean use) {
        // Read only by the first getAgent call that builds the cached string.
        mUseAndroidId = use;
    }

    /**
     * 设置产品id
     * @param productID 产品id
     */
    public static void setProductId(String productID) {
        // Used by getAgent only if set before its first call. A null or empty value lets the
        // package name take over.
        mProductID = productID;
    }

}
