/*
 * Carries one update of collected route points: NDS points, a float distance for each point and a
 * junction smoothing intensity, and its toString prints both arrays element by element.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.NdsPoint;

import java.util.Arrays;

/**
 * @class RoutePointCollectorInfo
 *
 * @brief 路径点收集信息
 */
public class RoutePointCollectorInfo {
    /// 路口平滑强度
    public float junctionSmoothIntensity;
    /// NDS坐标点集合
    public NdsPoint[] ndsPoints;
    /// 各点对应的距离
    public float[] distances;

    /**
     * With a private constructor, only reflection or native code can create instances; the arrays
     * are stored as given, without a copy or a length check.
     */
    private RoutePointCollectorInfo(float junctionSmoothIntensity, NdsPoint[] ndsPoints, float[] distances) {
        this.junctionSmoothIntensity = junctionSmoothIntensity;
        this.ndsPoints = ndsPoints;
        this.distances = distances;
    }

    @Override
    public String toString() {
        return "RoutePointCollectorInfo{" +
                "junctionSmoothIntensity=" + junctionSmoothIntensity +
                ", ndsPoints=" + Arrays.toString(ndsPoints) +
                ", distances=" + Arrays.toString(distances) +
                '}';
    }
}
