package com.pelbevia.monitor.logistics.bean;

/**
 * Dictionary entry (app/system/code): codeKey is the text shown, codeValue the code sent back.
 * The via-point list uses the same rows with addressName, lat and lon.
 */
public class DictListBean {

    /**
     * Only codeKey and codeValue have setters; the via-point fields are read-only here.
     */
    private String codeKey;
    private String codeValue;
    private String addressName;
    /**
     * Coordinates are text; parse them with Double.parseDouble before use.
     */
    private String lat;
    private String lon;

    public String getCodeKey() {
        return codeKey;
    }

    public void setCodeKey(String codeKey) {
        this.codeKey = codeKey;
    }

    public String getCodeValue() {
        return codeValue;
    }

    public void setCodeValue(String codeValue) {
        this.codeValue = codeValue;
    }

    public String getAddressName() {
        return addressName;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }
}
