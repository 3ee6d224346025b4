/*
 * Derives a device identifier: the IMEI when telephony gives one, otherwise a Wi-Fi MAC normalized
 * to 14 characters and persisted in default SharedPreferences. All state is static, and
 * setAppContext must run before anything that touches preferences or system services. MAC setup
 * either prefers the cached value with one device try (main thread) or reads the device with
 * retries (background). The inited listener fires at most once per process.
 */
package com.ellaza.android.sdk.identify;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

@SuppressWarnings("deprecation")
public class AndroidUtil {

    private static String KEY_MAC = "android_mac";
    private static String KEY_ORIGINAL_MAC = "android_original_mac";
    private static Context mAppContext;
    private static AndroidMACTask.MACInitedListener mMACInitedListener;
    private static String KEY_IMEIS = "android_imeis";

    /**
     * True only when init is done, MAC use is allowed and no usable IMEI exists, that is, when the
     * MAC is the identifier in use.
     */
    protected static boolean isReaderMac() {
        if(!isInitCompeleted()){//是否初始化完成了imei，和mac
            return false;
        }
        if (!ALLOW_MAC) {
            return false;
        }
        if (!isNull(getIMEI())) {
            return false;
        }
        return true;
    }

    protected static boolean isReaderMACCache() {
        return mReaderCache;
    }

    /**
     * Calls getIMEI, so the first call queries telephony; complete once either identifier is
     * known.
     */
    protected static boolean isInitCompeleted() {
        if (!isNull(getIMEI())) {
            return true;
        }
        if (mInitMAC) {
            return true;
        }
        return false;
    }

    /**
     * Every MAC kept in mMAC is padded or cut to this length by formatIdentify.
     */
    private static int IDENTIFY_LEN = 14;
    private static boolean ALLOW_MAC = true;
    /**
     * Set when the current MAC came from preferences rather than the device; AndroidMACTask
     * re-reads the device only in that case.
     */
    private static boolean mReaderCache;

    private static boolean mInitMAC;
    private static boolean mMacInited;
    /**
     * Uppercase, colon-free and padded to 14, whereas mOriginalMac keeps the raw case and length
     * with only colons removed.
     */
    private static String mMAC;
    private static String mOriginalMac;

    private static String mIMEI;
    private static boolean mIntiIMEI;

    public static String getIMEI() {
        if(mIntiIMEI){
            return mIMEI;
        }
        TelephonyManager mTelephonyMgr = (TelephonyManager) getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        try {
            mIMEI =  mTelephonyMgr.getDeviceId();
            saveImeisInfo(mIMEI);
        } catch (Exception e) {
        }
        // Set even if getDeviceId throws, so telephony is queried once per process and a failure
        // leaves mIMEI as it was (null at first).
        mIntiIMEI = true;
        return mIMEI;
    }

    /**
     * Null before init, then the IMEI when present or when MAC use is off, else the padded MAC.
     */
    public static String getIdentifyId() {
        if (!isInitCompeleted()) {
            return null;
        }

        if (!ALLOW_MAC) {
            return getIMEI();
        }

        if (!isNull(getIMEI())) {
            return getIMEI();
        }

        return getMAC();
    }

    public static String getOriginalIdentifyId() {
        if (!isInitCompeleted()) {
            return null;
        }

        if (!ALLOW_MAC) {
            return getIMEI();
        }

        if (!isNull(getIMEI())) {
            return getIMEI();
        }

        return getOriginalMAC();

    }

    public static String getMAC() {
        if (!mInitMAC) {
            return null;
        }

        return mMAC;
    }

    public static String getMACSource() {
        if (!mInitMAC || isNull(mMAC)) {
            return "";
        }

        // Cuts the padded MAC back to 12 characters, e.g. AABBCCDDEEFF00 gives AABBCCDDEEFF;
        // returns empty rather than null before init.
        if (mMAC.length() > 12) {
            return mMAC.substring(0, 12);
        }

        return mMAC;
    }

    public static String getOriginalMAC() {
        if (!mInitMAC || isNull(mOriginalMac)) {
            return "";
        }
        return mOriginalMac;
    }

    /**
     * Main-thread path: the cache is tried first, then a single device attempt that never sleeps.
     */
    public static boolean initMACInMainThread(){
        return initMAC(1, true, true);
    }

    /**
     * Background path: ignores the cache and may poll 100 times, with up to 99 sleeps of 100 ms,
     * about 9.9 seconds at worst.
     */
    protected static boolean initMACdoInBackground() {
        return initMAC(100, false, false);
    }

    protected static String getMacFromDeviceInBackground() {
        return getMacFromDevice(100);
    }

    private static boolean initMAC(int retryCount, boolean isCache, boolean isMainThread) {

        if (isCache) {
            String mac = readSharedData(getAppContext(), KEY_MAC);
            // mOriginalMac is loaded even when no MAC is cached; a successful device read below
            // replaces it through tryGetMAC.
            mOriginalMac = readSharedData(getAppContext(), KEY_ORIGINAL_MAC);

            if (!isNull(mac)) {
                mInitMAC = true;
                mMAC = mac;
                mReaderCache = true;
                if (!mMacInited && mMACInitedListener != null) {
                    mMacInited = true;
                    mMACInitedListener.onMacInited(isMainThread, mac);
                }

                return true;
            }
        }

        String mac = getMacFromDevice(retryCount);
        if (!isNull(mac)) {
            saveMacInfo(mac, isMainThread);
            // Cleared so AndroidMACTask knows the MAC already came from the device and skips the
            // re-read.
            mReaderCache = false;
            return true;
        }

        return false;
    }

    /**
     * Persists the padded MAC together with whatever mOriginalMac holds, which tryGetMAC set
     * during the same device read.
     */
    protected static void saveMacInfo(String mac, boolean isMainThread) {
        mInitMAC = true;
        mMAC = mac;
        saveSharedData(getAppContext(), KEY_MAC, mMAC);
        saveSharedData(getAppContext(), KEY_ORIGINAL_MAC, mOriginalMac);

        if (!mMacInited && mMACInitedListener != null) {
            mMacInited = true;
            mMACInitedListener.onMacInited(isMainThread, mac);
        }
    }

    /**
     * Keeps a comma-separated history of IMEIs; contains is a substring test, so an IMEI already
     * inside another entry is not appended.
     */
    protected static void saveImeisInfo(String imei) {
        String imeis = readSharedData(getAppContext(), KEY_IMEIS);
        if(isNull(imeis)){
            saveSharedData(getAppContext(), KEY_IMEIS, imei);
        }else if(!imeis.contains(imei)){
            imeis = imeis + "," + imei;
            saveSharedData(getAppContext(), KEY_IMEIS, imeis);
        }
    }

    public static String[] getImeisInfo(){
        String imeis = readSharedData(getAppContext(), KEY_IMEIS);
        if(!isNull(imeis)){
            return imeis.split(",");

        }else{
            return new String[0];
        }
    }

    /**
     * Tries once without touching Wi-Fi; only if that fails is Wi-Fi switched on and polled, and
     * it is switched off again only if this method switched it on.
     */
    private static String getMacFromDevice(int retryCount) {
        WifiManager wm = (WifiManager) getAppContext().getSystemService(Context.WIFI_SERVICE);
        String mac = tryGetMAC(wm);
        if (!isNull(mac)) {
            return mac;
        }

        boolean isWifiEnabled = tryOpenMAC(wm);

        for (int i = 0; i < retryCount; i++) {
            // No sleep before the first attempt, so retryCount 1 means one immediate try; an
            // interrupt is printed and polling continues.
            if (i != 0) {

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            mac = tryGetMAC(wm);

            if (!isNull(mac)) {
                break;
            }
        }

        if (isWifiEnabled) {
            tryCloseMAC(wm);
        }

        return mac;
    }

    private static boolean tryOpenMAC(WifiManager wm) {
        int status = wm.getWifiState();

        boolean ret = false;

        //当前wifi已开启不需要操作
        if (status == WifiManager.WIFI_STATE_ENABLED || status == WifiManager.WIFI_STATE_ENABLING) {
            // Already on or turning on reports false, so getMacFromDevice leaves Wi-Fi as it found
            // it.
            ret = false;
        } else {

            try {
                wm.setWifiEnabled(true);
                ret = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    private static void tryCloseMAC(WifiManager wm) {
        try {
            wm.setWifiEnabled(false);
        } catch (Exception e) {
        }

    }

    private static String tryGetMAC(WifiManager wm) {
        String mac = null;
        WifiInfo info = wm.getConnectionInfo();

        if (info != null && !isNull(info.getMacAddress())) {
            // Side effect: keeps the raw MAC without colons, e.g. aa:bb:cc:dd:ee:ff becomes
            // aabbccddeeff here and AABBCCDDEEFF00 in the returned value.
            mOriginalMac = info.getMacAddress().replaceAll(":", "").trim();
            mac = formatIdentify(mOriginalMac.toUpperCase());
        }

        return mac;
    }

    private static String formatIdentify(String identify) {

        if (isNull(identify)) {
            return identify;
        }

        identify = identify.trim();

        int len = identify.length();
        if (len == IDENTIFY_LEN) {
            return identify;
        } else if (len > IDENTIFY_LEN) {
            return identify.substring(0, IDENTIFY_LEN);
        } else {

            // Right-pads with zeros, e.g. a 12-character MAC gains two.
            while (len < IDENTIFY_LEN) {

                identify += "0";

                len = identify.length();
            }

            return identify;
        }
    }

    protected static boolean isNull(String str) {
        // Treats empty text, the literal text null and whitespace-only strings all as missing.
        if (TextUtils.isEmpty(str) || "null".equals(str) || "".equals(str.toString().trim())) {
            return true;
        }

        return false;
    }

    public static void setAppContext(Context appContext) {
        mAppContext = appContext;
    }

    protected static Context getAppContext() {
        return mAppContext;
    }

    protected static void saveSharedData(Context context, String key, String data) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key, data);
        editor.commit();
    }

    protected static String readSharedData(Context context, String key) {

        // A missing key reads as an empty string, which isNull treats as absent.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");

    }

    public static String changeImei(String imei) {
        if (imei == null || "".equals(imei.trim())) {
            return " - - ";
        }
        // Short inputs get fourteen zeros appended so the substrings cannot run past the end; e.g.
        // 123456789012345 becomes 123456-78-901234, dropping everything after the fourteenth
        // character.
        if (imei.length() < 14) {
            imei += "00000000000000";
        }
        imei = imei.substring(0, 6) + "-" + imei.substring(6, 8) + "-"
                + imei.substring(8, 14);
        return imei;
    }

    public static void setMacInitedListener(AndroidMACTask.MACInitedListener macInitedListener) {
        mMACInitedListener = macInitedListener;
    }
}
