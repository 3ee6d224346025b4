/*
 * Holds one ADAS sample along the current route as public mutable fields: where it occurs, given
 * as a distance from the route start, and the slope, curvature and heading at that spot.
 */
package com.talrirex.minenavi.navi;

/**
 * Adas点
 */
public class AdasPoint {
    public int distance;	/*!< 出现的位置，相对当前路径起点的距离，单位为m */
    public float slope;	/*!< 坡度*/
    public int curvature;	/*!< 曲率*/
    public float heading;	/*!< 航向*/

    public AdasPoint(int distance, float slope, int curvature, float heading) {
        this.distance = distance;
        this.slope = slope;
        this.curvature = curvature;
        this.heading = heading;
    }

    @Override
    public String toString() {
        return "AdasPoint{" +
                "distance=" + distance +
                ", slope=" + slope +
                ", curvature=" + curvature +
                ", heading=" + heading +
                '}';
    }
}
