package com.pelbevia.monitor.logistics.bean;

import java.util.List;

/**
 * 接口统一返回结果: {"code","msg","result":T,"data":[T,...],"sumData":T,"time"}.
 * "0" success, "2" session timed out (login again); other codes come with a message to show.
 * result holds a single object, data a list, sumData the summary of a list, time the server time
 * in milliseconds.
 */
public class BaseBean<T> {

    /**
     * The code is text, so compare with "0".equals(code); == on strings compares references.
     */
    private String code;
    private String msg;
    private T result;
    private List<T> data;
    private T sumData;
    /**
     * Milliseconds as text; parse with Long.parseLong before use.
     */
    private String time;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }

    public List<T> getData() {
        return data;
    }

    public T getSumData() {
        return sumData;
    }

    public String getTime() {
        return time;
    }
}
