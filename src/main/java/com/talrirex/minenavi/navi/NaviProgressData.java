/*
 * Carries one snapshot of route progress: current segment index, route length, current distance,
 * trip start time, trip time, remaining time and the bounding box of the remaining route. The
 * filled constructor and NaviDataHolder both write through set, which assigns each field as given.
 */
package com.talrirex.minenavi.navi;

import android.graphics.Rect;

/**
 * 导航进度数据类
 *
 */
public class NaviProgressData {
    public int currentSegmentIndex;
    public int routeLength;
    public int curDistance;
    /**
     * Declared long, unlike the other counts, so its value can go beyond int range.
     */
    public long tripStartTime;
    public int tripTime;
    public int remainingTime;
    public Rect remainingBoundingBox;

    /**
     * Leaves every number at 0 and the Rect null until set is called; NaviDataHolder creates it
     * this way and fills it right away.
     */
    public NaviProgressData(){

    }

    public NaviProgressData(int currentSegmentIndex,
                            int routeLength,
                            int curDistance,
                            long tripStartTime,
                            int tripTime,
                            int remainingTime,
                            Rect remainingBoundingBox){
        this.set(currentSegmentIndex,
                routeLength,
                curDistance,
                tripStartTime,
                tripTime,
                remainingTime,
                remainingBoundingBox);
    }

    /**
     * Protected, so code outside this package changes fields only by direct assignment. The Rect
     * is stored by reference, not copied.
     */
    protected void set(int currentSegmentIndex,
                       int routeLength,
                       int curDistance,
                       long tripStartTime,
                       int tripTime,
                       int remainingTime,
                       Rect remainingBoundingBox){
        this.currentSegmentIndex = currentSegmentIndex;
        this.routeLength = routeLength;
        this.curDistance = curDistance;
        this.tripStartTime = tripStartTime;
        this.tripTime = tripTime;
        this.remainingTime = remainingTime;
        this.remainingBoundingBox = remainingBoundingBox;
    }

    @Override
    public String toString() {
        return "NaviProgressData{" +
                "currentSegmentIndex=" + currentSegmentIndex +
                ", routeLength=" + routeLength +
                ", curDistance=" + curDistance +
                ", tripStartTime=" + tripStartTime +
                ", tripTime=" + tripTime +
                ", remainingTime=" + remainingTime +
                ", remainingBoundingBox=" + remainingBoundingBox +
                '}';
    }
}
