/*
 * Holds one area of interest: center point, region code, distance, name, id and a boundary
 * polygon. Fields are protected so same-package code, such as the around-search parser, fills them
 * directly. The getters return the stored values with no extra logic.
 */
package com.talrirex.minenavi.poiquery;

import java.util.ArrayList;
import java.util.List;

/**
 * 兴趣面信息类
 */
public class AoiItem {
    protected LatLonPoint location;/*兴趣面的中心位置*/
    protected String adcode;/*兴趣面所在区域的adcode*/
    protected double distance;/*距离此兴趣面的距离*/
    protected String name;/*兴趣面名称*/
    protected String id;/*兴趣面ID*/
    /**
     * Starts as an empty list, so getPoints returns a non-null list until a same-package writer
     * replaces it. The live list is returned, so callers' edits change this item.
     */
    protected List<LatLonPoint> points = new ArrayList<LatLonPoint>();/*兴趣面形状的边界点*/

    /**
     * 兴趣面的边界点
     */
    public List<LatLonPoint> getPoints() {
        return this.points;
    }

    /**
     * 兴趣面的ID
     */
    public String getAoiId() {
        return this.id;
    }

    /**
     * 兴趣面的名字
     */
    public String getAoiName() {
        return this.name;
    }

    /**
     * 兴趣面对应的区域编码
     */
    public String getAdcode() {
        return this.adcode;
    }

    /**
     * 距离此兴趣面的距离
     */
    public double getAoiDistance() {
        return this.distance;
    }

    /**
     * 兴趣面中心点
     */
    public LatLonPoint getAoiCenterPoint() {
        return this.location;
    }
}
