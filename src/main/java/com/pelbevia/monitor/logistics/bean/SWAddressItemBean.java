package com.pelbevia.monitor.logistics.bean;

/**
 * Address found by the map address search.
 */
public class SWAddressItemBean {

    private String name;
    private String address;
    /**
     * Unlike the other beans, these coordinates are doubles. A missing value reads as 0.0, not
     * null.
     */
    private double lat;
    private double lon;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
