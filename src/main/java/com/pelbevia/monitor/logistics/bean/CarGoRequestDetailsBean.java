/*
 * Serializable holder for the details of one cargo request, with one String field per entry of the
 * sample reply. Each field has a plain getter and setter and no checks, so an instance can travel
 * whole in an Intent or Bundle.
 */
package com.pelbevia.monitor.logistics.bean;

import java.io.Serializable;

public class CarGoRequestDetailsBean implements Serializable {
    /**
     * address : 试车代表拖动新册
     * billCode : 20190829112158910
     * mineFlag : A
     * portWeight : 0
     * purchaseMateriel :
     * purchaseOrder :
     * purchasePlace : W1K2支持吧
     * receiver :
     * responseTime : 2019-08-29 14:33:06
     * supplier :
     */

    private String address;
    /**
     * Shares the name billCode with CarGoBean, but the two types are unrelated, so moving values
     * between them is done field by field.
     */
    private String billCode;
    /**
     * The sample holds the letter A, so this field cannot be treated as numeric.
     */
    private String mineFlag;
    /**
     * The sample holds 0 as text; callers must parse it before any arithmetic.
     */
    private String portWeight;
    private String purchaseMateriel;
    private String purchaseOrder;
    private String purchasePlace;
    private String receiver;
    /**
     * A time string in the sample's yyyy-MM-dd HH:mm:ss form; nothing here parses or checks it.
     */
    private String responseTime;
    private String supplier;

    /**
     * Accessor order differs from field order; Java serialization works on fields, so the order of
     * these methods has no effect on it.
     */
    public String getPurchaseOrder() {
        return purchaseOrder;
    }

    public void setPurchaseOrder(String purchaseOrder) {
        this.purchaseOrder = purchaseOrder;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getPurchasePlace() {
        return purchasePlace;
    }

    public void setPurchasePlace(String purchasePlace) {
        this.purchasePlace = purchasePlace;
    }

    public String getPurchaseMateriel() {
        return purchaseMateriel;
    }

    public void setPurchaseMateriel(String purchaseMateriel) {
        this.purchaseMateriel = purchaseMateriel;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPortWeight() {
        return portWeight;
    }

    public void setPortWeight(String portWeight) {
        this.portWeight = portWeight;
    }

    public String getMineFlag() {
        return mineFlag;
    }

    public void setMineFlag(String mineFlag) {
        this.mineFlag = mineFlag;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }
}
