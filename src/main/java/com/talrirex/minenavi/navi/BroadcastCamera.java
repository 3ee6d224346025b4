/*
 * Carries one camera announcement as public mutable fields: the text to broadcast, and the car's
 * distance from the route start that the announcement belongs to.
 */
package com.talrirex.minenavi.navi;

/**
 * 摄像头播报
 */

public class BroadcastCamera {
    public BroadcastCamera (String text, int carDistanceFromRouteStart) {
        this.text = text;
        this.carDistanceFromRouteStart = carDistanceFromRouteStart;
    }
    public String text;                  /*!< 广播的文字 */
    public int carDistanceFromRouteStart;     /*!< 当前位置（图上轨迹点对应的位置）到路径起点的距离 */

    @Override
    public String toString() {
        return "BroadcastCamera{" +
                "text='" + text + '\'' +
                ", carDistanceFromRouteStart=" + carDistanceFromRouteStart +
                '}';
    }
}
