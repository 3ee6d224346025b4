package com.pelbevia.monitor.logistics.util;

/**
 * Route length and time texts for the navigation screen; the formatting is Utils'.
 */
public class NaviUtils {

    /**
     * @param length route length in metres
     * @return kilometres, e.g. "12.3"
     */
    public static String getRoadLenght(int length) {
        // Takes metres: 12300 gives "12.3".
        return Utils.getInstance().formatDistanceToKm(length);
    }

    /**
     * @param time estimated driving time in seconds
     * @return e.g. "25分钟" or "2小时5分"
     */
    public static String getRoadTime(int time) {
        // Takes seconds: 1500 gives "25分钟".
        return Utils.getInstance().formatTime(time);
    }
}
