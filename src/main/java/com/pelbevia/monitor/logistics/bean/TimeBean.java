package com.pelbevia.monitor.logistics.bean;

/**
 * 时间对象: hours and minutes
 */
public class TimeBean {
    /**
     * Public, mutable and unchecked. Nothing limits hour to 0-23 or minute to 0-59.
     */
    public int hour;
    public int minute;

    public TimeBean(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }
}
