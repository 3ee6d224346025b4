/*
 * Holds one vehicle's details as six strings: plate number, length and kind codes, owner name and
 * mobile, and weight. Each field has a plain getter and setter that store and return values
 * unchanged, with no trimming, validation or defaults, so every field reads null until set.
 */
package com.pelbevia.monitor.logistics.bean;

public class SeeCarBean {
    private String carNo;
    private String carLengthCode;
    private String carKindCode;
    private String carOwnerName;
    private String carOwnerMobile;
    /**
     * Weight is kept as text; any caller doing arithmetic must parse it and handle null or
     * non-numeric values.
     */
    private String carWeight;


    public String getCarWeight() {
        return carWeight;
    }

    public void setCarWeight(String carWeight) {
        this.carWeight = carWeight;
    }

    public String getCarKindCode() {
        return carKindCode;
    }

    public void setCarKindCode(String carKindCode) {
        this.carKindCode = carKindCode;
    }

    public String getCarLengthCode() {
        return carLengthCode;
    }

    public void setCarLengthCode(String carLengthCode) {
        this.carLengthCode = carLengthCode;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getCarOwnerMobile() {
        return carOwnerMobile;
    }

    public void setCarOwnerMobile(String carOwnerMobile) {
        this.carOwnerMobile = carOwnerMobile;
    }

    public String getCarOwnerName() {
        return carOwnerName;
    }

    public void setCarOwnerName(String carOwnerName) {
        this.carOwnerName = carOwnerName;
    }

}
