/*
 * Describes one camera on the route being navigated, as returned by CameraSystem.getCameras: map
 * position, type code, distances, speed limit, arrow angle, and whether it is a user-added camera.
 * The constructor is protected, so instances can only be created within this package or by
 * subclasses.
 */
package com.talrirex.minenavi.navi;

import android.graphics.Point;

/**
 * 摄像头信息数据
 */
public class CameraData {
    public Point position;          /*!< 坐标*/
    public int type;                /*!< 标识码，符合千寻编码*/
    public int absDistance;         /*!< 距离车的距离*/
    public short angle;             /*!< 是否绘制箭头，值为车头和线的夹角。-1不绘制箭头*/
    public short speedLimit;        /*!< 限速值*/
    public int distance;            /*!< 距离起点的位置*/
    public int reportDistance;      /*!< 距离起点的直线位置，通过该值排序。*/
    public boolean isUserCamera;   /*!< 是不是扩展的ｕｓｅｒＣａｍｅｒａ*/

    protected CameraData(int x, int y, int type, int absDistance, short angle, short speedLimit, int distance, int reportDistance, boolean isUserCamera) {
        // The x and y ints are wrapped in a new Point, so position is non-null right after
        // construction.
        this.position = new Point(x, y);
        this.type = type;
        this.absDistance = absDistance;
        this.angle = angle;
        this.speedLimit = speedLimit;
        this.distance = distance;
        this.reportDistance = reportDistance;
        this.isUserCamera = isUserCamera;
    }

    @Override
    public String toString() {
        return "CameraData [position=" + position + ", type=" + type + ", absDistance=" + absDistance + ", angle="
                + angle + ", speedLimit=" + speedLimit + ", distance=" + distance + ", reportDistance=" + reportDistance
                + ", isUserCamera=" + isUserCamera + "]";
    }
}
