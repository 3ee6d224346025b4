/*
 * Parcelable builder of polygon settings: a list of LatLng vertices, fill and stroke colours,
 * stroke width, line join type, visibility and z level. Each setter returns this so calls can be
 * chained. writeToParcel and the Parcel constructor copy the fields through a Parcel.
 */
package com.talrirex.minenavi.map;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.talrirex.minenavi.mapdal.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PolygonOptions implements Parcelable {
    protected List<LatLng> points = new ArrayList<LatLng>();
    /**
     * Both colours default to opaque black.
     */
    protected int fillColor = Color.argb(255, 0, 0, 0);
    protected float strokeWidth = 4;
    protected int strokeColor = Color.argb(255, 0, 0, 0);
    protected MineMapParam.LineJoinType lineJoinType = MineMapParam.LineJoinType.LineJoinRound;
    protected boolean isVisible = true;
    protected int zLevel = 0;

    public PolygonOptions() {
    }

    /**
     * Returns the live list, so changes a caller makes to it change these options.
     */
    public List<LatLng> getPoints() {
        return points;
    }

    public PolygonOptions addAll(List<LatLng> points) {
        this.points.addAll(points);
        return this;
    }

    public PolygonOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    public PolygonOptions add(LatLng... points) {
        // Arrays.asList wraps the varargs array and addAll copies its elements into points, so the
        // caller's array can be reused afterwards.
        this.points.addAll(Arrays.asList(points));
        return this;
    }

    public int getFillColor() {
        return fillColor;
    }

    public PolygonOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public PolygonOptions strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public PolygonOptions strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public PolygonOptions visible(boolean visible) {
        isVisible = visible;
        return this;
    }

    public int getzLevel() {
        return zLevel;
    }

    public PolygonOptions zLevel(int zLevel) {
        this.zLevel = zLevel;
        return this;
    }

    public MineMapParam.LineJoinType getLineJoinType() {
        return lineJoinType;
    }

    public PolygonOptions lineJoinType(MineMapParam.LineJoinType lineJoinType) {
        this.lineJoinType = lineJoinType;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in PolygonOptions(Parcel). Visibility is
        // written as a single byte, 1 or 0.
        dest.writeTypedList(points);
        dest.writeInt(fillColor);
        dest.writeFloat(strokeWidth);
        dest.writeInt(strokeColor);
        dest.writeByte((byte) (isVisible ? 1 : 0));
        dest.writeInt(zLevel);
    }

    protected PolygonOptions(Parcel dest) {
        // The typed list replaces the empty list from the field initializer, which has already
        // run. Any nonzero visibility byte reads back as true.
        points = dest.createTypedArrayList(LatLng.CREATOR);
        fillColor = dest.readInt();
        strokeWidth = dest.readFloat();
        strokeColor = dest.readInt();
        isVisible = dest.readByte() != 0;
        zLevel = dest.readInt();
    }

    /**
     * Required by Parcelable to rebuild single instances and arrays of them.
     */
    public static final Creator<PolygonOptions> CREATOR = new Creator<PolygonOptions>() {
        @Override
        public PolygonOptions createFromParcel(Parcel source) {
            return new PolygonOptions(source);
        }

        @Override
        public PolygonOptions[] newArray(int size) {
            return new PolygonOptions[size];
        }
    };
}
