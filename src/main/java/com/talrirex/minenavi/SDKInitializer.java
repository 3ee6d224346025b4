/*
 * Process-wide static setup for the navigation SDK. Callers first set service URLs, coordinate
 * type, feature flags and the API key, then call one of the initialize overloads. Initialization
 * stores the context and app path, may start a background log thread, and runs authCheck. When
 * offline authorization is on, authCheck requires all eight service URLs to be set, reads the
 * asset license, and checks it by device ID, SD-card serial, expiry date or not at all. Only a
 * passing check reaches init, which brings up the native environment, the navigation session and
 * the expand-view base URL before calling onInitSuccess; the failure paths pass a reason string to
 * onInitFailed.
 */
package com.talrirex.minenavi;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.talrirex.minenavi.mapdal.Base64Util;
import com.talrirex.minenavi.mapdal.BaseUrl;
import com.talrirex.minenavi.mapdal.CoordType;
import com.talrirex.minenavi.mapdal.FileSource;
import com.talrirex.minenavi.mapdal.LocationManager;
import com.talrirex.minenavi.mapdal.LogUtil;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.NativeEnvParams;
import com.talrirex.minenavi.mapdal.Tools;
import com.talrirex.minenavi.mapdal.WorldManager;
import com.talrirex.minenavi.navi.ExpandView3;
import com.talrirex.minenavi.navi.NaviSession;
import com.talrirex.minenavi.navi.NaviSessionParams;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKInitializer {
    /**
     * Set by initialize and cleared by clean. initNativeEnv, initNaviSession, readFile and
     * GetLocalKey all read it, so initialize must come first.
     */
    private static Context mContext;
    /**
     * Either the cache path with a trailing "/" or the caller's path as given; it also becomes the
     * log path when none was set.
     */
    private static String mAppPath;
    private static InitListener mInitListener;
    private static String mKey;
    /**
     * Copied into NativeEnvParams only inside initNativeEnv, so it must be set before initialize
     * to take effect.
     */
    private static CoordType mCoordType = CoordType.GCJ02;
    private static boolean mWmts = false;
    /**
     * This and the next four flags are copied into NaviSessionParams only during initNaviSession;
     * changing them after initialization does not reach the running session.
     */
    private static boolean mUseMineNaviGPS = true;
    private static boolean mEnableEtaLog = false;
    private static boolean mAutoReroute = true;
    private static boolean mVoiceFeedback = true;
    private static boolean mDebug = false;
    private static String mLogPath;
    private static LogThread mLogThread;

    /**
     * Decoded license JSON text filled by readFile. authCheck parses it for AuthType and time, and
     * GetLocalKey.getList parses it again for the allowed keys.
     */
    private static String mOfflineLicense = "";
    /**
     * When false, authCheck skips the URL and license checks and calls init directly.
     */
    private static boolean mIsOffLineAuth = true;
    private static int mStyleUrlType = 0;
    /**
     * Passed with BaseUrl.ExpandViewUrl to ExpandView3.setUrlBase in init; it is replaced only
     * when setExpandViewUrl gets a non-empty URL.
     */
    private static int mExpandViewUrlType = 1;

    /**
     * Read by every initialize overload, so outputLog must be called before initialize for the log
     * thread to start.
     */
    private static boolean mOutputlog = false;//日志输出开关

    private static URL mDefaultStyleUrl;
    /**
     * Host and scheme start out taken from the style URL in the static block and are handed to
     * NativeEnv during initNativeEnv.
     */
    private static String mServerHost;
    private static String mServerScheme;

    /**
     * Within authCheck and init, each decision branch ends in at most one of these two calls.
     */
    public interface InitListener {
        void onInitSuccess();

        void onInitFailed(String reason);
    }

    /**
     * All four overloads follow the same sequence: store context, path and listener, optionally
     * start logging, then authCheck. This one uses the context's cache path plus "/".
     */
    public static void initialize(Context context, InitListener listener) {
        mContext = context;
        mAppPath = FileSource.getCachePath(context) + "/";
        mInitListener = listener;
        if (mOutputlog) {
            if(TextUtils.isEmpty(mLogPath)) {
                mLogPath = mAppPath;
            }
            // A new LogThread is started on every initialize call made while logging is on.
            mLogThread = new LogThread();
            mLogThread.start();
        }
        // authCheck runs on the caller's thread, and the listener calls it reaches are made
        // directly, so they happen before initialize returns.
        authCheck();
    }

    /**
     * Uses the caller's appPath exactly as given, with no separator appended, unlike the
     * cache-path overloads.
     */
    public static void initialize(Context context, String appPath, InitListener listener) {
        mContext = context;
        mAppPath = appPath;
        mInitListener = listener;
        if (mOutputlog) {
            if(TextUtils.isEmpty(mLogPath)) {
                mLogPath = mAppPath;
            }
            mLogThread = new LogThread();
            mLogThread.start();
        }
        authCheck();
    }

    /**
     * Same as the first overload, but it also overwrites the mUseMineNaviGPS flag before the
     * session is created.
     */
    public static void initialize(Context context,
                                  boolean useMineNaviGPS,
                                  InitListener listener) {
        mContext = context;
        mAppPath = FileSource.getCachePath(context) + "/";
        mUseMineNaviGPS = useMineNaviGPS;
        mInitListener = listener;
        if (mOutputlog) {
            if(TextUtils.isEmpty(mLogPath)) {
                mLogPath = mAppPath;
            }
            mLogThread = new LogThread();
            mLogThread.start();
        }
        authCheck();
    }


    public static void initialize(Context context,
                                  String appPath,
                                  boolean useMineNaviGPS,
                                  InitListener listener) {
        mContext = context;
        mAppPath = appPath;
        mUseMineNaviGPS = useMineNaviGPS;
        mInitListener = listener;
        if (mOutputlog) {
            if(TextUtils.isEmpty(mLogPath)) {
                mLogPath = mAppPath;
            }
            mLogThread = new LogThread();
            mLogThread.start();
        }
        authCheck();
    }

    static {
        try {
            mDefaultStyleUrl = new URL(BaseUrl.StyleUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        mServerHost = mDefaultStyleUrl.getAuthority();
        mServerScheme = mDefaultStyleUrl.getProtocol();
    }

    public static String getAppPath() {
        return mAppPath;
    }

    public static void setCoordType(CoordType coordType) {
        mCoordType = coordType;
    }

    public static CoordType getCoordType() {
        return mCoordType;
    }

    /**
     * Each URL setter records that it was given a non-empty value. A null or empty URL is ignored
     * and leaves its flag false, and with offline authorization on, authCheck fails unless all
     * eight flags are true.
     */
    public static boolean mIsSetSearchUrl = false;
    public static void setSearchUrl(String url) {
        if(!TextUtils.isEmpty(url)) {
            mIsSetSearchUrl = true;
            BaseUrl.SearchUrl = url;
        }
    }

    public static boolean mIsSetInverseUrl = false;
    public static void setInverseUrl(String url) {
        if(!TextUtils.isEmpty(url)) {
            mIsSetInverseUrl = true;
            BaseUrl.InverseUrl = url;
        }
    }

    public static boolean mIsSetRoutingUrl = false;
    public static void setRouteingUrl(String url) {
        if(!TextUtils.isEmpty(url)) {
            mIsSetRoutingUrl = true;
            BaseUrl.RouteingUrl = url;
        }
    }

    public static boolean mIsSetExpandViewUrl = false;
    /**
     * The type code is stored only together with a non-empty URL; an empty URL leaves both the
     * type and the URL unchanged.
     */
    public static void setExpandViewUrl(int expandViewUrlType, String url) {
        if(!TextUtils.isEmpty(url)) {
            mIsSetExpandViewUrl = true;
            BaseUrl.ExpandViewUrl = url;
            mExpandViewUrlType = expandViewUrlType;
        }
    }

    public static boolean mIsSetRouteTmcUrl = false;
    public static void setRouteTmcUrl(String url) {
        if(!TextUtils.isEmpty(url)) {
            mIsSetRouteTmcUrl = true;
            BaseUrl.RouteTmcUrl = url;
        }
    }

    public static boolean mIsSetDataStoreUrl = false;
    public static void setDataStoreUrl(String url) {
        if(!TextUtils.isEmpty(url)) {
            mIsSetDataStoreUrl = true;
            BaseUrl.DataStoreUrl = url;
        }
    }

    public static boolean mIsSetStyleUrl = false;
    /**
     * Changes BaseUrl.StyleUrl and its type, but mServerHost and mServerScheme keep the values
     * derived from the original style URL.
     */
    public static void setStyleUrl(int styleUrlType, String url) {
        if(!TextUtils.isEmpty(url)) {
            mIsSetStyleUrl = true;
            BaseUrl.StyleUrl = url;
            mStyleUrlType = styleUrlType;
        }
    }

    public static boolean mIsSetMonitorUrl = false;
    public static void setMonitorUrl(String url) {
        if(!TextUtils.isEmpty(url)) {
            mIsSetMonitorUrl = true;
            BaseUrl.MonitorUrl = url;
        }
    }

    /**
     * Polled continuously by LogThread. If it is still empty when initialize runs with logging on,
     * it falls back to the app path.
     */
    public static void setLogPath(String logPath) {
        mLogPath = logPath;
    }

    public static void outputLog(boolean isOutput) {
        mOutputlog = isOutput;
    }

    public static int getStyleUrlType() {
        return mStyleUrlType;
    }

    public static int getExpandViewUrlType() {
        return mExpandViewUrlType;
    }

    public static boolean isUseMineNaviGPS() {
        return mUseMineNaviGPS;
    }

    public static void useMineNaviGPS(boolean mineNaviGPS) {
        mUseMineNaviGPS = mineNaviGPS;
    }

    public static boolean isEnableEtaLog() {
        return mEnableEtaLog;
    }

    public static void enableEtaLog(boolean enable) {
        mEnableEtaLog = enable;
    }

    public static boolean isAutoReroute() {
        return mAutoReroute;
    }

    public static void autoReroute(boolean autoReroute) {
        mAutoReroute = autoReroute;
    }

    public static boolean isVoiceFeedback() {
        return mVoiceFeedback;
    }

    public static void voiceFeedback(boolean enable) {
        mVoiceFeedback = enable;
    }

    public static boolean isDebug() {
        return mDebug;
    }

    public static void debug(boolean enable) {
        mDebug = enable;
    }

    public static void enableWmts(boolean enable) {
        mWmts = enable;
    }

    public static boolean isWmtsEnabled() {
        return mWmts;
    }

    public static String getServerHost() {
        return mServerHost;
    }

    /**
     * Read by initNativeEnv, so a host set here takes effect only if it is set before initialize.
     */
    public static void setServerHost(String s) {
        mServerHost = s;
    }

    public static String getServerScheme() {
        return mServerScheme;
    }

    public static void setServerScheme(String s) {
        mServerScheme = s;
    }

    public static String getApiKey() {
        return mKey;
    }

    /**
     * A value found in the manifest meta-data during initNativeEnv replaces whatever was set here.
     */
    public static void setApiKey(String key) {
        mKey = key;
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * Tears down location, navigation session and world state before the native environment
     * itself, then clears the context and path. The URL flags, settings and listener are kept, so
     * calling initialize again repeats the checks.
     */
    public static void clean() {
        LocationManager.cleanup();
        NaviSession.getInstance().cleanup();
        WorldManager.getInstance().cleanup();
        NativeEnv.cleanup();
        mContext = null;
        mAppPath = null;
    }

    /**
     * The native environment is set up before the navigation session. Only session failures,
     * rethrown as RuntimeException by initNaviSession, are turned into onInitFailed here.
     */
    private static void init() {
        initNativeEnv();
        try {
            initNaviSession();
        } catch (RuntimeException e) {
            mInitListener.onInitFailed("导航会话初始化失败");
            return;
        }
        // This assignment comes after initNativeEnv has already read MineNaviConfig.DEBUG to
        // choose the native log level.
        MineNaviConfig.DEBUG = mDebug;
        ExpandView3.setUrlBase(mExpandViewUrlType, BaseUrl.ExpandViewUrl);
        mInitListener.onInitSuccess();
    }

    /**
     * Builds native parameters from the context, app path and coordinate type. It then applies
     * host and scheme, resolves the API key, sets the monitor URL, initializes WorldManager and
     * picks a log level.
     */
    private static void initNativeEnv() {
        NativeEnvParams params = new NativeEnvParams(mContext, mAppPath);
        params.coordType = mCoordType;
        NativeEnv.init(mContext, params);
        NativeEnv.setServerHost(mServerHost);
        NativeEnv.setServerScheme(mServerScheme);

        PackageManager packageManager = mContext.getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            Object obj = null;
            try {
                // If the application has no meta-data bundle, this lookup throws; the empty catch
                // then leaves mKey as it was.
                obj = applicationInfo.metaData.get("com.talrirex.minenavi.apikey");
            } catch (Exception e) {
            }
            if (obj != null) {
                mKey = obj.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(mKey)) {
            NativeEnv.setGlobalParamsForPattern("*/service/lbs/*", "key=" + mKey);
        }
        NativeEnv.setMonitorUrl(BaseUrl.MonitorUrl);
        WorldManager.getInstance().init();

        if (MineNaviConfig.DEBUG) {
            NativeEnv.setLogLevel(NativeEnv.LogLevel.trivial);
            Logger.setPackage(63);
        } else {
            NativeEnv.setLogLevel(NativeEnv.LogLevel.essentialInfo);
        }
    }

    /**
     * Builds session parameters from the stored flags; debugGPSMode follows mDebug.
     */
    private static void initNaviSession() {
        NaviSessionParams naviSessionParams = new NaviSessionParams();
        naviSessionParams.useMineNaviGPS = mUseMineNaviGPS;
        naviSessionParams.enableEtaLog = mEnableEtaLog;
        naviSessionParams.autoReroute = mAutoReroute;
        naviSessionParams.voiceFeedback = mVoiceFeedback;
        naviSessionParams.debugGPSMode = mDebug;
        try {
            // Passes the application context, so the session does not hold the context given to
            // initialize.
            NaviSession.getInstance().init(mContext.getApplicationContext(), naviSessionParams);
        } catch (Exception e) {
            e.printStackTrace();
            // Wrapping any checked or unchecked failure in RuntimeException lets init catch one
            // type and report a failure.
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads the license.json asset, trims every line and joins them with no separator, then
     * Base64-decodes the result into mOfflineLicense. If reading fails, the empty string is still
     * passed to decodeWord, and authCheck judges the result with Tools.isStringValid.
     */
    private static void readFile(){
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();
        AssetManager am = mContext.getApplicationContext().getAssets();
        String str = "";
        try {
            reader = new BufferedReader(new InputStreamReader(am.open("license.json")));
            String line;
            StringBuffer buffer = new StringBuffer();
            while ((line = reader.readLine()) != null) {
                // Trimming removes indentation and line breaks, so Base64 text wrapped over
                // several lines joins into one unbroken string.
                buffer.append(line.trim());
            }
            str = buffer.toString();
        } catch (IOException e) {
            e.printStackTrace();
            sb.delete(0, sb.length());
        }

        try {
            // If decoding throws, mOfflineLicense keeps its earlier value, which is empty on the
            // first run.
            mOfflineLicense = Base64Util.decodeWord(str);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private static void authCheck() {
        if (!mIsOffLineAuth) {
            init();
            return;
        }
        // All eight URL setters must have been called with non-empty values before the license is
        // read.
        if(!mIsSetDataStoreUrl || !mIsSetExpandViewUrl || !mIsSetInverseUrl || !mIsSetMonitorUrl || !mIsSetRouteTmcUrl
                || !mIsSetRoutingUrl || !mIsSetStyleUrl || !mIsSetSearchUrl) {
            mInitListener.onInitFailed("服务URL没有全部设置");
            return;
        }
        readFile();
        if (!Tools.isStringValid(mOfflineLicense )) {
            mInitListener.onInitFailed("离线授权文件错误");
            return;
        }
        try {
            JSONObject json = new JSONObject(mOfflineLicense);
            int authType = Integer.parseInt(json.getString("AuthType"));
            // The "time" field is read for every AuthType. A license without it fails with the
            // parse-error message, even for types that do not check dates.
            String time = json.getString("time");
            // AuthType 4 checks the device and then the date, 3 only the date, 2 the SD card, 1
            // only the device, and 0 goes straight to init. Any other value matches no case, so
            // neither listener method is called.
            switch (authType) {
                case 4: //设备ID+时间限制
                    GetLocalKey iid = new GetLocalKey();
                    // The date is checked only after the device ID matches; comparisonTime then
                    // decides between init and failure.
                    if (iid.comparisonPhone()) {
                        comparisonTime(time);
                    } else {
                        mInitListener.onInitFailed("离线授权验证设备ID失败");
                    }
                    break;
                case 3: //时间限制
                    comparisonTime(time);
                    break;
                case 2: //校验SD卡信息
                    comparisonSD();
                    break;
                case 1: //校验设备ID
                    comparisonPhone();
                    break;
                case 0:
                    init();
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            mInitListener.onInitFailed("离线授权文件解析错误");
        }
    }

    /**
     * Maps GetLocalKey's codes: 0 leads to init, -1 means no listed serial matched, and -2 means
     * no serial could be read.
     */
    private static void comparisonSD(){
        int result = new GetLocalKey().comparisonSD();
        if(result == 0){
            init();
        } else if(result == -1){
            mInitListener.onInitFailed("不支持的SD授权码，离线授权失败");
        } else if(result == -2){
            mInitListener.onInitFailed("获取不到SD卡信息，离线授权失败");
        }
    }

    private static void comparisonPhone(){
        GetLocalKey iid = new GetLocalKey();
        if (iid.comparisonPhone()) {
            init();
        } else {
            mInitListener.onInitFailed("离线授权验证设备ID失败");
        }
    }

    /**
     * The license date is parsed as midnight at the start of that day in the default time zone and
     * compared with the current instant. Any moment after that midnight compares greater than
     * zero, so the license already fails on its stated day.
     */
    private static void comparisonTime(String time){
        Date currentDate = new Date();
        Date compareDate = null;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            compareDate = df.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int result = currentDate.compareTo(compareDate);
        if (result > 0) {
            mInitListener.onInitFailed("授权日期截止");
        } else {
            init();
        }
    }

    /**
     * Compares the local device ID or SD-card serial with the key list in the decoded license. A
     * new instance is made for each check, so result starts false every time.
     */
    private static class GetLocalKey {
        private boolean result = false;
        private SharedPreferences mSharedPreferences;
        /**
         * AuthType 1 and 4 read "device_key", and 2 reads "SD_key". Any other type looks up an
         * empty key name, whose JSONException is caught, and the method returns null. An empty
         * array also returns null, which callers treat as no match.
         */
        public List<String> getList(){
            List<String> list = null;
            try {
                JSONObject json = new JSONObject(mOfflineLicense);
                int authType = Integer.parseInt(json.getString("AuthType"));
                String key = "";
                switch (authType) {
                    case 4:
                    case 1:
                        key = "device_key";
                        break;
                    case 2:
                        key = "SD_key";
                        break;
                }
                JSONArray jda = json.getJSONArray(key);
                if(jda.length() > 0) {
                    list = new ArrayList<>();
                    for (int i = 0; i < jda.length(); i++) {
                        // Each element must be a JSON string. In comparisonPhone, a non-string
                        // element throws here, is caught by its general catch, and the check
                        // returns false.
                        list.add((String) jda.get(i));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return list;
        }

        private boolean comparisonPhone(){
            try {
                // The device ID is cached in the "config" preferences. The first run computes it
                // with Tools.getPhoneID and stores it, so later checks reuse the stored value.
                String phoneIDKey = getString(mContext, "navicore_sdk_device_id", "");
                if (TextUtils.isEmpty(phoneIDKey)) {
                    phoneIDKey = Tools.getPhoneID(mContext);
                    putString(mContext, "navicore_sdk_device_id", phoneIDKey);
                }

                // If no device ID can be obtained even after the lookup, the check returns true
                // without consulting the license list.
                if (TextUtils.isEmpty(phoneIDKey)) {
                    return true;
                }

                List<String> list= getList();
                if (list != null && list.size() > 0) {
                    Iterator<String> it = list.iterator();
                    while (it.hasNext()) {
                        if (phoneIDKey.equals(it.next())) {
                            result = true;
                            break;
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            return result;
        }

        /**
         * SD卡检测
         * result = 0  SD卡信息匹配成功
         * result = -1 SD卡信息匹配失败, 不支持的SD授权码，离线授权失败
         * result = -2 获取不到SD卡信息，离线授权失败
         */
        private int comparisonSD() {
            // Only an exact string match against a listed SD_key entry returns 0.
            String sdkey = Tools.getSdcardSerial();
            //获取不到SD卡信息 验证失败
            if (sdkey.isEmpty()) {
                return -2;
            }

            List<String> list= getList();
            if (list != null && list.size() > 0 ) {
                Iterator<String> it = list.iterator();
                while (it.hasNext()) {
                    if (sdkey.equals(it.next())) {
                        return 0;
                    }
                }
            }
            return -1;
        }

        /**
         * Opens the private "config" preferences file on first use and reuses it. apply writes
         * asynchronously, but the in-memory value can be read at once.
         */
        private void putString(Context context, String key, String value) {
            if (mSharedPreferences == null) {
                mSharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
            }
            mSharedPreferences.edit().putString(key, value).apply();
        }

        private String getString(Context context, String key, String defaultValue) {
            if (mSharedPreferences == null) {
                mSharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
            }
            return mSharedPreferences.getString(key, defaultValue);
        }
    }

    /**
     * Runs until another thread sets exit, which is volatile so the write becomes visible. On each
     * pass it calls LogUtil.outputLog with the current mLogPath, skipping the call while the path
     * is empty.
     */
    private static class LogThread extends Thread {
        public volatile boolean exit = false;

        @Override
        public void run() {
            while (!exit) {
                if(!TextUtils.isEmpty(mLogPath)) {
                    LogUtil.outputLog(mLogPath);
                }
            }
        }
    }
}
