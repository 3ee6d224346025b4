/*
 * Wraps the integer Points of one road line; PoiItem.set converts each point to LatLonPoint and
 * builds one Road per line.
 */
package com.talrirex.minenavi.mapdal;

import android.graphics.Point;

import java.util.Arrays;

class PoiItemRoadLine{

    public Point[] points = null;

    public PoiItemRoadLine(Point[] points) {
        // Kept as given, not copied.
        this.points = points;
    }

    @Override
    public String toString() {
        return "PoiItemRoadLines{" +
                "points=" + Arrays.toString(points) +
                '}';
    }
}
