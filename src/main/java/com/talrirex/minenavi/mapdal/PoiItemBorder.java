/*
 * Wraps an array of integer Points as a POI border; PoiItem.set takes an array of these, and
 * toString prints every point.
 */
package com.talrirex.minenavi.mapdal;

import android.graphics.Point;

import java.util.Arrays;

public class PoiItemBorder {
    public Point[] borderPoints = null;

    public PoiItemBorder(Point[] borderPoints) {
        // The array is kept as given, not copied.
        this.borderPoints = borderPoints;
    }

    @Override
    public String toString() {
        return "PoiItemBorder{" +
                "borderPoints=" + Arrays.toString(borderPoints) +
                '}';
    }
}
