package com.pelbevia.monitor.logistics.bean;

import java.io.Serializable;

/**
 * Generic row of the member, social driver and equipment lists and of the app/system/code pickers.
 * buttonNames, carPhotoUrl, carRegistrationUrl and certificatesPhotos are comma separated lists.
 * checked is only the local tick of a list row. Serializable so that a row can be passed in an Intent.
 */
public class NormalEntity implements Serializable {

    /**
     * One class serves several lists and pickers. Any instance fills only the fields its source
     * sends, and the others stay null.
     */
    private String userId;
    private String userName;
    private String loginName;
    private String phone;
    private String linkman;
    private String linkmanMobile;
    private String corpCode;
    private String corpCodeName;
    private String corpType;
    private String corpStatusName;
    private String codeKey;
    private String codeValue;
    private String carId;
    private String carCode;
    private String carNo;
    private String carKindCode;
    private String carKindName;
    /**
     * carWeight is text and must be parsed before arithmetic.
     */
    private String carWeight;
    private String trailerCarNo;
    /**
     * These photo lists are comma separated. Calling split on null throws, and "".split(",") gives
     * one empty element. So treat null or empty as no photos before splitting.
     */
    private String carPhotoUrl;
    private String carRegistrationUrl;
    private String certificatesPhotos;
    private String shutMark;
    private String equipmentId;
    private String equipmentNo;
    /**
     * buttonNames is a comma separated list of action labels, and the same splitting caveat
     * applies.
     */
    private String buttonNames;
    private String createTime;
    /**
     * checked is not transient, so when a row is passed in an Intent its tick travels with it.
     */
    private boolean checked;

    public String getUserId() {
        return userId;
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

    public String getLinkman() {
        return linkman;
    }

    public String getLinkmanMobile() {
        return linkmanMobile;
    }

    public String getCorpCode() {
        return corpCode;
    }

    public String getCorpCodeName() {
        return corpCodeName;
    }

    public String getCorpType() {
        return corpType;
    }

    public String getCorpStatusName() {
        return corpStatusName;
    }

    public String getCodeKey() {
        return codeKey;
    }

    public String getCodeValue() {
        return codeValue;
    }

    public String getCarId() {
        return carId;
    }

    public String getCarCode() {
        return carCode;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getCarKindCode() {
        return carKindCode;
    }

    public String getCarKindName() {
        return carKindName;
    }

    public String getCarWeight() {
        return carWeight;
    }

    public String getTrailerCarNo() {
        return trailerCarNo;
    }

    public String getCarPhotoUrl() {
        return carPhotoUrl;
    }

    public String getCarRegistrationUrl() {
        return carRegistrationUrl;
    }

    public String getCertificatesPhotos() {
        return certificatesPhotos;
    }

    public String getShutMark() {
        return shutMark;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public String getEquipmentNo() {
        return equipmentNo;
    }

    public String getButtonNames() {
        return buttonNames;
    }

    public String getCreateTime() {
        return createTime;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
