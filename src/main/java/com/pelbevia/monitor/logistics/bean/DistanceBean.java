/*
 * Pairs a distance value with its unit, both public mutable strings set by the constructor.
 */
package com.pelbevia.monitor.logistics.bean;

/**
 * 距离对象
 */
public class DistanceBean {
    public String distanceValue;//距离数值
    public String distanceUnit;//距离单位

    public DistanceBean(String distanceValue, String distanceUnit) {
        this.distanceValue = distanceValue;
        this.distanceUnit = distanceUnit;
    }

    @Override
    public String toString() {
        // For ("3.5", "km") this returns DistanceBean{distanceValue='3.5', distanceUnit='km'}.
        return "DistanceBean{" +
                "distanceValue='" + distanceValue + '\'' +
                ", distanceUnit='" + distanceUnit + '\'' +
                '}';
    }
}
