/*
 * Holds the display information for one POI popup: a feature id, a display rectangle in world
 * coordinates and a distance. The constructor is private, so other Java classes cannot create
 * instances with new.
 */
package com.talrirex.minenavi.mapdal;

import android.graphics.Rect;

/**
 * POI弹窗信息
 */

public class PoiWmrObj {

    /** FID **/
    public int id;

    /** 显示区域 世界坐标系 **/
    public Rect area;

    public int distance;

    private PoiWmrObj(int id, int left, int top, int right, int bottom,
                      int distance) {

        this.id = id;
        // The four edges are packed into a new Rect.
        this.area = new Rect(left, top, right, bottom);
        this.distance = distance;
    }

    @Override
    public String toString() {
        return "PoiWmrObj [id=" + id + ", area=" + area + ", distance="
                + distance + "]";
    }
}
