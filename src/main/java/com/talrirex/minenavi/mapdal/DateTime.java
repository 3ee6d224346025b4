package com.talrirex.minenavi.mapdal;

import java.util.Locale;

/**
 * Calendar date and time of day, as the engine passes them.
 */
public class DateTime {
    public short year;
    public short month;
    public short day;
    public short hours;
    public short minutes;
    public short seconds;

    public DateTime(short year, short month, short day, short hours, short minutes, short seconds) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
    }

    /**
     * "yyyy-MM-dd HH:mm:ss", e.g. "2020-05-01 08:30:00".
     */
    @Override
    public String toString() {
        // Fields are printed without range checks, and the padding sets minimum widths, so year 5
        // prints as 0005. Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:%02d", year, month, day, hours, minutes, seconds);
    }
}
