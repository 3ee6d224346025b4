// Stand-in for the Baidu Location SDK's com.baidu.location.LocationClientOption (SDK not served): the
// settings LocationClient works with. Setters for things Android's LocationManager has no counterpart for
// are accepted and have no effect.
package com.baidu.location;

public class LocationClientOption {

    /**
     * Only Hight_Accuracy exists here; the Baidu SDK's LocationMode also has Battery_Saving and
     * Device_Sensors.
     */
    public enum LocationMode {
        /** GPS and network positions both */
        Hight_Accuracy
    }

    boolean openGps;
    /** "bd09ll" or "gcj02"; anything else leaves the device's WGS84 coordinates */
    String coorType;
    /** milliseconds between updates */
    int scanSpan;
    boolean isNeedAddress;
    boolean isNeedLocationDescribe;
    boolean enableSimulateGps;

    public void setLocationMode(LocationMode mode) {
        // the one mode there is: LocationClient always asks both the GPS and the network provider
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setIsNeedLocationDescribe(boolean isNeedLocationDescribe) {
        this.isNeedLocationDescribe = isNeedLocationDescribe;
    }

    public void setEnableSimulateGps(boolean enableSimulateGps) {
        this.enableSimulateGps = enableSimulateGps;
    }

    public void setWifiCacheTimeOut(int wifiCacheTimeOut) {
        // no Wi-Fi scan cache here
    }

    public void setLocationNotify(boolean locationNotify) {
        // updates already come at the scan span
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
        // no direction is reported
    }

    public void setIsNeedAltitude(boolean isNeedAltitude) {
        // no altitude is reported
    }

    public void disableCache(boolean disableCache) {
        // no cached position is ever reported
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
        // no separate location process
    }
}
