/*
 * Holds one administrative region border as built from native data: an id, the edge count, the
 * number of points on each edge, and the points themselves turned into Point objects.
 */
package com.talrirex.minenavi.mapdal;

import android.graphics.Point;

import java.util.Arrays;

/**
 * 行政区域边界。<br/>
 */
public final class AdminBorder {
    
    /** 编号 */
    public int id;
    
    /** 边界点总数 */
    public int edgeNum;
    
    /** 每条边界点数 */
    public int[] edgePointNum;
    
    /** 边界点数组 */
    public Point[] points;
    
    @Internal
    private AdminBorder(int id, int edgeNum, int[] edgePointNum, int[] points) {
        this.id = id;
        this.edgeNum = edgeNum;
        this.edgePointNum = edgePointNum;
        
        // Input is interleaved x,y pairs, so {10,20,30,40} becomes (10,20) and (30,40); the array
        // must have even length, or the last iteration reads past its end.
        this.points = new Point[points.length / 2];
        for (int i = 0; i < points.length; i += 2) {
            this.points[i / 2] = new Point(points[i], points[i + 1]);
        }
    }

    @Override
    public String toString() {
        return "AdminBorder [id=" + id + ", edgeNum=" + edgeNum
                + ", edgePointNum=" + Arrays.toString(edgePointNum) + "]";
    }
}
