package com.pelbevia.monitor.logistics.bean;

import java.util.List;

/**
 * City of the province/city/district picker (assets province.json), with its districts.
 */
public class CityBean {

    private String name;
    private String code;
    /**
     * Null until it is filled; check it before iterating over the districts.
     */
    private List<AreaBean> area;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public List<AreaBean> getArea() {
        return area;
    }
}
