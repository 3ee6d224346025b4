package com.pelbevia.monitor.logistics.bean;

/**
 * Driver row of the driver admission list, with the driver's car.
 */
public class DriverAdmissionListBean {

    /**
     * There are no setters or constructor, so every field stays null unless it is filled from
     * outside the class.
     */
    private String userCode;
    private String userName;
    private String phone;
    private String carNo;
    private String carOwnerName;
    private String carOwnerMobile;
    /**
     * Car kind and length come only as codes, with no name fields beside them.
     */
    private String carKindCode;
    private String carLengthCode;
    private String carWeight;
    private String avgScore;
    /**
     * These are two separate statuses, each with its own text field; neither follows the other
     * here.
     */
    private String driverStatus;
    private String driverStatusName;
    private String acceptDriverStatus;
    private String acceptDriverStatusName;

    public String getUserCode() {
        return userCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getCarOwnerName() {
        return carOwnerName;
    }

    public String getCarOwnerMobile() {
        return carOwnerMobile;
    }

    public String getCarKindCode() {
        return carKindCode;
    }

    public String getCarLengthCode() {
        return carLengthCode;
    }

    public String getCarWeight() {
        return carWeight;
    }

    public String getAvgScore() {
        return avgScore;
    }

    public String getDriverStatus() {
        return driverStatus;
    }

    public String getDriverStatusName() {
        return driverStatusName;
    }

    public String getAcceptDriverStatus() {
        return acceptDriverStatus;
    }

    public String getAcceptDriverStatusName() {
        return acceptDriverStatusName;
    }
}
