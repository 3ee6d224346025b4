/*
 * Carries a status code, a message and a map of named results as one response. A new instance
 * starts as a failure, with code "1" and the retry message, so isSuccess stays false until
 * excuteSuccess or setCode("0") runs.
 */
package com.pelbevia.monitor.logistics.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * app请求数据统一返回结果bean
 */
public class ExcuteResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public static final String SUCCESS = "0";//成功
    public static final String FAILED = "1";//失败
    public static final String TIMEOUT = "2";//超时
    public static final String NUll = "3";//异常
    public static final String DEVICE = "4";//设置了新设备
    public static final String DEVICENO = "5";//同一设备多次登录情况
    public static final String DEVICES = "6";//不同设备登录情况
    public static final String CODE = "7";//验证码不正确
    public static final String EIGHT = "8";//6个半小时已上传成功了

    public static final String FAILED_MSG = "操作失败,请重试";

    // 错误编码
    private String code = "1";

    private String msg = "操作失败,请重试";

    private Map<String, Object> result = new HashMap<String, Object>();

    /**
     * Overwrites any earlier value under the same key; setResult replaces the whole map.
     */
    public void putResult(String s, Object bean) {

        result.put(s, bean);
    }

    /**
     * Sets code and message together; setCode alone leaves the old message, so setCode("0") on a
     * fresh instance keeps the failure text.
     */
    public void excuteSuccess() {
        msg = "操作成功";
        code = "0";
    }

    public boolean isSuccess() {
        return SUCCESS.equals(code);
    }

    public void excuteFailed() {
        code = "1";
        msg = "操作失败,请重试";

    }

    public void excuteNull() {
        code = "3";// 执行异常
        msg = "";
    }

    public Map<String, Object> getResult() {
        return result;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(Map<String, Object> result) {
        this.result = result;
    }

}
