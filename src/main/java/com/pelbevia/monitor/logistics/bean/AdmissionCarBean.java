package com.pelbevia.monitor.logistics.bean;

/**
 * Car found by plate number when adding a car admission (AddCarBean.car).
 */
public class AdmissionCarBean {

    /**
     * There are no setters or constructor, so each field stays null unless it is filled from
     * outside the class.
     */
    private String carCode;
    private String carTransportNo;
    private String carOwnerName;
    private String carOwnerMobile;
    /**
     * Kind and length are kept only as codes; this class has no matching name fields.
     */
    private String carKindCode;
    private String carLengthCode;

    public String getCarCode() {
        return carCode;
    }

    public String getCarTransportNo() {
        return carTransportNo;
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
}
