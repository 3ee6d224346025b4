// Stand-in for the Baidu Location SDK's com.baidu.location.BDLocation (SDK not served): one position as
// LocationClient reports it. Text fields are empty when no address is known.
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeOffLineLocation = 66;

    int locType;
    double latitude;
    double longitude;
    /** km/h */
    float speed;
    /** 0 not a GPS fix, 1 good, 2 medium, 3 bad (weak signal) */
    int gpsAccuracyStatus;
    String addrStr = "";
    String city = "";
    String district = "";
    String locationDescribe = "";

    public int getLocType() {
        return locType;
    }

    public String getLocTypeDescription() {
        switch (locType) {
            case TypeGpsLocation:
                return "GPS定位成功";
            case TypeNetWorkLocation:
                return "网络定位成功";
            case TypeOffLineLocation:
                return "离线定位成功";
            default:
                return "定位失败";
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getSpeed() {
        return speed;
    }

    public int getGpsAccuracyStatus() {
        return gpsAccuracyStatus;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }
}
