/*
 * Holds the fields of one reverse-geocoding result. They are protected, so code in this package or
 * a subclass fills them directly; countryCode is the only field with a public setter. The getters
 * return the stored references as they are, so a list or object that was never filled comes back
 * as null.
 */
package com.talrirex.minenavi.poiquery;

import com.talrirex.minenavi.mapdal.PoiItem;

import java.util.List;

/**
 * 逆地理编码结果信息。结果包含国家，省份，城市，区域，乡镇，村，
 * 城市编码，区域编码，格式化地址，周边兴趣点，周边道路，周边道路路口，以及AOI信息。
 *
 */
public class RegeocodeAddress {
    protected String city;
    protected String cityCode;
    protected String district;
    protected String town;
    protected String village;
    protected String country;
    protected String formatAddress;
    protected String adCode;
    protected List<PoiItem> pois;
    /**
     * The road, road intersection, AOI and street number fields start explicitly null, and pois
     * also defaults to null, until something assigns them.
     */
    protected List<RegeocodeRoad> roads = null;
    protected List<RegeocodeRoadInter> roadInters = null;
    protected List<AoiItem> aois = null;
    protected LatLonPoint location;
    protected StreetNumber streetNumber = null;
    protected String province;
    protected String countryCode;

    public String getDistrict() {
        return district;
    }


    public String getFormatAddress() {
        return formatAddress;
    }

    public String getCityCode() {
        return cityCode;
    }


    public String getCountryCode() {
        return countryCode;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getTown() {
        return town;
    }

    public String getVillage() {
        return village;
    }

    public String getAdCode() {
        return adCode;
    }

    public List<PoiItem> getPois() {
        return pois;
    }

    public List<RegeocodeRoad> getRoads() {
        return roads;
    }

    public List<RegeocodeRoadInter> getRoadInters() {
        return roadInters;
    }

    public List<AoiItem> getAois() {
        return aois;
    }

    /**
     * Returns the location field under a different accessor name.
     */
    public LatLonPoint getLatLonPoint() {
        return location;
    }

    public StreetNumber getStreetNumber() {
        return streetNumber;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
