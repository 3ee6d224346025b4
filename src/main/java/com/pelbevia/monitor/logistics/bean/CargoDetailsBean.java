/*
 * Holds one material line of a cargo bill as plain String fields with a getter and setter each and
 * no logic, so nothing is checked, converted or defaulted and every field is null until set.
 * billCode holds the bill number and indexNum the line's sequence number, both as text, and weight
 * and createTime keep whatever form the sender used.
 */
package com.pelbevia.monitor.logistics.bean;

/**
 * 介绍：物料明细的对象
 *
 */
public class CargoDetailsBean {


    /**
     * remarks : string
     * billCode : string
     * materiel : string
     * warehouse : string
     * seller : string
     * target : string
     * passby : string
     * dischargePlace : string
     * weight : string
     * indexNum : string
     * mineFlag : string
     * purchasePlace : string
     * purchaseOrder : string
     * purchaseMateriel : string
     * createTime : string
     */
    private String remarks;// 备注
    private String billCode;// 原料单号
    private String materiel;// 物料
    private String warehouse;// 仓库
    private String seller;// 供货方
    private String target;// 收货方
    private String passby;// 过往起点
    private String dischargePlace;// 卸货地点
    /**
     * Weight as text with no unit recorded; it must be parsed before lines can be summed.
     */
    private String weight;// 重量
    /**
     * Sequence number as text: sorting lines by this string compares characters, so "10" comes
     * before "2"; parse it to a number for numeric order.
     */
    private String indexNum;// 序号
    /**
     * Purchase flag; this class does not require purchasePlace, purchaseOrder or purchaseMateriel
     * to be set when the flag is set, or to be empty when it is not.
     */
    private String mineFlag;// 采购标志
    private String purchasePlace;// 采购地点
    private String purchaseOrder;// 采购号
    private String purchaseMateriel;// 采购物料
    /**
     * Creation time as a string; no date parsing happens here, so its format and time zone are
     * whatever the sender used.
     */
    private String createTime;// 创建时间

    /**
     * Getters return the stored reference unchanged, or null if the setter was never called.
     */
    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getMateriel() {
        return materiel;
    }

    public void setMateriel(String materiel) {
        this.materiel = materiel;
    }

    public String getWarehouse() {
        return warehouse;
    }

    public void setWarehouse(String warehouse) {
        this.warehouse = warehouse;
    }

    public String getSeller() {
        return seller;
    }

    public void setSeller(String seller) {
        this.seller = seller;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getPassby() {
        return passby;
    }

    public void setPassby(String passby) {
        this.passby = passby;
    }

    public String getDischargePlace() {
        return dischargePlace;
    }

    public void setDischargePlace(String dischargePlace) {
        this.dischargePlace = dischargePlace;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getIndexNum() {
        return indexNum;
    }

    public void setIndexNum(String indexNum) {
        this.indexNum = indexNum;
    }

    public String getMineFlag() {
        return mineFlag;
    }

    public void setMineFlag(String mineFlag) {
        this.mineFlag = mineFlag;
    }

    public String getPurchasePlace() {
        return purchasePlace;
    }

    public void setPurchasePlace(String purchasePlace) {
        this.purchasePlace = purchasePlace;
    }

    public String getPurchaseOrder() {
        return purchaseOrder;
    }

    public void setPurchaseOrder(String purchaseOrder) {
        this.purchaseOrder = purchaseOrder;
    }

    public String getPurchaseMateriel() {
        return purchaseMateriel;
    }

    public void setPurchaseMateriel(String purchaseMateriel) {
        this.purchaseMateriel = purchaseMateriel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
