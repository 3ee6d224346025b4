/*
 * Runs point-of-interest searches and reports the results to an OnPoiSearchListener. searchPOIAsyn
 * picks a path from the bound and the network state. With a network, it hands the Query or
 * SearchBound to an async task. Without one, it builds a PoiSearchRequest from the same settings
 * and starts a search on the native object held in mHandle; a polygon bound has only the network
 * path. Native events reach mInnerListener, which fans them out to the registered Listener list,
 * and ResEvent, registered by both constructors, turns failure and page-loaded events into
 * onPoiSearched calls using mPoiSearchResult. Paging state in mPageNum, mPageSize and mTotalPage
 * is shared by searchPOIAsyn, the page-stepping methods and ResEvent.
 */
package com.talrirex.minenavi.poiquery;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;

import androidx.annotation.IntRange;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.MineNaviUtil;
import com.talrirex.minenavi.mapdal.PoiItem;
import com.talrirex.minenavi.mapdal.RegionPoiItem;
import com.talrirex.minenavi.mapdal.Tools;
import com.talrirex.minenavi.mapdal.WmrObject;
import com.talrirex.minenavi.mapdal.WorldManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 兴趣点搜索类。
 * <strong>
 * 异步方法 {@link PoiSearch#searchPOIAsyn()} 完成后会有相应的 {@link PoiResult}返回结果。
 * 这个结果包含一些 {@link PoiItem}，每个 {@link PoiItem}都有经纬度、名称和地址等属性。
 * </strong>
 */

public class PoiSearch {
    private static final String TAG = "[PoiSearch]";

    /**
     * Handle of the native search object. Each instance method that passes it to native code first
     * checks it against 0 and, when it is 0, only logs and returns a default. cleanUp sets it back
     * to 0.
     */
    private long mHandle = 0;
    /**
     * Native-backed result that ResEvent reads on a page-loaded event. It is set to null before
     * each native search starts, and updateResult is the only method here that assigns it a
     * non-null value.
     */
    private PoiSearchResult mPoiSearchResult = null;
    /**
     * Every Listener that mInnerListener forwards native events to, in the order they were added.
     * ResEvent is added by the constructor, so it is the first entry.
     */
    private ArrayList<Listener> mOutListener = new ArrayList<Listener>();
    /**
     * Given to nativeSetCallback as the single callback, so one native registration can serve any
     * number of Java listeners.
     */
    private Listener mInnerListener = new Listener() {
        @Override
        public void onPoiSearch(int event, Object data) {
            // ArrayList's iterator is fail-fast, so a listener that calls addListener or
            // removeListener from inside onPoiSearch makes the loop throw
            // ConcurrentModificationException.
            Iterator<Listener> iterator = mOutListener.iterator();
            Listener listener = null;
            while (iterator.hasNext()) {
                listener = iterator.next();
                listener.onPoiSearch(event, data);
            }
        }
    };
    /**
     * The last request sent to native search, either built by searchPOIAsyn or passed to
     * startSearch; getRequest returns it.
     */
    private PoiSearchRequest mSearchRequest = null;

    /**
     * Rows per page. It is sent with each request and is also the divisor when ResEvent derives
     * mTotalPage from the total hit count.
     */
    private int mPageSize = 10;
    /**
     * Page total of this search's last result, the bound that loadNextPage checks; cleanUp resets
     * it to 0.
     */
    private int mTotalPage;
    /**
     * Zero-based page index. searchPOIAsyn sends it to the native request as mPageNum + 1 and
     * passes it unchanged to the async tasks.
     */
    private int mPageNum = 0;
    private Context mContext;
    private Query mQuery;
    private SearchBound mBound;
    private OnPoiSearchListener mOnPoiSearchListener;
    /**
     * Kept in a field so the same instance that addListener registered is the one referenced for
     * the life of this object.
     */
    private ResEvent resEvent;
    /**
     * Rebuilt on every successful page-loaded event. The same list is assigned to the delivered
     * PoiResult.pois, so it is not a private copy.
     */
    private ArrayList<PoiItem> poiItems;
    /**
     * Replaced with a fresh builder on every offline search, so settings from an earlier search
     * never carry over into the next request.
     */
    private PoiSearchRequest.Builder mBuilder;

    /**
     * 构造函数。
     *
     * @param context 上下文。
     */
    public PoiSearch(Context context) {
        // With this constructor mQuery starts as null and paging starts at page 0 with 10 rows per
        // page. A search then needs setQuery or setBound before searchPOIAsyn can succeed.
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, this+"[init] PoiSearch constructor");
        }
        // When nativeCreate yields 0, no callback is registered, and every later native-backed
        // call on this instance only logs.
        mHandle = nativeCreate();
        if (mHandle != 0) {
            nativeSetCallback(mHandle, this, mInnerListener);
        }
        this.mContext = context;
        resEvent = new ResEvent();
        // Registering ResEvent here is what links native events to the public OnPoiSearchListener.
        // Without it, no onPoiSearched call would come from the offline path.
        addListener(resEvent);
    }

    /**
     * 构造函数。
     *
     * @param context        上下文。
     * @param poiSearchQuery 查询条件。
     */
    public PoiSearch(Context context, Query poiSearchQuery) {
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, this+"[init] PoiSearch constructor");
        }
        this.mContext = context;
        this.mQuery = poiSearchQuery;
        // poiSearchQuery must be non-null, because its fields are read at once. The page settings
        // are copied now, so changing the Query's pageNum or pageSize afterwards has no effect
        // until setQuery is called again.
        mPageNum = poiSearchQuery.pageNum;
        mPageSize = poiSearchQuery.pageSize;

        mHandle = nativeCreate();
        if (mHandle != 0) {
            nativeSetCallback(mHandle, this, mInnerListener);
        }
        resEvent = new ResEvent();
        addListener(resEvent);
    }

    /**
     * Guarded by the handle, so the native object is destroyed at most once and a second call does
     * nothing. It runs only from finalize, which means the native object lives until the garbage
     * collector finalizes this instance. It also drops every reference and zeroes the paging
     * counters.
     */
    private void cleanUp() {
        if (mHandle != 0) {
            nativeDestroy(mHandle);
            mHandle = 0;
            mPoiSearchResult = null;
            mContext = null;
            mOutListener = null;
            mSearchRequest = null;

            mQuery = null;
            mBound = null;
            resEvent = null;
            poiItems = null;
            mOnPoiSearchListener = null;
            mBuilder = null;

            mPageSize = 0;
            mPageNum = 0;
            mTotalPage = 0;
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, this+"[cleanUp] PoiSearch cleanUp finished");
            }
        }
    }

    /**
     * Wraps a native result handle in a new PoiSearchResult. Any previous wrapper is simply
     * replaced, not invalidated.
     */
    private void updateResult(long handle) {
        mPoiSearchResult = new PoiSearchResult(handle);
    }

    /**
     * 返回 {@link Query}。
     *
     * @return {@link PoiSearch#Query}。
     */
    public Query getQuery() {
        return mQuery;
    }

    /**
     * 设置查询条件。
     *
     * @param query {@link PoiSearch#Query}。
     */
    public void setQuery(Query query) {
        // query must be non-null. Setting a query resets the current page to query.pageNum, which
        // discards any position reached through loadNextPage or loadPreviousPage.
        this.mQuery = query;
        mPageNum = query.pageNum;
        mPageSize = query.pageSize;
    }

    /**
     * 设置poi搜索监听。
     *
     * @param mOnPoiSearchListener {@link OnPoiSearchListener}。
     */
    public void setOnPoiSearchListener(OnPoiSearchListener mOnPoiSearchListener) {
        this.mOnPoiSearchListener = mOnPoiSearchListener;
    }

    /**
     * 设置查询范围。
     *
     * @param bound {@link PoiSearch#SearchBound}。
     */
    public void setBound(SearchBound bound) {
        this.mBound = bound;
    }

    /**
     * 返回 {@link SearchBound}。
     *
     * @return {@link PoiSearch#SearchBound}。
     */
    public SearchBound getBound() {
        return mBound;
    }

    /**
     * 异步查询。
     */
    public void searchPOIAsyn() {
        // Without a listener there is nowhere to report to, so the call only logs an error and
        // returns. Every other early exit reports a code to the listener, and no async task is
        // started in those cases.
        if (mOnPoiSearchListener == null) {
            Logger.e(TAG, "[searchPOIAsyn] OnPoiSearchListener is null.");
            return;
        }
        // A null bound means a keyword or category search anchored by the query's location or
        // city.
        if (mBound == null) {
            if (mQuery == null) {
                mOnPoiSearchListener.onPoiSearched(null, 7);
                return;
            }
            // The query needs an anchor (a location or a city) and something to look for (a
            // keyword or a category). For example, a query with keyword "hotel" but neither a
            // location nor a city fails the first half and is reported as code 7.
            if ((mQuery.location == null && TextUtils.isEmpty(mQuery.city)) || (TextUtils.isEmpty(mQuery.query) && TextUtils.isEmpty(mQuery.ctgr))) {
                mOnPoiSearchListener.onPoiSearched(null, 7);
                return;
            }
            // The network path does not cancel an offline native search that may still be running
            // on mHandle; only the offline path below calls cancelSearch.
            if (Tools.isNetworkActive()) {
                CityAsyncTask asyncTask = new CityAsyncTask();
                asyncTask.setPageNum(mPageNum);
                asyncTask.setPageSize(mPageSize);
                asyncTask.setOnPoiSearchListener(mOnPoiSearchListener);
                asyncTask.setPoiSearch(this);
                asyncTask.execute(mQuery);
            } else {
                if (mHandle != 0) {
                    if (MineNaviConfig.DEBUG) {
                        Logger.d(TAG, "[searchPOIAsyn] start");
                    }
                    // Stops any native search still running on this handle before mBuilder and
                    // mSearchRequest are replaced. Without this, events from the earlier request
                    // could arrive while the new request is being set up.
                    cancelSearch();
                    mBuilder = new PoiSearchRequest.Builder();
                    if (!TextUtils.isEmpty(mQuery.ctgr)) {
                        StringBuilder typeCode = new StringBuilder();
                        typeCode.append("type:");
                        // replaceAll takes a regular expression, and a bare | is alternation
                        // there, so the pipe is escaped. For example, category "A|B" with keyword
                        // "hotel" becomes keyword "type:A;B:hotel", while category "A|B" alone
                        // becomes "type:A;B".
                        typeCode.append(mQuery.ctgr.replaceAll("\\|", ";"));
                        if (!TextUtils.isEmpty(mQuery.query)) {
                            typeCode.append(":");
                            typeCode.append(mQuery.query);
                        }
                        mBuilder.setKeyword(typeCode.toString());
                    } else {
                        mBuilder.setKeyword(mQuery.query);
                    }
                    // The native request gets the zero-based mPageNum plus one, so index 0 is sent
                    // as 1 and index 2 as 3.
                    mBuilder.setCurrentPage(mPageNum + 1);
                    mBuilder.setPageSize(mPageSize);
                    if (mQuery.location != null) {
                        // The location is optional here as long as a city was given, since the
                        // check above needs at least one of the two.
                        mBuilder.setCenter(Tools.latLonPointToPoint(mQuery.location));
                    }
                    if (!TextUtils.isEmpty(mQuery.city)) {
                        // The city string is looked up as an admin code. A result of -1 means no
                        // match, and the request then has no city filter. The request receives the
                        // region's chsName, not the code.
                        int pId = WorldManager.getInstance().getIdByAdminCodeStr(mQuery.city);
                        if (pId != -1) {
                            WmrObject pwmrObject = new WmrObject(pId);
                            if (pwmrObject.chsName != null) {
                                mBuilder.setCity(pwmrObject.chsName);
                            }
                        }
                    }
                    // Cleared before the search starts so that the page-loaded handler cannot read
                    // a result left from an earlier search.
                    mPoiSearchResult = null;
                    mSearchRequest = mBuilder.build();
                    nativeSearch(mHandle, mSearchRequest.getHandle());
                } else {
                    if (MineNaviConfig.DEBUG) {
                        Logger.e(TAG, "[searchPOIAsyn] Handle is null");
                    }
                }
            }
        } else if (mBound.shape == SearchBound.BOUND_SHAPE) {
            // A circle search needs a center, because the offline path converts it and uses it as
            // the search center. A null center is reported as code 5 before any task or request is
            // created.
            if (mBound.center == null) {
                mOnPoiSearchListener.onPoiSearched(null, 5);
                return;
            }
            // Unlike the city branch, mQuery is optional here; without a query the task gets only
            // the bound and the page settings.
            if (Tools.isNetworkActive()) {
                AroundAsyncTask asyncTask = new AroundAsyncTask();
                if (mQuery != null) {
                    asyncTask.setQuery(mQuery);
                }
                asyncTask.setPageNum(mPageNum);
                asyncTask.setPageSize(mPageSize);
                asyncTask.setOnPoiSearchListener(mOnPoiSearchListener);
                asyncTask.setPoiSearch(this);
                asyncTask.execute(mBound);
            } else {
                if (mHandle != 0) {
                    if (MineNaviConfig.DEBUG) {
                        Logger.d(TAG, "[searchPOIAsyn] start");
                    }
                    cancelSearch();
                    mBuilder = new PoiSearchRequest.Builder();
                    // With no query, or a query with neither a category nor a keyword, no keyword
                    // is set and the request is limited only by the range and center.
                    if (mQuery != null) {
                        if (!TextUtils.isEmpty(mQuery.ctgr)) {
                            StringBuilder typeCode = new StringBuilder();
                            typeCode.append("type:");
                            typeCode.append(mQuery.ctgr.replaceAll("\\|", ";"));
                            if (!TextUtils.isEmpty(mQuery.query)) {
                                typeCode.append(":");
                                typeCode.append(mQuery.query);
                            }
                            mBuilder.setKeyword(typeCode.toString());
                        } else {
                            if (!TextUtils.isEmpty(mQuery.query)) {
                                mBuilder.setKeyword(mQuery.query);
                            }
                        }
                    }
                    // The bound's radius in meters becomes the request range, 1000 unless a
                    // constructor set another value.
                    mBuilder.setRange(mBound.radiusInMeters);
                    Point center = Tools.latLonPointToPoint(mBound.center);
                    mBuilder.setCenter(center);
                    mBuilder.setCurrentPage(mPageNum + 1);
                    mBuilder.setPageSize(mPageSize);
                    // Unlike the city branch, the city string is parsed directly as an integer
                    // admin code with no name lookup. A non-numeric string throws
                    // NumberFormatException out of searchPOIAsyn before the request is built.
                    if (mQuery != null && !TextUtils.isEmpty(mQuery.city)) {
                        int admincode = Integer.parseInt(mQuery.city);
                        mBuilder.setAdminCode(admincode);
                    }
                    mPoiSearchResult = null;
                    mSearchRequest = mBuilder.build();
                    nativeSearch(mHandle, mSearchRequest.getHandle());
                } else {
                    if (MineNaviConfig.DEBUG) {
                        Logger.e(TAG, "[searchPOIAsyn] Handle is null");
                    }
                }
            }
        } else {
            // Polygon search has no offline path: without a network it reports code 11 and stops.
            if (!Tools.isNetworkActive()) {
                mOnPoiSearchListener.onPoiSearched(null, 11);
            } else {
                // A polygon bound built by the list constructors carries its vertex list here. A
                // null list is reported as code 6.
                if (mBound.list == null) {
                    mOnPoiSearchListener.onPoiSearched(null, 6);
                    return;
                }
                PolygonAsyncTask asyncTask = new PolygonAsyncTask();
                if (mQuery != null) {
                    asyncTask.setQuery(mQuery);
                }
                asyncTask.setPageNum(mPageNum);
                asyncTask.setPageSize(mPageSize);
                asyncTask.setOnPoiSearchListener(mOnPoiSearchListener);
                asyncTask.setPoiSearch(this);
                asyncTask.execute(mBound);
            }
        }
    }

    /**
     * 根据POI ID异步查询POI详情。
     * 异步方式需要设置{@link OnPoiSearchListener},在回调方法
     * {@link OnPoiSearchListener#onPoiItemSearched(PoiItem, int)} 中获取返回结果。
     *
     * @param id poi的id
     */
    public void searchPOIIdAsyn(String id) {
        // Looks up a single POI by its id, and results arrive through onPoiItemSearched instead of
        // onPoiSearched. It neither uses nor changes the paging state.
        if (mOnPoiSearchListener == null) {
            Logger.e(TAG, "[searchPOIIdAsyn] OnPoiSearchListener is null.");
            return;
        }
        // A null or empty id is reported as code 7 without checking the network.
        if (TextUtils.isEmpty(id)) {
            mOnPoiSearchListener.onPoiItemSearched(null, 7);
            return;
        }
        // Only a network path exists; without a network the call reports code 11. The task gets
        // the listener and the optional query but not this instance or the page settings.
        if (Tools.isNetworkActive()) {
            IDAsyncTask iDAsyncTask = new IDAsyncTask();
            if (mQuery != null) {
                iDAsyncTask.setQuery(mQuery);
            }
            iDAsyncTask.setOnPoiSearchListener(mOnPoiSearchListener);
            iDAsyncTask.execute(id);
        } else {
            mOnPoiSearchListener.onPoiItemSearched(null, 11);
        }

    }

    /**
     * POI查询的回调接口。
     */
    public interface OnPoiSearchListener {
        /**
         * POI 查询回调方法。
         *
         * @param result   具体结果。
         * @param rCode 错误码内容。
         */
        void onPoiSearched(PoiResult result, int rCode);

        /**
         * POI ID查询回调。
         *
         * @param result   具体结果。
         * @param rCode 错误码内容。
         */
        void onPoiItemSearched(PoiItem result, int rCode);
    }

    /**
     * 加载下一页内容。
     */
    public void loadNextPage() {
        // For example, with mTotalPage 3 the valid pages are 0, 1 and 2. A call on page 1 searches
        // page 2; a call on page 2 reports code 2 with an empty PoiResult. Before any page has
        // loaded, mTotalPage is 0, so the call always reports code 2. mOnPoiSearchListener must be
        // set before the boundary case is reached.
        mPageNum++;
        // mPageNum is zero-based and mTotalPage is a count, so the last valid page is mTotalPage -
        // 1. The counter is incremented before the check and is rolled back when the check
        // fails, so it stays on the last page.
        if (mPageNum < mTotalPage) {
            searchPOIAsyn();
        } else {
            mPageNum--;
            PoiResult poiResult = new PoiResult();
            mOnPoiSearchListener.onPoiSearched(poiResult, 2);
        }
    }

    /**
     * 加载上一页内容。
     */
    public void loadPreviousPage() {
        mPageNum--;
        // The counter is decremented before the check and is rolled back when a call at page 0
        // fails, so the next loadNextPage goes to page 1.
        if (mPageNum > (-1)) {
            searchPOIAsyn();
        } else {
            mPageNum++;
            PoiResult poiResult = new PoiResult();
            mOnPoiSearchListener.onPoiSearched(poiResult, 2);
        }
    }

    /**
     * 存储搜索结果总页数。
     *
     * @param totalPage 总页数。
     */
    protected void setTotalPage(int totalPage) {
        // A later page-loaded event in ResEvent recomputes mTotalPage from the result's total
        // count and overwrites this value.
        mTotalPage = totalPage;
    }

    /**
     * 开始搜索。
     *
     * @param  request {@link PoiSearchRequest}。
     */
    protected void startSearch(PoiSearchRequest request) {
        // Like the end of the offline path in searchPOIAsyn, but it takes a request built by the
        // caller. It does not call cancelSearch first and does not touch the paging counters.
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[startSearch] start");
            }
            mPoiSearchResult = null;
            mSearchRequest = request;
            nativeSearch(mHandle, request.getHandle());
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[startSearch] Handle is null");
            }
        }
    }

    /**
     * 返回搜索结果。
     *
     * @return {@link PoiSearchResult}。
     */
    protected PoiSearchResult getSearchResult() {
        return mPoiSearchResult;
    }

    /**
     * 选择搜索结果中的某一项。
     *
     * @param  type Item 类型。
     * @param  index Item 索引。
     */
    protected void select(int type, int index) {
        // Passes the item type and index to native code unchecked, and nothing on this side
        // validates the index against the current result.
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[selectSearch] " + "ItemType is " + type + ", index is " + index);
            }
            nativeSelect(mHandle, type, index);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[selectSearch] Handle is null");
            }
        }
    }

    /**
     * 返回当前状态。
     */
    protected void backSearch() {
        // Steps the native search back one level. isBackButtonAvailable reports whether such a
        // step exists.
        if (mHandle != 0) {
            nativeBack(mHandle);
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[backSearch] backSearch ");
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[backSearch] Handle is null");
            }
        }
    }

    /**
     * 返回当前是否有返回上一级的功能。
     *
     * @return 是否有上一级功能。
     */
    protected boolean isBackButtonAvailable() {
        // Returns false when there is no native object, the same value as "no back step
        // available".
        if (mHandle != 0) {
            return nativeIsBackButtonAvailable(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[isBackButtonAvailable] Handle is null");
            }
            return false;
        }
    }

    /**
     * 增加队列。
     * @param l {@link Listener}。
     */
    protected void addListener(Listener l) {
        // Listeners are notified in insertion order, and adding the same instance twice makes it
        // receive each event twice.
        mOutListener.add(l);
    }

    /**
     * 移除队列。
     * @param l {@link Listener}。
     */
    protected void removeListener(Listener l) {
        // ArrayList.remove(Object) removes only the first matching entry, so a listener added
        // twice stays registered once.
        mOutListener.remove(l);
    }

    /**
     * 取消搜索。
     */
    protected void cancelSearch() {
        // The native search on this handle is stopped, and the Java result and request fields are
        // left as they are.
        if (mHandle != 0) {
            nativeCancel(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[cancelSearch] Handle is null");
            }
        }
    }

    /**
     * 返回是否有下一页。
     *
     * @return 是否有下一页     true：有下一页; false：没有下一页。
     */
    protected boolean hasNextPage() {
        if (mHandle != 0) {
            // Answers from the native object's state, not from mPageNum and mTotalPage, so it can
            // disagree with what loadNextPage would do.
            return nativeHasNextPage(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[cancelSearch] Handle is null");
            }
            return false;
        }
    }

    /**
     * 加载下页搜索结果。
     */
    protected void loadNext() {
        if (mHandle != 0) {
            // Unlike loadNextPage, this leaves mPageNum unchanged and builds no new request; the
            // native object advances on its own.
            nativeLoadNextPage(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[loadNextPage] Handle is null");
            }
        }
    }

    /**
     * 获取类型树。
     * @return {@link TypeNode}。
     */
    protected static TypeNode getTypeTree() {
        if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[getTypeTree] get type tree");
        }
        // Static and independent of mHandle, so it works even on an instance whose native object
        // was never created.
        return nativeGetTypeTree();
    }

    /**
     * 获取类型树。
     *
     * @return json格式的类型树。
     */
    protected static String getTypeTreeString() {
        if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[getTypeTree] get type tree");
        }
        return nativeGetTypeTreeString();
    }

    /**
     * 设置host和搜索服务提供方。
     *
     * @param urlHost       host。
     * @param searchService 搜索服务提供方。
     */
    protected void setUrlHost(String urlHost, int searchService) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[setUrlHost] set UrlHost to " + urlHost);
            }
            // searchService is passed through as an int; SearchServiceProvider holds named int
            // values of this kind.
            nativeSetUrlHost(mHandle, urlHost, searchService);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setUrlHost] Handle is null");
            }
        }
    }

    /**
     * 获取host。
     *
     * @return 当前的host。
     */
    protected String getUrlHost() {
        if (mHandle != 0) {
            // With no native object this returns null, which callers cannot tell apart from a null
            // host reported by native code.
            String urlHost = nativeGetUrlHost(mHandle);
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[getUrlHost] current url host is " + urlHost);
            }
            return urlHost;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[getUrlHost] Handle is null");
            }
            return null;
        }
    }

    /**
     * 设置自定义kv需要的topicurl。
     *
     * @param topicUrl topicurl。
     */
    protected void setTopicUrl(String topicUrl) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[setTopicUrl] topicUrl = " + topicUrl);
            }
            nativeSetTopicUrl(mHandle, topicUrl);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setTopicUrl] Handle is null");
            }
        }
    }

    /**
     * 获取自定义kv需要的topicurl。
     *
     * @return 自定义kv需要的topicurl。
     */
    protected String getTopicUrl() {
        if (mHandle != 0) {
            String topicUrl = nativeGetTopicUrl(mHandle);
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[getTopicUrl] topicUrl = " + topicUrl);
            }
            return topicUrl;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[getTopicUrl] Handle is null");
            }
            return null;
        }

    }

    /**
     * 设置过滤条件。
     *
     * @param filters enroute; key=value。
     */
    protected void filterQuery(String filters) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[filterQuery] filters = " + filters);
            }
            // The filter string is passed to native code as is, without parsing or validation on
            // the Java side.
            nativeFilterQuery(mHandle, filters);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[filterQuery] Handle is null");
            }
        }
    }

    /**
     * 设置搜索数据首选项。
     *
     * @param dataPreference 搜索数据首选项。
     */
    protected void setDataPreference(int dataPreference) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[setDataPreference] set dataPreference to " + dataPreference);
            }
            nativeSetDataPreference(mHandle, dataPreference);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setDataPreference] Handle is null");
            }
        }
    }

    /**
     * 获取搜索数据首选项。
     *
     * @return 搜索数据首选项。
     */
    protected int getDataPreference() {
        if (mHandle != 0) {
            // With no native object this returns 0, a value a caller cannot tell apart from a real
            // preference of 0.
            int dataPreference = nativeGetDataPreference(mHandle);
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[getDataPreference] current dataPreference is" + dataPreference);
            }
            return dataPreference;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getDataPreference] Handle is null");
            }
            return 0;
        }
    }

    /**
     * 获取搜索请求。
     * @return {@link PoiSearchRequest}。
     */
    protected PoiSearchRequest getRequest() {
        return mSearchRequest;
    }

    /**
     * 设置POI最大查询范围。
     *
     * @param maxDistance 查询范围，单位为米。
     */
    protected void setMaxDistance(int maxDistance) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[setMaxDistance] max distance is " + maxDistance);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setMaxDistance] Handle is null");
            }
        }
    }

    /**
     * 设置偏移纠正是否生效。
     *
     * @param enabled 是否纠偏。
     */
    protected void enableCompensation(boolean enabled) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[enableCompensation] enabled? " + enabled);
            }
            // The flag is held by the native object, and isCompensationEnabled reads it back from
            // there, not from a Java field.
            nativeSetCompensation(mHandle, enabled);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[enableCompensation] Handle is null");
            }
        }
    }

    /**
     * 获取偏移纠正是否生效。
     *
     * @return 是否生效。
     */
    protected boolean isCompensationEnabled() {
        if (mHandle != 0) {
            boolean enabled = nativeIsCompensationEnabled(mHandle);
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[isCompensationEnabled] " + enabled);
            }
            return enabled;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[isCompensatinEnabled] Handle is null");
            }
            return false;
        }
    }

    @Override
    protected void finalize() {
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "finalize");
        }
        // cleanUp runs before super.finalize, so the native object is released even if the
        // superclass step throws; any Throwable from that step is printed only in debug builds.
        cleanUp();
        try {
            super.finalize();
        } catch (Throwable e) {
            if (MineNaviConfig.DEBUG) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 清除搜索结果。
     */
    protected void clearResult() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[clearResult]");
            }
            // The current wrapper is invalidated first and then the native result is cleared.
            // mPoiSearchResult itself is not set to null, so getSearchResult still returns the
            // same, now invalidated, wrapper.
            if (mPoiSearchResult != null) {
                mPoiSearchResult.invalidateHandle();
            }
            nativeClearResult(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[clearResult] Handle is null");
            }
        }
    }

    /**
     * 通过json字符串获取搜索成功结果。
     *
     * @param json json字符串。
     * @return 搜索成功结果。
     */
    protected PoiSearchResult getPoiSearchResultWithJson(String json) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[getPoiSearchResultWithJson] json = " + json);
            }
            // Requires a live handle even though the native parse does not take it. The returned
            // wrapper is new and is not stored in mPoiSearchResult, so ResEvent never reads it.
            return new PoiSearchResult(nativeGetPoiSearchResultWithJson(json));
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getPoiSearchResultWithJson] Handle is null");
            }
            return null;
        }
    }

    /**
     * 设置好搜服务需要的ak，用于精细化厂配。
     *
     * @param ak 好搜服务需要的ak。
     */
    protected void setAccountKey(String ak) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[setAccountKey]");
            }
            // The key is sent only to native code; it is not logged and no Java field keeps it.
            nativeSetAccountKey(mHandle, ak);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setAccountKey] Handle is null");
            }
        }
    }

    /**
     * 获取好搜服务需要的ak。
     *
     * @return 好搜服务需要的ak。
     */
    protected String getAccountKey() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[getAccountKey]");
            }
            // Returns null when there is no native object.
            return nativeGetAccountKey(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getAccountKey] Handle is null");
            }
            return null;
        }
    }

    /**
     * 设置是否是特殊用户，用于精细化厂配。
     *
     * @param enable 是否是特殊用户。
     */
    public void enableSpecialUserSearch(boolean enable) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[enableSpecialUserSearch]" + enable);
            }
            // Public, unlike its neighbours, and the flag goes straight to native code with
            // nothing kept on the Java side.
            nativeEnableSpecialUserSearch(mHandle, enable);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[enableSpecialUserSearch] Handle is null");
            }
        }
    }

    /**
     * Internal event callback. event is one of the Event ids, and data is event-specific; for a
     * failure ResEvent expects a PoiSearchErrorInfo.
     */
    protected interface Listener {
        public void onPoiSearch(int event, Object data);
    }


    /**
     * POI查询。
     */
    public static class Query implements Cloneable {
        /**
         * The query holds keyword and category, and either location or city is needed for a search
         * without a bound. PoiSearch reads these fields directly, so the getters are for callers
         * outside the package.
         */
        protected String query;
        protected String ctgr;
        protected String city;
        protected int pageNum;
        /**
         * Defaults: page size 10, page 0 (the int default), recommended sort, no city limit, no
         * sub-POIs and extensions "base".
         */
        protected int pageSize = 10;
        protected LatLonPoint location;
        protected SortType sortType = SortType.SORT_TYPE_RECOMMEND;
        protected boolean cityLimit = false;
        protected boolean isSubPois;
        protected String extensions = "base";
        protected int type;//枚举ChildLevel的类型

        /**
         * 构造查询条件 {@link Query}。Example: Query("酒店", "餐饮服务")
         *
         * @param query    查询的关键字。
         * @param ctgr     查询的类别。
         */
        public Query(String query, String ctgr) {
            // Only keyword and category are set, so before a search without a bound succeeds,
            // setCity or setLocation must supply an anchor.
            this.query = query;
            this.ctgr = ctgr;
        }

        /**
         * 构造查询条件 {@link Query}。Example: Query("酒店", "餐饮服务", LatLonPoint)
         *
         * @param query     查询的关键字。
         * @param ctgr      查询的类别。
         * @param location  中心点
         */
        public Query(String query, String ctgr, LatLonPoint location) {
            this.query = query;
            this.ctgr = ctgr;
            this.location = location;
        }

        /**
         * 构造查询条件 {@link Query}。Example: Query("酒店", "餐饮服务",“北京”)
         *
         * @param query    查询的关键字。
         * @param ctgr     查询的类别。
         * @param city    城市
         */
        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.ctgr = ctgr;
            this.city = city;
        }

        /**
         * 查询关键字。
         *
         * @return 需要被查询的关键字。
         */
        public String getQueryString() {
            return query;
        }

        /**
         * 查询类别。
         *
         * @return 需要被查询的类别。
         */
        public String getCategory() {
            return ctgr;
        }

        /**
         * 查询的城市。
         *
         * @return 需要被查询的城市。
         */
        public String getCity() {
            return city;
        }

        /**
         * 设置查询的城市。
         *
         * @param city 城市adcode。
         */
        public void setCity(String city) {
            this.city = city;
        }

        /**
         * 查询返回数据条数，默认10条。
         *
         * @return 查询返回数据条数，默认10条
         */
        public int getPageSize() {
            return pageSize;
        }

        /**
         * 设置查询返回数据条数，默认10条。
         *
         * @param pageSize 查询返回数据条数，默认10条
         */
        public void setPageSize(@IntRange(from = 1, to = 20) int pageSize) {
            // @IntRange is a lint annotation only: nothing here rejects a value outside 1 to 20 at
            // run time. A value of 0 would make the page-count division in ResEvent throw.
            this.pageSize = pageSize;
        }

        /**
         * 返回查询页码。
         *
         * @return 查询页码。
         */
        public int getPageNum() {
            return pageNum;
        }

        /**
         * 设置查询页码。
         *
         * @param pageNum 查询页码。
         */
        public void setPageNum(@IntRange(from = 0, to = 19) int pageNum) {
            // As with page size, the 0 to 19 range is checked only by lint. PoiSearch copies the
            // value only in its constructor and in setQuery.
            this.pageNum = pageNum;
        }

        /**
         * 返回中心点。
         *
         * @return 中心点。
         */
        public LatLonPoint getLocation() {
            return location;
        }

        /**
         * 设置中心点。
         *
         * @param location 结果的中心点。
         */
        public void setLocation(LatLonPoint location) {
            this.location = location;
        }

        /**
         * 返回POI的排序方式。
         *
         * @return POI检索的排序类型。
         */
        public SortType getSortType() {
            return sortType;
        }

        /**
         * 设置POI检索的排序方式，默认SORT_TYPE_RECOMMEND。
         * @param type 排序类型。
         */
        public void setSortType(SortType type) {
            // Stored only on the query; PoiSearch's offline request building does not read it.
            sortType = type;
        }

        /**
         * 是否限制城市。
         *
         * @return true 表示搜索只限于指定城市, 反之不限制城市。
         */
        public boolean getCityLimit() {
            return cityLimit;
        }

        /**
         * 设置城市限制。
         *
         * @param cityLimit true 只返回本城市范围的查询结果。false不限制。
         */
        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        /**
         * 是否需要子POI。有的POI没有子POI，即便param为true，返回结果中仍为空。
         *
         * @param param 是否需要子POI。
         */
        public void requireSubPois(boolean param) {
            // ResEvent reads this flag: when it is false, each returned item's subPois is set to
            // null, and when it is true, sub-POIs are kept.
            this.isSubPois = param;
        }

        /**
         * 是否需要子POI。
         *
         * @return 是否需要子POI。
         */
        public boolean isRequireSubPois() {
            return this.isSubPois;
        }

        /**
         * 设置POI搜索返回扩展信息等级。
         *
         * @param extensions 取值为base时，不返回POI扩展信息。取值为all时，返回POI扩展信息。
         */
        public void setExtensions(String extensions) {
            this.extensions = extensions;
        }

        /**
         * 获取POI搜索返回扩展信息等级。
         *
         * @return 表示POI搜索返回扩展信息等级。
         */
        public String getExtensions() {
            return this.extensions;
        }

        /**
         * 设置第一级和第二级的条目。
         *
         * @param type {@link ChildLevel}。
         */
        public void setType(int type) {
            this.type = type;
        }

        /**
         * 获取第一级和第二级的条目。
         *
         * @return type ChildLevel。
         */
        public int getType() {
            return this.type;
        }

        /**
         * 比较相同查询条件。
         *
         * @param obj 另外一个Query。
         * @return 如果另外一个Query与当前对象的查询条件相同，则返回true，否则, 返回false。
         */
        public boolean queryEquals(Query obj) {
            // Object fields are compared null-safely, so two null values match. Unlike
            // equals below, this ignores pageNum.
            return obj.cityLimit == this.cityLimit
                    && fieldEquals(obj.city, this.city)
                    && obj.sortType == this.sortType
                    && obj.isSubPois == this.isSubPois
                    && fieldEquals(obj.ctgr, this.ctgr)
                    && fieldEquals(obj.location, this.location)
                    && obj.pageSize == this.pageSize
                    && fieldEquals(obj.query, this.query);
        }

        /**
         * 比较相同查询条件。
         *
         * @param obj 另外一个Query。
         * @return 如果另外一个Query与当前对象内容相同，则返回true，否则, 返回false。
         */
        public boolean equals(Query obj) {
            // Compares the same fields as queryEquals plus pageNum. Neither method compares
            // extensions or type. obj must be non-null, because its fields are read directly.
            return obj.cityLimit == this.cityLimit
                    && fieldEquals(obj.city, this.city)
                    && obj.sortType == this.sortType
                    && obj.isSubPois == this.isSubPois
                    && fieldEquals(obj.ctgr, this.ctgr)
                    && fieldEquals(obj.location, this.location)
                    && obj.pageSize == this.pageSize
                    && fieldEquals(obj.query, this.query)
                    && obj.pageNum == this.pageNum;
        }

        private static boolean fieldEquals(Object a, Object b) {
            // Null-safe: two nulls are equal and a null never equals a non-null. For location this
            // relies on LatLonPoint's own equals.
            return a == null ? b == null : a.equals(b);
        }

    }

    /**
     * 周边搜索范围。
     */
    public static class SearchBound implements Cloneable {
        /**
         * Defaults: a circle with a 1000 m radius and recommended sort. The polygon constructors
         * change the shape, and the circle constructors set it again explicitly.
         */
        protected int radiusInMeters = 1000;
        protected SortType sortType = SortType.SORT_TYPE_RECOMMEND;
        protected String shape = BOUND_SHAPE;
        protected LatLonPoint center;
        protected List<LatLonPoint> list;
        public static final String BOUND_SHAPE = "Bound";
        public static final String POLYGON_SHAPE = "Polygon";

        /**
         * 构造函数。搜索范围默认为半径1000米。
         *
         * @param center {@link LatLonPoint}。
         */
        public SearchBound(LatLonPoint center) {
            // The radius stays at the 1000 m default.
            this.center = center;
            this.shape = BOUND_SHAPE;
        }

        /**
         * 构造函数。
         *
         * @param center       中心点。
         * @param radiusInMeters 半径，单位为米,默认1000m
         */
        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
            this.shape = BOUND_SHAPE;
        }

        /**
         * 构造函数。
         *
         * @param center       中心点。
         * @param radiusInMeters 半径，单位为米,默认1000m
         * @param sortType       排序类型，默认按 SORT_TYPE_RECOMMEND 排序。
         */
        public SearchBound(LatLonPoint center, int radiusInMeters, SortType sortType) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
            this.sortType = sortType;
            this.shape = BOUND_SHAPE;
        }

        /**
         * 构造函数。
         *
         * @param center 中心点。
         * @param sortType       排序类型，默认按 SORT_TYPE_RECOMMEND 排序。
         */
        public SearchBound(LatLonPoint center, SortType sortType) {
            this.center = center;
            this.sortType = sortType;
            this.shape = BOUND_SHAPE;
        }


        /**
         * 构造函数。多边形范围。
         *
         * @param list LatLonPoint 多边形形状的各个顶点。
         */
        public SearchBound(List<LatLonPoint> list) {
            // A polygon bound has no center, so center stays null. searchPOIAsyn picks the polygon
            // branch from the shape, so the null center is never used there.
            this.list = list;
            this.shape = POLYGON_SHAPE;
        }

        /**
         * 构造函数。多边形范围。
         *
         * @param list     LatLonPoint 多边形形状的各个顶点。
         * @param sortType 排序类型，默认按 SORT_TYPE_RECOMMEND 排序。
         */
        public SearchBound(List<LatLonPoint> list, SortType sortType) {
            this.list = list;
            this.sortType = sortType;
            this.shape = POLYGON_SHAPE;
        }

        /**
         * 返回搜索形状。
         * @return shape
         */
        public String getShape() {
            return shape;
        }

        /**
         * 返回中心点。
         *
         * @return 中心点。
         */
        public LatLonPoint getCenter() {
            return this.center;
        }

        /**
         * 返回搜索半径。
         *
         * @return 半径。
         */
        public int getRange() {
            return this.radiusInMeters;
        }

        /**
         * 返回排序方式。
         *
         * @return {@link SortType}，默认{@link SortType#SORT_TYPE_RECOMMEND}
         */
        public SortType getSortType() {
            return this.sortType;
        }

        /**
         * 返回多边形范围。
         *
         * @return 多边形形状的各个顶点。
         */
        public List<LatLonPoint> getPolyGonList() {
            // Returns the caller's list itself, as stored by the constructor, not a copy made
            // here.
            return this.list;
        }

    }

    /**
     * Event。
     */
    protected class Event {
        /**
         * Event ids that ResEvent switches on; any other id falls through the switch and is
         * ignored.
         */
        public static final int queryStarted = 1;
        public static final int queryCancelled = 2;
        public static final int queryFinished = 3;
        public static final int queryFailed = 4;
        public static final int pageLoaded = 5;
    }

    /**
     * Turns native events into OnPoiSearchListener calls. Start, cancel and finish events are only
     * logged. Failure events map to error codes, and page-loaded events build the PoiResult from
     * mPoiSearchResult.
     */
    private class ResEvent implements Listener {

        @Override
        public void onPoiSearch(int event, Object data) {
            // With no public listener there is no one to notify, so the event is dropped after an
            // error log.
            if (mOnPoiSearchListener == null) {
                Logger.e("listener is not initialized.");
                return;
            }
            // A fresh, empty PoiResult for each event; failure callbacks and the no-result cases
            // deliver it with no POIs.
            PoiResult poiResult = new PoiResult();
            switch (event) {
                case Event.queryStarted:
                    Logger.i("query started.");
                    break;
                case Event.queryCancelled:
                    Logger.i("query canceled.");
                    break;
                case Event.queryFinished:
                    Logger.i("query finished.");
                    break;
                case Event.queryFailed:
                    // For a failure event, data must be a PoiSearchErrorInfo; any other type would
                    // make this cast throw ClassCastException.
                    PoiSearchErrorInfo poiSearchErrorInfo = (PoiSearchErrorInfo) data;
                    Logger.i("query failed.");
                    Logger.i("error id is " + poiSearchErrorInfo.code);
                    Logger.i("error message is " + poiSearchErrorInfo.info);
                    // 将内部错误码映射为回调错误码
                    switch (poiSearchErrorInfo.code) {
                        // Only the codes listed here produce a callback. A failure with any other
                        // code is logged but never reported to the listener.
                        case 1:
                            mOnPoiSearchListener.onPoiSearched(poiResult, 21);
                            break;
                        case 2:
                            mOnPoiSearchListener.onPoiSearched(poiResult, 9);
                            break;
                        case 3:
                            mOnPoiSearchListener.onPoiSearched(poiResult, 7);
                            break;
                        case 4:
                            mOnPoiSearchListener.onPoiSearched(poiResult, 14);
                            break;
                        case 5:
                            mOnPoiSearchListener.onPoiSearched(poiResult, 8);
                            break;
                        case 100:
                            mOnPoiSearchListener.onPoiSearched(poiResult, 16);
                            break;
                        case 200:
                            mOnPoiSearchListener.onPoiSearched(poiResult, 17);
                            break;
                        case 1000:
                            mOnPoiSearchListener.onPoiSearched(poiResult, 15);
                            break;
                        case 1001:
                            mOnPoiSearchListener.onPoiSearched(poiResult, 12);
                            break;
                        case 1002:
                            mOnPoiSearchListener.onPoiSearched(poiResult, 10);
                            break;
                        case 1003:
                            mOnPoiSearchListener.onPoiSearched(poiResult, 18);
                            break;
                        case 1004:
                            mOnPoiSearchListener.onPoiSearched(poiResult, 19);
                            break;
                        case 1005:
                            mOnPoiSearchListener.onPoiSearched(poiResult, 13);
                            break;
                        case 1006:
                            mOnPoiSearchListener.onPoiSearched(poiResult, 11);
                            break;
                        case 1007:
                            mOnPoiSearchListener.onPoiSearched(poiResult, 1);
                            break;
                        case 1008:
                            mOnPoiSearchListener.onPoiSearched(poiResult, 2);
                            break;
                    }
                    break;
                case Event.pageLoaded:
                    try {
                        // The current page's item count decides the branch: items present give a
                        // normal page, and zero items give a city suggestion or a single region
                        // result. mPoiSearchResult must be set by then; if it is still null, the
                        // exception is caught below.
                        int currentPageNum = mPoiSearchResult.getCurrentPoiNum();
                        if (currentPageNum > 0) {
                            int totalNum = mPoiSearchResult.getTotalPoiNumber();
                            poiItems = new ArrayList<PoiItem>();
                            for (int i = 0; i < currentPageNum; i++) {
                                PoiItem pitem = mPoiSearchResult.getPoiItemByIndex(i);
                                // Items that are null or have no location are skipped, so pois can
                                // hold fewer entries than the native page count reports.
                                if (pitem != null && pitem.location != null) {
                                    //根据是否需要子poi有值，没有重置为null，否则包含子poi在poiItem中。
                                    if (mQuery != null && !mQuery.isSubPois) {
                                        // When mQuery is null the condition fails, so sub-POIs are
                                        // kept.
                                        pitem.subPois = null;
                                    }
                                    poiItems.add(pitem);
                                }
                            }
                            // Page count is the total rounded up to whole pages. For example, 25
                            // hits at 10 per page gives 25 / 10 + 1 = 3, and 20 hits gives exactly
                            // 2. loadNextPage then bounds on this value.
                            if (totalNum % mPageSize == 0) {
                                mTotalPage = totalNum / mPageSize;
                            } else {
                                mTotalPage = totalNum / mPageSize + 1;
                            }
                            poiResult.bound = mBound;
                            poiResult.pageCount = mTotalPage;
                            poiResult.pois = poiItems;
                            poiResult.query = mQuery;
                            mOnPoiSearchListener.onPoiSearched(poiResult, 0);
                        } else {
                            // An empty page with more than one total hit is treated as a city
                            // suggestion. With at most one hit, the current region item is turned
                            // into a single result.
                            int suggestItemNum = mPoiSearchResult.getTotalPoiNumber();
                            RegionPoiItem regionPoiItem = mPoiSearchResult.getCurrentRegionPoiItem();
                            poiResult.bound = mBound;
                            poiResult.query = mQuery;
                            if (suggestItemNum > 1) {
                                if (regionPoiItem != null) {
                                    List<SuggestionCity> suggestionCities = new ArrayList<SuggestionCity>();
                                    SuggestionCity suggestionCity = new SuggestionCity();
                                    suggestionCity.mCityName = regionPoiItem.cityName;
                                    suggestionCity.mAdCode = regionPoiItem.adminCode;
                                    suggestionCities.add(suggestionCity);
                                    poiResult.suggestionCitys = suggestionCities;
                                    // Only the current region is offered as a single
                                    // SuggestionCity, and pageCount is left unset in this case.
                                    mOnPoiSearchListener.onPoiSearched(poiResult, 1);
                                } else {
                                    // More than one hit but no region item leaves nothing to
                                    // suggest, so code 2 is reported.
                                    mOnPoiSearchListener.onPoiSearched(poiResult, 2);
                                }
                            } else {
                                // The list is replaced before the region check, so even the code 2
                                // path below leaves poiItems as a new empty list.
                                poiItems = new ArrayList<PoiItem>();
                                // A single region match is wrapped as one synthetic PoiItem with
                                // id "0" and a single page. The distance is measured from the
                                // bound center, or from the query location when there is no bound;
                                // if that point is null, the distance is left unset.
                                if (regionPoiItem != null && !"".equals(regionPoiItem.completeName)) {
                                    PoiItem poiItem = new PoiItem();
                                    poiItem.poiId = "0";
                                    poiItem.title = regionPoiItem.completeName;
                                    poiItem.adName = regionPoiItem.completeName;
                                    poiItem.adCode = regionPoiItem.adminCode;
                                    poiItem.cityCode = regionPoiItem.cityCode;
                                    poiItem.cityName = regionPoiItem.cityName;
                                    // The region center is used both as the display location and
                                    // as the navigation location.
                                    poiItem.location = Tools.pointToLatLonPoint(regionPoiItem.center);
                                    poiItem.naviLocation = Tools.pointToLatLonPoint(regionPoiItem.center);
                                    LatLonPoint origin = mBound == null ? mQuery.location : mBound.center;
                                    if (origin != null) {
                                        poiItem.distance = MineNaviUtil.distance(Tools.latLonPointToPoint(origin), regionPoiItem.center);
                                    }
                                    poiItem.direction = regionPoiItem.direction;
                                    poiItem.provinceName = regionPoiItem.provinceName;
                                    poiItem.district = regionPoiItem.district;
                                    poiItem.snippet = regionPoiItem.snippet;
                                    poiItem.typeCode = regionPoiItem.typeCode;
                                    poiItem.type = regionPoiItem.type;
                                    poiItem.typeDes = regionPoiItem.typeDes;
                                    poiItem.tel = regionPoiItem.tel;
                                    // Sub-POIs are copied only when a query exists and asks for
                                    // them, which is the reverse of the normal-page branch, where
                                    // they are cleared when the query does not ask.
                                    if (mQuery != null && mQuery.isSubPois) {
                                        poiItem.subPois = regionPoiItem.subPois;
                                    }
                                    poiItems.add(poiItem);
                                    poiResult.pageCount = 1;
                                    poiResult.pois = poiItems;
                                    mOnPoiSearchListener.onPoiSearched(poiResult, 0);
                                } else {
                                    mOnPoiSearchListener.onPoiSearched(poiResult, 2);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while handling the page is printed and reported as code 2
                        // with an empty PoiResult. Examples are a null mPoiSearchResult, a zero
                        // mPageSize in the page-count division, or a null mQuery when there is
                        // also no bound.
                        e.printStackTrace();
                        mOnPoiSearchListener.onPoiSearched(poiResult, 2);
                    }
                    break;
            }
        }
    }

    protected class ChildLevel {
        public final static int none = 0;
        public final static int first = 1;
        public final static int second = 2;
    }

    protected static class SearchServiceProvider {
        public static final int unknown = 0;
        public static final int minenavi = 1;
        public static final int search2015 = 2;
        public static final int nglp = 3;
    }

    /**
     * Native函数实现。
     */
    private static native long nativeCreate();

    /**
     * Called only from cleanUp.
     */
    private static native void nativeDestroy(long handle);

    /**
     * Starts a search for the request behind requestHandle; results come back as events through
     * the callback set by nativeSetCallback.
     */
    private static native void nativeSearch(long handle, long requestHandle);

    /**
     * Receives both this instance and mInnerListener. Calls made on cb pass through
     * mInnerListener's fan-out to every registered Listener, including ResEvent.
     */
    private static native void nativeSetCallback(long handle, PoiSearch listener, Listener cb);

    private static native void nativeCancel(long handle);

    private static native void nativeSelect(long handle, int itemType, int index);

    private static native void nativeBack(long handle);

    private static native boolean nativeIsBackButtonAvailable(long handle);

    private static native boolean nativeHasNextPage(long handle);

    private static native void nativeLoadNextPage(long handle);

    private static native void nativeLoadNextEnroutePage(long handle);

    private static native TypeNode nativeGetTypeTree();

    private static native String nativeGetTypeTreeString();

    private static native void nativeSetUrlHost(long handle, String urlHost, int searchService);

    private static native String nativeGetUrlHost(long handle);

    private static native void nativeSetTopicUrl(long handle, String topicUrl);

    private static native String nativeGetTopicUrl(long handle);

    private static native void nativeFilterQuery(long handle, String filters);

    private static native void nativeSetDataPreference(long handle, int dataPreference);

    private static native int nativeGetDataPreference(long handle);

    private static native void nativeSetCompensation(long handle, boolean enabled);

    private static native boolean nativeIsCompensationEnabled(long handle);

    private static native void nativeClearResult(long mHandle);

    /**
     * Returns a raw result handle, which getPoiSearchResultWithJson wraps in a new
     * PoiSearchResult.
     */
    private static native long nativeGetPoiSearchResultWithJson(String json);

    private static native void nativeSetAccountKey(long mHandle, String ak);

    private static native String nativeGetAccountKey(long mHandle);

    private static native void nativeEnableSpecialUserSearch(long mHandle, boolean enable);
}
