/*
 * Wraps a single native route explorer behind a lazily built singleton. The constructor creates
 * the native object and registers an inner listener, and each enable, query, route and refresh
 * method forwards to a static native call using the stored handle. Native callbacks arrive as raw
 * route handles on the inner listener, which wraps them in RouteBase objects and fans them out to
 * a snapshot of the registered external listeners. After cleanup() zeroes the handle, each method
 * only logs in debug builds and returns a fixed default: false, null, an empty array, or true for
 * the auto-accept query.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

import java.util.ArrayList;

/**
 * There is no public constructor, so the only instance is the one built on the first getInstance()
 * call, and nothing rebuilds its native object once cleanup() has run.
 */
public class RouteExplorer {

    // 日志tag
    private final String TAG = "RouteExplorer";

    // Native对象句柄
    public long mHandle = 0;
    // 外部监听者集合
    private ArrayList<RouteExplorerListener> mOutListeners = new ArrayList<>();

    // 内部监听者，给Native层使用
    private RouteExplorerInnerListener mInnerListener = new RouteExplorerInnerListener(){

        // Native code calls this through the object passed to nativeCreate, and the raw handles
        // are turned into RouteBase wrappers according to the event type before they are
        // forwarded.
        @Override
        public void onRouteChanged(int event, long[] routeHandles) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[onRouteChanged] event is " + RouteExplorerEvent.toString(event));
            }
            // The RouteBase wrappers are built inside this loop, so each listener receives its own
            // array and its own wrapper objects for the same native handles.
            for (RouteExplorerListener listener : snapshotListeners()) {
                // Events other than added, removed or switched, such as refreshStarted or none,
                // leave this null, so listeners receive a null route array for them.
                RouteBase[] routeBases = null;
                // For added and removed events only the first handle is wrapped, and an empty
                // handle array here would throw ArrayIndexOutOfBoundsException.
                if (event == RouteExplorerEvent.routeAdded
                        || event == RouteExplorerEvent.routeRemoved) {
                    routeBases = new RouteBase[1];
                    RouteBase routeBase = new RouteBase(routeHandles[0]);
                    routeBases[0] = routeBase;
                } else if (event == RouteExplorerEvent.routeSwitched) {
                    // A switch wraps every handle in order, so three handles yield a three-element
                    // array whose positions match the native array.
                    routeBases = new RouteBase[routeHandles.length];
                    for (int i = 0; i < routeHandles.length; i++) {
                        RouteBase routeBase = new RouteBase(routeHandles[i]);
                        routeBases[i] = routeBase;
                    }
                }
                listener.onRouteChanged(event, routeBases);
            }
        }

        @Override
        public void onRefreshStatusChanged(int event, Object object) {
            // Listeners receive the object supplied by native code as it is, with no conversion.
            for (RouteExplorerListener listener : snapshotListeners()) {
                listener.onRefreshStatusChanged(event, object);
            }
        }
    };

    /**
     * 私有构造函数，防止外界直接构建
     */
    private RouteExplorer() {
        // 执行Native对象构建，并获取Native层的句柄
        mHandle = nativeCreate(mInnerListener);
    }

    /**
     * 单例对象获取入口，静态内部类加载形式代理
     */
    private static class Singleton {
        /**
         * 单例对象.
         */
        public static final RouteExplorer instance = new RouteExplorer();
    }

    /**
     * 获取单例对象
     * @return 单例对象
     */
    public static RouteExplorer getInstance() {
        // Singleton.instance is initialized when the holder class is first touched, so the native
        // object is created lazily, and JVM class initialization runs that creation once even when
        // the first calls are concurrent.
        return Singleton.instance;
    }

    /**
     * 释放资源
     */
    public void cleanup() {
        // 执行Native侧的销毁事件
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[release]");
            }
            // The handle is cleared before nativeDestroy, so a second cleanup() or any later call
            // sees zero and takes the logging branch instead of passing on a freed handle.
            long temp = mHandle;
            mHandle = 0;
            nativeDestroy(temp);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[release] RouteExplorer Handle = NULL");
            }
        }
    }

    /**
     * 启用或停用
     * @param enable 设为true表示启用，设为false表示停用。
     */
    public void enable(boolean enable) {
        // Like every native call here, this only proceeds while the handle is nonzero, and after
        // cleanup() it does nothing beyond the debug warning.
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[enable] enable = " + enable);
            }
            nativeEnable(mHandle, enable);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[enable] RouteExplorer Handle = NULL");
            }
        }
    }

    /**
     * 是否已启用
     * @return 已启用返回true，未启用返回false
     */
    public boolean isEnable() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[isEnable]");
            }
            return nativeIsEnable(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[isEnable] RouteExplorer Handle = NULL");
            }
        }
        return false;
    }

    /**
     * 获取所有路径
     * @return 路径数组
     */
    public RouteBase[] getRoutes() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[getRoutes]");
            }
            // Each returned native handle gets a fresh RouteBase wrapper, so two calls give
            // distinct Java objects for the same routes.
            long[] routeBasesHandle = nativeGetRoutes(mHandle);
            RouteBase[] routeBases = new RouteBase[routeBasesHandle.length];
            for (int i = 0; i < routeBasesHandle.length; i++) {
                RouteBase routeBase = new RouteBase(routeBasesHandle[i]);
                routeBases[i] = routeBase;
            }
            return routeBases;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getRoutes] RouteExplorer Handle = NULL");
            }
        }
        // Without a handle an empty array is returned rather than null, so callers can iterate the
        // result without a null check.
        return new RouteBase[0];
    }

    /**
     * 获取RouteCollection
     * @return RouteCollection对象
     */
    public RouteCollection getRouteCollection() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[getRouteCollection]");
            }
            // The native side returns a plain Object that is cast here, and a native result of
            // another type would fail with ClassCastException.
            return (RouteCollection)nativeGetRouteCollection(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getRouteCollection] handle NULL");
            }
        }
        return null;
    }

    /**
     * 获取路径状态
     * @param routeBase 路径对象
     * @return 路径状态
     */
    public RouteStatus getStatusByRoute(RouteBase routeBase) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[getStatusByRoute]");
            }
            // routeBase must be non-null, since getRouteBase() is called on it to get the long
            // passed to native code.
            return nativeGetStatusByRoute(mHandle, routeBase.getRouteBase());
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getStatusByRoute] RouteExplorer Handle = NULL");
            }
        }
        return null;
    }

    /**
     * Listeners are kept in an ArrayList guarded by its own lock, with no duplicate check. Adding
     * the same listener twice makes it receive every event twice.
     */
    public void addListener(RouteExplorerListener listener) {
        synchronized (mOutListeners) {
            mOutListeners.add(listener);
        }
    }

    /**
     * ArrayList.remove drops only the first matching entry, so a listener added twice stays
     * registered once after one removal.
     */
    public void removeListener(RouteExplorerListener listener) {
        synchronized (mOutListeners) {
            mOutListeners.remove(listener);
        }
    }

    /**
     * Callbacks iterate this copy taken under the lock, so a listener may add or remove listeners
     * during a callback without a ConcurrentModificationException, and the change takes effect
     * from the next event.
     */
    private ArrayList<RouteExplorerListener> snapshotListeners() {
        synchronized (mOutListeners) {
            return new ArrayList<>(mOutListeners);
        }
    }

    /**
     * 删除路径
     */
    public void removeRoutes() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[removeRoutes]");
            }
            nativeRemoveRoutes(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[removeRoutes] RouteExplorer Handle = NULL");
            }
        }
    }

    /**
     * 启用或停用自动刷新
     * @param enable 设为true表示启用，设为false表示停用。
     */
    public void enableAutoRefresh(boolean enable) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[enableAutoRefresh] enable = " + enable);
            }
            nativeEnableAutoRefresh(mHandle, enable);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[enableAutoRefresh] RouteExplorer Handle = NULL");
            }
        }
    }

    /**
     * 是否启用自动刷新
     * @return 已启用返回true，未启用返回false
     */
    public boolean isAutoRefreshEnable() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[isAutoRefreshEnable]");
            }
            return nativeIsAutoRefreshEnable(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[isAutoRefreshEnable] RouteExplorer Handle = NULL");
            }
        }
        return false;
    }

    /**
     * 开始刷新
     */
    public void startRefresh() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[startRefresh]");
            }
            nativeStartRefresh(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[startRefresh] RouteExplorer Handle = NULL");
            }
        }
    }

    /**
     * 取消刷新
     */
    public void cancelRefresh() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[cancelRefresh]");
            }
            nativeCancelRefresh(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[cancelRefresh] RouteExplorer Handle = NULL");
            }
        }
    }

    /**
     * 启用或停用自动接纳新的路径。
     * @param enableAutoAcceptRoutes 设为true表示启用，设为false表示停用。
     */
    public void enableAutoAcceptRoutes(boolean enableAutoAcceptRoutes) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[enableAutoAcceptRoutes] enableAutoAcceptRoutes = " + enableAutoAcceptRoutes);
            }
            nativeEnableAutoAcceptRoutes(mHandle, enableAutoAcceptRoutes);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[enableAutoAcceptRoutes] RouteExplorer Handle = NULL");
            }
        }
    }

    /**
     * 是否启用自动接纳新的路径
     * @return 已启用返回true，未启用返回false；句柄为空时返回true
     */
    public boolean isAutoAcceptRoutesEnabled() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[isAutoAcceptRoutesEnabled]");
            }
            return nativeIsAutoAcceptRoutesEnabled(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[isAutoAcceptRoutesEnabled] RouteExplorer Handle = NULL");
            }
        }
        // This fallback is true, unlike the false returned by the other boolean queries, so a
        // missing handle reads as auto-accept being on.
        return true;
    }

    /**
     * 接纳在RouteExplorerListener.onRouteChanged事件中新增的路径。
     * @param routeCollection 路径集合
     */
    public void acceptRoutes(RouteCollection routeCollection) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[acceptRoutes]");
            }
            // routeCollection must be non-null, because its handle is read with getHandle() and
            // passed down.
            nativeAcceptRoutes(mHandle, routeCollection.getHandle());
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[acceptRoutes] RouteExplorer Handle = NULL");
            }
        }
    }

    /**
     * 获取刷新状态.
     * @return 刷新状态
     */
    public RouteExplorerRefreshStatus getRefreshStatus() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[getRefreshStatus]");
            }
            return nativeGetRefreshStatus(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getRefreshStatus] RouteExplorer Handle = NULL");
            }
        }
        // Callers must handle null here, because the refresh status object comes only from native
        // code.
        return null;
    }

    /**
     * Native侧构建
     * @param listener 内部监听者
     * @return 返回对象的Native句柄
     */
    private static native long nativeCreate(RouteExplorerInnerListener listener);

    /**
     * Native侧销毁
     * @param handle 对象句柄
     */
    private static native void nativeDestroy(long handle);

    /**
     * 启用或停用
     * @param handle 句柄
     * @param enable 设为true表示启用，设为false表示停用。
     */
    private static native void nativeEnable(long handle, boolean enable);

    /**
     * 是否已启用
     * @param handle 句柄
     * @return 已启用返回true，未启用返回false
     */
    private static native boolean nativeIsEnable(long handle);

    /**
     * 获取所有路径
     * @param handle 句柄
     * @return 路径句柄数组
     */
    private static native long[] nativeGetRoutes(long handle);

    /**
     * 获取RouteCollection
     * @param handle 句柄
     * @return RouteCollection对象
     */
    private static native Object nativeGetRouteCollection(long handle);

    /**
     * 获取路径状态
     * @param handle 句柄
     * @param routeBase 路径对象
     * @return 路径状态
     */
    private static native RouteStatus nativeGetStatusByRoute(long handle, long routeBase);

    /**
     * 删除路径
     * @param handle 句柄
     */
    private static native void nativeRemoveRoutes(long handle);

    /**
     * 启用或停用自动刷新
     * @param handle 句柄
     * @param enable 设为true表示启用，设为false表示停用。
     */
    private static native void nativeEnableAutoRefresh(long handle, boolean enable);

    /**
     * 是否启用自动刷新
     * @param handle 句柄
     * @return 已启用返回true，未启用返回false
     */
    private static native boolean nativeIsAutoRefreshEnable(long handle);

    /**
     * 开始刷新
     * @param handle 句柄
     */
    private static native void nativeStartRefresh(long handle);

    /**
     * 取消刷新
     * @param handle 句柄
     */
    private static native void nativeCancelRefresh(long handle);

    /**
     * 启用或停用自动接纳新的路径。
     * @param handle 句柄
     * @param enableAutoAcceptRoutes 设为true表示启用，设为false表示停用。
     */
    private static native void nativeEnableAutoAcceptRoutes(long handle, boolean enableAutoAcceptRoutes);

    /**
     * 是否启用自动接纳新的路径
     * @param handle 句柄
     * @return 已启用返回true，未启用返回false
     */
    private static native boolean nativeIsAutoAcceptRoutesEnabled(long handle);

    /**
     * 接纳在RouteExplorerListener.onRouteChanged事件中新增的路径。
     * @param handle 句柄
     * @param routeCollectionHandle 路径集合句柄
     */
    private static native void nativeAcceptRoutes(long handle, long routeCollectionHandle);

    /**
     * 获取刷新状态
     * @param handle 句柄
     * @return 刷新状态
     */
    private static native RouteExplorerRefreshStatus nativeGetRefreshStatus(long handle);

    /**
     * 路径变动事件
     */
    public static class RouteExplorerEvent {
        /**
         * Value 4 has no constant, and the table in toString keeps a placeholder at index 4 so
         * that the later names line up with their values.
         */
        public static final int none = 0;
        public static final int routeAdded = 1;
        public static final int routeRemoved = 2;
        public static final int routeSwitched = 3;
        public static final int refreshStarted = 5;
        public static final int refreshEnded = 6;
        public static String toString(int event) {
            // The event value is used directly as an array index, so toString(5) returns
            // "refreshStarted", while values below 0 or above 6 throw
            // ArrayIndexOutOfBoundsException.
            String[] strs = new String[] {"none","routeAdded","routeRemoved","routeSwitched","empty", "refreshStarted","refreshEnded"};
            return strs[event];
        }
    }

    /**
     * Route events deliver RouteBase wrappers or null, and refresh events deliver the native
     * object untouched; the calls run on the same thread that native code uses to invoke the inner
     * listener.
     */
    public interface RouteExplorerListener {
        void onRouteChanged(int event, RouteBase[] newRoutes);
        void onRefreshStatusChanged(int event, Object object);
    }

    /**
     * Handed to native code at construction, this receives raw handles and is never exposed
     * outside this class.
     */
    private interface RouteExplorerInnerListener {
        void onRouteChanged(int event, long[] newRoutes);
        void onRefreshStatusChanged(int event, Object object);
    }
}
