package com.talrirex.minenavi.poiquery;

/**
 * 地理编码查询条件。
 */
public class GeocodeQuery {
    /** 查询的地址名称 */
    public String locationName;
    /** 查询的城市，为空时不限城市 */
    public String city;
}
