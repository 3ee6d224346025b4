/*
 * Holds a route's remaining time, remaining distance and remaining traffic light count as public
 * ints, returned by RouteExplorer.getStatusByRoute from native code; no units are fixed in this
 * class.
 */
package com.talrirex.minenavi.navi;

public class RouteStatus {
    /** 剩余时间 */
    public int remainingTime;
    /** 剩余距离 */
    public int remainingDistance;
    /** 剩余红绿灯数量 */
    public int remainingTrafficLightCount;

    public RouteStatus(int remainingTime, int remainingDistance, int remainingTrafficLightCount) {
        this.remainingTime = remainingTime;
        this.remainingDistance = remainingDistance;
        this.remainingTrafficLightCount = remainingTrafficLightCount;
    }
    @Override
    public String toString() {
        return "RouteStatus{" +
                "remainingTime=" + remainingTime +
                ", remainingDistance=" + remainingDistance +
                ", remainingTrafficLightCount=" + remainingTrafficLightCount +
                '}';
    }
}
