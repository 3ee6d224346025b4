/*
 * Holds the parameters of one route-side POI search: car location, route, type and keyword, search
 * width, plus sort type, extensions and paging values with defaults. RoutePOISearch reads route,
 * type, keyword, range and location to build its request, and copies pageNum and pageSize into its
 * own state only when the query is passed to it.
 */
package com.talrirex.minenavi.poiquery;

import androidx.annotation.IntRange;

import com.talrirex.minenavi.navi.RouteBase;

/**
 * 功能：沿途POI搜索查询参数类
 */
public class RoutePOISearchQuery implements Cloneable {
    /**
     * Must be non-null for a search, or RoutePOISearch reports missingArgument; its estimated time
     * is copied into every result item.
     */
    protected RouteBase routeBase;
    protected String keyword;
    protected String type;
    protected int range;
    protected LatLonPoint location;
    protected String extensions = "base";
    protected SortType sortType = SortType.SORT_TYPE_RECOMMEND;
    protected int pageSize = 10;
    protected int pageNum;

    /**
     * The keyword stays null here, so an offline search filters by type alone.
     */
    public RoutePOISearchQuery(LatLonPoint location, RouteBase routeBase, String type, int range) {
        this.location = location;
        this.routeBase = routeBase;
        this.type = type;
        this.range = range;
    }

    public RoutePOISearchQuery(LatLonPoint location, RouteBase routeBase, String keyword, String type, int range) {
        this.location = location;
        this.routeBase = routeBase;
        this.keyword = keyword;
        this.type = type;
        this.range = range;
    }

    /**
     * 功能：获取路线
     */
    public RouteBase getRouteBase() {
        return routeBase;
    }
    
    /**
     * 获取POI查询的关键字。
     *
     * @return POI查询的关键字。
     */
    public String getKeyword() {
        return keyword;
    }

    /**
     * 获取POI查询类型。
     *
     * @return POI查询的类型
     */
    public String getType() {
        return type;
    }

    /**
     * 获取POI查询搜索范围
     * @return POI查询的搜索范围
     */
    public int getRange(){
        return range;
    }

    /**
     * 获取查询参数location。
     *
     * @return 查询参数location
     */
    public LatLonPoint getLocation() {
        return location;
    }

    /**
     * 获取查询的排序类型
     *
     * @return 查询的排序类型
     */
    public SortType getSortType(){
        return sortType;
    }

    /**
     * 设置查询排序类型
     *
     * @param sortType 查询的排序类型
     */
    public void setSortType(SortType sortType){
        this.sortType = sortType;
    }

    /**
     * 获取当前分页表示每页包含的POI最大数量
     *
     * @return 当前分页表示每页包含的POI最大数量
     */
    public int getPageSize() {
        return pageSize;
    }

    /**
     * 定义每页包含的POI最大数量
     *
     * @param pageSize 每页包含的POI最大数量  [1,20]
     */
    public void setPageSize(@IntRange(from = 1,to = 20) int pageSize) {
        // IntRange is checked only by lint, so any int is stored; a 0 later makes RoutePOISearch
        // answer its results with noResult.
        this.pageSize = pageSize;
    }

    /**
     * 获取当前需查询的POI结果列表页码
     *
     * @return 当前需查询的POI结果列表页码
     */
    public int getPageNum() {
        return pageNum;
    }

    /**
     * 设置将要查询第几页的结果
     *
     * @param pageNum 索引页码，默认为0，自定义页码应大于等于0且小于20
     */
    public void setPageNum(@IntRange(from = 0,to = 19) int pageNum) {
        // Also unchecked at runtime; RoutePOISearch uses it as a 0-based page index.
        this.pageNum = pageNum;
    }

    public String getExtensions() {
        return extensions;
    }

    /**
     * 设置返回POI信息的类型
     *
     * @param extensions 返回POI信息的类型
     */
    public void setExtensions(String extensions) {
        this.extensions = extensions;
    }
}
