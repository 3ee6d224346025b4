package com.pelbevia.monitor.logistics.bean;

/**
 * Car kind / car length choice: code and the text shown.
 */
public class CarTypeBean {

    /**
     * value is the displayed text, not the code.
     */
    private String code;
    private String value;

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
