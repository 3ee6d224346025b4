/*
 * Holds app-wide settings as mutable static fields that other code reads and writes: debug and
 * online flags, a map centre, preset coordinates, service endpoints and the default search city.
 */
package com.pelbevia.monitor.logistics.manager.util;

import com.talrirex.minenavi.mapdal.LatLng;

public class Config {
    public static boolean DEBUG = false;
    public static boolean online = true;

    /**
     * Labels the flag passed in, not the static online field, so callers pass the state they want
     * shown.
     */
    public static String getOnlineText(boolean online) {
        if (online) {
            return "在线";
        } else {
            return "离线";
        }
    }

    /**
     * Has no initializer, so it stays null until some caller assigns it.
     */
    public static LatLng center;

    public static LatLng NIAOCHAO = new LatLng(39.9930, 116.395240);
    public static LatLng TIANANMEN = new LatLng(40.008388, 116.360097);
    public static final String DATA_STORE_URL = "https://navizero.navinfo.com/nc/v1/datastore/006000000/";

    public static String SearchUrl = "http://onlinesearch.trafficeye.com.cn:16001/search2020/";
    public static String InverseUrl = "http://minedata.cn/lbsservice/service/coder/reverseGeocodingEx";
    public static String RouteingUrl = "http://navicore.ellaza.com/nc/v1/routing";//路径规划查询版本
    public static String ExpandViewUrl = "https://navicore.ellaza.com/nc/v1/jv/roadnet";//扩展视野查询

    /**
     * The code and the name are separate fields; change them together so search and display stay
     * matched.
     */
    public static String SEARCH_CITY_CODE = "110000";
    public static String SEARCH_CITY = "北京";

}
