/*
 * Collects the settings for a circle overlay: center, radius, stroke and fill colors, line type,
 * stroke width, visibility and relative z level. Each setter returns the same instance, so calls
 * can be chained. Until they are set, both colors are opaque black (alpha 0xff, RGB all zero). The
 * object can travel through an Android Parcel: writeToParcel writes the fields in a fixed order,
 * and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.talrirex.minenavi.map;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.talrirex.minenavi.mapdal.LatLng;

/**
 * 圆形覆盖物设置
 *
 */

public class CircleOptions implements Parcelable {
    /**
     * 圆心经纬度坐标
     */
    protected LatLng center;
    /**
     * 圆的半径
     */
    protected float radius;

    /**
     * 圆的边线颜色
     */
    protected int strokeColor = Color.argb(0xff, 0x00, 0x00, 0x00);
    /**
     * 圆的填充颜色
     */
    protected int fillColor = Color.argb(0xff, 0x00, 0x00, 0x00);
    /**
     * 圆线线型
     */
    protected int strokeDottedLineType = MineMapParam.DOTTEDLINE_TYPE_DEFAULT;
    /**
     * 圆边宽度，默认值4
     */
    protected float strokeWidth = 4f;
    /**
     * 是否可见
     */
    protected boolean isVisible = true;
    /**
     * 圆的相对zLevel，默认值为0
     */
    protected int zLevel = 0;

    public CircleOptions() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. If one side changes without
     * the other, every later value shifts, for example strokeWidth's float would be read where
     * strokeColor's int was written.
     */
    protected CircleOptions(Parcel src) {
        center = src.readParcelable(LatLng.class.getClassLoader());
        // 半径以double写入
        radius = (float) src.readDouble();
        fillColor = src.readInt();
        strokeDottedLineType = src.readInt();
        strokeWidth = src.readFloat();
        strokeColor = src.readInt();
        // Any nonzero byte reads as visible, although writeToParcel only ever writes 1 or 0.
        isVisible = src.readByte() != 0;
        zLevel = src.readInt();
    }

    /**
     * Parcelable requires this so the framework can rebuild single instances, and arrays of them,
     * from a Parcel.
     */
    public static final Creator<CircleOptions> CREATOR = new Creator<CircleOptions>() {
        @Override
        public CircleOptions createFromParcel(Parcel in) {
            return new CircleOptions(in);
        }

        @Override
        public CircleOptions[] newArray(int size) {
            return new CircleOptions[size];
        }
    };

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(center, flags);
        // Written as a double though stored as a float; the Parcel constructor reads a double to
        // match.
        dest.writeDouble(radius);
        dest.writeInt(fillColor);
        dest.writeInt(strokeDottedLineType);
        dest.writeFloat(strokeWidth);
        dest.writeInt(strokeColor);
        dest.writeByte((byte) (isVisible ? 1 : 0));
        dest.writeInt(zLevel);
    }


    public LatLng getCenter() {
        return this.center;
    }

    /**
     * Chained use, e.g. new CircleOptions().center(p).radius(50f).visible(false), sets three
     * fields on one object.
     */
    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    /**
     * Returns the float radius widened to double, so 12.5f comes back as 12.5.
     */
    public double getRadius() {
        return this.radius;
    }

    public CircleOptions radius(float radius) {
        this.radius = radius;
        return this;
    }

    public int getStrokeDottedLineType() {
        return strokeDottedLineType;
    }

    public CircleOptions setStrokeDottedLineType(int dottedLineType) {
        this.strokeDottedLineType = dottedLineType;
        return this;
    }

    public int getFillColor() {
        return this.fillColor;
    }

    public CircleOptions fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public float getStrokeWidth() {
        return this.strokeWidth;
    }

    public CircleOptions strokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public int getStrokeColor() {
        return this.strokeColor;
    }

    public CircleOptions strokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public CircleOptions visible(boolean visible) {
        isVisible = visible;
        return this;
    }

    public int getzLevel() {
        return zLevel;
    }

    public CircleOptions zLevel(int zLevel) {
        this.zLevel = zLevel;
        return this;
    }
}
