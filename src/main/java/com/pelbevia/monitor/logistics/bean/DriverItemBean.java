package com.pelbevia.monitor.logistics.bean;

/**
 * Driver row of the driver management list.
 */
public class DriverItemBean {

    /**
     * The fields have no setters and stay null unless filled from outside, so check them before
     * showing.
     */
    private String driverCode;
    private String driverName;
    private String driverMobile;
    private String statusName;
    private String createTime;

    public String getDriverCode() {
        return driverCode;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverMobile() {
        return driverMobile;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getCreateTime() {
        return createTime;
    }
}
