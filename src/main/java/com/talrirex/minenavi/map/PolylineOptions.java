package com.talrirex.minenavi.map;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.talrirex.minenavi.mapdal.LatLng;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 折线的配置选项
 */
public class PolylineOptions implements Parcelable {

    /**
     * 方形虚线
     */
    public static int DOTTEDLINE_TYPE_SQUARE = 0;

    /**
     * 圆形虚线
     */
    public static int DOTTEDLINE_TYPE_CIRCLE = 1;
    /**
     * 线段端点类型
     */
    public enum LineCapType implements Serializable {
        /**
         * 无端点
         */
        LineCapButt,

        /**
         * 圆形端点
         */
        LineCapRound
    };

    /**
     * 点列表
     */
    protected List<LatLng> points;

    /**
     * z向层级
     */
    protected int zLevel;

    /**
     * 折线宽度（单位：像素）
     */
    protected float width;

    /**
     * 是否可见
     */
    protected boolean isVisible;

    /**
     * 虚线类型
     */
    protected int type;

    /**
     * 是否虚线
     */
    protected boolean isDottedLine;

    /**
     * 是否封闭各点
     */
    protected boolean isClosed;

    /**
     * 线段端点类型
     */
    protected LineCapType lineCapType;

    /**
     * 折线颜色
     */
    protected int color;

    /**
     * 边界颜色
     */
    protected int outlineColor;

    /**
     * Defaults: opaque black for both the line and the outline, 4 pixels wide, solid, open, butt
     * caps, layer 0 and visible.
     */
    public PolylineOptions() {
        points = new ArrayList<LatLng>();
        zLevel = 0;
        width = 4;
        isVisible = true;
        type = DOTTEDLINE_TYPE_SQUARE;
        isDottedLine = false;
        isClosed = false;
        lineCapType = LineCapType.LineCapButt;
        color = Color.argb(255, 0, 0, 0);
        outlineColor = Color.argb(255, 0, 0, 0);
    }

    /**
     * The read order must match writeToParcel exactly: points, zLevel, width, isVisible, type,
     * isDottedLine, isClosed, color, outlineColor. Adding a field means changing both methods in
     * the same place.
     */
    protected PolylineOptions(Parcel in) {
        // This list is replaced by the one createTypedArrayList builds a few lines below.
        points = new ArrayList<LatLng>();
        // 端点类型不写入 Parcel，使用默认值
        lineCapType = LineCapType.LineCapButt;
        points = in.createTypedArrayList(LatLng.CREATOR);
        zLevel = in.readInt();
        width = in.readFloat();
        // Booleans travel as one byte each, 1 for true and 0 for false; any non-zero byte reads
        // back as true.
        isVisible = in.readByte() != 0;
        type = in.readInt();
        isDottedLine = in.readByte() != 0;
        isClosed = in.readByte() != 0;
        color = in.readInt();
        outlineColor = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // lineCapType is never written, so after a parcel round trip it is always LineCapButt.
        dest.writeTypedList(points);
        dest.writeInt(zLevel);
        dest.writeFloat(width);
        dest.writeByte((byte) (isVisible ? 1 : 0));
        dest.writeInt(type);
        dest.writeByte((byte) (isDottedLine ? 1 : 0));
        dest.writeByte((byte) (isClosed ? 1 : 0));
        dest.writeInt(color);
        dest.writeInt(outlineColor);
    }

    /**
     * 获取点列表
     *
     * @return 点列表
     */
    public List<LatLng> getPoints() {
        // Returns the live list, not a copy, so changes made by the caller show up in this object.
        return points;
    }

    /**
     * 设置点列表
     *
     * @param points 点列表
     * @return 该对象
     */
    public PolylineOptions setPoints(List<LatLng> points) {
        // Stores the caller's list by reference. A later add or addAll then changes that same list
        // and fails if the list is fixed-size, such as one from Arrays.asList.
        this.points = points;
        return this;
    }

    /**
     * 追加点列表至当前点列表之后
     *
     * @param points 点列表
     * @return 该对象
     */
    public PolylineOptions addAll(List<LatLng> points) {
        // Throws if points is null. Appends in order and does not remove duplicates.
        this.points.addAll(points);
        return this;
    }

    /**
     * 追加点至当前点列表之后
     *
     * @param point 点
     * @return 该对象
     */
    public PolylineOptions add(LatLng point) {
        this.points.add(point);
        return this;
    }

    /**
     * 追加点至当前点列表之后
     *
     * @param points 点
     * @return 该对象
     */
    public PolylineOptions add(LatLng... points) {
        // Varargs points are appended in argument order; passing no arguments leaves the list
        // unchanged.
        this.points.addAll(Arrays.asList(points));
        return this;
    }

    /**
     * 获取z向层级
     *
     * @return z向层级
     */
    public int getZLevel() {
        return zLevel;
    }

    /**
     * 设置z向层级
     *
     * @param zLevel z向层级
     * @return 该对象
     */
    public PolylineOptions zLevel(int zLevel) {
        this.zLevel = zLevel;
        return this;
    }

    /**
     * 获取折线宽度（单位：像素）
     *
     * @return 折线宽度
     */
    public float getWidth() {
        return width;
    }

    /**
     * 设置折线宽度（单位：像素）
     *
     * @param width 折线宽度
     * @return 该对象
     */
    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    /**
     * 获取是否可见
     *
     * @return 是否可见
     */
    public boolean isVisible() {
        return isVisible;
    }

    /**
     * 设置是否可见
     *
     * @param visible 是否可见
     * @return 该对象
     */
    public PolylineOptions visible(boolean visible) {
        this.isVisible = visible;
        return this;
    }

    /**
     * 获取虚线类型
     *
     * @return 虚线类型
     */
    public int getDottedLineType() {
        return type;
    }

    /**
     * 设置虚线类型
     *
     * @param type 虚线类型
     * @return 该对象
     */
    public PolylineOptions setDottedLineType(int type) {
        this.type = type;
        return this;
    }

    /**
     * 获取是否虚线
     *
     * @return 是否虚线
     */
    public boolean isDottedLine() {
        return isDottedLine;
    }

    /**
     * 设置是否虚线
     *
     * @param dottedLine 是否虚线
     * @return 该对象
     */
    public PolylineOptions setDottedLine(boolean dottedLine) {
        this.isDottedLine = dottedLine;
        return this;
    }

    /**
     * 获取线段端点类型
     *
     * @return 端点类型
     */
    public LineCapType getLineCapType() {
        return lineCapType;
    }

    /**
     * 设置线段端点类型
     *
     * @param lineCapType 端点类型
     */
    public void lineCapType(LineCapType lineCapType) {
        // Unlike the other setters this returns void, so it cannot be chained.
        this.lineCapType = lineCapType;
    }

    /**
     * 获取折线颜色
     *
     * @return 折线颜色
     */
    public int getColor() {
        return color;
    }

    /**
     * 设置折线颜色
     *
     * @param color 折线颜色
     * @return 该对象
     */
    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    /**
     * 获取边界颜色
     *
     * @return 边界颜色
     */
    public int getOutlineColor() {
        return outlineColor;
    }

    /**
     * 设置边界颜色
     *
     * @param outlineColor 边界颜色
     * @return 该对象
     */
    public PolylineOptions outlineColor(int outlineColor) {
        this.outlineColor = outlineColor;
        return this;
    }

    /**
     * 获取是否封闭各点
     *
     * @return 是否封闭
     */
    public boolean isClosed() {
        return isClosed;
    }

    /**
     * 设置是否封闭各点
     *
     * @param closed 是否封闭
     * @return 该对象
     */
    public PolylineOptions closed(boolean closed) {
        isClosed = closed;
        return this;
    }

    public static final Creator<PolylineOptions> CREATOR = new Creator<PolylineOptions>() {
        @Override
        public PolylineOptions createFromParcel(Parcel in) {
            return new PolylineOptions(in);
        }

        @Override
        public PolylineOptions[] newArray(int size) {
            return new PolylineOptions[size];
        }
    };
}
