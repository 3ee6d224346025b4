/*
 * Pairs an error code with a message, next to public static code and message pairs for search
 * success, refused permission or requests, unknown errors, empty results and bad client input.
 * Neither constructor sets errorCode, so getErrorCode returns 0 unless other code assigns the
 * protected field.
 */
package com.talrirex.minenavi.poiquery;

/**
 *  标准响应码
 */
public class MineNaviException {

    protected int errorCode;
    protected String errorMessage;

    /**
     * 搜索成功
     */
    public static int CODE_MINENAVI_SUCCESS;
    public static String MINENAVI_SUCCESS = "搜索成功";
    /**
     * 未授权
     */
    public static int CODE_MINENAVI_SERVICE_NO_PERMISSION = 401;
    public static String MINENAVI_SERVICE_NO_PERMISSION = "未授权";
    /**
     * 服务器拒绝请求
     */
    public static int CODE_MINENAVI_SERVICE_REQUEST_ERROR = 403;
    public static String MINENAVI_SERVICE_REQUEST_ERROR= "服务器拒绝请求";
    /**
     * 未知错误
     */
    public static int CODE_MINENAVI_SERVICE_UNKNOWN_ERROR = 1001;
    public static String MINENAVI_SERVICE_UNKNOWN_ERROR = "未知错误";
    /**
     * 无结果警告
     */
    public static int CODE_MINENAVI_SERVICE_NO_DATA = 1002;
    public static String MINENAVI_SERVICE_NO_DATA = "无结果警告";
    /**
     * 请求参数不合理
     */
    public static int CODE_MINENAVI_CLIENT_INVALID_ARGUMENT = 1003;
    public static String MINENAVI_CLIENT_INVALID_ARGUMENT = "请求参数不合理";
    /**
     * 缺少必填参数
     */
    public static int CODE_MINENAVI_CLIENT_MISSING_ARGUMENT = 1004;
    public static String MINENAVI_CLIENT_MISSING_ARGUMENT = "缺少必填参数";
    /**
     * 查询信息存在非法内容
     */
    public static int CODE_MINENAVI_CLIENT_ILLEGAL_KEYWORDS = 1005;
    public static String MINENAVI_CLIENT_ILLEGAL_KEYWORDS = "查询信息存在非法内容";

    public MineNaviException() {
    }

    /**
     * Only the message is stored here. To report one of the codes above, errorCode has to be
     * assigned separately.
     */
    public MineNaviException(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
