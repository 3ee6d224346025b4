/*
 * Shifts latitude/longitude pairs between the WGS84 and GCJ02 systems named in the comments, and
 * measures great-circle distance. calDev is the shared core. Inside a fixed bounding box it
 * evaluates the series in calLat and calLon around the offsets 105 and 35, then scales the result
 * into degrees with the ellipsoid constants below. Outside the box it returns zero, so both
 * conversions return the input unchanged there.
 */
package com.pelbevia.monitor.logistics.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

import static java.lang.Math.abs;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

public abstract class GpsUtils {
    //假如为WGS84坐标系并且是国内定位，返回GCJ02坐标点
    public static double[] toGCJ02Point(double latitude, double longitude){
        double[] deviation = calDev(latitude, longitude);
        double retLatitude = latitude + deviation[0];
        double retLongitude = longitude + deviation[1];
        return new double[]{retLatitude, retLongitude};
    }

    //假如为WGS84坐标系并且是国内定位，返回GCJ02坐标点
    public static double[] toGCJ02Point(double latitude, double longitude, int scale){
        double[] deviation = calDev(latitude, longitude);
        double retLatitude = latitude + deviation[0];
        double retLongitude = longitude + deviation[1];
        // RoundingMode.DOWN truncates toward zero instead of rounding: 39.1234567 at scale 6
        // becomes 39.123456, and -1.99 at scale 0 becomes -1.0. The BigDecimal is built from the
        // exact binary value of the double.
        retLatitude = new BigDecimal(retLatitude).setScale(scale, RoundingMode.DOWN).doubleValue();
        retLongitude = new BigDecimal(retLongitude).setScale(scale, RoundingMode.DOWN).doubleValue();
        return new double[]{retLatitude, retLongitude};
    }

    //假如为GCJ02坐标系并且是国内定位，返回WGS84坐标点
    public static double[] toWGS84Point(double latitude, double longitude){
        double[] deviation = calDev(latitude, longitude);
        deviation = calDev(latitude - deviation[0], longitude - deviation[1]);
        double retLatitude = latitude - deviation[0];
        double retLongitude = longitude - deviation[1];
        return new double[]{retLatitude, retLongitude};
    }

    //计算纬度和经度的偏移量
    private static double[] calDev(double latitude, double longitude){
        if(isOutOfChina(latitude, longitude)){
            return new double[]{0, 0};
        }
        double x = longitude - 105.0;
        double y = latitude - 35.0;
        double latitudeDev = calLat(x, y);
        double longitudeDev = calLon(x, y);
        // The series yields metre-scale offsets. Dividing by the meridian radius a(1-e²)/W³ for
        // latitude, and by a·cos(lat)/W for longitude, where W is sqrtMagic, then multiplying by
        // 180/pi turns them into degrees.
        double radLatitude = latitude / 180.0 * pi;
        double sinLatitude = sin(radLatitude);
        double magic = 1 - eccentricitySquared * sinLatitude * sinLatitude;
        double sqrtMagic = sqrt(magic);
        latitudeDev = (latitudeDev * 180.0)
                / ((semiMajorAxis * (1 - eccentricitySquared)) / (magic * sqrtMagic) * pi);
        longitudeDev = (longitudeDev * 180.0) / (semiMajorAxis / sqrtMagic * cos(radLatitude) * pi);
        return new double[]{latitudeDev, longitudeDev};
    }

    //计算距离，单位是米（半正矢公式）
    public static double distance(double latA, double lonA, double latB, double lonB) {
        // Haversine on a sphere of radius 6378137 m. Two points one degree of latitude apart on
        // the same meridian give 2R·asin(sin 0.5°), about 111319 m; identical points give 0.
        double earthR = 6378137;
        double radLatA = latA * pi / 180.0;
        double radLatB = latB * pi / 180.0;
        double sinHalfLat = Math.sin((radLatA - radLatB) / 2.0);
        double sinHalfLon = Math.sin((lonA - lonB) * pi / 180.0 / 2.0);
        double distance = 2 * earthR * Math.asin(Math.sqrt(sinHalfLat * sinHalfLat
                + Math.cos(radLatA) * Math.cos(radLatB) * sinHalfLon * sinHalfLon));
        return distance;
    }

    //计算纬度偏移量
    private static double calLat(double x, double y){
        double lat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x));
        lat += (20.0 * sin(6.0 * x * pi) + 20.0 * sin(2.0 * x * pi)) * 2.0 / 3.0;
        lat += (20.0 * sin(y * pi) + 40.0 * sin(y / 3.0 * pi)) * 2.0 / 3.0;
        lat += (160.0 * sin(y / 12.0 * pi) + 320 * sin(y * pi / 30.0)) * 2.0 / 3.0;
        return lat;
    }

    //计算经度偏移量
    private static double calLon(double x, double y){
        double lon = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x));
        lon += (20.0 * sin(6.0 * x * pi) + 20.0 * sin(2.0 * x * pi)) * 2.0 / 3.0;
        lon += (20.0 * sin(x * pi) + 40.0 * sin(x / 3.0 * pi)) * 2.0 / 3.0;
        lon += (150.0 * sin(x / 12.0 * pi) + 300.0 * sin(x / 30.0 * pi)) * 2.0 / 3.0;
        return lon;
    }

    //判断是否处于中国地理范围
    private static boolean isOutOfChina(double latitude, double longitude){
        // Bounds are inclusive, so a point exactly on an edge counts as inside and gets an offset.
        if(longitude < 72.004 || longitude > 137.8347)
            return true;
        if(latitude < 0.8293 || latitude > 55.8271)
            return true;
        return false;
    }

    private static final double eccentricitySquared = 0.00669342162296594323;

    private static final double pi = 3.14159265358979324;

    private static final double semiMajorAxis = 6378245.0;
}
