/*
 * Native layer bound to a MineMap that draws the names of a set of Route overlays. It is allocated
 * against the map handle when constructed. setRouteOverlays hands the routes' native handles to
 * it, and setNeedsUpdate should follow so the names are refreshed. release frees the native layer
 * once, and finalize calls it as a fallback.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;

/**
 * RouteNameLayer。<br>
 * 路线名称，叠加在同一个路线Layer上，绘制到与该路线一致的绘制顺序位置上。
 */
public class RouteNameLayer {

    private static final String TAG = "[RouteNameLayer]";

    /**
     * Zero means the layer was never allocated or has already been released. Every method then
     * does nothing apart from logging.
     */
    private long mHandle = 0;

    //持有路线对象的引用，保证绘制时路线对象仍然有效
    private Route[] mRoutes;

    public RouteNameLayer(MineMap mineMap) {
        synchronized (NativeEnv.SyncObject) {
            // The native layer depends on the map's native handle, so the map must already be
            // initialised.
            mHandle = nativeAlloc(mineMap.getMineMapHandle());
        }
    }

    /**
     * 设置多条路线对象.
     */
    public void setRouteOverlays(Route[] routeOverlays) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG)
                Logger.d(TAG, "[setRouteOverlays]");

            mRoutes = routeOverlays;

            // A null array gives an empty handle list, which clears the routes on the native side.
            long[] handles = new long[routeOverlays != null ? routeOverlays.length : 0];

            for (int i = 0; i < handles.length; i++)
                handles[i] = routeOverlays[i].mHandle;

            synchronized (NativeEnv.SyncObject) {
                nativeSetRouteOverlays(mHandle, handles);
            }
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[setRouteOverlays] handle is NULL!");
        }
    }

    /**
     * 设置更新标识,请在调用setRouteOverlays后,调用此方法设置刷新标识.
     */
    public void setNeedsUpdate() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG)
                Logger.d(TAG, "[setNeedsUpdate]");

            synchronized (NativeEnv.SyncObject) {
                nativeSetNeedsUpdate(mHandle);
            }
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[setNeedsUpdate] handle is NULL!");
        }
    }

    protected void release() {
        // The handle is copied and the field is zeroed before the native free. Repeated calls,
        // including the one from finalize after an explicit release, then skip the free.
        long handle = mHandle;

        if (handle != 0) {
            mHandle = 0;

            if (MineNaviConfig.DEBUG)
                Logger.d(TAG, "[release] handle is " + handle);

            nativeRelease(handle);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // Frees the native layer if the owner never called release.
        release();
        super.finalize();
    }

    private static native long nativeAlloc(long mineMapHandle);

    private static native void nativeSetRouteOverlays(long handle, long[] routeOverlaysHandle);

    private static native void nativeSetNeedsUpdate(long handle);

    private static native void nativeRelease(long handle);
}
