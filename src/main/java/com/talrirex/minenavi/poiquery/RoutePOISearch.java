/*
 * Runs route-side POI searches for a query and reports each outcome to one
 * OnRoutePOISearchListener, online through RouteAsyncTask when the network is active and otherwise
 * through a native search handle. Each constructor creates that handle with mInnerListener, which
 * forwards every native event to the listeners in mOutListeners. ResEvent, which the constructor
 * adds there, logs progress, maps native error numbers to SearchErrorCode values and cuts the held
 * PoiSearchResult into the page chosen by pageNum and pageSize. loadNextPage and loadPreviousPage
 * move pageNum and search again, setPoiSearchListener must come before searching, and release
 * frees the native handle and result.
 */
package com.talrirex.minenavi.poiquery;

import android.content.Context;
import android.text.TextUtils;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.PoiItem;
import com.talrirex.minenavi.mapdal.RegionPoiItem;
import com.talrirex.minenavi.mapdal.Tools;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 功能：沿途POI搜索功能类
 */
public class RoutePOISearch {
    private static final String TAG = "[RoutePOISearch]";
            
    /**
     * Handed to nativeCreate as the native event sink; as a field initializer it already exists
     * when either constructor body passes it on. It calls the listeners in the order they were
     * added, so the ResEvent added by the constructor runs before any listener added later.
     */
    private EnroutePoiSearchListener mInnerListener = new EnroutePoiSearchListener() {
        @Override
        public void onEnroutePoiSearch(int event, Object param) {
            // No listener may add or remove listeners during this loop, because ArrayList's
            // iterator would then throw ConcurrentModificationException.
            Iterator iterator = mOutListeners.iterator();
            while (iterator.hasNext()) {
                EnroutePoiSearchListener listener = (EnroutePoiSearchListener) iterator.next();
                listener.onEnroutePoiSearch(event, param);
            }
        }
    };
    
    /**
     * Page count of this search's last result, the paging limit used by loadNextPage.
     */
    private int mTotalPage;
    private ResEvent resEvent;
    private Context mContext;
    /**
     * Native search handle from nativeCreate; 0 means none or already released, and every method
     * that passes it to a native call checks for non-zero first.
     */
    protected long mHandle = 0;
    /**
     * Set by setQuery; searchRoutePOIAsyn builds requests from it and ResEvent reads the route's
     * estimated time from it and attaches it to each result.
     */
    private RoutePOISearchQuery mQuery;
    /**
     * Builder and request of the latest offline search, both replaced on each offline call; the
     * request's handle is what nativeQuery receives.
     */
    private OfflineEnroutePoiSearchRequest.Builder mBuilder;
    private OfflineEnroutePoiSearchRequest mOfflineEnrouteSearchRequest;
    /**
     * Handle currently wrapped by mResult, compared in updateResult so the same handle is not
     * wrapped twice.
     */
    private long mResultHandle = 0;
    /**
     * Null until updateResult stores a result and again after release; ResEvent reads its POIs or
     * region item on a success event.
     */
    private PoiSearchResult mResult = null;


    private ArrayList<EnroutePoiSearchListener> mOutListeners = new ArrayList<>();

    // 内部状态监听接口
    protected interface EnroutePoiSearchListener {
        /**
         * 沿途搜索监听
         * 
         * @param event 事件类型
         * @param param 事件参数
         */
        void onEnroutePoiSearch(int event, Object param);
    }
    
    /**
     * 功能：构造方法
     * @param context 构造环境
     */
    public RoutePOISearch(Context context) {
        // An event raised before addListener below finds an empty list and is dropped.
        this.mHandle = nativeCreate(this, mInnerListener);
        this.mContext = context;
        this.resEvent = new ResEvent();
        this.addListener(resEvent);
    }

    /**
     * 每页包含的POI数量
     */
    private int pageSize = 10;

    /**
     * 当前页码
     */
    private int pageNum = 0;

    /**
     * POI搜索监听器
     */
    private OnRoutePOISearchListener mOnRoutePOISearchListener;

    /**
     * Event 1 (started), 2 (canceled) and 3 (finished) are only logged, 4 reports a mapped error
     * and 5 delivers the current page; any other event code is ignored.
     */
    private class ResEvent implements EnroutePoiSearchListener{

        @Override
        public void onEnroutePoiSearch(int event, Object param) {
            // Without a listener every event, results included, is only logged and discarded.
            if(mOnRoutePOISearchListener != null) {
                switch (event) {
                    case 1:
                        {
                            Logger.i("query started.");
                        }
                        break;
                    case 3:
                        {
                            Logger.i("query finished.");
                        }
                        break;
                    case 2:
                        {
                            Logger.i("query canceled.");
                        }
                        break;
                    case 4:
                        {
                            // For failure events param must be a PoiSearchErrorInfo; any other
                            // type throws ClassCastException here, outside the try block used for
                            // results.
                            PoiSearchErrorInfo searchErrorInfo = (PoiSearchErrorInfo)param;
                            Logger.i("query failed.");
                            Logger.i("error id is " + searchErrorInfo.code);
                            Logger.i("error message is " + searchErrorInfo.info);
                            // Native numbers differ from the delivered codes, e.g. native 1006
                            // arrives as httpError (11) and 1008 as noResult (2); a number not
                            // listed here produces no callback at all for that search.
                            switch (searchErrorInfo.code) {
                                case 1:
                                    mOnRoutePOISearchListener.onRoutePoiSearched(null, SearchErrorCode.genericError);
                                    break;
                                case 2:
                                    mOnRoutePOISearchListener.onRoutePoiSearched(null, SearchErrorCode.illegalRequestData);
                                    break;
                                case 3:
                                    mOnRoutePOISearchListener.onRoutePoiSearched(null, SearchErrorCode.missingArgument);
                                    break;
                                case 4:
                                    mOnRoutePOISearchListener.onRoutePoiSearched(null, SearchErrorCode.rangeError);
                                    break;
                                case 5:
                                    mOnRoutePOISearchListener.onRoutePoiSearched(null, SearchErrorCode.illegalArgument);
                                    break;
                                case 100:
                                    mOnRoutePOISearchListener.onRoutePoiSearched(null, SearchErrorCode.routeDiffusionFailed);
                                    break;
                                case 200:
                                    mOnRoutePOISearchListener.onRoutePoiSearched(null, SearchErrorCode.poiDetailFailed);
                                    break;
                                case 1000:
                                    mOnRoutePOISearchListener.onRoutePoiSearched(null, SearchErrorCode.noSupport);
                                    break;
                                case 1001:
                                    mOnRoutePOISearchListener.onRoutePoiSearched(null, SearchErrorCode.notInMainThread);
                                    break;
                                case 1002:
                                    mOnRoutePOISearchListener.onRoutePoiSearched(null, SearchErrorCode.isQuerying);
                                    break;
                                case 1003:
                                    mOnRoutePOISearchListener.onRoutePoiSearched(null, SearchErrorCode.invalidAK);
                                    break;
                                case 1004:
                                    mOnRoutePOISearchListener.onRoutePoiSearched(null, SearchErrorCode.invalidSearchUrl);
                                    break;
                                case 1005:
                                    mOnRoutePOISearchListener.onRoutePoiSearched(null, SearchErrorCode.invalidFilter);
                                    break;
                                case 1006:
                                    mOnRoutePOISearchListener.onRoutePoiSearched(null, SearchErrorCode.httpError);
                                    break;
                                case 1007:
                                    mOnRoutePOISearchListener.onRoutePoiSearched(null, SearchErrorCode.noData);
                                    break;
                                case 1008:
                                    mOnRoutePOISearchListener.onRoutePoiSearched(null, SearchErrorCode.noResult);
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    case 5:
                        {
                            //搜索成功，回传POI信息
                            try {
                                // Everything in this case runs inside the try, so a null mResult
                                // or route, or a pageSize of 0 dividing below, ends in a noResult
                                // callback instead of an exception.
                                ArrayList<RoutePOIItem> routePoiItems = new ArrayList<RoutePOIItem>();
                                int totalPoiCount = mResult.getCurrentPoiNum();
                                if (totalPoiCount > 0) {
                                    // Ceiling division for the page count: 23 POIs with pageSize
                                    // 10 give 23 / 10 + 1 = 3 pages, while 20 give exactly 2.
                                    if (totalPoiCount % pageSize == 0) {
                                        mTotalPage = totalPoiCount / pageSize;
                                    } else {
                                        mTotalPage = totalPoiCount / pageSize + 1;
                                    }
                                    //getCurrentPoiNum总数，每页搜索数量pageSize，页码Pagenum
                                    //pageNum从0开始，直取当前页索引之间的Poi，转化为RoutePOIItem
                                    //totalPage当前搜索的总页数，totalPoiCount：PoiSearch返回总数
                                    if (pageNum < mTotalPage) {
                                        // Page pageNum spans indices pageNum * pageSize up to
                                        // (pageNum + 1) * pageSize, capped at the POI count: with
                                        // 23 POIs, pageSize 10 and pageNum 2 the loop reads 20 to
                                        // 22. A pageNum past the last page leaves the list empty,
                                        // and that is still reported as success.
                                        int firstPoiIndex = pageNum + 1;
                                        int endIndex = pageSize * firstPoiIndex;
                                        if (endIndex > totalPoiCount) {
                                            endIndex = totalPoiCount;
                                        }
                                        for (int i = (pageNum * pageSize); i < endIndex; i++) {
                                            PoiItem poiItem = mResult.getPoiItemByIndex
                                                    (i);
                                            // Entries without a POI or a location are skipped, so
                                            // a page can hold fewer than pageSize items.
                                            if (poiItem != null && poiItem.location != null) {
                                                RoutePOIItem item = new
                                                        RoutePOIItem();
                                                item.id = poiItem.poiId;
                                                item.title = poiItem.title;
                                                //只能获取到point的经纬度
                                                item.point = poiItem.location;
                                                item.distance = poiItem.distance;
                                                // Every item gets the route's overall estimated
                                                // time, not a time to that particular POI.
                                                item.duration = mQuery.routeBase
                                                        .getEstimatedTime();
                                                routePoiItems.add(item);
                                            }
                                        }

                                    }
                                    // The result holds mQuery itself, so later changes to that
                                    // query show through result.getQuery().
                                    RoutePOISearchResult result = new
                                            RoutePOISearchResult(routePoiItems,
                                            mQuery);
                                    mOnRoutePOISearchListener
                                            .onRoutePoiSearched(result, SearchErrorCode.none);
                                } else {
                                    // With no POIs the search may still have matched a region; a
                                    // non-empty region name becomes one item with id "0" placed at
                                    // the region's center.
                                    RegionPoiItem regionPoiItem = mResult.getCurrentRegionPoiItem();
                                    if (regionPoiItem != null && !"".equals(
                                            regionPoiItem.completeName)) {
                                        RoutePOIItem item = new RoutePOIItem();
                                        item.id = "0";
                                        item.title = regionPoiItem.completeName;
                                        //RegionPoiItem没有Type，点的经纬度转为LatLngPoint
                                        item.point = Tools.pointToLatLonPoint
                                                (regionPoiItem.center);
                                        //RegionPoiItem没有时间，取估算时间传递给App，若需要时间，需要App重算
                                        item.duration = mQuery.routeBase
                                                .getEstimatedTime();
                                        routePoiItems.add(item);

                                        RoutePOISearchResult result = new
                                                RoutePOISearchResult(routePoiItems,
                                                mQuery);
                                        mOnRoutePOISearchListener
                                                .onRoutePoiSearched(result, SearchErrorCode.none);
                                    } else {
                                        // Neither POIs nor a usable region: reported as noResult.
                                        mOnRoutePOISearchListener
                                                .onRoutePoiSearched(null, SearchErrorCode.noResult);
                                    }
                                }
                            } catch (Exception e) {
                                // This also catches an exception thrown by the listener's own
                                // success callback, which then receives a second call with
                                // noResult.
                                e.printStackTrace();
                                mOnRoutePOISearchListener
                                        .onRoutePoiSearched(null, SearchErrorCode.noResult);
                            }
                        }
                        break;
                }
            }else{
                Logger.e("listener is not initialized.");
            }
        }
    }

    /**
     * 功能：构造方法
     * @param context 构造环境
     * @param query 查询参数
     */
    public RoutePOISearch(Context context, RoutePOISearchQuery query) {
        // setQuery reads fields of query directly, so a null query makes this constructor throw
        // NullPointerException.
        this.mHandle = nativeCreate(this, mInnerListener);
        mContext = context;
        setQuery(query);
        this.resEvent = new ResEvent();
        this.addListener(resEvent);
    }

    /**
     * Paging values are copied at call time; later setPageNum or setPageSize calls on the same
     * query have no effect here until setQuery runs again. A null query throws
     * NullPointerException.
     */
    public void setQuery(RoutePOISearchQuery query) {
        mQuery = query;
        pageNum = mQuery.pageNum;
        pageSize = mQuery.pageSize;
    }

    /**
     * Only one listener is kept and a second call replaces the first. Set it before paging,
     * because loadNextPage and loadPreviousPage call it without a null check.
     */
    public void setPoiSearchListener(OnRoutePOISearchListener listener) {
        mOnRoutePOISearchListener = listener;
    }

    /**
     * 功能：设置沿途搜索Poi查询
     */
    public void searchRoutePOIAsyn() {
        // The checks run in this order: no listener means nothing is searched, a missing query or
        // route gives missingArgument, an active network picks the online task, and only then is
        // the native offline search used.
        if (mOnRoutePOISearchListener == null){
            Logger.e(TAG, "[searchPOIAsyn] OnPoiSearchListener is null.");
        }else if (mQuery == null || mQuery.getRouteBase() == null){
            mOnRoutePOISearchListener.onRoutePoiSearched(null, SearchErrorCode.missingArgument);
        } else if (Tools.isNetworkActive()){
            // 有网情况，向服务器请求
            RouteAsyncTask task = new RouteAsyncTask();
            task.setPageNum(pageNum);
            task.setPageSize(pageSize);
            task.setRoutePOISearchListener(mOnRoutePOISearchListener);
            task.setRoutePOISearch(this);
            task.execute(mQuery);
        } else if (mHandle != 0){
            if(MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[query]");
            }
            // Any running native search is canceled before the new request is built and sent.
            cancel();
            mBuilder = new OfflineEnroutePoiSearchRequest.Builder();
            if (!TextUtils.isEmpty(mQuery.getType())){
                StringBuilder keyword = new StringBuilder();
                // replaceAll takes a regular expression, so the pipe is escaped to match
                // literally: type "a|b" with keyword "k" yields "type:a;b:k", and without a
                // keyword "type:a;b". If both type and keyword are empty, no keyword is set.
                keyword.append("type:").append(mQuery.getType().replaceAll("\\|", ";"));
                if (!TextUtils.isEmpty(mQuery.getKeyword())){
                    keyword.append(":").append(mQuery.getKeyword());
                }
                mBuilder.setKeyword(keyword.toString());
            } else if (!TextUtils.isEmpty(mQuery.getKeyword())){
                mBuilder.setKeyword(mQuery.getKeyword());
            }
            mBuilder.setRoute(mQuery.routeBase);
            // The query's range becomes the search width along the route, and its location,
            // converted by Tools, the car position.
            mBuilder.setEnrouteSearchWidth(mQuery.getRange());
            mBuilder.setCarPosition(Tools.latLonPointToPoint(mQuery.getLocation()));
            // A fixed 100 is passed as the maximum POI count; ResEvent later pages through
            // whatever the result holds.
            mBuilder.setMaxPoiCount(100);
            mOfflineEnrouteSearchRequest = mBuilder.build();

            // nativeQuery returns nothing; the outcome comes back as events through
            // mInnerListener.
            nativeQuery(mHandle, mOfflineEnrouteSearchRequest.getHandle());
        } else{
            // With no network and no native handle the call does nothing and the listener is not
            // called.
            if(MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[query]" + " handle = NULL");
            }
        }
    }

    
    /**
     * native create方法，初始化
     * @param instance
     * @param listener
     * @return native handle
     */
    private static native long nativeCreate(RoutePOISearch instance, EnroutePoiSearchListener listener);

    /**
     * native 查询方法
     * @param handle
     * @param searchRequestHandle
     */
    private static native void nativeQuery(long handle, long searchRequestHandle);

    /**
     * 通知native数据来源
     * @param handle
     * @param dataPreference
     */
    protected static native void nativeSetDataPreference(long handle, int dataPreference);
    
    /**
     * 获取native数据来源
     * @param handle
     * @return 数据来源
     */
    private static native int nativeGetDataPreference(long handle);

    /**
     * 取消搜索
     * @param handle
     */
    private static native void nativeCancel(long handle);

    /**
     * 获取搜索地址
     * @param handle
     * @return 搜索地址
     */
    private static native String nativeGetUrl(long handle);

    /**
     * 设置搜索地址
     * @param handle
     * @param url
     */
    private static native void nativeSetUrl(long handle, String url);

    /**
     * 释放原生handle
     * @param handle
     */
    private static native void nativeRelease(long handle);
    
    /**
     * 获取下一页
     */
    public void loadNextPage() {
        // The page number is advanced before the check, and a refused call steps it back to the
        // last page.
        pageNum++;
        // Before the first result mTotalPage is 0, so every call is refused until a success event
        // or setTotalPage sets it; with 3 pages, pageNum 2 becomes 3, fails the check and returns
        // to 2.
        if(pageNum < mTotalPage) {
            searchRoutePOIAsyn();
        }else{
            pageNum--;
            mOnRoutePOISearchListener.onRoutePoiSearched(null, SearchErrorCode.noResult);
        }
    }

    /**
     * 获取上一页
     */
    public void loadPreviousPage(){
        // The page number goes back before the check, and a refused call steps it back to 0.
        pageNum--;
        // From pageNum 0 the decrement gives -1, the call is refused and pageNum returns to 0;
        // from any higher page it searches again without consulting mTotalPage.
        if(pageNum>-1) {
            searchRoutePOIAsyn();
        }else{
            pageNum++;
            mOnRoutePOISearchListener.onRoutePoiSearched(null, SearchErrorCode.noResult);
        }
    }

    /**
     * Sets the limit loadNextPage checks; the next success event with POIs overwrites it with its
     * own page count.
     */
    protected void setTotalPage(int totalPage) {
        mTotalPage = totalPage;
    }

    /**
     * A new handle releases the previous wrapper before wrapping the new one, while a repeated
     * handle keeps the existing wrapper so it is not freed in use: handles A then A leave one
     * wrapper, A then B release A's wrapper and wrap B.
     */
    private void updateResult(long resultHandle) {
        if (resultHandle != mResultHandle) {
            if (mResult != null) {
                mResult.release();
            }
            mResult = new PoiSearchResult(resultHandle);
            mResultHandle = resultHandle;
        }
    }

    /**
     * 获取搜索结果
     *
     * @return 搜索结果
     */
    protected PoiSearchResult getSearchResult() {
        // Null before any result is stored and after release; the returned object is the same one
        // release frees.
        return mResult;
    }

    /**
     * 设置数据来源
     *
     * @param flag 数据来源
     */
    protected void setDataPreference(int flag) {
        // Without a native handle the flag is dropped and only a debug log notes it.
        if (mHandle != 0) {
            if(MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[setDataPreference]"
                        + " dataPreference = " + flag);
            }
            nativeSetDataPreference(mHandle, flag);
        } else{
            if(MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[setDataPreference] handle is NULL");
            }
        }
    }

    /**
     * 获取数据来源
     *
     * @return 数据来源
     */
    protected int getDataPreference() {
        if (mHandle != 0) {
            if(MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[getDataPreference]");
            }
            return nativeGetDataPreference(mHandle);
        } else{
            if(MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getDataPreference] handle is NULL");
            }
        }
        // Without a native handle 0 is returned, which callers cannot tell apart from a native
        // preference of 0.
        return 0;
    }

    /**
     * 取消正在进行的搜索
     */
    protected void cancel() {
        // searchRoutePOIAsyn calls this before each offline search; without a handle it only logs.
        if (mHandle != 0) {
            if(MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[cancel]");
            }
            nativeCancel(mHandle);
        } else{
            if(MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[cancel]" + " handle is NULL");
            }
        }
    }

    /**
     * 设置url
     * @param url url地址
     */
    protected void setUrl(String url) {
        if (mHandle != 0) {
            if(MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[setUrl]" + " url = "
                        + url);
            }
            nativeSetUrl(mHandle, url);
        } else{
            if(MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[setUrl]" + " handle is NULL");
            }
        }
    }

    /**
     * 获取当前url
     * @return 当前url
     */
    protected String getUrl() {
        if (mHandle != 0) {
            if(MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[getUrl]");
            }
            return nativeGetUrl(mHandle);
        } else{
            if(MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[getUrl]"
                        + " handle is NULL");
            }
        }
        // Null here means there is no native handle.
        return null;
    }


    /**
     * 添加搜索结果回调
     * @param listener
     */
    protected void addListener(EnroutePoiSearchListener listener) {
        // Duplicates are kept, so a listener added twice is called twice for each event.
        mOutListeners.add(listener);
    }

    /**
     * 删除搜索结果回调
     * @param listener
     */
    protected void removeListener(EnroutePoiSearchListener listener) {
        // ArrayList.remove drops only the first matching entry.
        mOutListeners.remove(listener);
    }

    /**
     * 释放native资源
     */
    protected void release() {
        // The handle is copied and the field zeroed before anything is freed, so a second call,
        // such as from finalize after an explicit release, takes the else branch instead of
        // freeing twice.
        long handle = mHandle;
        if (handle != 0) {
            mHandle = 0;
            //主动释放PoiResult
            if (mResult != null) {
                // The result wrapper is released before nativeRelease frees the search handle.
                mResult.release();
            }
            nativeRelease(handle);
            mResultHandle = 0;
            mResult = null;
            // With the listener now null, a later searchRoutePOIAsyn call only logs an error.
            mOutListeners = null;
            mContext = null;
            mQuery = null;
            mOnRoutePOISearchListener = null;
            mBuilder = null;
            mOfflineEnrouteSearchRequest = null;
            resEvent = null;
        } else{
            if(MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[release] handle is NULL!");
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // Release runs here when the object is finalized; after an earlier explicit release
        // mHandle is already 0, so this only writes a debug log.
        release();
        super.finalize();
    }
    
    
    /**
     * 沿途POI搜索监听接口
     */
    public interface OnRoutePOISearchListener {
        /**
         * 沿途POI搜索回调
         * @param result 沿途POI搜索的结果
         * @param rCode 返回结果成功或者失败的响应码。0代表成功，其余代表错误类型。
         */
        void onRoutePoiSearched(RoutePOISearchResult result, int rCode);
    }
}
