package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

import java.util.ArrayList;

/**
 * 路线详情浏览器: loads the turn-by-turn description of a route in steps. Each step that finishes
 * is reported to the listeners; the loaded items can then be read by index.
 */
public class RouteDetailBrowser {
    private static final String TAG = "[RouteDetailBrowser]";

    /**
     * Native handle; zero after release().
     */
    private long mHandle = 0;

    /**
     * A plain list. Dispatch iterates a copy, so listeners may add or remove themselves inside a
     * callback.
     */
    private ArrayList<RouteDetailBrowserLoadedListener> mListeners = new ArrayList<>();

    public interface RouteDetailBrowserLoadedListener {
        /**
         * @param seg         本次加载的条目数
         * @param start       本次加载的第一个条目的序号
         * @param allFinished 是否已全部加载
         */
        void onRouteDetailLoaded(int seg, int start, boolean allFinished);
    }

    /**
     * Handed to native at creation; forwards to every added listener.
     */
    private RouteDetailBrowserLoadedListener mInternalListener = new RouteDetailBrowserLoadedListener() {
        @Override
        public void onRouteDetailLoaded(int seg, int start, boolean allFinished) {
            for (RouteDetailBrowserLoadedListener listener : new ArrayList<>(mListeners)) {
                listener.onRouteDetailLoaded(seg, start, allFinished);
            }
        }
    };

    public RouteDetailBrowser(RouteBase route) {
        // The internal forwarder is registered, so listeners added after construction still
        // receive callbacks.
        mHandle = nativeCreate(route.getRouteBase(), mInternalListener);
    }

    public void addRouteDetailBrowserLoadedListener(RouteDetailBrowserLoadedListener listener) {
        // Duplicates are allowed, and remove drops only the first match.
        mListeners.add(listener);
    }

    public void removeRouteDetailBrowserLoadedListener(RouteDetailBrowserLoadedListener listener) {
        mListeners.remove(listener);
    }

    /**
     * 继续加载
     *
     * @param count 最多加载的条目数
     */
    public void loadMore(int count) {
        // After release() the handle is 0. loadMore then does nothing, the item count is 0 and
        // item lookups return null.
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG)
                Logger.i(4, TAG, "[loadMore] -> count = " + count);
            // Progress is reported through onRouteDetailLoaded, not through a return value.
            nativeLoadMore(mHandle, count);
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[loadMore] -> Native object is NULL!");
        }
    }

    /**
     * 已加载的条目数
     */
    public int getLoadedDetailItemNumber() {
        if (mHandle != 0) {
            return nativeGetLoadedDetailItemNumber(mHandle);
        }
        return 0;
    }

    public RouteDetailItem getDetailItemAtIndex(int index) {
        if (mHandle != 0) {
            return nativeGetDetailItemAtIndex(mHandle, index);
        }
        return null;
    }

    /**
     * 释放
     */
    public void release() {
        // Zeroing makes release() idempotent, and every later call takes the handle-is-0 path.
        if (mHandle != 0) {
            nativeRelease(mHandle);
            mHandle = 0;
        }
    }

    private static native long nativeCreate(long routeBase, RouteDetailBrowserLoadedListener listener);

    private static native void nativeRelease(long handle);

    private static native void nativeLoadMore(long handle, int count);

    private static native int nativeGetLoadedDetailItemNumber(long handle);

    private static native RouteDetailItem nativeGetDetailItemAtIndex(long handle, int index);
}
