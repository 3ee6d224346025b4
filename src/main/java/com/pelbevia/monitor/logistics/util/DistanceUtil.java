package com.pelbevia.monitor.logistics.util;

import com.baidu.mapapi.model.LatLng;

public class DistanceUtil {
    // 球面余弦公式，返回两点间距离（米）
    public static double getDistance(LatLng start, LatLng end) {
        // The constant is pi/180, turning degrees into radians.
        double startLat = start.latitude * 0.017453292519943295D;
        double endLat = end.latitude * 0.017453292519943295D;
        double startLng = start.longitude * 0.017453292519943295D;
        double endLng = end.longitude * 0.017453292519943295D;
        double sinStartLat = Math.sin(startLat);
        double sinEndLat = Math.sin(endLat);
        double cosStartLat = Math.cos(startLat);
        double cosEndLat = Math.cos(endLat);
        double cosLngDiff = Math.cos(endLng - startLng);
        // Rounding can push the cosine slightly above 1 for equal or very close points, so it is
        // capped at 1 before acos.
        double angle = Math.acos(Math.min(1.0D, sinStartLat * sinEndLat + cosStartLat * cosEndLat * cosLngDiff));
        // Earth radius 6371 km, scaled to metres; for example, an angle of 0.001 rad gives about
        // 6371 m.
        return 6371.0D * angle * 1000.0D;
    }
}
