/*
 * Wraps a native free-driving session as a lazily created singleton. The constructor registers one
 * internal listener with the native side, and that listener forwards each event to every listener
 * added through addListener. Public calls reach the static native methods only while mInited is
 * true; otherwise they log when MineNaviConfig.DEBUG is set and return false or null. cleanup()
 * clears the flag, releases the native side and drops all listeners, and since the single instance
 * is never rebuilt, the wrapper stays inactive afterwards.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 导航行驶数据
 */
public class RouteWanderer {
    private final static String TAG = "[RouteWanderer]";

    /**
     * Guards every public method; it becomes true at the end of the constructor and false in
     * cleanup(), and nothing sets it true again because the constructor runs only once.
     */
    private boolean mInited = false;
    /**
     * Listeners in insertion order, read by mRouteWandererListener on every native event.
     */
    private ArrayList<RouteWandererListener> mListeners;


    /**
     * Codes passed as eventType to onRouteWandererEventReceived; the kind of eventData depends on
     * which code is sent.
     */
    public class RouteWandererEvent {
        public static final int none = 0;
        public static final int currentRouteChanged = 1; //!< 会话线路变更
        public static final int progressChanged = 2; //!< 会话进展变更
    }

    public interface RouteWandererListener {
        /**
         * Called when some data is received.
         * @param eventType 事件类型取值{@link RouteWanderer.RouteWandererEvent}
         * @param eventData 事件数据，根据不同的eventType取值不同的事件数据值
         */
        void onRouteWandererEventReceived(int eventType, Object eventData);
    }

    /**
     * The only callback handed to native code; it passes eventType and eventData unchanged to each
     * registered listener in turn. Instance field initializers run before the constructor body, so
     * this is already non-null when the constructor registers it.
     */
    RouteWandererListener mRouteWandererListener = new RouteWandererListener() {
        @Override
        public void onRouteWandererEventReceived(int eventType, Object eventData) {
            for (Iterator<RouteWandererListener> iterator = mListeners.iterator(); iterator.hasNext(); ) {
                RouteWandererListener listener = iterator.next();
                listener.onRouteWandererEventReceived(eventType, eventData);
            }
        }
    };

    /**
     * Holder idiom: the JVM initializes this class on the first getInstance() call, so the
     * instance is built once and not before it is needed.
     */
    private static class RouteWandererInstance {
        private static final RouteWanderer routeWanderer = new RouteWanderer();
    }

    private RouteWanderer() {
        if (MineNaviConfig.DEBUG) Logger.d(TAG, "[init] RouteWanderer constructor");

        // Created before nativeSetListener so an event delivered right after registration finds a
        // list to iterate.
        mListeners = new ArrayList<>();
        nativeSetListener(mRouteWandererListener);
        mInited = true;
    }

    public static RouteWanderer getInstance() {
        return RouteWandererInstance.routeWanderer;
    }

    /**
     * 添加监听对象
     * @param listener
     */
    public void addListener(RouteWandererListener listener) {
        if (MineNaviConfig.DEBUG) Logger.d(TAG, "[addListener]");
        // Duplicates are not rejected, so a listener added twice is called twice per event.
        // Listeners are removed only by cleanup().
        if (mInited) {
            mListeners.add(listener);
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[addListener] not initialized!");
        }
    }

    /**
     * 启动查询
     * @param enable
     */
    public void enable(boolean enable) {
        if (MineNaviConfig.DEBUG) Logger.d(TAG, "[enable] enable = " + enable);
        if (mInited) {
            nativeEnable(enable);
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[enable] not initialized!");
        }
    }

    /**
     * 运营状态
     * @return
     */
    public boolean isEnabled() {
        if (MineNaviConfig.DEBUG) Logger.d(TAG, "[isEnabled]");
        if (mInited) {
            return nativeIsEnabled();
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[isEnabled] not initialized!");
        }
        // Reached only when not initialized, so callers cannot tell "not initialized" from
        // "disabled".
        return false;
    }

    /**
     * 获取当前路径
     * @return {@link RouteBase}
     */
    public RouteBase getCurrentRoute() {
        if (MineNaviConfig.DEBUG) Logger.d(TAG, "[getCurrentRoute]");
        if (mInited) {
            return nativeGetCurrentRoute();
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[getCurrentRoute] not initialized!");
        }
        // Returned when not initialized; callers must handle null.
        return null;
    }

    /**
     * Marks it uninitialized and releases the native side.
     */
    public void cleanup() {
        if (MineNaviConfig.DEBUG) Logger.i(TAG, "[cleanup]");
        if (mInited) {
            // Cleared before nativeCleanup so later public calls stop reaching the native side.
            mInited = false;
            nativeCleanup();
            // After this the dispatcher still exists but forwards to no one, and addListener
            // rejects new listeners.
            mListeners.clear();
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[cleanup] not initialized!");
        }
    }

    /**
     * 设置 listener
     * @param listener
     */
    private static native void nativeSetListener(RouteWandererListener listener);

    /**
     * 启动查询
     * @param enable
     */
    private static native void nativeEnable(boolean enable);

    /**
     * 是否运行中
     * @return
     */
    private static native boolean nativeIsEnabled();

    /**
     * 获取当前路径
     * @return
     */
    private static native RouteBase nativeGetCurrentRoute();

    /**
     * 反初始化
     */
    private static native void nativeCleanup();
}
