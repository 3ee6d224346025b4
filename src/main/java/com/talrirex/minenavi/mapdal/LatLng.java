/*
 * Mutable latitude/longitude pair in degrees, declared Parcelable and Cloneable. One constructor
 * stores the pair as given. The other can also log an error when a coordinate falls outside ±90
 * latitude or ±180 longitude, and it records in isCheck whether checking was requested.
 * equals(LatLng) compares both coordinates exactly.
 */
package com.talrirex.minenavi.mapdal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 经纬度的基础类.
 * 支持构造方法中经纬度检查
 */
public class LatLng implements Parcelable, Cloneable {
    private static final String TAG = "[LatLng]";
    /**
     * 纬度.
     */
    public double latitude;
    /**
     * 经度.
     */
    public double longitude;
    /**
     * True only when the three-argument constructor was called with checking on; the two-argument
     * constructor leaves it false.
     */
    protected boolean isCheck;

    /**
     * Parcel constructor; nothing is read from the parcel.
     * 
     * @param in
     *            the source parcel
     */
    protected LatLng(Parcel in) {
    }

    /**
     * 通过经纬度存储创建经纬度基类.
     * 
     * @param lat
     *            纬度
     * @param lng
     *            经度
     */
    public LatLng(double lat, double lng) {
        this.latitude = lat;
        this.longitude = lng;
    }

    /**
     * 创建经纬度对象，并依照入参决定是否启用经纬度数值检查.
     * 
     * @param lat
     *            纬度
     * @param lng
     *            经度
     * @param isCheck
     *            参数检查开关，如果开启则通过log提示经纬度是否越界
     */
    public LatLng(double lat, double lng, boolean isCheck) {
        this.latitude = lat;
        this.longitude = lng;

        this.isCheck = isCheck;

        // Each axis is checked separately, so a point such as (95.0, 200.0) logs both errors. The
        // bounds are inclusive, so exactly 90.0 or -180.0 passes without a log.
        if (isCheck) {
            if (lat < -90.0 || lat > 90.0) {
                Logger.e(TAG, "The latitude should be between -90 and 90.");
                if (lat < -90.0) {
                    lat = -90.0;

                } else if (lat > 90.0) {
                    lat = 90.0;
                }
            }
            if (lng < -180.0 || lng > 180.0) {
                Logger.e(TAG, "The longitude should be between -180 and 180.");
                if (lng < -180.0) {
                    lng = -180.0;
                } else if (lng > 180.0) {
                    lng = 180.0;
                }
            }
        }
    }

    /**
     * 比较两个经纬度坐标是否相同.
     * 
     * @param location
     *            被比较的坐标
     * @return 是否相等
     */
    public boolean equals(LatLng location) {
        // Uses exact == on doubles, so coordinates that differ only in the last bit are unequal; a
        // null argument throws NullPointerException on the field access.
        return location.latitude == latitude && location.longitude == longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Static factory required by Parcelable; newArray supplies typed arrays of the requested size.
     */
    public static final Creator<LatLng> CREATOR = new Creator<LatLng>() {
        @Override
        public LatLng createFromParcel(Parcel in) {
            return new LatLng(in);
        }

        @Override
        public LatLng[] newArray(int size) {
            return new LatLng[size];
        }
    };
}
