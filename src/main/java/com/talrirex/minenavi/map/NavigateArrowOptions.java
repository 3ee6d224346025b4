/*
 * Holds settings for a navigation arrow: an ArrowInfo or a list of LatLng points, plus width,
 * colors, border, height, z level, visibility and layer. Setters return this for chaining, and the
 * add methods create the point list on first use. It implements Parcelable by writing fields in a
 * fixed order, which the Parcel constructor reads back in the same order; arrowInfo is not part of
 * the parcel.
 */
package com.talrirex.minenavi.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.talrirex.minenavi.mapdal.LatLng;
import com.talrirex.minenavi.navi.ArrowInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 定义了一个导航路线 用于对NavigateArrow进行属性设置
 */
public class NavigateArrowOptions implements Parcelable {

    /**
     * Set by the ArrowInfo constructor or arrowInfo(); it is not written to the parcel, so a copy
     * rebuilt from a Parcel has it null.
     */
    protected ArrowInfo arrowInfo;
    /**
     * Null until the first add or addAll call, and null again after unparceling a null list.
     */
    protected List<LatLng> points;
    protected float width;
    protected int topColor;
    protected int sideColor;
    protected int borderColor;
    protected float borderWidth;
    protected float height;
    /**
     * Borders are on and the arrow is visible by default; the numeric fields start at 0.
     */
    protected boolean enableBorder = true;
    protected int zLevel;
    protected boolean isVisible = true;
    protected int layer = 0;

    public NavigateArrowOptions() {}

    /**
     * Reads must mirror writeToParcel exactly: points, width, topColor, sideColor, borderColor,
     * borderWidth, height, zLevel, enableBorder, isVisible, layer. Swapping two reads would shift
     * every later value.
     */
    protected NavigateArrowOptions(Parcel in) {
        points = in.createTypedArrayList(LatLng.CREATOR);
        width = in.readFloat();
        topColor = in.readInt();
        sideColor = in.readInt();
        borderColor = in.readInt();
        borderWidth = in.readFloat();
        height = in.readFloat();
        zLevel = in.readInt();
        // Booleans travel as one byte each, and any non-zero byte reads as true.
        enableBorder = in.readByte() != 0;
        isVisible = in.readByte() != 0;
        layer = in.readInt();
    }

    /**
     * Only arrowInfo is set; points stay null and the other fields keep their defaults.
     */
    public NavigateArrowOptions(ArrowInfo arrowInfo) {
        this.arrowInfo = arrowInfo;
    }

    public ArrowInfo getArrowInfo() {
        return arrowInfo;
    }

    public NavigateArrowOptions arrowInfo(ArrowInfo arrowInfo) {
        this.arrowInfo = arrowInfo;
        return this;
    }

    /**
     * 获取导航路线的点集
     */
    public List<LatLng> getPoints() {
        // Returns the live list, not a copy, so callers who change it change these options; it is
        // null before any add.
        return points;
    }

    /**
     * 添加到导航路线
     */
    public NavigateArrowOptions add(LatLng... points) {
        // Lazy creation makes all three add methods share one list; for example add(a, b) then
        // add(c) gives [a, b, c]. Duplicates are kept.
        if (this.points == null) {
            this.points = new ArrayList<>();
        }
        this.points.addAll(Arrays.asList(points));
        return this;
    }

    public NavigateArrowOptions add(LatLng point) {
        if (this.points == null) {
            this.points = new ArrayList<>();
        }
        this.points.add(point);
        return this;
    }

    /**
     * points must be non-null, since addAll reads it.
     */
    public NavigateArrowOptions addAll(List<LatLng> points) {
        if (this.points == null) {
            this.points = new ArrayList<>();
        }
        this.points.addAll(points);
        return this;
    }

    /**
     * 获取导航路线宽度
     */
    public float getWidth() {
        return width;
    }

    /**
     * 设置导航路线宽度
     */
    public NavigateArrowOptions width(float width) {
        this.width = width;

        return this;
    }

    /**
     * 获取导航路线的顶面颜色
     */
    public int getTopColor() {
        return topColor;
    }

    /**
     * 设置导航路线的顶面颜色
     */
    public NavigateArrowOptions topColor(int topColor) {
        this.topColor = topColor;
        return this;
    }

    /**
     * 获取导航路线的侧面颜色
     */
    public int getSideColor() {
        return sideColor;
    }

    /**
     * 设置导航路线的侧面颜色
     */
    public NavigateArrowOptions sideColor(int sideColor) {
        this.sideColor = sideColor;
        return this;
    }

    /**
     * 获取导航路线的边框颜色
     */
    public int getBorderColor() {
        return borderColor;
    }

    /**
     * 设置导航路线的边框颜色
     */
    public NavigateArrowOptions borderColor(int borderColor) {
        this.borderColor = borderColor;
        return this;
    }

    /**
     * 获取导航路线的边框宽度
     */
    public float getBorderWidth() {
        return borderWidth;
    }

    /**
     * 设置导航路线的边框宽度
     */
    public NavigateArrowOptions borderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        return this;
    }

    /**
     * 获取导航路线的高度
     */
    public float getHeight() {
        return height;
    }

    /**
     * 设置导航路线的高度
     */
    public NavigateArrowOptions height(float height) {
        this.height = height;
        return this;
    }

    /**
     * 是否启用边
     */
    public boolean isEnableBorder() {
        return enableBorder;
    }

    /**
     * 是否启用边
     */
    public NavigateArrowOptions enableBorder(boolean enableBorder) {
        this.enableBorder = enableBorder;
        return this;
    }


    /**
     * 获取当前导航路线的 zIndex
     */
    public int getZLevel() {
        return zLevel;
    }

    /**
     * 设置当前导航路线的 zIndex
     * zIndex 值大的导航路线，会覆盖在值小的上面
     *
     * @param zIndex 导航路线的 zIndex
     */
    public NavigateArrowOptions zLevel(int zIndex) {
        this.zLevel = zIndex;
        return this;
    }

    /**
     * 获取此NavigateArrowOptions对应的NavigateArrow对象是否显示
     */
    public boolean isVisible() {
        return isVisible;
    }

    /**
     * 设置此NavigateArrowOptions对应的NavigateArrow对象是否显示
     */
    public NavigateArrowOptions visible(boolean visiable) {
        isVisible = visiable;
        return this;
    }

    /**
     * 当前导航路线的图层层级
     */
    public int getLayer() {
        return layer;
    }

    /**
     * 设置当前导航路线的 layer
     */
    public NavigateArrowOptions layer(int layer) {
        this.layer = layer;
        return this;
    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A null points list is written as a -1 length marker, which createTypedArrayList reads
        // back as null.
        parcel.writeTypedList(this.points);
        parcel.writeFloat(this.width);
        parcel.writeInt(this.topColor);
        parcel.writeInt(this.sideColor);
        parcel.writeInt(this.borderColor);
        parcel.writeFloat(this.borderWidth);
        parcel.writeFloat(this.height);
        parcel.writeInt(this.zLevel);
        // Each boolean is written as a byte, 1 for true and 0 for false, matching the read order
        // in the Parcel constructor.
        parcel.writeByte((byte)(this.enableBorder ? 1:0));
        parcel.writeByte((byte)(this.isVisible ? 1:0));
        parcel.writeInt(this.layer);
    }

    /**
     * Android uses this to rebuild instances; createFromParcel delegates to the Parcel
     * constructor.
     */
    public static final Creator<NavigateArrowOptions> CREATOR = new Creator<NavigateArrowOptions>() {
        @Override
        public NavigateArrowOptions createFromParcel(Parcel parcel) {
            return new NavigateArrowOptions(parcel);
        }

        @Override
        public NavigateArrowOptions[] newArray(int size) {
            return new NavigateArrowOptions[size];
        }
    };



}
