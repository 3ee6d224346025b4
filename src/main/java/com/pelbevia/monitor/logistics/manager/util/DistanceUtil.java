/*
 * Computes the great-circle distance in metres between two Baidu map points, using the spherical
 * law of cosines on a sphere of radius 6371 km.
 */
package com.pelbevia.monitor.logistics.manager.util;

import com.baidu.mapapi.model.LatLng;

public class DistanceUtil {
    /**
     * @Desc 经纬度求两点之间的直线距离 单位：米
     */
    public static double getDistance(LatLng latlng1, LatLng latlng2) {
        // 纬度
        double lat1 = latlng1.latitude * (Math.PI / 180.0);
        double lat2 = latlng2.latitude * (Math.PI / 180.0);
        // 经度
        double lon1 = latlng1.longitude * (Math.PI / 180.0);
        double lon2 = latlng2.longitude * (Math.PI / 180.0);
        // 地球半径
        double R = 6371;
        // 两点间距离，单位：米
        double d = Math.acos(Math.min(1.0, Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1)
                * Math.cos(lat2) * Math.cos(lon2 - lon1)))
                * R * 1000;
        // Example: points one degree of latitude apart on one meridian give acos(cos 1°) =
        // 0.017453 rad, times 6371000 ≈ 111195 m; Math.min keeps rounding from pushing the cosine
        // above 1, which would make acos return NaN for identical points.
        return d;
    }

}
