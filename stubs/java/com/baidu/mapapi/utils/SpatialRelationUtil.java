// Stand-in for the Baidu Map SDK's com.baidu.mapapi.utils.SpatialRelationUtil (SDK not served).
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class SpatialRelationUtil {

    /**
     * Ray casting over the polygon's edges (longitude as x, latitude as y). A point on an edge or a vertex
     * counts as inside. A list with no points contains nothing.
     */
    public static boolean isPolygonContainsPoint(List<LatLng> polygon, LatLng point) {
        boolean inside = false;
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            LatLng a = polygon.get(i);
            LatLng b = polygon.get(j);
            double cross = (b.longitude - a.longitude) * (point.latitude - a.latitude)
                    - (b.latitude - a.latitude) * (point.longitude - a.longitude);
            if (cross == 0
                    && point.longitude >= Math.min(a.longitude, b.longitude) && point.longitude <= Math.max(a.longitude, b.longitude)
                    && point.latitude >= Math.min(a.latitude, b.latitude) && point.latitude <= Math.max(a.latitude, b.latitude)) {
                return true;
            }
            if ((a.latitude > point.latitude) != (b.latitude > point.latitude)
                    && point.longitude < (b.longitude - a.longitude) * (point.latitude - a.latitude) / (b.latitude - a.latitude) + a.longitude) {
                inside = !inside;
            }
        }
        return inside;
    }
}
