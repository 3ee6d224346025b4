package com.pelbevia.monitor.logistics.bean;

/**
 * Driver part of the user information (InformationBean.driver).
 */
public class InfoDriverBean {

    /**
     * This class has no setters or constructor, so every field is null until a reflection-based
     * parser fills it. A field missing from the reply stays null.
     */
    private String id;
    private String driverTypeName;
    private String qualificationNo;
    private String idCard;
    private String idCardPhoto;
    private String drivingLicense;
    /**
     * The region comes as code and name pairs for province, city and area. Nothing here checks
     * that a code matches its name.
     */
    private String provCode;
    private String provName;
    private String cityCode;
    private String cityName;
    private String areaCode;
    private String areaName;
    private String address;
    private String version;

    public String getId() {
        return id;
    }

    public String getDriverTypeName() {
        return driverTypeName;
    }

    public String getQualificationNo() {
        return qualificationNo;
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

    public String getVersion() {
        return version;
    }
}
