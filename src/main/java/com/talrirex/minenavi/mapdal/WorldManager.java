package com.talrirex.minenavi.mapdal;

/**
 * Access to the engine's world (administrative region) data. init must run on the main thread
 * after {@link NativeEnv#init}.
 */
public class WorldManager {
    private static final String TAG = "[WorldManager]";

    /**
     * volatile, so isInited() on other threads sees the latest value.
     */
    private volatile boolean mInited = false;

    private WorldManager() {
    }

    public static WorldManager getInstance() {
        return SingletonHolder.instance;
    }

    public void init() {
        // A second call only logs, so nativeInit runs once per init/cleanup cycle.
        if (!mInited) {
            nativeInit();
            // Set only after nativeInit returns, so isInited() stays false while native init runs.
            mInited = true;
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[init] Has been initialized!");
        }
    }

    public boolean isInited() {
        return mInited;
    }

    public void cleanup() {
        if (mInited) {
            // Cleared before native cleanup, so isInited() is already false while it runs.
            mInited = false;
            nativeCleanup();
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[cleanup] Uninitialized!");
        }
    }

    /**
     * 获取导航数据的代数
     *
     * @return 数据代数，例如 3
     */
    public int getNaviDataGeneration() {
        int generation = nativeGetNaviDataGeneration();
        if (MineNaviConfig.DEBUG) {
            // Package bit 1: written only when Logger.setPackage enables that bit.
            Logger.i(1, TAG, "[getNaviDataGeneration] -> " + generation);
        }
        return generation;
    }

    /**
     * 根据行政区划代码查找行政区ID
     *
     * @param adminCode 行政区划代码，例如 "110000"
     * @return 行政区ID，可传给 {@link WmrObject}；找不到时返回 -1
     */
    public int getIdByAdminCodeStr(String adminCode) {
        int id = nativeGetIdByAdminCodeStr(adminCode);
        if (MineNaviConfig.DEBUG) {
            Logger.i(1, TAG, "[getIdByAdminCodeStr] -> adminCode = " + adminCode + ", id = " + id);
        }
        return id;
    }

    private static class SingletonHolder {
        public static final WorldManager instance = new WorldManager();
    }

    private static native void nativeInit();

    private static native void nativeCleanup();

    private static native int nativeGetNaviDataGeneration();

    private static native int nativeGetIdByAdminCodeStr(String adminCode);
}
