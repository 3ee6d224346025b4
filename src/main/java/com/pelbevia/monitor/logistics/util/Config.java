/*
 * Global app settings held in static fields: service endpoints, the default search city and its
 * code, an online flag and preset map coordinates.
 */
package com.pelbevia.monitor.logistics.util;

import com.talrirex.minenavi.mapdal.LatLng;

public class Config {
    public static boolean DEBUG = false;
    public static final String DATA_STORE_URL = "https://navizero.navinfo.com/nc/v1/datastore/006000000/";
    /**
     * 搜索url
     */
    public static String SearchUrl = "http://onlinesearch.trafficeye.com.cn:16001/search2020/";
    /*
     * 搜索城市编码 */
    public static String SEARCH_CITY_CODE = "110000";
    /**
     * 搜索城市
     */
    public static String SEARCH_CITY = "北京";
    /**
     * mapbar路径查询url
     */
    public static String RouteingUrl = "http://navicore.ellaza.com/nc/v1/routing";
    /*
     * 扩路优化url
     */
    public static String ExpandViewUrl = "https://navicore.ellaza.com/nc/v1/jv/roadnet";
    /*
     * 逆地理编码url
     */
    public static String InverseUrl = "http://minedata.cn/lbsservice/service/coder/reverseGeocodingEx";
    /**
     * center has no initial value and stays null until some code assigns it.
     */
    public static LatLng center;

    /**
     * 是否在线状态
     */
    public static boolean online = true;

    /**
     * The parameter shadows the static online field, so the label reflects the argument passed,
     * not the stored state.
     */
    public static String getOnlineText(boolean online) {
        return online ? "在线" : "离线";
    }


    public static LatLng NIAOCHAO = new LatLng(39.993, 116.39524);
    public static LatLng TIANANMEN = new LatLng(40.008388, 116.360097);
}
