/*
 * Process-wide string key/value settings backed by native storage, reached through a single shared
 * instance from getInstance. Each accessor first checks NativeEnv.isInited(). Only when it is true
 * does the accessor call the matching native method; otherwise it logs a warning and returns a
 * fallback. save asks the native layer to persist what putString has written.
 */
package com.talrirex.minenavi.mapdal;

public class NcSettings {
    private static final String TAG = "NcSettings";

    /**
     * The holder class defers creating the instance until getInstance first touches it, and JVM
     * class initialization makes that creation thread-safe.
     */
    public static class SingletonHolder {
        public static final NcSettings instance = new NcSettings();
    }

    public static native boolean nativeSetWString(String key, String value);

    public static native String nativeGetWString(String key);

    public static native boolean nativeSave();

    private NcSettings() {}


    /**
     * Key under which the user id is stored and read through putString and getString.
     */
    public static final String USER_ID = "app.user.id";

    /**
     * 保存键值对.
     * @param key 键.
     * @param value 值.
     * @return 是否成功.
     */
    public boolean putString(String key, String value) {
        if (NativeEnv.isInited()) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[setString] key is " + key + " value is " + value);
            }
            return nativeSetWString(key, value);
        } else {
            Logger.w(TAG, "[setString] uninitialized!");
            return false;
        }
    }


    /**
     * 根据键读出值.
     * @param key 键.
     * @return 值.
     */
    public String getString(String key) {
        if (NativeEnv.isInited()) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[getString] key is " + key);
            }
            return nativeGetWString(key);
        } else {
            Logger.w(TAG, "[getString] uninitialized!");
            // Returns the literal "error" rather than null, so callers detect the uninitialized
            // case only by comparing against that string.
            return "error";
        }
    }


    /**
     * 将缓存持久化.
     * @return 是否成功.
     */
    public boolean save() {
        if (NativeEnv.isInited()) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[save]");
            }
            return nativeSave();
        } else {
            Logger.w(TAG, "[save] uninitialized!");
            return false;
        }
    }


    /**
     * 返回本类的全局唯一实例.
     */
    public static NcSettings getInstance() {
        return SingletonHolder.instance;
    }

}
