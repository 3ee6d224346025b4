package com.talrirex.minenavi.poiquery;

/**
 * 地址信息类。
 */
public class GeocodeAddress {

    //国家， 默认 "中国"
    protected String country;

    //省份名
    protected String province;

    // 名称
    protected String building;

    //城市区域名称。
    protected String district;

    //地区代码。
    protected String adcode;

    //地址信息
    protected String formatAddress;

    //经纬度信息
    protected LatLonPoint location;

    //城市名
    protected String city;


    /**
     * 国家， 默认 "中国"
     *
     * @return 国家， 默认 "中国"
     */
    public String getCountry() {
        // Set to the fixed value "中国" by GeocodeAsyncTask; it stays null on objects built
        // elsewhere.
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * 获取省份名字。
     *
     * @return 省份名字。
     */
    public String getProvince() {
        return province;
    }


    /**
     * 获取地址经纬度。
     *
     * @return 地址经纬度。
     */
    public LatLonPoint getLatLonPoint() {
        // Built from the response's "lon,lat" string with latitude given first to LatLonPoint.
        return location;
    }

    /**
     * 获取地址信息。
     *
     * @return 地址信息。
     */
    public String getFormatAddress() {
        // Joined without separators, and the province is left out when it equals the city.
        return formatAddress;
    }


    /**
     * 获取城市区域。
     *
     * @return 城市区域。
     */
    public String getDistrict() {
        return district;
    }


    /**
     * 城市名称。
     *
     * @return 城市名称。
     */
    public String getCity() {
        return city;
    }



    /**
     * 获取名称。
     *
     * @return 名称
     */
    public String getBuilding() {
        return building;
    }


    /**
     * 获取地区代码。
     *
     * @return 地区代码。
     */
    public String getAdcode() {
        return adcode;
    }
}
