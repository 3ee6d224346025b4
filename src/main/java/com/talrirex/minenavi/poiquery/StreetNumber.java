package com.talrirex.minenavi.poiquery;

/**
 * Street and house number of a reverse-geocoded address ("street_number" of the response).
 */
public class StreetNumber {
    /** 街道名称 */
    public String street;
    /** 门牌号 */
    public String number;
    /** 门牌坐标 */
    public LatLonPoint latLonPoint;
    /** 门牌相对于查询点的方向 */
    public String direction;
    /** 门牌到查询点的距离，单位米 */
    public double distance;
}
