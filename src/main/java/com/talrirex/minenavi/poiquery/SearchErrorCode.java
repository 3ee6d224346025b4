/*
 * Defines the int result codes passed as rCode to OnRoutePOISearchListener, where none (0) means
 * success and every other value names a failure kind. RoutePOISearch maps native error numbers
 * onto these, so the native number and the delivered value differ, e.g. native 4 arrives as
 * rangeError (14).
 */
package com.talrirex.minenavi.poiquery;

/**
 * poi搜索错误码
 */
public class SearchErrorCode {
    public final static int none = 0; //无错误
    public final static int noData = 1; //查询异常
    public final static int noResult = 2; //结果为空
    public final static int notInitialized = 3;
    public final static int invalidKeyword = 4; //关键字非法
    public final static int invalidCenter = 5;
    public final static int invalidShapes = 6;
    public final static int missingArgument = 7;
    public final static int illegalArgument = 8;
    public final static int illegalRequestData = 9; //请求数据解析失败
    public final static int isQuerying = 10;
    public final static int httpError = 11; //网络异常
    public final static int notInMainThread = 12; //和主线程交互异常，非主线程修改
    public final static int invalidFilter = 13;
    public final static int rangeError = 14;
    public final static int noSupport = 15;
    public final static int routeDiffusionFailed = 16; //路线扩散失败
    public final static int poiDetailFailed = 17; //poi详情失败
    public final static int invalidAK = 18; //AK无效
    public final static int invalidSearchUrl = 19;
    public final static int noPermission = 20; //没有离线权限
    public final static int genericError = 21; // 搜索错误
    public final static int illegalKeyword = 22; //不合法的关键字
    public final static int invalidArgument = 23; //参数错误
    public final static int requestError = 24; //请求异常，无server返回，request交互异常

    /**
     * Protected, so outside this package only subclasses can create instances; the constants carry
     * all the data.
     */
    protected SearchErrorCode() {
    }
}
