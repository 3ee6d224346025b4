/*
 * Holds a toll station's name and Point position; the private constructor is never called in the
 * class, so instances are created outside ordinary Java construction.
 */
package com.talrirex.minenavi.navi;

import android.graphics.Point;

/**
 * 收费站
 */
public class TollStation {
    public Point point;
    public String name;

    private TollStation(Point point, String name) {
        this.point = point;
        this.name = name;
    }

    public String toString() {
        return "TollStation{" + "point=" + point + ", name='" + name + '\'' + '}';
    }
}
