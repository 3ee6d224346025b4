/*
 * Holds one snapshot of the vehicle's position as an NdsPoint, car heading, map heading, map scale
 * and travelled distance. Both the full constructor and set fill every field.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.NdsPoint;

/**
 * 查询当前导航数据
 */
public class SmoothNaviData {
    public NdsPoint carPos;         //!< 国标WGS-84投影坐标
    public float carHeading;        //!< 车头方向角
    public float mapHeading;        //!< 地图角度(地图方向正北为0, 顺时针+)
    public float mapScale;          //!< 地图比例尺
    public double traveledDistance; //!< 走过的距离

    /**
     * Leaves carPos null and all numbers zero until set is called.
     */
    public SmoothNaviData() {}

    public SmoothNaviData(int x, int y, float carHeading, float mapHeading, float mapScale, double traveledDistance) {
        set(x, y, carHeading, mapHeading, mapScale, traveledDistance);
    }

    protected void set(int x, int y, float carHeading, float mapHeading, float mapScale, double traveledDistance) {
        // A new NdsPoint replaces the old one on each call, so a carPos reference held elsewhere
        // keeps the earlier position.
        this.carPos = new NdsPoint(x, y);
        this.carHeading = carHeading;
        this.mapHeading = mapHeading;
        this.mapScale = mapScale;
        this.traveledDistance = traveledDistance;
    }

    public String toString() {
        return "SmoothNaviData [carPos=" + carPos + ", carHeading=" + carHeading + ", mapHeading=" + mapHeading + ", mapScale=" + mapScale + ", traveledDistance=" + traveledDistance + "]";
    }
}
