package com.pelbevia.monitor.logistics.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtils {

    /**
     * Seconds from startTime to endTime, both "yyyy-MM-dd HH:mm:ss" as CommonUtils.getNowTime
     * writes them. Returns 0 if either cannot be parsed.
     */
    public static long compareTwoTime(String startTime, String endTime) {
        // Same pattern as getNowTime and the same default locale, so texts written there parse
        // here.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            // Negative when endTime is earlier: 10:01:30 to 10:00:00 gives -90. Integer division
            // truncates, so 1999 ms counts as 1.
            return (format.parse(endTime).getTime() - format.parse(startTime).getTime()) / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
