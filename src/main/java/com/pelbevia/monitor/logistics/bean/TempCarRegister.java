/*
 * Carries a temporary vehicle registration: plate and owner details, record creation and revision
 * stamps, begin and over times, vehicle identifiers, a photo list, five extChar text fields and
 * one extNum01 number. Every String setter except setActStatus trims surrounding whitespace and
 * passes null through, so values read back are already trimmed, while a blank string becomes empty
 * rather than null. Getters return the stored value with no defaults, and nothing checks format or
 * that related fields agree.
 */
package com.pelbevia.monitor.logistics.bean;

public class TempCarRegister {
    /**
     * The trim happens only in the setters, so a value written to these fields by reflection keeps
     * its whitespace.
     */
    private String carCode;

    private String recCreator;

    private String recCreateTime;

    private String recRevisor;

    private String recRevisorTime;

    private String carNo;

    private String carOwnerCode;

    private String carOwnerName;

    private String carOwnerMobile;

    private String carType;

    private String status;

    /**
     * Begin and over times are trimmed text; nothing parses them or checks that the begin time
     * precedes the over time.
     */
    private String beginTime;

    private String overTime;

    private String carNoColor;

    private String dptCode;

    /**
     * The ID card, VIN and engine codes are only trimmed, so case and internal spaces are kept as
     * given.
     */
    private String idCard;

    private String vinCode;

    private String engineCode;

    private String exhaustStage;

    private String pointLevel;

    private String listPhoto;

    private String extChar01;

    private String extChar02;

    private String extChar03;

    private String extChar04;

    private String extChar05;

    /**
     * The only numeric field; being a boxed Double it can be null, and its setter stores the value
     * unchanged.
     */
    private Double extNum01;

    /**
     * Unlike the other String fields, actStatus is stored untrimmed, so a value such as " 1" stays
     * " 1" and does not equal "1".
     */
    private String actStatus;

    public String getActStatus() {
        return actStatus;
    }

    public void setActStatus(String actStatus) {
        this.actStatus = actStatus;
    }

    public String getCarCode() {
        return carCode;
    }

    /**
     * Trim example: "  C001 " is stored as "C001", null stays null, and "   " becomes the empty
     * string, not null.
     */
    public void setCarCode(String carCode) {
        this.carCode = carCode == null ? null : carCode.trim();
    }

    public String getRecCreator() {
        return recCreator;
    }

    public void setRecCreator(String recCreator) {
        this.recCreator = recCreator == null ? null : recCreator.trim();
    }

    public String getRecCreateTime() {
        return recCreateTime;
    }

    public void setRecCreateTime(String recCreateTime) {
        this.recCreateTime = recCreateTime == null ? null : recCreateTime.trim();
    }

    public String getRecRevisor() {
        return recRevisor;
    }

    public void setRecRevisor(String recRevisor) {
        this.recRevisor = recRevisor == null ? null : recRevisor.trim();
    }

    public String getRecRevisorTime() {
        return recRevisorTime;
    }

    public void setRecRevisorTime(String recRevisorTime) {
        this.recRevisorTime = recRevisorTime == null ? null : recRevisorTime.trim();
    }

    public String getCarNo() {
        return carNo;
    }

    /**
     * A plate passed as " AB123" is stored as "AB123", so comparisons on the getter's result see
     * no surrounding whitespace.
     */
    public void setCarNo(String carNo) {
        this.carNo = carNo == null ? null : carNo.trim();
    }

    public String getCarOwnerCode() {
        return carOwnerCode;
    }

    public void setCarOwnerCode(String carOwnerCode) {
        this.carOwnerCode = carOwnerCode == null ? null : carOwnerCode.trim();
    }

    public String getCarOwnerName() {
        return carOwnerName;
    }

    public void setCarOwnerName(String carOwnerName) {
        this.carOwnerName = carOwnerName == null ? null : carOwnerName.trim();
    }

    public String getCarOwnerMobile() {
        return carOwnerMobile;
    }

    public void setCarOwnerMobile(String carOwnerMobile) {
        this.carOwnerMobile = carOwnerMobile == null ? null : carOwnerMobile.trim();
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType == null ? null : carType.trim();
    }

    public String getStatus() {
        return status;
    }

    /**
     * Status is trimmed text, and its allowed values are not checked here.
     */
    public void setStatus(String status) {
        this.status = status == null ? null : status.trim();
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime == null ? null : beginTime.trim();
    }

    public String getOverTime() {
        return overTime;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime == null ? null : overTime.trim();
    }

    public String getCarNoColor() {
        return carNoColor;
    }

    public void setCarNoColor(String carNoColor) {
        this.carNoColor = carNoColor == null ? null : carNoColor.trim();
    }

    public String getDptCode() {
        return dptCode;
    }

    public void setDptCode(String dptCode) {
        this.dptCode = dptCode == null ? null : dptCode.trim();
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard == null ? null : idCard.trim();
    }

    public String getVinCode() {
        return vinCode;
    }

    public void setVinCode(String vinCode) {
        this.vinCode = vinCode == null ? null : vinCode.trim();
    }

    public String getEngineCode() {
        return engineCode;
    }

    public void setEngineCode(String engineCode) {
        this.engineCode = engineCode == null ? null : engineCode.trim();
    }

    public String getExhaustStage() {
        return exhaustStage;
    }

    public void setExhaustStage(String exhaustStage) {
        this.exhaustStage = exhaustStage == null ? null : exhaustStage.trim();
    }

    public String getPointLevel() {
        return pointLevel;
    }

    public void setPointLevel(String pointLevel) {
        this.pointLevel = pointLevel == null ? null : pointLevel.trim();
    }

    public String getListPhoto() {
        return listPhoto;
    }

    /**
     * The photo list is one trimmed string; any splitting into separate entries is left to the
     * caller.
     */
    public void setListPhoto(String listPhoto) {
        this.listPhoto = listPhoto == null ? null : listPhoto.trim();
    }

    public String getExtChar01() {
        return extChar01;
    }

    /**
     * The five extChar fields follow the same trim-and-keep-null rule as the named fields.
     */
    public void setExtChar01(String extChar01) {
        this.extChar01 = extChar01 == null ? null : extChar01.trim();
    }

    public String getExtChar02() {
        return extChar02;
    }

    public void setExtChar02(String extChar02) {
        this.extChar02 = extChar02 == null ? null : extChar02.trim();
    }

    public String getExtChar03() {
        return extChar03;
    }

    public void setExtChar03(String extChar03) {
        this.extChar03 = extChar03 == null ? null : extChar03.trim();
    }

    public String getExtChar04() {
        return extChar04;
    }

    public void setExtChar04(String extChar04) {
        this.extChar04 = extChar04 == null ? null : extChar04.trim();
    }

    public String getExtChar05() {
        return extChar05;
    }

    public void setExtChar05(String extChar05) {
        this.extChar05 = extChar05 == null ? null : extChar05.trim();
    }

    public Double getExtNum01() {
        return extNum01;
    }

    /**
     * Stored as passed, so null clears the value and any Double, including NaN, is accepted.
     */
    public void setExtNum01(Double extNum01) {
        this.extNum01 = extNum01;
    }
}
