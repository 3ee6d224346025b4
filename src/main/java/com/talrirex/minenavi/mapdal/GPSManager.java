package com.talrirex.minenavi.mapdal;

/**
 * Location sources used by the engine.
 */
public class GPSManager {

    /**
     * 是否允许使用网络定位
     */
    public static void enableNetworkLocation(boolean enable) {
        // Passed straight to the engine; no state is kept on the Java side.
        nativeEnableNetworkLocation(enable);
    }

    private static native void nativeEnableNetworkLocation(boolean enable);
}
