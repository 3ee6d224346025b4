/*
 * Holds the settings for a ripple-style halo overlay: a maximum radius, 30.0 by default, and a
 * list of geographic items, each a LatLng with an ARGB color. Setters return the object so calls
 * can be chained. The item list starts null and is created on the first add or addAll, so getItems
 * returns null until then.
 */
package com.talrirex.minenavi.map;

import android.graphics.Color;

import com.talrirex.minenavi.mapdal.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 创建光圈覆盖物的选项
 */
public class HaloRippleCircleOptions {
    protected float maxRadius = 30.0F;
    protected List<HaloRippleCircleItem> items;

    public HaloRippleCircleOptions() {
    }

    public List<HaloRippleCircleItem> getItems() {
        return items;
    }

    public void add(HaloRippleCircleItem item) {
        if (equals(item)) return;

        if (items == null) {
            items = new ArrayList<HaloRippleCircleItem>();
        }
        items.add(item);
    }

    /**
     * Appends every element of addItems in order. A null argument throws NullPointerException from
     * ArrayList.addAll.
     */
    public void addAll(List<HaloRippleCircleItem> addItems) {
        if (items == null) {
            items = new ArrayList<HaloRippleCircleItem>();
        }
        items.addAll(addItems);
    }

    public float getMaxRadius() {
        return maxRadius;
    }

    /**
     * 设置最大半径
     *
     * @param r 最大半径
     */
    public HaloRippleCircleOptions maxRadius(float r) {
        maxRadius = r;
        return this;
    }

    public static class HaloRippleCircleItem {
        protected LatLng latLng;
        /**
         * Defaults to opaque black; any ARGB int passed to color replaces it.
         */
        protected int color = Color.argb(255, 0, 0, 0);

        public HaloRippleCircleItem() {
        }

        public HaloRippleCircleItem(LatLng point) {
            latLng = point;
        }

        public LatLng getLatLng() {
            return latLng;
        }

        public HaloRippleCircleItem latLng(LatLng latLng) {
            this.latLng = latLng;
            return this;
        }

        public int getColor() {
            return color;
        }

        public HaloRippleCircleItem color(int color) {
            this.color = color;
            return this;
        }
    }
}
