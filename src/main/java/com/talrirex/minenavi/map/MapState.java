/*
 * Holds a snapshot of the map view as public mutable fields: the center point in world
 * coordinates, heading, zoom level, camera elevation, viewport rectangle and view shift.
 */
package com.talrirex.minenavi.map;

import android.graphics.Point;
import android.graphics.Rect;

public final class MapState {

    // 当前地图中心.
    public Point worldCenter;

    // 当前地图角度.
    public float heading;

    // 当前地图等级.
    public float zoomLevel;

    // 相机俯仰角.
    public float elevation;

    // 当前视图边界.
    public Rect viewport;

    // 当前视窗偏移.
    public float viewShift;

    // 构造函数.
    public MapState(int worldCenterX, int worldCenterY, float heading,
        float zoomLevel, float elevation, int viewportLeft, int viewportTop,
        int viewportRight, int viewportBottom, float viewShift) {

        // The constructor takes plain numbers and builds new Point and Rect objects; Rect's
        // arguments are left, top, right, bottom, and nothing checks that left <= right or top <=
        // bottom.
        this.worldCenter = new Point(worldCenterX, worldCenterY);
        this.heading = heading;
        this.zoomLevel = zoomLevel;
        this.elevation = elevation;
        this.viewport = new Rect(viewportLeft, viewportTop, viewportRight,
            viewportBottom);
        this.viewShift = viewShift;
    }

    @Override
    public String toString() {
        return "MapState [worldCenter=" + worldCenter + ", heading=" + heading
            + ", zoomLevel=" + zoomLevel + ", elevation=" + elevation
            + ", viewport=" + viewport + ", viewShift=" + viewShift + "]";
    }

}
