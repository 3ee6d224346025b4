/*
 * Reads device identifiers from system services and system properties and joins them with
 * underscores into identity strings. Each reader catches its own failure, logs it when logging is
 * on, and returns null, so a missing value appears in the joined text as the word null. It also
 * finds the name of the running process by matching its pid.
 */
package com.ellaza.android.guid;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;
import java.util.List;

public class DeviceIdUtils {

    /**
     * Returns the MAC address reported by the current Wi-Fi connection, or null if the service or
     * connection info cannot be read and the call throws.
     */
    @SuppressLint("MissingPermission")
    private static String getMacAddress2(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            return info.getMacAddress();

        } catch (Exception e) {
            if (Logger.isEnabled()) {
                Logger.logErrorWithThrowable("AndroidUtils", "getLocalMacAddress err:", e);
            }
        }
        return null;
    }

    /**
     * From Android Q on, the Android ID setting is read in place of the telephony device id. On
     * older versions the id comes from TelephonyManager; if that throws, for example without phone
     * permission, null is returned.
     */
    @SuppressLint("MissingPermission")
    private static String getImei(Context context) {
        try {
            String imei;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                imei = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } else {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                imei = tm.getDeviceId();
            }

            return imei;
        } catch (Exception e) {
            if (Logger.isEnabled()) {
                Logger.logErrorWithThrowable("AndroidUtils", "getIMEI err:", e);
            }
        }
        return null;
    }

    @SuppressLint("MissingPermission")
    private static String getImsi(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getSubscriberId();
        } catch (Exception e) {
            if (Logger.isEnabled()) {
                Logger.logErrorWithThrowable("AndroidUtils", "getIMSI err:", e);
            }
        }
        return null;
    }

    /**
     * Calls the hidden static SystemProperties.get(String) by reflection for the ro.serialno
     * property. The class object passed as receiver is ignored because the method is static. The
     * result is null if the class or method is missing or the call fails.
     */
    @SuppressLint("MissingPermission")
    private static String getSerialNo() {
        String serial = null;
        try {
            @SuppressLint("PrivateApi") Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            serial = (String) get.invoke(c, "ro.serialno");
        } catch (Exception e) {
            if (Logger.isEnabled()) {
                Logger.logErrorWithThrowable("AndroidUtils", "getSerialno err:", e);
            }
        }
        return serial;
    }

    @SuppressLint("HardwareIds")
    protected static String getAndroidId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            if (Logger.isEnabled()) {
                Logger.logErrorWithThrowable("AndroidUtils", "getAndroidId err:", e);
            }
        }
        return null;
    }

    /**
     * Joins five values in a fixed order: MAC, IMEI, IMSI, serial, Android ID. A null part becomes
     * the text null, so with only the last two readable the result looks like
     * null_null_null_<serial>_<androidId>.
     */
    protected static String getUniqueDeviceId(Context context) {
        String sid = getMacAddress2(context) + "_" + getImei(context) + "_" + getImsi(context)
                + "_" + getSerialNo() + "_" + getAndroidId(context);
        if (Logger.isEnabled()) {
            Logger.logError("AndroidUtils", "获得设备唯一id，sid=" + sid);
        }
        return sid;
    }

    /**
     * Shorter form built from just the serial and the Android ID, joined the same way and with the
     * same null-as-text rule.
     */
    public static String getSerialAndAndroidId(Context context) {
        return getSerialNo() + "_" + getAndroidId(context);
    }

    /**
     * Returns an empty string when context is null, when no running process has this pid, or on
     * any exception such as a null process list. Otherwise it returns the name of the first
     * process whose pid matches.
     */
    public static String getAppProcessName(Context context) {
        String packageName = "";
        if (context == null) {
            return packageName;
        }

        try {
            // 获得当前的进程的id号
            int pid = android.os.Process.myPid();
            ActivityManager activitymanager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcessList = activitymanager
                    .getRunningAppProcesses();

            for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
                if (appProcess.pid == pid) {
                    packageName = appProcess.processName;
                    break;
                }
            }

            return packageName;
        } catch (Exception e) {
            if (Logger.isEnabled()) {
                Logger.logErrorWithThrowable("AndroidUtils", "getAppPackageName   err:", e);
            }
            return "";
        }
    }
}
