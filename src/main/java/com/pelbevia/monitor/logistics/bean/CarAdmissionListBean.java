/*
 * Plain data holder for one car in an admission list, with a getter and setter per field and no
 * logic; every value, codes and weights included, is a String kept exactly as received.
 */
package com.pelbevia.monitor.logistics.bean;

public class CarAdmissionListBean {
    /**
     * carCode :
     * carKindCode :
     * carLengthCode :
     * status :
     */

    /**
     * carAxle :
     * carCode : 47d19faf51e24b59a40390d6faf28de4
     * carImg :
     * carKindCode : 0
     * carKindName : 普通
     * carLengthCode :
     * carLengthName :
     * carNo : *
     * carTransportNo : 20190430162308002
     * carWeight : -1
     * companyName :
     * status : 1
     */

    private String carAxle;
    /**
     * carCode is a 32-character hex string in the sample, far beyond any numeric type, so it must
     * stay text.
     */
    private String carCode;
    /**
     * carKindCode and carKindName are stored separately; the sample pairs code 0 with the name 普通,
     * but setting one never updates the other.
     */
    private String carKindCode;
    private String carKindName;
    /**
     * The length code and length name form the same kind of unlinked pair; both are empty in the
     * sample.
     */
    private String carLengthCode;
    private String carLengthName;
    private String carNo;
    private String carTransportNo;
    /**
     * The sample holds -1, so code that parses carWeight must accept a negative value rather than
     * assume a positive weight.
     */
    private String carWeight;
    private String companyName;
    /**
     * status is a code string, 1 in the sample; compare it as text, since nothing here converts it
     * to an int.
     */
    private String status;

    public String getCarAxle() {
        return carAxle;
    }

    public void setCarAxle(String carAxle) {
        this.carAxle = carAxle;
    }

    public String getCarCode() {
        return carCode;
    }

    public void setCarCode(String carCode) {
        this.carCode = carCode;
    }

    public String getCarKindCode() {
        return carKindCode;
    }

    public void setCarKindCode(String carKindCode) {
        this.carKindCode = carKindCode;
    }

    public String getCarKindName() {
        return carKindName;
    }

    public void setCarKindName(String carKindName) {
        this.carKindName = carKindName;
    }

    public String getCarLengthCode() {
        return carLengthCode;
    }

    public void setCarLengthCode(String carLengthCode) {
        this.carLengthCode = carLengthCode;
    }

    public String getCarLengthName() {
        return carLengthName;
    }

    public void setCarLengthName(String carLengthName) {
        this.carLengthName = carLengthName;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getCarTransportNo() {
        return carTransportNo;
    }

    public void setCarTransportNo(String carTransportNo) {
        this.carTransportNo = carTransportNo;
    }

    public String getCarWeight() {
        return carWeight;
    }

    public void setCarWeight(String carWeight) {
        this.carWeight = carWeight;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
