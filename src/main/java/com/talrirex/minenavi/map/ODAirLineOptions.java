/*
 * Holds the data for a set of origin–destination air lines: one shared line width plus a list of
 * items, each with a start point, an end point and a color. Items are built with fluent setters
 * that return the same instance, so calls can be chained. They are collected one at a time with
 * addItem or replaced as a whole with setItems. Nothing here draws; the options only carry values
 * for whoever reads getItems and getWidth.
 */
package com.talrirex.minenavi.map;

import android.graphics.Color;

import com.talrirex.minenavi.mapdal.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: OD空中连线数据.</p>
 *
 */
public class ODAirLineOptions
{
    /**
     * Stays 0 until width() is called.
     */
    protected float width;
    protected List<ODAirLineItem> items = null;

    public static class ODAirLineItem
    {
        protected LatLng mStartPoint;
        protected LatLng mEndPoint;
        /**
         * Defaults to opaque black (alpha 255, red, green and blue 0) when no color is given.
         */
        protected int color = Color.argb(255, 0, 0, 0);

        /**
         * Leaves both points null until startPoint and endPoint are called.
         */
        public ODAirLineItem()
        {
        }
        public ODAirLineItem(LatLng startPoint, LatLng endPoint)
        {
            this.mStartPoint = startPoint;
            this.mEndPoint = endPoint;
        }

        public ODAirLineItem(LatLng startPoint, LatLng endPoint, int color)
        {
            this.mStartPoint = startPoint;
            this.mEndPoint = endPoint;
            this.color = color;
        }

        public LatLng getStartPoint()
        {
            return mStartPoint;
        }

        public ODAirLineItem startPoint(LatLng startPoint)
        {
            this.mStartPoint = startPoint;
            return this;
        }

        public LatLng getEndPoint()
        {
            return mEndPoint;
        }

        public ODAirLineItem endPoint(LatLng endPoint)
        {
            this.mEndPoint = endPoint;
            return this;
        }

        public int getColor()
        {
            return color;
        }

        public ODAirLineItem color(int color)
        {
            this.color = color;
            return this;
        }
    }

    public List<ODAirLineItem> getItems()
    {
        // Returns null if neither addItem nor setItems has run.
        return items;
    }

    public void addItem(ODAirLineItem item)
    {
        // The list is created on the first add, so an options object that never gets an item keeps
        // items null rather than empty.
        if (this.items == null)
            items = new ArrayList<ODAirLineItem>();
        this.items.add(item);
    }

    public void setItems(List<ODAirLineItem> items)
    {
        // Stores the caller's list itself, so later changes to that list show here; passing null
        // returns to the no-items state.
        this.items = items;
    }

    public float getWidth()
    {
        return this.width;
    }

    public ODAirLineOptions width(float width)
    {
        this.width = width;
        return this;
    }
}
