package com.pelbevia.monitor.logistics.bean;

/**
 * 接口返回结果: {"code","msg"}, for requests whose reply carries no payload.
 * "0" success, "2" session timed out (login again); other codes come with a message to show.
 */
public class NormalResultBean {

    /**
     * Compare the code as a string, for example "0".equals(getCode()). Written that way round, it
     * also copes with a null code.
     */
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
