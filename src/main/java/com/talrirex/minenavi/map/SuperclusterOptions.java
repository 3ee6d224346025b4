/*
 * Holds the settings for a clustering layer in builder style: each setter returns this so that
 * calls can be chained, and getters hand the values back. The defaults are zoom 0 to 19, radius
 * 2.3, visible, no style sheet and an empty item list. Each item carries only a LatLng.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图聚类图层初始化参数类
 */
public final class SuperclusterOptions {

    /**
     * 地图聚类项
     */
    public static class SuperclusterItem {

        /**
         * 聚类单项经纬度信息
         */
        protected LatLng latLng;

        /**
         * The no-argument form leaves latLng null until setLatLng is called.
         */
        public SuperclusterItem() {
        }

        public SuperclusterItem(LatLng latLng) {
            this.latLng = latLng;
        }

        public LatLng getLatLng() {
            return latLng;
        }

        public void setLatLng(LatLng latLng) {
            this.latLng = latLng;
        }

    }
    /**
     * 地图聚类图层可视化的最小级别
     */
    protected int minZoom = 0;

    /**
     * 地图聚类图层可视化的最大级别
     */
    protected int maxZoom = 19;

    /**
     * 聚类半径
     */
    protected float radius = 2.3f;

    /**
     * 样式表文件
     */

    protected String styleSheetFile;
    /**
     * 聚类数据项
     */
    protected List<SuperclusterItem> items = new ArrayList<>();
    /**
     * 地图聚类图层是否显示
     */
    protected boolean isVisible = true;

    public SuperclusterOptions() {
    }

    /**
     * The zoom range and radius are stored as given, without range checks; the style sheet and
     * visibility keep their defaults.
     */
    public SuperclusterOptions(int minZoom, int maxZoom, float radius) {
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        this.radius = radius;
    }

    public SuperclusterOptions minZoom(int minZoom) {
        this.minZoom = minZoom;
        return this;
    }

    public SuperclusterOptions maxZoom(int maxZoom) {
        this.maxZoom = maxZoom;
        return this;
    }

    public SuperclusterOptions radius(float radius) {
        this.radius = radius;
        return this;
    }

    public SuperclusterOptions styleSheetFile(String styleSheetFile) {
        this.styleSheetFile = styleSheetFile;
        return this;
    }

    public SuperclusterOptions visible(boolean visible) {
        this.isVisible = visible;
        return this;
    }

    public void add(SuperclusterItem item) {
        if (this.equals(item)) {
            return;
        }

        // The list is recreated if same-package code has set it to null; duplicate and null items
        // are appended as given.
        if (items == null) {
            items = new ArrayList<>();
        }

        items.add(item);
    }

    public void addAll(List<SuperclusterItem> moreItems) {
        if (items == null) {
            items = new ArrayList<>();
        }

        // Appends in order; a null list argument throws from ArrayList.addAll.
        items.addAll(moreItems);
    }

    public int getMinZoom() {
        return minZoom;
    }

    public int getMaxZoom() {
        return maxZoom;
    }

    public float getRadius() {
        return radius;
    }

    public String getStyleSheetFile() {
        return styleSheetFile;
    }

    /**
     * Returns the live list, so changes made through it alter these options.
     */
    public List<SuperclusterItem> getItems() {
        return items;
    }

    public boolean isVisible() {
        return isVisible;
    }

    @Override
    public String toString() {
        return "SuperclusterOptions{" +
                "minZoom=" + minZoom +
                ", maxZoom=" + maxZoom +
                ", radius=" + radius +
                ", styleSheetFile='" + styleSheetFile + '\'' +
                ", items=" + items +
                ", isVisible=" + isVisible +
                '}';
    }
}
