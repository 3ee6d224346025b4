/*
 * Fluent set of options for drawing a route: title, style class, color type, visibility, the
 * RouteBase and restriction ranges. Each setter stores its value and returns this, so calls can be
 * chained. Only title, styleClass, colorType and visibility are written to a Parcel, so routeBase
 * and range come back null after a round trip.
 */
package com.talrirex.minenavi.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.talrirex.minenavi.mapdal.Range;
import com.talrirex.minenavi.navi.RouteBase;

/**
 * Route格式化选项类。
 *
 * @see Route
 **/
public class RouteOptions implements Parcelable {
    /**
     * The defaults are an empty title, the "DEFAULT" style class, the enrouteTi color type,
     * visible, and no ranges.
     */
    protected String title = "";
    protected String styleClass = "DEFAULT";
    protected int colorType = Route.RouteColorType.enrouteTi;
    protected RouteBase routeBase;
    protected boolean isVisible = true;
    protected Range[] range;

    public RouteOptions() {

    }

    /**
     * Fields are read in the same order writeToParcel writes them, and the two methods must be
     * changed together. A nonzero byte is read as visible.
     */
    protected RouteOptions(Parcel in) {
        title = in.readString();
        styleClass = in.readString();
        colorType = in.readInt();
        isVisible = in.readByte() != 0;
    }

    public static final Creator<RouteOptions> CREATOR = new Creator<RouteOptions>() {
        @Override
        public RouteOptions createFromParcel(Parcel in) {
            return new RouteOptions(in);
        }

        @Override
        public RouteOptions[] newArray(int size) {
            return new RouteOptions[size];
        }
    };

    /**
     * 标题。
     */
    public String getTitle() {
        return title;
    }

    /**
     * 标题。
     */
    public RouteOptions title(String title) {
        this.title = title;
        return this;
    }

    /**
     * 路线主题类型。
     */
    public String getStyleClass() {
        return styleClass;
    }

    /**
     * 路线主题类型。
     */
    public RouteOptions styleClass(String styleClass) {
        this.styleClass = styleClass;
        return this;
    }

    /**
     * 路线绘制颜色类型。
     */
    public int getColorType() {
        return colorType;
    }

    /**
     * 路线绘制颜色类型。
     */
    public RouteOptions colorType(int colorType) {
        // The value is stored as given and is not checked against the RouteColorType constants.
        this.colorType = colorType;
        return this;
    }

    /**
     * 路线引导信息。
     */
    public RouteBase getRouteBase() {
        return routeBase;
    }

    /**
     * 路线引导信息。
     */
    public RouteOptions routeBase(RouteBase routeBase) {
        this.routeBase = routeBase;
        return this;
    }

    /**
     * 绘制限制范围合集。
     */
    public Range[] getRange() {
        return range;
    }

    /**
     * 设置绘制限制范围合集。可以设置多个绘制范围。
     */
    public RouteOptions range(Range[] range) {
        this.range = range;
        return this;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public RouteOptions visible(boolean visible) {
        this.isVisible = visible;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(styleClass);
        dest.writeInt(colorType);
        // The boolean is written as a single byte, 1 or 0, to match the constructor's nonzero
        // test.
        dest.writeByte((byte) (isVisible ? 1 : 0));
    }
}
