package com.talrirex.minenavi.mapdal;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * Rectangle in NDS coordinates.
 */
public class NdsRect {
    /**
     * These fields are NDS units. convertToRect() returns world units.
     */
    public int left;
    public int top;
    public int right;
    public int bottom;

    /**
     * Converts both corners to world (Point) coordinates.
     */
    public Rect convertToRect() {
        // Each corner is converted separately and not reordered, so the Rect keeps whatever
        // orientation toPoint gives.
        Point leftTop = new NdsPoint(left, top).toPoint();
        Point rightBottom = new NdsPoint(right, bottom).toPoint();
        return new Rect(leftTop.x, leftTop.y, rightBottom.x, rightBottom.y);
    }

    /**
     * "[left,top][right,bottom]", like {@link Rect#toShortString()}.
     */
    public String toShortString() {
        return "[" + left + "," + top + "][" + right + "," + bottom + "]";
    }
}
