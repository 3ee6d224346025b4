package com.pelbevia.monitor.logistics.bean;

/**
 * Driver found by phone number when adding a driver admission.
 */
public class AdmissionDriverBean {

    private String userCode;
    private String userName;
    private String phone;
    /**
     * The car comes only as a plate number; no other car data arrives with the driver.
     */
    private String carNo;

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
}
