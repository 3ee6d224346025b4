/*
 * Wraps a native POI detail fetcher, reached through the long handle that nativeCreate returns.
 * Configuration and query calls are forwarded to native code only while that handle is non-zero,
 * and destroy clears it. The fetcher gets a single inner listener when it is created. That
 * listener passes every (id, param) event on to each registered external listener, in the order
 * they were added. A result wrapper is kept and rebuilt only when a new result handle arrives.
 */
package com.talrirex.minenavi.poiquery;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

import java.util.ArrayList;

class PoiDetailFetcher {
    private static final String TAG = "[PoiDetailFetcher]";

    /**
     * Event ids passed as the first argument to onPoiDetailFetcherListener, from 1 for started to
     * 4 for succeeded.
     */
    protected class Event {
        protected static final int queryStarted		= 1;
        protected static final int queryCancelled	= 2;
        protected static final int queryFailed		= 3;
        protected static final int querySucceeded	= 4;
    }

    protected interface PoiDetailFetcherListener {
        void onPoiDetailFetcher(int id, Object param);
    }

    /**
     * This listener is handed to nativeCreate once. Every event is fanned out to the external
     * listeners in list order. A listener added twice is called twice. A listener must not add or
     * remove listeners inside its callback, because the for-each iterator would then throw
     * ConcurrentModificationException.
     */
    private PoiDetailFetcherListener mInnerPoiDetailFetcherListener = new PoiDetailFetcherListener() {
        @Override
        public void onPoiDetailFetcher(int id, Object param) {
            for (PoiDetailFetcherListener externalPoiDetailFetcherListener : mExternalPoiDetailFetcherListeners) {
                externalPoiDetailFetcherListener.onPoiDetailFetcher(id, param);
            }
        }
    };

    /**
     * This is the native fetcher handle, and 0 means none or destroyed. Every native call below is
     * skipped while it is 0.
     */
    private long mHandle = 0;
    private PoiSearchResult mPoiSearchResult = null;
    /**
     * This is the handle that mPoiSearchResult was built from. It starts at 0, so an incoming
     * handle of 0 is treated as unchanged and the result stays null.
     */
    private long mPoiSearchResultHandle = 0;
    private ArrayList<PoiDetailFetcherListener> mExternalPoiDetailFetcherListeners = new ArrayList<PoiDetailFetcherListener>();

    protected PoiDetailFetcher() {
        mHandle = nativeCreate(this, mInnerPoiDetailFetcherListener);
    }

    /**
     * A new PoiSearchResult is created only when the handle differs from the cached one. Passing
     * the same handle twice keeps the existing object, so callers holding it see no change.
     */
    private void updateResult(long handle) {
        if (handle == mPoiSearchResultHandle) {
            return;
        }
        if (MineNaviConfig.DEBUG) {
            Logger.i(PoiDetailFetcher.TAG, "");
        }
        mPoiSearchResult = new PoiSearchResult(handle);
        mPoiSearchResultHandle = handle;
    }

    /**
     * This returns null until updateResult has received a non-zero handle.
     */
    public PoiSearchResult getSearchResult() {
        return mPoiSearchResult;
    }

    /**
     * 设置搜索请求数据的来源
     *
     * @param preference 数据使用偏好
     */
    protected void setDataPreference(int preference) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(PoiDetailFetcher.TAG, "[setDataPreference] dataPreference = " + preference);
            }
            nativeSetDataPreference(mHandle, preference);
        }
    }

    /**
     * 获取请求数据的来源
     *
     * @return preference 数据使用偏好
     */
    protected int getDataPreference() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(PoiDetailFetcher.TAG, "[getDataPreference]");
            }
            return nativeGetDataPreference(mHandle);
        }
        return -1;
    }

    /**
     * 设置POI详细搜索数据url
     *
     * @param url 需要设置的url
     */
    protected void setUrl(String url) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(PoiDetailFetcher.TAG, "[setUrl] url = " + url);
            }
            nativeSetUrl(mHandle, url);
        }
    }

    /**
     * 获取POI详细搜索数据url
     *
     * @return 当前使用url
     */
    protected String getUrl() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(PoiDetailFetcher.TAG, "[getUrl]");
            }
            return nativeGetUrl(mHandle);
        }
        return null;
    }

    /**
     * 执行POI详细搜索任务
     *
     * @param request POI详细搜索请求对象
     */
    protected void query(PoiDetailRequest request) {
        if (mHandle != 0) {
            nativeQuery(mHandle, request.getHandle());
        }
    }

    /**
     * 根据poi复合ID执行POI详细搜索任务
     *
     * @param compoundId poi复合ID
     */
    protected void queryByCompoundId(int compoundId) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(PoiDetailFetcher.TAG, "[queryByCompoundId] compoundId = " + compoundId);
            }
            nativeQueryByCompoundId(mHandle, compoundId);
        }
    }

    /**
     * 根据poi mapbarId及adminCode执行POI详细搜索任务
     *
     * @param mapbarId mapbarId
     * @param adminCode adminCode
     */
    protected void queryByMapbarIdAndAdminCode(int mapbarId, int adminCode) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(PoiDetailFetcher.TAG, "[queryByCompoundId] mapbarId = " + mapbarId + "，adminCode = " + adminCode);
            }
            nativeQueryByMapbarIdAndAdminCode(mHandle, mapbarId, adminCode);
        }
    }

    /**
     * 添加POI详细搜索监听者
     *
     * @param listener POI详细搜索监听者
     */
    protected void addPoiDetailFetcherListener(PoiDetailFetcherListener listener) {
        if (listener != null) {
            mExternalPoiDetailFetcherListeners.add(listener);
        }
    }

    /**
     * 删除POI详细搜索监听者
     *
     * @param listener POI详细搜索监听者
     */
    protected void removePoiDetailFetcherListener(PoiDetailFetcherListener listener) {
        if (listener != null) {
            mExternalPoiDetailFetcherListeners.remove(listener);
        }
    }

    /**
     * 销毁实例
     */
    protected void destroy() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(PoiDetailFetcher.TAG, "[destroy]");
            }
            nativeDestroy(mHandle);
            // Clearing the handle makes a second destroy call, including the one from finalize, a
            // no-op. After that, every other method skips its native call.
            mHandle = 0;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        destroy();
    }

    private native static long nativeCreate(PoiDetailFetcher java_poiDetailFetcher,
                                                     PoiDetailFetcherListener onPoiDetailFetcherListener);

    private native static void nativeSetDataPreference(long handle, int dataPreference);

    private native static int nativeGetDataPreference(long handle);

    private native static void nativeSetUrl(long handle, String url);

    private native static String nativeGetUrl(long handle);

    private native static void nativeQuery(long handle, long detailRequestHandle);

    private native static void nativeQueryByCompoundId(long handle, int compoundId);

    private native static void nativeQueryByMapbarIdAndAdminCode(long handle, int mapbarId, int adminCode);

    private native static void nativeDestroy(long handle);
}
