package com.pelbevia.monitor.logistics.bean;

/**
 * District of the province/city/district picker (assets province.json).
 */
public class AreaBean {

    private String name;
    private String code;

    /**
     * This is the only way to set the fields, and with no setters the entry is fixed once built.
     */
    public AreaBean(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
