package com.pelbevia.monitor.logistics.bean;

import java.io.Serializable;

/**
 * Position report: where (lon, lat, address, city), speed, when (time; lastTime the previous report),
 * type of the fix or of the event reported, and the device. Built by ServiceLocationSubmit and sent by
 * CommonUtils.submitLocation; Serializable so that it can be broadcast in an Intent.
 */
public class HistoryPointEntity implements Serializable {

    /**
     * Coordinates and speed are kept as text. This class neither parses nor range-checks them, so
     * a malformed value passes through unchanged.
     */
    private String lon;
    private String lat;
    private String speed;
    private String address;
    private String city;
    private String time;
    /**
     * lastTime has a setter but no getter, and only toString reads it here.
     */
    private String lastTime;
    private String type;
    private String deviceId;
    /**
     * Like lastTime, versionCode, deviceModle and systemVersion have setters only.
     */
    private String versionCode;
    private String deviceModle;
    private String systemVersion;

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setDeviceModle(String deviceModle) {
        this.deviceModle = deviceModle;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    @Override
    public String toString() {
        // Lists every field, including the four without getters. String concatenation prints a
        // null field as "null".
        return "HistoryPointEntity{" +
                "lon='" + lon + '\'' +
                ", lat='" + lat + '\'' +
                ", speed='" + speed + '\'' +
                ", address='" + address + '\'' +
                ", city='" + city + '\'' +
                ", time='" + time + '\'' +
                ", lastTime='" + lastTime + '\'' +
                ", type='" + type + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", versionCode='" + versionCode + '\'' +
                ", deviceModle='" + deviceModle + '\'' +
                ", systemVersion='" + systemVersion + '\'' +
                '}';
    }
}
