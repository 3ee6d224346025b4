/*
 * Wraps one native POI search result, held as a long handle in mHandle, and reads its pages,
 * items, counts, city groups, topic filters and key/value data through static native calls. Each
 * accessor first checks that mHandle is nonzero and only then passes it to the matching native
 * method. A zero handle makes the accessor return a default instead: null, 0 or false. Debug
 * logging happens only when MineNaviConfig.DEBUG is set. release() zeroes the handle before
 * freeing the native object, so every later call takes the default path. The two createRequest
 * methods wrap new native request handles in Java request objects.
 */
package com.talrirex.minenavi.poiquery;

import com.talrirex.minenavi.mapdal.BaseItem;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.PoiItem;
import com.talrirex.minenavi.mapdal.RegionPoiItem;

import java.util.List;

/**
 * POI搜索结果<br/>
 * category:检索模块(mdnavi_android_api)<br/>
 * subCategory:内部类(mdnavi_android_api_inner)<br/>
 * innerClass<br/>
 *
 * 对应native的搜索结果对象，持有native对象的handle。<br/>
 * 废弃搜索结果对象时，需要调用release()。
 *
 */
class PoiSearchResult
{
    /** 类名标识 */
    private static final String TAG = "[PoiSearchResult]";

    /** native的搜索结果对象的handle */
    private long mHandle = 0;

    /**
     * 构造函数
     *
     * @param innerHandle
     *            native的搜索结果对象的handle
     */
    protected PoiSearchResult(long innerHandle)
    {
        // The handle is stored without a zero check; a zero handle simply makes every accessor
        // take its default branch from the start.
        mHandle = innerHandle;
    }
    
    /**
     * 获取当前页行政区域信息
     * 
     * @return  行政区域信息
     */
    protected RegionPoiItem getCurrentRegionPoiItem()
    {
        RegionPoiItem item = null;
        
        if (mHandle != 0)
        {
            // The region object is built on the native side; if the handle is zero the method
            // returns the initial null instead.
            item = nativeGetCurrentRegion(mHandle);
            if (MineNaviConfig.DEBUG)
            {
                Logger.d(8 /*log_tag_inner*/, TAG, "[getCurrentRegionPoiItem] get current regionPoiItem ");
            }
        }
        else
        {
            if (MineNaviConfig.DEBUG)
            {
                Logger.e(TAG, "[getCurrentRegionPoiItem] mHandle is null");
            }
        }
        
        return item;
    }

    /**
     * 获取指定索引的搜索poi信息(depreciated)<br/>
     * 接口已改为getItemByIndex(int itemType, int index)，请调用该接口。该接口无法获取行政区域边界信息<br/>
     * 
     * @param aIndex
     *            该poi信息的索引值
     * @return poi信息
     */
    protected PoiItem getPoiItemByIndex(final int aIndex)
    {
        PoiItem aPoiItem = null;

        if (mHandle != 0)
        {
            // Item type is fixed at 1 here. The cast throws ClassCastException if the native side
            // returns some other BaseItem subclass for that type.
            aPoiItem = (PoiItem) nativeGetItemByIndex(mHandle, 1, aIndex);
            if (MineNaviConfig.DEBUG)
            {
                Logger.d(8 /*log_tag_inner*/, TAG,
                        "[getPoiItemByIndex] " + "index = " + aIndex);
            }
        }
        else
        {
            if (MineNaviConfig.DEBUG)
            {
                Logger.e(TAG, "[getPoiItemByIndex] mmHandle is null");
            }
        }

        return aPoiItem;
    }
    
    /**
     * 获取指定索引的搜索指定条目类型信息<br/>
     *
     * @param itemType
     *            条目类型（建议使用PoiItem常量）
     * @param aIndex
     *            该poi信息的索引值
     * @return poi信息
     */
    protected BaseItem getItemByIndex(final int itemType, final int aIndex)
    {
        BaseItem baseItem = null;
        
        if (mHandle != 0)
        {
            if (MineNaviConfig.DEBUG)
            {
                Logger.d(8 /*log_tag_inner*/, TAG,
                        "[getItemByIndex] " + "itemType = " + itemType + "\uff0cindex = " + aIndex);
            }
            // itemType is passed through unchanged and the result is not cast, so the caller must
            // check or cast the concrete BaseItem subclass itself.
            baseItem = nativeGetItemByIndex(mHandle, itemType, aIndex);
        }
        else
        {
            if (MineNaviConfig.DEBUG)
            {
                Logger.e(TAG, "[getItemByIndex] mmHandle is null");
            }
        }
        
        return baseItem;
    }

    /**
     * 获取当前页poi的个数
     * 
     * @return 当前页poi的总数
     */
    protected int getCurrentPoiNum()
    {
        int poiNum = 0;

        if (mHandle != 0)
        {
            // This counts items of type 1, the same type that getPoiItemByIndex reads, so it is
            // the matching count when looping over the current page with that method.
            poiNum = nativeGetItemNum(mHandle, 1);
            if (MineNaviConfig.DEBUG)
            {
                Logger.d(8 /*log_tag_inner*/, TAG,
                        "[getCurrentPoiNum] poi num in current page is " + poiNum);
            }
        }
        else
        {
            if (MineNaviConfig.DEBUG)
            {
                Logger.e(TAG, "[getCurrentPoiNum] mHandle is null");
            }
        }

        return poiNum;
    }
    
    /**
     * 获取当前页指定条目类型信息个数<br/>
     *
     * @param itemType
     *            条目类型
     * @return 个数
     */
    protected int getItemNum(final int itemType)
    {
        int itemNum = 0;

        if (mHandle != 0)
        {
            if (MineNaviConfig.DEBUG)
            {
                Logger.d(8 /*log_tag_inner*/, TAG,
                        "[getItemNum] itemType = " + itemType);
            }
            // getItemNum(1) reaches the same native call as getCurrentPoiNum; the two differ only
            // in when the debug log is written.
            itemNum = nativeGetItemNum(mHandle, itemType);
        }
        else
        {
            if (MineNaviConfig.DEBUG)
            {
                Logger.e(TAG, "[getItemNum] mHandle is null");
            }
        }

        return itemNum;
    }
    
    /**
     * 当前页poi是否改变了行政区域信息
     * @return 是否改变了行政区域信息
     */
    protected boolean isCurrentDistrictChanged()
    {
        if (mHandle != 0)
        {
            if (MineNaviConfig.DEBUG)
            {
                Logger.d(8 /*log_tag_inner*/, TAG,
                        "[isCurrentDistrictChanged]");
            }
            // Returns straight away, so the false below is reached only when the handle is zero.
            return nativeIsCurrentDistrictChanged(mHandle);
        }
        else
        {
            if (MineNaviConfig.DEBUG)
            {
                Logger.e(TAG, "[isCurrentDistrictChanged] mHandle is null");
            }
        }
        
        // A released result also answers false, so callers cannot tell "not changed" apart from
        // "no handle".
        return false;
    }
    
    /**
     * 获取此次POI搜索结果所有的POI总数目<br/>
     * 
     * @return POI总数
     */
    protected int getTotalPoiNumber()
    {
        int aTotalPoiNumber = 0;
        if (mHandle != 0)
        {
            // This total covers the whole search, unlike getCurrentPoiNum and getItemNum, which
            // count only the current page.
            aTotalPoiNumber = nativeGetTotalPoiNumber(mHandle);
            if (MineNaviConfig.DEBUG)
            {
                Logger.d(8 /*log_tag_inner*/, TAG,
                        "[getTotalPoiNumber] the total poi num is "
                                + aTotalPoiNumber);
            }
        }
        else
        {
            if (MineNaviConfig.DEBUG)
            {
                Logger.e(TAG, "[getTotalPoiNumber] Handle is null");
            }
        }

        return aTotalPoiNumber;
    }
    
    /**
     * 获取此次POI搜索结果最佳匹配成立的citygroup个数<br/>
     * 
     * @return 最佳匹配成立的citygroup个数
     */
    protected int getBestMatchCount()
    {
        int result = 0;
        if (mHandle != 0)
        {
            if (MineNaviConfig.DEBUG)
            {
                Logger.d(8 /*log_tag_inner*/, TAG,
                        "[getBestMatchCount] ");
            }
            
            result = nativeGetBestMatchCount(mHandle);
        }
        else
        {
            if (MineNaviConfig.DEBUG)
            {
                Logger.e(TAG, "[getBestMatchCount] Handle is null");
            }
        }
        
        return result;
    }
    
    /** 获取citygroup列表<br/>
    *  
    *  @return 返回CityGroupItem列表
    */ 
    protected CityGroupItem[] getCityGroupItems()
    {
        CityGroupItem[] citygroups = null;
        if (mHandle != 0)
        {
            if (MineNaviConfig.DEBUG)
            {
                Logger.d(8 /*log_tag_inner*/, TAG,
                        "[getCityGroupItems]");
            }
            
            // The array comes from native code; with a zero handle the caller gets null, not an
            // empty array.
            citygroups = nativeCityGroupItems(mHandle);
        }
        else
        {
            if (MineNaviConfig.DEBUG)
            {
                Logger.e(TAG, "[getCityGroupItems] Handle is null");
            }
        }
        
        return citygroups;
    }
    
    /**
     * 需要poi增加点击动态数
     * 
     * @param poiItems
     *            被点击的poi列表
     */
    protected void addUserClickedPoi(List<PoiItem> poiItems)
    {
        if (mHandle != 0)
        {
            if (MineNaviConfig.DEBUG)
            {
                Logger.d(8 /*log_tag_inner*/, TAG,
                        "[addUserClickedPoi]");
            }
            // The list and every element must be non-null, or a NullPointerException is thrown
            // before the native call. Each element's handle is copied in list order: for items
            // with handles 11 and 22 the array is {11, 22}. An empty list sends a zero-length
            // array.
            long[] result = new long[poiItems.size()];
            for (int i = 0; i < poiItems.size(); i++)
            {
                result[i] = poiItems.get(i).getHandle();
            }
            
            // Only the collected handles are passed to native code, not the PoiItem objects
            // themselves.
            nativeAddUserClickedPoi(mHandle, result);
        }
        else
        {
            if (MineNaviConfig.DEBUG)
            {
                Logger.e(TAG, "[addUserClickedPoi] Handle is null");
            }
        }
    }

    /**
     * 类析构时，将handle置为无效。
     */
    @Override
    protected void finalize()
    {
        // finalize only zeroes the handle and never calls nativeRelease, so the native object is
        // freed only through an explicit release().
        invalidateHandle();
        try
        {
            // A Throwable thrown by super.finalize is printed and swallowed rather than rethrown.
            super.finalize();
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }
    
    /**
     * 设置poi服务类型<br/>
     * 用来区分联想词查询返回的结果和搜索返回的结果
     * 
     * @param aPoiServiceType
     *            poi服务类型, 目前支持，0是搜索, 1是联想词
     * @see PoiServiceType
     */
    protected void setPoiServiceType(int aPoiServiceType)
    {
        if (mHandle != 0)
        {
            if (MineNaviConfig.DEBUG)
            {
                Logger.d(8, TAG, "[setPoiServiceType] PoiServiceType = " + aPoiServiceType);
            }
            // Per the doc comment above, 0 marks a search result and 1 a suggestion result (see
            // PoiServiceType).
            nativeSetPoiServiceType(mHandle, aPoiServiceType);
        }
        else
        {
            if (MineNaviConfig.DEBUG)
            {
                Logger.e(TAG, "[setPoiServiceType] Handle is null");
            }
        }
    }
    
    /** poi服务类型 */
    protected static class PoiServiceType {
        /** 0是搜索 */
        protected static int search = 0;
        /** 1是联想词 */
        protected static int suggestion = 1;
        
    }

    /**
     * 获取poi服务类型<br/>
     * 
     * @return 返回poi服务类型（搜索或者联想返回的结果）
     * @see PoiServiceType
     */
    protected int getPoiServiceType()
    {
        // The default 0 is the same value as PoiServiceType.search, so a released result reports
        // itself as a search result.
        int result = 0;
        if (mHandle != 0)
        {
            if (MineNaviConfig.DEBUG)
            {
                Logger.d(8, TAG, "[getPoiServiceType]");
            }
            
            result = nativeGetPoiServiceType(mHandle);
        }
        else
        {
            if (MineNaviConfig.DEBUG)
            {
                Logger.e(TAG, "[getPoiServiceType] Handle is null");
            }
        }
        return result;
    }
    
    /**
     * 按键值查询<br/>
     * 
     * @param key 键值
     * @return 不存在返回null
     */
    protected String getValueWithKey(String key)
    {
        String result = null;
        if (mHandle != 0)
        {
            if (MineNaviConfig.DEBUG)
            {
                Logger.d(8, TAG, "[getValueWithKey] key = " + key);
            }
            // A null return means either the key is not present or the handle is already zero.
            result = nativeGetValueWithKey(mHandle, key);
        }
        else 
        {
            if (MineNaviConfig.DEBUG)
            {
                Logger.e(TAG, "[getValueWithKey] Handle is null");
            }
        }
        
        return result;
    }
    
    /**
     * 获取特色查询相关信息
     */
    protected TopicFilterItem[] getTopicFilters()
    {
        TopicFilterItem[] result = null;
        if (mHandle != 0) 
        {
            // Unlike the other accessors, this path writes no debug log on success.
            result = nativeGetTopicFilters(mHandle);
        }
        else
        {
            if (MineNaviConfig.DEBUG)
            {
                Logger.e(TAG, "[getTopicFilters] Handle is null");
            }
        }
        return result;
    }

    /**
     * 根据结果信息反向创建请求
     *
     * @param aRequest
     *            请求信息
     * @param filterName
     *            特色查询分类
     * @return 创建失败时为null
     */
    protected PoiSearchRequest createRequestForTopicFilter(PoiSearchRequest aRequest, String filterName)
    {
        long requestHandle;
        PoiSearchRequest result = null;
        if (mHandle != 0)
        {
            if (MineNaviConfig.DEBUG)
            {
                Logger.d(8 /*log_tag_inner*/, TAG, "[createRequestForTopicFilter] = ");
            }
            
            // aRequest must be non-null because its handle is read here. The native side returns 0
            // when it cannot build the new request.
            requestHandle = nativeCreateRequestForTopicFilter(mHandle, aRequest.getHandle(), filterName);
            
            if (requestHandle != 0)
            {
                // Only a nonzero handle is wrapped, so a failed creation gives null rather than a
                // request holding a 0 handle.
                result = new PoiSearchRequest(requestHandle);
            }
        }
        else
        {
            if (MineNaviConfig.DEBUG)
            {
                Logger.e(TAG, "[createRequestForTopicFilter] Handle is null");
            }
        }
        return result;
    }
    
    /**
     * 根据结果信息反向创建请求
     * 
     * @param aRequest
     *            请求信息
     * @param filterName
     *            特色查询分类
     * @return 创建失败时为null
     */
    public EnroutePoiSearchRequest createEnrouteRequestForTopicFilter(EnroutePoiSearchRequest aRequest,
            String filterName)
    {
        long requestHandle;
        EnroutePoiSearchRequest result = null;
        if (mHandle != 0)
        {
            if (MineNaviConfig.DEBUG)
            {
                Logger.d(8 /* log_tag_inner */, TAG,
                        "[createEnrouteRequestForTopicFilter] = " + filterName);
            }

            // Same flow as createRequestForTopicFilter, but it uses the enroute native method and
            // wraps the result in an EnroutePoiSearchRequest.
            requestHandle = nativeCreateEnrouteRequestForTopicFilter(mHandle, aRequest.getHandle(), filterName);

            if (requestHandle != 0)
            {
                result = new EnroutePoiSearchRequest(requestHandle);
            }
        }
        else
        {
            if (MineNaviConfig.DEBUG)
            {
                Logger.e(TAG, "[createEnrouteRequestForTopicFilter] Handle is null");
            }
        }
        return result;
    }

    /**
     * 反向生成时，这个数据的请求是否一定是附近搜索
     */
    protected boolean isNearby()
    {
        boolean result = false;
        if (mHandle != 0)
        {
            result = nativeIsNearby(mHandle);
        }
        else
        {
            if (MineNaviConfig.DEBUG)
            {
                Logger.e(TAG, "[isNearby] Handle is null");
            }
        }
        return result;
    }

    /**
     * 释放搜索结果对象<br/>
     */
    public void release()
    {
        if (mHandle != 0)
        {
            if (MineNaviConfig.DEBUG)
            {
                Logger.d(TAG, "[release]");
            }

            // The handle is copied and the field is zeroed before the native free. Any later
            // accessor or second release then sees 0 instead of a freed handle; a second release
            // only logs an error.
            long handle = mHandle;
            mHandle = 0;
            nativeRelease(handle);
        }
        else
        {
            if (MineNaviConfig.DEBUG)
            {
                Logger.e(TAG, "[release] Handle is null");
            }
        }
    }

    /**
     * 获取 Native handle
     * 
     * @return Native 层对应对象的 handle 值
     */
    protected long getHandle()
    {
        // Returns 0 after release() or invalidateHandle(), and callers passing it to native code
        // should check for that.
        return mHandle;
    }
    
    /**
     * @brief 置<SUB>handle</SUB>值无效<br/>
     * 当参与传递的对象与该对象是同一对象时，若 <SUB>Native</SUB> 层将该对象回收，
     * 则将该对象的 <SUB>Native handle</SUB> 值置无效，防止java 层错误使用
     */
    protected void invalidateHandle() 
    {
    	// nativeRelease is not called here, so this method does not free the native object itself.
    	mHandle = 0;
    }

    /**
     * Codes are grouped by value: 0 means no error, 1 to 5 are request and argument errors, 100
     * and 200 are route and detail failures, and 1000 to 1009 are call-state, authorization,
     * network and result errors.
     */
    protected static class PoiSearchErrorCode
    {
        protected static final int none = 0; // 无错误
        protected static final int routeDiffusionFailed = 100; // 路径扩散出错
        protected static final int poiDetailFailed = 200; // 获取poi详细信息失败
        protected static final int genericError = 1; // 参数错误
        protected static final int illegalRequestData = 2; // 请求数错误
        protected static final int missingArgument = 3; // 缺少参数
        protected static final int rangeError = 4; // 坐标范围超限
        protected static final int illegalArgument = 5;    // 非法参数-其他

        protected static final int noSupport = 1000; // 功能不支持
        protected static final int notInMainThread = 1001; // 没有在主线程中调用
        protected static final int isQuerying = 1002; // 查询中
        protected static final int invalidAK = 1003; // 无效的授权码key
        protected static final int invalidSearchUrl = 1004; // 无效的uri
        protected static final int invalidFilter = 1005; // 无效的过滤器
        protected static final int httpError = 1006;    // HTTP错误
        protected static final int noData = 1007; // 没有数据
        protected static final int noResult = 1008; // 结果为空
        protected static final int invalidResult = 1009; // 结果无效
    }
    
    /**
     * 释放native层的搜索结果对象
     *
     * @param handle
     *            搜索结果对应的native层的 handle
     */
    private static native void nativeRelease(long handle);

    /**
     * 获取当前区域信息<br/>
     *
     * @param handle
     *            搜索结果 native handle
     * @return 当前区域信息
     */
    private static native RegionPoiItem nativeGetCurrentRegion(long handle);

    /**
     * 根据索引值获取该poi在此次结果中的信息
     *
     * @param handle
     *            搜索结果 native handle
     * @param itemType
     *            条目类型（建议使用PoiItem常量）
     * @param index
     *            索引值
     * @return 搜索结果信息
     */
    private static native BaseItem nativeGetItemByIndex(long handle, final int itemType, final int index);

    /**
     * 获取此次搜索结果中指定类型条目个数<br/>
     *
     * @param handle
     *            搜索结果 native handle
     * @param itemType
     *            条目类型
     * @return 条目个数
     */
    private static native int nativeGetItemNum(long handle, final int itemType);

    /**
     * Backs isCurrentDistrictChanged; the Java side calls it only with a nonzero handle.
     */
    private static native boolean nativeIsCurrentDistrictChanged(long handle);
    
    /**
     * 获取此次搜索结果中poi的总数
     * 
     * @param handle
     *            搜索结果 native handle
     * @return 搜索结果中poi的总数
     */
    private static native int nativeGetTotalPoiNumber(long handle);
    
    /**
     * 获取此次搜索结果最佳匹配成立的citygroup个数
     * 
     * @param handle
     *            搜索结果 native handle
     * @return 最佳匹配成立的citygroup个数
     */
    private static native int nativeGetBestMatchCount(long handle);
    
    /**
     * 获取citygroup列表
     * @param handle
     *            搜索结果 native handle
     * @return CityGroupItem列表
     */
    private static native CityGroupItem[] nativeCityGroupItems(long handle);
    
    /**
     * 点击增加poi动态数
     * @param handle 搜索结果 native handle
     * @param poiHandles poi handle 的列表
     */
    private static native void nativeAddUserClickedPoi(long handle, long[] poiHandles);
    
    /**
     * 设置poi服务类型
     * 
     * @param handle
     *            handle
     * @param poiServiceType
     *            poi服务类型
     */
    private static native void nativeSetPoiServiceType(long handle, int poiServiceType);
    
    /**
     * 获取poi服务类型
     * 
     * @param handle
     *            handle
     * @return poi服务类型
     */
    private static native int nativeGetPoiServiceType(long handle);

    /**
     * 特殊键值查询
     * @param handle 搜索结果对应的handle
     * @param key 键值
     * @return 对应的值
     */
    private static native String nativeGetValueWithKey(long handle, String key);
    
    /**
     * 获取特色查询对应的条目
     * @param handle 搜索结果对应的handle
     */
    private static native TopicFilterItem[] nativeGetTopicFilters(long handle);

    /**
     * 反向解析该结果创建请求，失败时返回0
     * @param handle
     * @param requestHandle
     * @param filterName
     * @return 新请求的handle
     */
    private static native long nativeCreateRequestForTopicFilter(long handle, long requestHandle, String filterName);
    
    /**
     * 反向解析该结果创建沿途搜索请求，失败时返回0
     * 
     * @param handle
     * @param requestHandle
     * @param filterName
     * @return 新请求的handle
     */
    private static native long nativeCreateEnrouteRequestForTopicFilter(long handle, long requestHandle,
            String filterName);

    /**
     * 反向生成时，这个数据的请求是否一定是附近搜索
     * @param handle 搜索结果对应的handle
     */
    private static native boolean nativeIsNearby(long handle);
}
