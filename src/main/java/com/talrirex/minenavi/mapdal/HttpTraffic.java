/*
 * Static access to HTTP traffic statistics kept on the native side. It lists module names, fetches
 * a per-module HttpTrafficModuleReport by name, reads the total request and transfer sizes, and
 * resets or persists the counters. Every method passes straight through to its native counterpart.
 * There is no Java-side state and no initialization check, and logging happens only when
 * MineNaviConfig.DEBUG is set.
 */
package com.talrirex.minenavi.mapdal;

public class HttpTraffic {
    private static final String TAG = "[HttpTraffic]";

    public static String[] getModules() {
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[getModules]");
        }
        return nativeGetModules();
    }

    public static HttpTrafficModuleReport getModuleReportByName(String name) {
        if(MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[getModuleReportByName] name is " + name);
        }
        return nativeGetModuleReportByName(name);
    }

    public static long getTotalRequestSize() {
        // The size is read before logging so that the debug line shows exactly the value that is
        // returned.
        long size = nativeGetTotalRequestSize();
        if(MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[getTotalUpdateSize] size is " + size);
        }
        return size;
    }

    public static long getTotalTransferSize() {
        long size = nativeGetTotalTransferSize();
        if(MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[getTotalTransferSize] size is " + size);
        }
        return size;
    }

    public static void reset() {
        if(MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[reset]");
        }
        nativeReset();
    }

    public static void save() {
        if(MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[reset]");
        }
        nativeSave();
    }


    private static native String[] nativeGetModules();

    private static native HttpTrafficModuleReport nativeGetModuleReportByName(String moduleName);

    private static native long nativeGetTotalRequestSize();

    private static native long nativeGetTotalTransferSize();

    private static native void nativeReset();

    private static native void nativeSave();
}
