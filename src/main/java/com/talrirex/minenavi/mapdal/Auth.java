/*
 * Wraps a native licensing engine behind a lazily created singleton. init requires NativeEnv to be
 * initialized first. It sorts the apk string into a registration type, passes it to native init
 * and marks the class initialized; cleanup reverses this. Most other methods only log and return a
 * fixed fallback while uninitialized. Otherwise they call NativeEnv.enforceMainThread and then
 * delegate to the matching native method. The initialized flag is static, so it is shared by every
 * path into the class.
 */
package com.talrirex.minenavi.mapdal;

import android.text.TextUtils;

/**
 * 权限接口。<br/>
 */
public final class Auth {

    private static final String TAG = "[Auth]";
    
    /**
     * 授权回调接口。
     *
     */
    public interface Listener {
        /** 授权成功 */
        public static final int SUCC = 0;
        
        /** 授权失败 */
        public static final int FAILED = 1;
        
        /**
         * 授权完成回调。
         * @param state 状态 <ul>
         *              <li>{@linkplain #SUCC 成功}</li>
         *              <li>{@linkplain #FAILED 失败} </li>
         *              </ul>
         * @param errid 错误码 {@linkplain Error 错误码定义}
         */
        void onCompletion(int state, int errid);
    }
    
    // ============================创建单例==============================
    
    private Auth() {
        /* 私有构造器 */
    }
    
    /**
     * The holder class is loaded only on the first getInstance call, and class initialization
     * creates exactly one instance.
     */
    private static class SingletonHolder {
        public static final Auth instance = new Auth();
    }
    
    /**
     * 返回单例。
     * @return 本类单例。
     */
    public static Auth getInstance() {
        return SingletonHolder.instance; 
    }
    // ~ 结束创建单例
    
    /** 是否已初始化 */
    private static boolean mInited =false;
    
    /**
     * 是否已初始化。
     * @return
     */
    public boolean isInited() {
        return mInited;
    }
    
    /**
     * 初始化。
     * @return 错误码。{@linkplain Error 错误码定义}
     * @throws Exception 
     */
    public int init(String apk, String id) throws Exception {
        // This precondition is reported by throwing, unlike the other failures, which return error
        // codes.
        if (!NativeEnv.isInited()) {
            throw new InitializationException("NativeEnv is not initialized, so that Auth cann't be initialized!");
        }
        if (!mInited) {
            // 注册类型：1 apk，2 id，3 sdcard
            int regType = 3;
            // "ab-123456-abcdef" (three parts of 2, 6 and 6 characters) keeps type 3; three parts
            // of other lengths give 1; a string with no '-' gives 2; any other part count gives 1,
            // as does a null apk.
            if (apk != null) {
                String[] sdcard = apk.split("-");
                if (sdcard.length == 3) {
                    if (sdcard[0].length()!= 2 || sdcard[1].length()!= 6 || sdcard[2].length()!= 6) {
                        regType = 1;
                    }
                } else if(sdcard.length == 1) {
                    regType = 2;
                } else {
                    regType = 1;
                }
            } else {
                regType = 1;
            }
            // Both strings are lowercased before the native call. mInited is set whatever code
            // comes back, so even a failed init blocks a second init until cleanup.
            int ret = nativeInit(apk.toLowerCase(), regType, id.toLowerCase());
            mInited = true;
            return ret;
        }
        if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "Has initialized soemwhere!");
        }
        // A repeated init makes no native call and returns otherError.
        return Error.otherError;
    }
    
    /**
     * 清除。
     */
    public void cleanup() {
        if (mInited) {
            // The flag is cleared before the native cleanup, so the Java-side checks already treat
            // the class as uninitialized while native teardown runs.
            mInited = false;
            nativeCleanup();
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[cleanup] -> Uninitialized!");
        }
    }
    
    /**
     * Returns true only if every entry splits on '-' into three parts of 6, 2 and 6 characters; an
     * empty array returns true.
     */
    private boolean checkSDCardIdUniformity(String[] sdcardid) {
        for (int i = 0; i < sdcardid.length; i++) {
            String[] sdcard = sdcardid[i].split("-");
            if (sdcard.length != 3 || sdcard[0].length()!= 6 ||sdcard[1].length()!= 2 || sdcard[2].length()!= 6) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * 设置授权回调监听器。
     * @param listened 授权回调监听器
     */
    public void setListener(Listener listened) {
        if (mInited) {
            // The thread check comes after the init test, so an uninitialized call from any thread
            // only logs.
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(1, TAG, "[setListener] -> listener is " + listened);
            }
            nativeSetListener(listened);
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[setListener] -> Uninitialized!");
        }
    }
    
    /**
     * 手动更新授权文件。
     */
    public void updateLicense() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(1, TAG, "[updateLicense]");
            }
            nativeUpdateLicense();
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[updateLicense] -> Uninitialized!");
        }
    }
    
    /**
     * 手动更新授权文件。
     */
    public void updateLicenseWithParamString(String paramString) {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(1, TAG, "[updateLicenseWithParamString] -> params = " + paramString);
            }
            nativeUpdateLicenseWithParamString(paramString);
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[updateLicenseWithParamString] -> Uninitialized!");
        }
    }
    
    /**
     * 设置授权服务地址。
     */
    public void setServerUrlBase(String url) {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(1, TAG, "[setServerUrlBase] -> url = " + url);
            }
            nativeSetServerUrlBase(url);
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[setServerUrlBase] -> Uninitialized!");
        }
    }
    
    /**
     * 数据是否有授权。
     * @param id 数据id
     * @return java.lang.Boolean 是否可用
     */
    public boolean dataIsAvailable(String id) {
        if (mInited) {
            NativeEnv.enforceMainThread();
            boolean b = nativeDataIsAvailable(id);
            if (MineNaviConfig.DEBUG) {
                Logger.d(1, TAG, "[dataisAvailable] -> id: " + id + ", available is " + b);
            }
            return b;
        }
        if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[dataIsAvailable] -> Uninitialized!");
        }
        return false;
    }

    /**
     * 获取数据权限状态。
     * @param id 数据id
     * @return {@linkplain Error 错误码定义}。
     */
    public int getDataPermissionState(String id) {
        if (mInited) {
            NativeEnv.enforceMainThread();
            int state = nativeGetDataPermissionState(id);
            if (MineNaviConfig.DEBUG) {
                Logger.d(1, TAG, "[getDataPermissionState] -> id: " + id + ", state is " + state);
            }
            return state;
        }
        if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[getDataState] -> Uninitialized!");
        }
        // While uninitialized this returns noPermission, the same code as data with no license.
        return Error.noPermission;
    }
    
    /**
     * 获取数据详细信息。
     * @param id 数据ID
     * @param info 详情 {@linkplain DataInfo}
     * @return 错误码定义 {@linkplain Error}
     */
    public int getDataInfo(String id, DataInfo info) {
        if (mInited) {
            NativeEnv.enforceMainThread();
            int state = nativeGetDataInfo(id, info);
            if (MineNaviConfig.DEBUG) {
                Logger.d(1, TAG, "[getDataInfo] -> state = " + (state));
            }
            return state;
        }
        if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[getDataInfo] -> Uninitialized!");
        }
        return Error.noPermission;
    }
    
    /**
     * 获取数据信息。
     * @return 数据信息，数组。 {@linkplain DataInfo}
     */
    public DataInfo[] getAllDataInfo() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            DataInfo[] info = nativeGetAllDataInfo();
            if (MineNaviConfig.DEBUG) {
                Logger.d(1, TAG, "[getAllDataInfo] -> size = " + (info.length));
            }
            return info;
        }
        if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[getAllDataInfo] -> Uninitialized!");
        }
        // While uninitialized this returns an empty array rather than null, so callers can iterate
        // without a check.
        return new DataInfo[0];
    }
    
    /**
     * 检查授权。
     * @return 错误码定义 {@linkplain Error}
     */
    public int checkLicense() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            int state = nativeCheckLicense();
            if (MineNaviConfig.DEBUG) {
                Logger.d(1, TAG, "[checkLicense] -> state = " + (state));
            }
            return state;
        }
        if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[checkLicense] -> Uninitialized!");
        }
        return Error.otherError;
    }
    
    /**
     * 重载授权文件。
     * @param filePath 授权文件的绝对路径。
     * @return 是否重载成功。
     */
    public boolean reloadLicense(String filePath) {
        if (mInited) {
            NativeEnv.enforceMainThread();
            boolean b = nativeReloadLicense(filePath);
            if (MineNaviConfig.DEBUG) {
                Logger.d(1, TAG, "[reloadLicense] -> path " + filePath + " reload " + b);
            }
            return b;
        }
        if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[reloadLicense] -> Uninitialized!");
        }
        return false;
    }
    
    /**
     * 获取授权更新时间。
     * @return 授权更新时间。如果未指定为空。
     */
    public String getLicenseUpdateTime() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            
            String time = nativeGetLicenseUpdateTIme();
            
            // A null or empty native result is normalized to "", so this method never returns
            // null.
            time = TextUtils.isEmpty(time) ? "" : time;
            
            if (MineNaviConfig.DEBUG) {
                Logger.d(1, TAG, "[getLicenseUpdateTIme] -> time = " + (time));
            }
            return time;
        }
        if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[getLicenseUpdateTIme] -> Uninitialized!");
        }
        return "";
    }
    
    /**
     * 联网授权开关。
     * @param disable {@linkplain AuthDisable}。
     *        <p/>{@link AuthDisable#none} 表示“联网鉴权”<br/>
     *        <tt>disable</tt>等于其他值,表示禁用联网鉴权<br/>
     */
    public void enable(int disable) {
        // enable and isEnabled skip the mInited check and reach native code even before init.
        NativeEnv.enforceMainThread();
        nativeEnable(disable);
        if (MineNaviConfig.DEBUG) {
            // Any nonzero value, whether one AuthDisable flag or a combination, is treated as
            // disabled here.
            if (disable != AuthDisable.none) {
                Logger.e(TAG, "[enable] -> Auth is disabled!");
            }
        }
    }
    
    /**
     * 获取联网鉴权是否启用。
     * @return 联网鉴权是否启用 
     * @see AuthDisable
     */
    public int isEnabled() {
        NativeEnv.enforceMainThread();
        int enabled = nativeIsEnabled();
        if (MineNaviConfig.DEBUG) {
            Logger.d(1, TAG, "[isEnabled] -> enable = " + enabled);
        }
        return enabled;
    }
    
    /**
     * 限制版本。
     *
     */
    public class Limitations {
        public NaviDataVersion version;
        
        /**
         * Package-private constructor, used by getLimitations; the class is an inner class, so
         * each instance also refers to the Auth singleton.
         */
        Limitations(NaviDataVersion limit) {
            version = limit;
        }
    }
    
    /**
     * 获取数据版本限制。
     * @return 数据版本限制。如果没有数据版本限制，则为{@code null}。
     */
    public Limitations getLimitations() {
        // Here the thread check runs before the init test, unlike the other guarded methods.
        NativeEnv.enforceMainThread();
        
        if (mInited) {
            // The empty NaviDataVersion is filled in by native code, and it is wrapped only when
            // the native call reports success; otherwise null means no limit.
            NaviDataVersion limit = new NaviDataVersion(null, 0, 0, 0);
            boolean succ =  nativeGetLimitDataVersion(limit);
            
            return (succ) ? new Limitations(limit) : null;
        } else if(MineNaviConfig.DEBUG){
            Logger.e(TAG, "[getLimitions] -> Uninitialized!");
        }

        return null;
    }
    // ============================ Native Methods =============================
    private static native int nativeCheckLicense();
    private static native void nativeCleanup();
    private static native void nativeEnable(int disable);
    private static native DataInfo[] nativeGetAllDataInfo();
    private static native int nativeGetDataInfo(String id, DataInfo dataInfo);
    private static native String nativeGetLicenseUpdateTIme();
    private static native boolean nativeReloadLicense(String filePath);
    private static native boolean nativeDataIsAvailable(String id);
    private static native int nativeGetDataPermissionState(String id);
    private static native int nativeInit(String apk, int regType, String id);
    private static native int nativeIsEnabled();
    private static native void nativeSetListener(Listener listener);
    private static native void nativeSetServerUrlBase(String url);
    private static native void nativeUpdateLicense();
    private static native void nativeUpdateLicenseWithParamString(String paramString);
    private static native boolean nativeGetLimitDataVersion(NaviDataVersion limit);
    // ============================ End Native Methods =============================
    
    public class Error {
        /** 无错误。 */
        public static final int none = 0;

        /** 设备号读取失败。*/
        public static final int deviceIdReaderError = 1;

        /** 授权文件读写错误。*/
        public static final int licenseIoError = 2;

        /** 授权文件解析错误。*/
        public static final int licenseFormatError = 3;

        /** 授权文件不存在 。*/
        public static final int licenseMissing = 4;

        /** 授权文件不兼容。*/
        public static final int licenseIncompatible = 5;

        /**授权文件-设备匹配错误。*/
        public static final int licenseDeviceIdMismatch = 6;

        /**数据或授权文件已过期。*/
        public static final int expired = 7;

        /**数据无授权。*/
        public static final int noPermission = 8;

        /** 其他错误。*/
        public static final int otherError = 9;

        /** 数据版本超限。*/
        public static final int dataVersionLimit = 10;

        /** 数据时间不匹配。*/
        public static final int datatimeMismatch = 11;
    }
    
    /**
     * skipDeviceId, skipAppName and other are bit flags 1, 2 and 4, and all is 0x07 = 1|2|4, so
     * flags combine with bitwise OR.
     */
    public class AuthDisable {
        /** 不禁用联网鉴权。*/
        public static final int none = 0;

        /** 跳过设备码检查。*/
        public static final int skipDeviceId = 1;

        /** 跳过应用名检查。*/
        public static final int skipAppName = 2;

        /** 其他。*/
        public static final int other = 4;

        /** 所有。*/
        public static final int all = 0x07;
    }
}
