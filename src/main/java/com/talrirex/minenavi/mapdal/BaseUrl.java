/*
 * Holds the service endpoint base addresses as mutable public static fields, so any code can
 * redirect a service at runtime by assigning a new value.
 */
package com.talrirex.minenavi.mapdal;

/**
 * 地址管理。<br/>
 */
public class BaseUrl {
    /**
     * Most entries share one host and port and differ only by path; InverseUrl and SearchUrl hold
     * the same value.
     */
    public static String DataStoreUrl = "http://203.0.113.1:6060/nc/v1/datastore/006000000/";
    public static String ExpandViewUrl = "http://203.0.113.1:6060/nc/v1/jv/roadnet";
    public static String InverseUrl = "http://203.0.113.2:10000/service/lbs/";
    public static String MonitorUrl = "https://monitor.example";
    public static String RouteTmcUrl = "http://203.0.113.1:6060/nc/v1/nav2tmc";
    public static String RouteingUrl = "http://203.0.113.1:6060/nc/v1/routing";
    public static String SearchUrl = "http://203.0.113.2:10000/service/lbs/";
    public static String StyleUrl = "http://203.0.113.1:6060/nc/v1/tile/v2";


}
