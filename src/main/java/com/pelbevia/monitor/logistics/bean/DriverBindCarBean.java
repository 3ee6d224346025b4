package com.pelbevia.monitor.logistics.bean;

/**
 * Car bound to a driver (app/drivercar/listDriverCarData), shown by DriverBindCarAdapter.
 */
public class DriverBindCarBean {

    /**
     * A display row with no setters. Every field is text, including createTime.
     */
    private String carNo;
    private String carNoColorName;
    private String carType;
    private String statusName;
    private String createTime;

    public String getCarNo() {
        return carNo;
    }

    public String getCarNoColorName() {
        return carNoColorName;
    }

    public String getCarType() {
        return carType;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getCreateTime() {
        return createTime;
    }
}
