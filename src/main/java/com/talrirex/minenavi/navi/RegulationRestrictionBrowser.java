/*
 * Java side of a native browser for city traffic restrictions. A constructor allocates the native
 * object, with or without a URL, and hands it mListenerProxy, so refresh results reach whatever
 * Listener is current. setFilter installs one internal filter in native once and then only swaps
 * the user filter it delegates to. Each CityRegulationBrowser returned by getCityRegulationByIndex
 * is pooled and released by the next refresh or by release, and release also frees the native
 * object.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

import java.util.ArrayList;

/**
 * 区域限行浏览器
 * 
 * 
 */
public class RegulationRestrictionBrowser {
    private static final String TAG = "[RegulationRestrictionBrowser]";

    /**
     * Separate from RegulationRestriction.RegulationRestrictionAttribute, though both use 0 for
     * none and 1 for a small passenger car case.
     */
    public class RegulationRestrictionAttribute {
        /**
         * 
         * none
         */
        public static final int none = 0;

        /**
         * 
         * 小车
         */
        public static final int smallPassengerCar = 1;

    }

    public static interface RegulationCityListFilter {
        /**
         * 
         * 属性过滤,用来过滤《城市》和《区域限行》
         * 
         * 
         */
        public boolean onAttributeMatched(int attribute);
    }

    public static interface Listener {
        /**
         * 
         * 刷新成功
         */
        public void onRefreshed();

        /**
         * 
         * 刷新失败
         */
        public void onRefreshFailed();
    }

    /**
     * Native browser handle. Either constructor sets it, and release resets it to 0.
     */
    private long mHandle = 0;

    // keeps a strong reference to the filter handed to native
    private RegulationCityListFilter mInternalFilter;
    /**
     * User filter consulted by mInternalFilter. Replacing it never touches native.
     */
    private RegulationCityListFilter mCityListFilter = null;

    /**
     * 
     * 已创建的限行城市浏览器,释放时统一回收
     */
    private ArrayList<CityRegulationBrowser> mCityRegulationBrowserPool = new ArrayList<CityRegulationBrowser>();

    private Listener mListener = null;
    /**
     * Given to native at construction, so setListener can change or clear mListener at any time.
     * While mListener is null, notifications are dropped.
     */
    private Listener mListenerProxy = new Listener() {
        @Override
        public void onRefreshed() {
            if (mListener != null)
                mListener.onRefreshed();
        }

        @Override
        public void onRefreshFailed() {
            if (mListener != null)
                mListener.onRefreshFailed();
        }
    };

    /**
     * 
     * 构造
     * 
     * 
     */
    public RegulationRestrictionBrowser() {
        if (MineNaviConfig.DEBUG)
            Logger.i(4, TAG, "[RegulationRestrictionBrowser]");

        mHandle = nativeAlloc(mListenerProxy);
    }

    /**
     * 构造
     * 
     * 
     * @param url
     */
    public RegulationRestrictionBrowser(String url) {
        if (MineNaviConfig.DEBUG)
            Logger.i(4, TAG, "[RegulationRestrictionBrowser] url is " + url);

        mHandle = nativeAllocWithUrl(url, mListenerProxy);
    }

    /**
     * 
     * 配置过滤器
     * 
     * 
     * @param filter
     */
    public void setFilter(RegulationCityListFilter filter) {
        if (MineNaviConfig.DEBUG)
            Logger.i(4, TAG, "[setFilter]");

        // The inner filter is created and registered only on the first call. Later calls just swap
        // mCityListFilter, so native keeps one stable callback object.
        if (mInternalFilter == null) {
            // Lazy create inner filter & set to native
            mInternalFilter = new RegulationCityListFilter() {

                @Override
                public boolean onAttributeMatched(int filterTypes) {
                    if (mCityListFilter != null) {
                        return mCityListFilter.onAttributeMatched(filterTypes);
                    }
                    return true;// allow all by default
                }
            };

            nativeSetFilter(mHandle, mInternalFilter);
        }

        // Passing null makes the inner filter accept every attribute again.
        mCityListFilter = filter;
    }

    /**
     * 
     * 释放
     * 
     * 
     */
    public void release() {
        if (MineNaviConfig.DEBUG)
            Logger.i(4, TAG, "[release]");

        // Guarded by the handle, so repeated calls do nothing. Pooled city browsers are released
        // first, while the parent native object still exists.
        if (0 != mHandle) {
            clearCityRegulationPool();
            nativeCleanup(mHandle);
            mHandle = 0;
        }
    }

    /**
     * 
     * 注册接口
     * 
     * 
     * @param listener
     */
    public void setListener(Listener listener) {
        if (MineNaviConfig.DEBUG)
            Logger.i(4, TAG, "[setListener]");

        mListener = listener;
    }

    /**
     * 
     * 释放并清空已创建的城市浏览器
     */
    private void clearCityRegulationPool() {
        // Releases each pooled browser, then empties the pool so none is released twice.
        for (CityRegulationBrowser browser : mCityRegulationBrowserPool) {
            browser.release();
        }
        mCityRegulationBrowserPool.clear();
    }

    /**
     * 
     * 刷新
     * 
     * 
     */
    public void refresh() {
        if (MineNaviConfig.DEBUG)
            Logger.i(4, TAG, "[refresh]");

        // Every CityRegulationBrowser returned earlier is released before the list reloads, so
        // those objects must not be used after a refresh.
        clearCityRegulationPool();
        nativeRefreshCityList(mHandle);
    }

    /**
     * 
     * 获取限行城市列表
     * 
     * 
     * @return RegulationCityItem[]
     */
    public RegulationCityItem[] getCityList() {
        if (MineNaviConfig.DEBUG)
            Logger.i(4, TAG, "[getCityList]");

        return nativeGetCityList(mHandle);
    }

    /**
     * 
     * 获取某个城市的限行内容
     * 
     * 
     * @return CityRegulationBrowser
     */
    public CityRegulationBrowser getCityRegulationByIndex(int index) {
        if (MineNaviConfig.DEBUG)
            Logger.i(4, TAG, "[getCityList]");

        // Each call wraps a new native pointer in a new browser and pools it. Calling twice with
        // the same index yields two objects, and the next refresh or release frees both.
        CityRegulationBrowser browser = new CityRegulationBrowser(nativeGetCityRegulationByIndex(mHandle, index));

        mCityRegulationBrowserPool.add(browser);

        return browser;
    }

    private static native long/* IRegulationRestrictionBrowser* */nativeAlloc(Listener listener);

    private static native long/* IRegulationRestrictionBrowser* */nativeAllocWithUrl(String url, Listener listener);

    private static native void nativeCleanup(long browserHandle);

    private static native void nativeSetFilter(long browserHandle, RegulationCityListFilter filter);

    private static native void nativeRefreshCityList(long browserHandle);

    private static native RegulationCityItem[] nativeGetCityList(long browserHandle);

    private static native long nativeGetCityRegulationByIndex(long browserHandle, int index);
}
