package com.talrirex.minenavi.poiquery;

import java.util.ArrayList;

/**
 * 功能：沿途搜索POI结果对象类，用于储存搜索到的沿途POI信息
 */
public class RoutePOISearchResult {
    protected ArrayList<RoutePOIItem> routePOIItems;
    protected RoutePOISearchQuery query;

    /**
     * 构造 沿途搜索结果类
     * 
     * @param routePOIItems 沿途POI列表
     * @param query         沿途搜索请求
     */
    public RoutePOISearchResult(ArrayList<RoutePOIItem> routePOIItems, RoutePOISearchQuery query){
        this.routePOIItems = routePOIItems;
        this.query = query;
    }

    /**
     * 获取沿途搜索POI信息
     * 
     * @return 沿途搜索POI信息
     */
    public ArrayList<RoutePOIItem> getRoutePois(){
        return routePOIItems;
    }

    /**
     * 获取沿途搜索请求
     * 
     * @return 沿途搜索请求
     */
    public RoutePOISearchQuery getQuery(){
        return query;
    }

}
