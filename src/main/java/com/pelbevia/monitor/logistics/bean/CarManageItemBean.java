package com.pelbevia.monitor.logistics.bean;

import java.io.Serializable;

/**
 * Car row of the vehicle audit and vehicle management lists. check is only the local tick of the
 * audit list; isCheck is read from the list's sumData ("1": the user may audit).
 * Serializable so that a row can be passed to TrafficSignActivity, which reads id, carNo and carCode.
 */
public class CarManageItemBean implements Serializable {

    private String id;
    private String carCode;
    private String carNo;
    private String carNoColorName;
    private String carType;
    private String carWeight;
    private String carriers;
    private String corpCode;
    private String driverName;
    private String driverMobile;
    private String statusName;
    private String carPhoto;
    private String carRegistration;
    private String createTime;
    private String buttons;
    /**
     * Compare with "1".equals(isCheck), since the flag is text.
     */
    private String isCheck;
    /**
     * This field is not transient, so the local tick travels with the row when it is serialized.
     */
    private boolean check;

    /**
     * The car of another list's row (the member list's NormalEntity), for TrafficSignActivity.
     */
    public CarManageItemBean(String id, String carCode, String carNo) {
        // Only these three fields are set; all others stay null. TrafficSignActivity reads no
        // other fields.
        this.id = id;
        this.carCode = carCode;
        this.carNo = carNo;
    }

    public String getId() {
        return id;
    }

    public String getCarCode() {
        return carCode;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getCarNoColorName() {
        return carNoColorName;
    }

    public String getCarType() {
        return carType;
    }

    public String getCarWeight() {
        return carWeight;
    }

    public String getCarriers() {
        return carriers;
    }

    public String getCorpCode() {
        return corpCode;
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

    public String getCarPhoto() {
        return carPhoto;
    }

    public String getCarRegistration() {
        return carRegistration;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getButtons() {
        return buttons;
    }

    public String getIsCheck() {
        return isCheck;
    }

    /**
     * Named getCheck to keep it apart from getIsCheck, which returns the server flag.
     */
    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
