package com.talrirex.minenavi.poiquery;

import com.talrirex.minenavi.mapdal.LatLng;

/**
 * 经纬度坐标点，用于搜索与地理编码的请求和结果。
 * <p>Same data as {@link LatLng}; this form adds the getters the search classes read.</p>
 */
public class LatLonPoint extends LatLng {

    /**
     * @param latitude  纬度
     * @param longitude 经度
     */
    public LatLonPoint(double latitude, double longitude) {
        super(latitude, longitude);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * "latitude,longitude", e.g. "39.90923,116.397428".
     */
    @Override
    public String toString() {
        // Uses Java's default double formatting: 0 prints as "0.0", and magnitudes under 0.001
        // print in exponent form, e.g. "1.0E-4".
        return latitude + "," + longitude;
    }
}
