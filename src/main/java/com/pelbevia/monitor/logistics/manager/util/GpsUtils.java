/*
 * Converts coordinates between WGS84 and GCJ-02 and measures the great-circle distance between two
 * latitude/longitude points given in degrees. Both conversion directions use calDev, which builds
 * a latitude and longitude offset in degrees from the calLat and calLon series and the constants
 * below. toGCJ02Point adds that offset and toWGS84Point subtracts it. Points outside the box in
 * isOutOfChina get a zero offset and pass through unchanged.
 */
package com.pelbevia.monitor.logistics.manager.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class GpsUtils {
    private static final double semiMajorAxis = 6378245;
    private static final double eccentricitySquared = 0.00669342162296594323;
    /**
     * Holds the same double value as Math.PI; calDev and the series use this field, while distance
     * uses Math.PI.
     */
    private static final double pi = 3.141592653589793;

    /* 获取两个坐标间距离 */
    public static double distance(double latOne, double lonOne, double latTwo, double lonTwo) {
        // Haversine formula on a sphere of this radius, so the result is in metres. For example,
        // two points one degree of latitude apart on one meridian give a = 0.0174533 rad and b =
        // 0, so s = a, which is about 111319 m.
        double EARTH_RADIUS = 6378137;

        double radLat1 = (latOne * Math.PI / 180.0);
        double radLat2 = (latTwo * Math.PI / 180.0);

        double a = radLat1 - radLat2;
        double b = (lonOne - lonTwo) * Math.PI / 180.0;

        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.pow(Math.sin(b / 2), 2)));

        s *= EARTH_RADIUS;
        return s;
    }

    //<editor-fold desc="转换部分">
    /* 84 to GCJ-02 */
    public static double[] toGCJ02Point(double latitude, double longitude) {
        double[] result = calDev(latitude, longitude);
        return new double[]{latitude + result[0], longitude + result[1]};
    }

    /**
     * Works like the two-argument form, but each coordinate is cut to scale decimal places with
     * RoundingMode.DOWN, which truncates toward zero rather than rounding: 39.1234567 at scale 4
     * becomes 39.1234, and -0.56789 at scale 2 becomes -0.56.
     */
    public static double[] toGCJ02Point(double latitude, double longitude, int scale) {
        double[] result = calDev(latitude, longitude);
        return new double[]{new BigDecimal(latitude + result[0]).setScale(scale, RoundingMode.DOWN).doubleValue(),
                new BigDecimal(longitude + result[1]).setScale(scale, RoundingMode.DOWN).doubleValue()};
    }

    /* GCJ-02 to WGS84 */
    public static double[] toWGS84Point(double latitude, double longitude) {
        // The first offset is evaluated at the given GCJ-02 point, although calDev is written for
        // the WGS84 position that is being solved for.
        double[] result = calDev(latitude, longitude);
        // second pass from the first estimate refines the offset
        double[] refined = calDev(latitude - result[0], longitude - result[1]);
        return new double[]{latitude - refined[0], longitude - refined[1]};
    }
    //</editor-fold>

    private static double[] calDev(double wgsLat, double wgsLon) {
        if (isOutOfChina(wgsLat, wgsLon)) {
            return new double[]{0, 0};
        }

        // The series take x as longitude minus 105 and y as latitude minus 35, both in degrees.
        double dLat = calLat(wgsLon - 105, wgsLat - 35);
        double dLon = calLon(wgsLon - 105, wgsLat - 35);
        double radLat = wgsLat / 180 * pi;
        double magic = Math.sin(radLat);
        magic = 1 - eccentricitySquared * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Turns the series values into degrees. magic * sqrtMagic is (1 - e² sin² lat)^1.5, so the
        // latitude divisor is the meridian radius of curvature times pi/180. The longitude divisor
        // is the prime-vertical radius times cos(lat) times pi/180, the length of one degree of
        // longitude at that latitude.
        dLat = (dLat * 180) / ((semiMajorAxis * (1 - eccentricitySquared)) / (magic * sqrtMagic) * pi);
        dLon = (dLon * 180) / (semiMajorAxis / sqrtMagic * Math.cos(radLat) * pi);
        return new double[]{dLat, dLon};
    }

    private static double calLat(double x, double y) {
        // Only the shifted x and y enter here, and taking sqrt of |x| keeps the term defined for
        // negative x.
        double result = -100 + 2 * x + 3 * y + 0.2 * y * y + 0.1 * x * y
                + 0.2 * Math.sqrt(Math.abs(x));
        result += (20 * Math.sin(6 * x * pi) + 20 * Math.sin(2 * x * pi)) * 2
                / 3;
        result += (20 * Math.sin(y * pi) + 40 * Math.sin(y / 3 * pi)) * 2 / 3;
        result += (160 * Math.sin(y / 12 * pi) + 320 * Math.sin(y * pi / 30)) * 2 / 3;
        return result;
    }

    private static double calLon(double x, double y) {
        // Mirrors calLat, but its last two sine groups depend on x, the longitude offset, where
        // calLat's depend on y.
        double result = 300 + x + 2 * y + 0.1 * x * x + 0.1 * x * y
                + 0.1 * Math.sqrt(Math.abs(x));
        result += (20 * Math.sin(6 * x * pi) + 20 * Math.sin(2 * x * pi)) * 2
                / 3;
        result += (20 * Math.sin(x * pi) + 40 * Math.sin(x / 3 * pi)) * 2 / 3;
        result += (150 * Math.sin(x / 12 * pi) + 300 * Math.sin(x / 30 * pi)) * 2 / 3;
        return result;
    }

    private static boolean isOutOfChina(double lat, double lon) {
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }
}
