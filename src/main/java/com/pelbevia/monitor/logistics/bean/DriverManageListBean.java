package com.pelbevia.monitor.logistics.bean;

import java.io.Serializable;

/**
 * Driver of a carrier, as listed and edited in the carrier's driver management.
 * Serializable so that a row can be passed to ChangeDriverInfoActivity.
 */
public class DriverManageListBean implements Serializable {

    /**
     * Every field is a String, so the row serializes whole for ChangeDriverInfoActivity; keep any
     * new field Serializable. userId, userCode and driverId are three separate identifiers, and
     * none is derived from another here.
     */
    private String userId;
    private String userCode;
    private String driverId;
    private String userName;
    private String loginName;
    private String phone;
    /**
     * Each code has its own text field, such as sex/sexName and provCode/provName. Nothing here
     * keeps a pair in step.
     */
    private String sex;
    private String sexName;
    private String idCard;
    private String idCardPhoto;
    private String drivingLicense;
    private String qualificationNo;
    private String provCode;
    private String provName;
    private String cityCode;
    private String cityName;
    private String areaCode;
    private String areaName;
    private String address;
    private String addressDeatil;
    private String status;
    private String statusName;
    private String driverStatus;
    private String driverStatusName;
    /**
     * Unlike status and driverStatus, checkStatus has no text field beside it.
     */
    private String checkStatus;
    /**
     * Carried unchanged with the row; no method here alters it.
     */
    private String version;

    public String getUserId() {
        return userId;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getUserName() {
        return userName;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getPhone() {
        return phone;
    }

    public String getSex() {
        return sex;
    }

    public String getSexName() {
        return sexName;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getIdCardPhoto() {
        return idCardPhoto;
    }

    public String getDrivingLicense() {
        return drivingLicense;
    }

    public String getQualificationNo() {
        return qualificationNo;
    }

    public String getProvCode() {
        return provCode;
    }

    public String getProvName() {
        return provName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressDeatil() {
        return addressDeatil;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getDriverStatus() {
        return driverStatus;
    }

    public String getDriverStatusName() {
        return driverStatusName;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public String getVersion() {
        return version;
    }
}
