/*
 * Holds the same map-view snapshot as MapState, except that the center is an NdsPoint rather than
 * an android Point. Because the constructor is private, other Java classes cannot create instances
 * with new.
 */
package com.talrirex.minenavi.map;

import android.graphics.Rect;

import com.talrirex.minenavi.mapdal.NdsPoint;

/**
 * 地图状态实体类, 描述地图状态的各项数据(需要知道当前拿到的地图中心点等数据).
 */
public final class MapStateNds {

    // 当前地图中心.
    public NdsPoint worldCenter;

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
    private MapStateNds(int worldCenterX, int worldCenterY, float heading,
                        float zoomLevel, float elevation, int viewportLeft, int viewportTop, int viewportRight,
                        int viewportBottom, float viewShift) {

        // Both center coordinates go to NdsPoint as ints, and the viewport is built as a new Rect
        // from left, top, right and bottom in that order.
        this.worldCenter = new NdsPoint(worldCenterX, worldCenterY);
        this.heading = heading;
        this.zoomLevel = zoomLevel;
        this.elevation = elevation;
        this.viewport = new Rect(viewportLeft, viewportTop, viewportRight, viewportBottom);
        this.viewShift = viewShift;
    }

    @Override
    public String toString() {
        return "MapStateNds{" +
            "worldCenter=" + worldCenter +
            ", heading=" + heading +
            ", zoomLevel=" + zoomLevel +
            ", elevation=" + elevation +
            ", viewport=" + viewport +
            ", viewShift=" + viewShift +
            '}';
    }
}
