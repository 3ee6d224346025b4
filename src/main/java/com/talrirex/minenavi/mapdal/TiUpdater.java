/*
 * Singleton front for native update calls; the holder class delays construction, and with it
 * nativeCreate, until the first getInstance call, and the JVM runs that class initialization once.
 * Listeners cross into native code only as the handle from TiListener.getPointer, so removal needs
 * the same listener object that was added. Other methods forward their argument or result
 * directly, logging only in debug builds.
 */
package com.talrirex.minenavi.mapdal;

public class TiUpdater {
//==============Constants=======================================================================

    private static final String TAG = "[TiUpdater]";

    /**
     * The JVM initializes this holder class on the first reference, so the constructor and
     * nativeCreate run exactly once without explicit locking.
     */
    private static class SingletonHolder {
        public static final TiUpdater instance = new TiUpdater();
    }

//==============Constructors====================================================================

    /**
     * 获取单例对象
     */
    public static TiUpdater getInstance() {
        return SingletonHolder.instance;
    }

    private TiUpdater() {
        if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[nativeCreate] started");
        }

        nativeCreate();
    }

//==============Methods==========================================================================

    /**
     * 添加监听
     */
    public void addListener(TiListener listener) {
        if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[nativeAddListener] listener " + listener);
        }

        // listener must be non-null; only its native handle is passed on.
        nativeAddListener(listener.getPointer());
    }

    /**
     * 移除监听
     */
    public void removeListener(TiListener listener) {
        if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[nativeRemoveListener] listener " + listener);
        }

        nativeRemoveListener(listener.getPointer());
    }

    /**
     * 设置Url的前缀
     * @param urlHost 替换Url的前缀
     */
    public void setUrlHost(String urlHost) {
        if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[setUrlBase] urlBase is " + urlHost);
        }

        nativeSetUrlHost(urlHost);
    }

    /**
     * 返回TI的时间戳
     */
    public long getTimestamp() {
        // The value is whatever native code reports; it is logged in debug builds and returned
        // unchanged.
        long res = nativeGetTimestamp();

        if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[getTimestamp] timestamp is " + res);
        }

        return res;
    }

//==============Native===========================================================================

    private static native void nativeCreate();

    private static native void nativeAddListener(long tiListener);

    private static native void nativeRemoveListener(long tiListener);

    private static native void nativeSetUrlHost(String urlBase);

    private static native long nativeGetTimestamp();
}
