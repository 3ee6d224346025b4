/*
 * Holds one checked bill: bill code and type, stock and product codes, material size, count and
 * weight, entry and exit times, gate and vehicle, and who passed it and when. Every field is a
 * String behind a getter and setter with no logic. It implements Serializable without declaring
 * serialVersionUID, so the JVM derives one from the class shape; adding or removing a field
 * changes that value and stops instances written before the change from being read back.
 */
package com.pelbevia.monitor.logistics.bean;

import java.io.Serializable;

public class CheckBillBean implements Serializable {

    private String billCode;
    private String billType;
    private String stockNo;
    private String prodCode;
    /**
     * Length, width and thickness are separate strings with no unit; the class never multiplies or
     * compares them.
     */
    private String matLength;
    private String matWidth;
    private String matThick;
    /**
     * Piece count and weight as text; matWt is not derived from matNum or from the dimensions.
     */
    private String matNum;
    private String matWt;
    /**
     * Entry and exit times are independent strings; nothing checks that outTime follows inTime, or
     * that either is set at all.
     */
    private String inTime;
    private String outTime;
    private String buttons;
    /**
     * Status as a raw string; no set of allowed values is defined here.
     */
    private String status;
    private String doorNo;
    private String carNo;
    /**
     * Passing person code, name and time are set separately; the class does not require all three
     * to be filled together.
     */
    private String passPersonCode;
    private String passPersonName;
    private String passTime;
    private String placeCode;

    /**
     * Accessors run in a different order from the fields, so find members by name.
     */
    public String getPlaceCode() {
        return placeCode;
    }

    public void setPlaceCode(String placeCode) {
        this.placeCode = placeCode;
    }

    public String getPassPersonCode() {
        return passPersonCode;
    }

    public void setPassPersonCode(String passPersonCode) {
        this.passPersonCode = passPersonCode;
    }

    public String getPassPersonName() {
        return passPersonName;
    }

    public void setPassPersonName(String passPersonName) {
        this.passPersonName = passPersonName;
    }

    public String getPassTime() {
        return passTime;
    }

    public void setPassTime(String passTime) {
        this.passTime = passTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDoorNo() {
        return doorNo;
    }

    public void setDoorNo(String doorNo) {
        this.doorNo = doorNo;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getStockNo() {
        return stockNo;
    }

    public void setStockNo(String stockNo) {
        this.stockNo = stockNo;
    }

    public String getProdCode() {
        return prodCode;
    }

    public void setProdCode(String prodCode) {
        this.prodCode = prodCode;
    }

    public String getMatLength() {
        return matLength;
    }

    public void setMatLength(String matLength) {
        this.matLength = matLength;
    }

    public String getMatWidth() {
        return matWidth;
    }

    public void setMatWidth(String matWidth) {
        this.matWidth = matWidth;
    }

    public String getMatThick() {
        return matThick;
    }

    public void setMatThick(String matThick) {
        this.matThick = matThick;
    }

    public String getMatNum() {
        return matNum;
    }

    public void setMatNum(String matNum) {
        this.matNum = matNum;
    }

    public String getMatWt() {
        return matWt;
    }

    public void setMatWt(String matWt) {
        this.matWt = matWt;
    }

    public String getInTime() {
        return inTime;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public String getOutTime() {
        return outTime;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public String getButtons() {
        return buttons;
    }

    public void setButtons(String buttons) {
        this.buttons = buttons;
    }
}
