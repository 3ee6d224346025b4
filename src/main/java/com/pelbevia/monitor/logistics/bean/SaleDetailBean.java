/*
 * Sale detail record of fifteen String fields: fourteen carry a trailing label and createTime has
 * none. Each is exposed through a getter and setter with no logic. It also carries purchasePlace,
 * purchaseOrder and purchaseMateriel, so one instance can hold both sale and purchase values, and
 * nothing here decides which set is filled.
 */
package com.pelbevia.monitor.logistics.bean;

/**
 * 销售详细信息Bean
 */

public class SaleDetailBean {
    private String billCode;// 单据号
    private String prodClassName;// 品种编码
    private String stockName;// 仓位名称
    /**
     * balanceUerCname keeps its spelling in both getBalanceUerCname and setBalanceUerCname, so a
     * rename must change all three together along with their callers.
     */
    private String balanceUerCname;// 结算客商
    private String orderCustCname;// 订单客商
    private String delivyPlaceName;// 提货点
    private String consignUserAddr;// 收货点
    /**
     * planWt is text, so a load of "12.5" is stored and returned as the String "12.5" with no unit
     * or rounding applied.
     */
    private String planWt;// 装车量
    /**
     * carNo is free text, and no plate format is enforced.
     */
    private String carNo;// 车牌号
    private String carrier;// 承运商
    /**
     * mineFlagShow is an ordinary String with no format check on the number it holds.
     */
    private String mineFlagShow;// 磅单号
    private String purchasePlace;// 采购地点
    private String purchaseOrder;// 采购订单
    private String purchaseMateriel;// 材料品种
    /**
     * createTime has no format rule, so whatever string is set is returned unchanged.
     */
    private String createTime;
    /**
     * Getters and setters follow the field order one for one.
     */
    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getProdClassName() {
        return prodClassName;
    }

    public void setProdClassName(String prodClassName) {
        this.prodClassName = prodClassName;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getBalanceUerCname() {
        return balanceUerCname;
    }

    public void setBalanceUerCname(String balanceUerCname) {
        this.balanceUerCname = balanceUerCname;
    }

    public String getOrderCustCname() {
        return orderCustCname;
    }

    public void setOrderCustCname(String orderCustCname) {
        this.orderCustCname = orderCustCname;
    }

    public String getDelivyPlaceName() {
        return delivyPlaceName;
    }

    public void setDelivyPlaceName(String delivyPlaceName) {
        this.delivyPlaceName = delivyPlaceName;
    }

    public String getConsignUserAddr() {
        return consignUserAddr;
    }

    public void setConsignUserAddr(String consignUserAddr) {
        this.consignUserAddr = consignUserAddr;
    }

    public String getPlanWt() {
        return planWt;
    }

    public void setPlanWt(String planWt) {
        this.planWt = planWt;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getMineFlagShow() {
        return mineFlagShow;
    }

    public void setMineFlagShow(String mineFlagShow) {
        this.mineFlagShow = mineFlagShow;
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
