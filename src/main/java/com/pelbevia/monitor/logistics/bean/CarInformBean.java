/*
 * Data holder for one car's details. The sample at the top nests these details under a car key
 * beside a result object, the same shape that CarInformResultBean mirrors with its car field.
 * Every field is a String with plain accessors and no checks.
 */
package com.pelbevia.monitor.logistics.bean;

public class CarInformBean {
    /**
     * car : {"carKindCode":"0","carKindName":"普通","carNo":"*","carNoColor":"1","carNoColorName":"小型汽车车牌","id":"47d19faf51e24b59a40390d6faf28de4","valid":"1"}
     * result : {"code":"0","msg":"正常"}
     */
    /**
     * carKindCode : 0
     * carKindName : 普通
     * carNo : *
     * carNoColor : 1
     * carNoColorName : 小型汽车车牌
     * carPoto:
     * id : 47d19faf51e24b59a40390d6faf28de4
     * valid : 1
     */
    private String carKindCode;
    private String carKindName;
    private String carNo;
    /**
     * carNoColor and carNoColorName are set independently; the sample pairs code 1 with its
     * display name, but nothing here keeps them in step.
     */
    private String carNoColor;
    private String carNoColorName;
    private String carWeight; //车辆限载（吨）
    /**
     * The photo fields hold strings only; the class never loads them or checks them as images.
     */
    private String carPhoto;  //车辆照片
    /**
     * In the samples, this id has the same value as the carCode in AddCarBean's sample, so one
     * 32-character value appears under two field names.
     */
    private String id;
    private String carRegistration; //车辆注册地
    private String trailerCarNo; //挂车车牌号

    /**
     * handCarPhoto is declared after its accessors; Java resolves fields regardless of declaration
     * order, so this pair behaves like the others.
     */
    public String getHandCarPhoto() {
        return handCarPhoto;
    }

    public void setHandCarPhoto(String handCarPhoto) {
        this.handCarPhoto = handCarPhoto;
    }

    private String handCarPhoto;   //手持车牌照片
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getCarNoColor() {
        return carNoColor;
    }

    public void setCarNoColor(String carNoColor) {
        this.carNoColor = carNoColor;
    }

    public String getCarNoColorName() {
        return carNoColorName;
    }

    public void setCarNoColorName(String carNoColorName) {
        this.carNoColorName = carNoColorName;
    }

    public String getCarWeight() {
        return carWeight;
    }

    public void setCarWeight(String carWeight) {
        this.carWeight = carWeight;
    }

    public String getCarPhoto() {
        return carPhoto;
    }

    public void setCarPhoto(String carPhoto) {
        this.carPhoto = carPhoto;
    }

    public String getCarRegistration() {
        return carRegistration;
    }

    public void setCarRegistration(String carRegistration) {
        this.carRegistration = carRegistration;
    }

    public String getTrailerCarNo() {
        return trailerCarNo;
    }

    public void setTrailerCarNo(String trailerCarNo) {
        this.trailerCarNo = trailerCarNo;
    }
}
