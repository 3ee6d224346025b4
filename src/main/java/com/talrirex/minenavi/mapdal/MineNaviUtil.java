package com.talrirex.minenavi.mapdal;

import android.graphics.Point;

import java.util.Calendar;
import java.util.Locale;

/**
 * Formatting and geometry helpers. Points are world coordinates: degrees scaled by 100000, x is
 * longitude and y is latitude.
 */
public class MineNaviUtil {

    /** Length type that writes units as Latin abbreviations ("m", "km"); others use Chinese names. */
    private static final int LENGTH_TYPE_ABBREVIATION = 3;

    private static final int UNIT_METER = 1;
    private static final int UNIT_KILOMETER = 2;

    /**
     * Equatorial radius in metres. distance() treats the Earth as a sphere of this radius.
     */
    private static final double EARTH_RADIUS = 6378137.0;

    // Krasovsky 1940 ellipsoid, used by the GCJ-02 offset.
    private static final double GCJ_SEMI_MAJOR_AXIS = 6378245.0;
    private static final double GCJ_ECCENTRICITY_SQUARED = 0.00669342162296594323;

    /**
     * 计算两点间的距离
     *
     * @return 距离，单位米
     */
    public static int distance(Point p0, Point p1) {
        // Scaled degrees, e.g. y = 3990000 is 39.9° latitude.
        double lat0 = Math.toRadians(p0.y / 100000.0);
        double lat1 = Math.toRadians(p1.y / 100000.0);
        double dLat = lat1 - lat0;
        double dLon = Math.toRadians((p1.x - p0.x) / 100000.0);
        // Haversine term on the sphere.
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat0) * Math.cos(lat1) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // min(1.0, ...) keeps asin defined when rounding pushes sqrt(h) just past 1 for nearly
        // opposite points. The result is whole metres, at most about 20037508, well within int.
        return (int) Math.round(2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(h))));
    }

    /**
     * 将距离格式化为文字
     *
     * @param distance   距离，单位米
     * @param lengthType 3 使用英文缩写单位（m、km），其他值使用中文单位（米、公里）
     * @param simplify   为 true 时公里数不带小数
     * @return 格式化结果，例如 550米、1.7公里、13公里
     */
    public static DistanceStringInfo distance2String(int distance, int lengthType, boolean simplify) {
        boolean abbreviation = lengthType == LENGTH_TYPE_ABBREVIATION;
        // Whole metres below 1 km, e.g. 550 gives "550m" or "550米". Negative distances also land
        // here.
        if (distance < 1000) {
            return new DistanceStringInfo(UNIT_METER, distance + (abbreviation ? "m" : "米"));
        }
        String unitName = abbreviation ? "km" : "公里";
        // One decimal below 10 km, e.g. 1680 m gives "1.7"; a zero decimal is dropped, e.g. "2".
        int tenths = Math.round(distance / 100.0f);
        String value;
        // Whole kilometres when simplify is set, at 10 km or more, or when the tenth is zero. For
        // example, 2040 gives 20 tenths and so "2", and 9960 rounds to 100 tenths and so "10".
        if (!simplify && distance < 10000 && tenths % 10 != 0) {
            value = (tenths / 10) + "." + (tenths % 10);
        } else {
            // Float rounding is half up, e.g. 12500 gives "13".
            value = String.valueOf(Math.round(distance / 1000.0f));
        }
        return new DistanceStringInfo(UNIT_KILOMETER, value + unitName);
    }

    /**
     * 计算从现在起经过一段时间后的时刻的文字
     *
     * @param seconds 从现在起的秒数
     * @param is24h   是否使用24小时制
     * @return 例如 "14:05"、"明天08:30"、"后天下午2:05"、"5月3日14:05"
     */
    public static String relativeTimeStringFromNow(int seconds, boolean is24h) {
        Calendar now = Calendar.getInstance();
        // Cloned from the same reading as today below, so both dates come from one instant.
        Calendar target = (Calendar) now.clone();
        target.add(Calendar.SECOND, seconds);

        String time;
        if (is24h) {
            time = String.format(Locale.CHINA, "%02d:%02d", target.get(Calendar.HOUR_OF_DAY), target.get(Calendar.MINUTE));
        } else {
            // HOUR runs 0 to 11, so noon and midnight show as 12, e.g. 00:30 gives "上午12:30".
            int hour = target.get(Calendar.HOUR);
            time = String.format(Locale.CHINA, "%s%d:%02d", target.get(Calendar.AM_PM) == Calendar.AM ? "上午" : "下午",
                    hour == 0 ? 12 : hour, target.get(Calendar.MINUTE));
        }

        Calendar today = (Calendar) now.clone();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // Whole days from today's midnight, e.g. a target at 08:30 tomorrow gives 1.
        long days = (target.getTimeInMillis() - today.getTimeInMillis()) / (24L * 3600 * 1000);
        if (days == 0) {
            return time;
        } else if (days == 1) {
            return "明天" + time;
        } else if (days == 2) {
            return "后天" + time;
        }
        // Other day counts, e.g. 3 days ahead, show the date. MONTH is zero-based, hence the + 1.
        return (target.get(Calendar.MONTH) + 1) + "月" + target.get(Calendar.DAY_OF_MONTH) + "日" + time;
    }

    /**
     * 将 WGS-84 坐标转换为 GCJ-02 坐标；中国境外的点原样返回
     */
    public static Point encryptPoint(Point point) {
        double lon = point.x / 100000.0;
        double lat = point.y / 100000.0;
        // Outside this box the input is returned as a copy. Both branches return a new Point,
        // never the argument.
        if (lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return new Point(point);
        }
        // The offset series are centred on 105°E, 35°N.
        double x = lon - 105.0;
        double y = lat - 35.0;
        // sqrt(|x|) keeps the term defined west of 105°E, where x is negative.
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLon = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double radLat = Math.toRadians(lat);
        double magic = 1 - GCJ_ECCENTRICITY_SQUARED * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        // Turns the latitude offset from metres into degrees with the meridian radius of
        // curvature, a(1 − e²) / (1 − e²sin²φ)^1.5.
        dLat = (dLat * 180.0) / ((GCJ_SEMI_MAJOR_AXIS * (1 - GCJ_ECCENTRICITY_SQUARED)) / (magic * sqrtMagic) * Math.PI);
        // Turns the longitude offset into degrees with the parallel radius, a·cosφ / √(1 −
        // e²sin²φ).
        dLon = (dLon * 180.0) / (GCJ_SEMI_MAJOR_AXIS / sqrtMagic * Math.cos(radLat) * Math.PI);
        // The int cast truncates toward zero, losing under one unit (0.00001°).
        return new Point((int) ((lon + dLon) * 100000), (int) ((lat + dLat) * 100000));
    }

    /**
     * 获取基础数据状态
     *
     * @return 1 表示基础数据已就绪
     */
    public static int getBaseDataState() {
        return nativeGetBaseDataState();
    }

    private static native int nativeGetBaseDataState();
}
