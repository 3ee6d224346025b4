package com.talrirex.minenavi.mapdal;

/**
 * Information about the navigation engine itself.
 */
public class MineNavi {

    /**
     * 获取引擎版本号
     */
    public static String getVersion() {
        // Calls into the engine, so its native library must already be loaded.
        return nativeGetVersion();
    }

    private static native String nativeGetVersion();
}
