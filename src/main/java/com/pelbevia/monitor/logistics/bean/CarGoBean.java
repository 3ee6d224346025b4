/*
 * Serializable data holder for one cargo order row. It combines the fields of the sample reply
 * with extra display fields such as bill, queue, carpool and driver details. Every field is a
 * String with a plain getter and setter and no validation, so numbers, times and status codes come
 * in and go out exactly as received. Serializable lets an instance travel whole in an Intent or
 * Bundle. No serialVersionUID is declared, so the JVM derives one from the class shape, and adding
 * or removing a field breaks reading copies that were written before the change.
 */
package com.pelbevia.monitor.logistics.bean;

import java.io.Serializable;

public class CarGoBean implements Serializable {


    /**
     * actualWeight : 1
     * address :
     * arrivalTime : 2019-08-29 14:23:49
     * beginTime : 2019-08-29 14:23:53
     * carCode : 545279577f7e4ae2992408774afe8fed
     * carNo : *
     * cargoOrderCode : 20190829111858536
     * carrier : *
     * createTime : 2019-08-29 14:18:55
     * dischargePlace : 200
     * endTime : 2019-08-29 14:24:00
     * id : 53720d570d534fdaa401993222fe3c93
     * materiel :
     * outerBillCode :
     * passby : 0
     * phone :
     * portWeight : 0
     * purchasePlace : 0112
     * receiver :
     * remarks :
     * responseTime :
     * seller :
     * status : 6
     * statusName : 生产中
     * supplier :
     * target :
     * totalWeight : 2
     * traceStatus : 1
     * traceTable :
     * userCode : bc3f093be51644f499b79836a84a3432
     * userName : tester
     * version : 7
     * warehouse :
     * weight :
     */

    private String composeUrl;//合单url
    /**
     * mineFlagShow sits beside mineFlag, but the bean never derives one from the other, so whoever
     * fills it must set both.
     */
    private String mineFlagShow;
    /**
     * carpoolName and carpool further down are likewise independent fields; setting one leaves the
     * other unchanged.
     */
    private String carpoolName;
    private String billCode;
    private String billOfLadingNo;
    /**
     * billStatusShow and queueStatusShow are free text with no fixed set of values enforced here,
     * so any string the server sends is stored.
     */
    private String billStatusShow;//是否装车
    private String queueStatusShow;//是否上磅
    private String balanceUerCname;
    private String delivyPlaceName;
    private String consignUserAddr;
    private String stockName;
    private String prodClassName;
    /**
     * planWt is text, as are actualWeight, totalWeight, portWeight and weight; none is parsed or
     * cross-checked here, so any arithmetic happens in callers.
     */
    private String planWt;
    private String driverName;
    private String driverMobile;
    /**
     * buttons is a single String, not a list; this class does not split or parse it.
     */
    private String buttons;
    private String mineCode;
    private String carpool;
    private String mineFlag;
    /**
     * The sample holds 1 here and 2 in totalWeight; the bean keeps both as given and never checks
     * one against the other.
     */
    private String actualWeight;
    private String address;
    /**
     * arrivalTime, beginTime, createTime, endTime and responseTime are strings in the sample's
     * yyyy-MM-dd HH:mm:ss form; sorting them as text gives time order only while every value keeps
     * that fixed-width form.
     */
    private String arrivalTime;
    private String beginTime;
    private String carCode;
    private String carNo;
    /**
     * The sample value has 17 digits, too long for an int; keeping it as a String avoids overflow
     * and any loss of leading zeros.
     */
    private String cargoOrderCode;
    private String carrier;
    private String createTime;
    private String dischargePlace;
    private String endTime;
    /**
     * id is separate from carCode and userCode; in the sample all three are 32-character hex
     * strings, so their shape alone cannot tell them apart.
     */
    private String id;
    private String materiel;
    private String outerBillCode;
    /**
     * The sample holds 0 as text, so a check must compare against the string "0" rather than a
     * number.
     */
    private String passby;
    private String phone;
    /**
     * The sample holds 0; like the other weights, this value needs parsing before any arithmetic.
     */
    private String portWeight;
    private String purchasePlace;
    /**
     * The sample value 0112 shows why these fields stay strings: parsing it as a number would turn
     * it into 112 and drop the leading zero.
     */
    private String receiver;
    private String remarks;
    private String responseTime;
    private String seller;
    /**
     * status holds a code and statusName its display text (the sample pairs 6 with 生产中); each
     * setter updates one field only, so a caller that changes status must also set statusName to
     * keep them matched.
     */
    private String status;
    private String statusName;
    private String supplier;
    private String target;
    private String totalWeight;
    /**
     * The sample holds 1; as with status, no list of allowed values is enforced.
     */
    private String traceStatus;
    private String traceTable;
    private String userCode;
    private String userName;
    /**
     * The sample holds 7; because it is text, comparing versions as strings puts "10" before "7",
     * since '1' sorts before '7'.
     */
    private String version;
    private String warehouse;
    private String weight;
    /**
     * carStatus does not appear in the sample reply and stays null unless a parser or caller sets
     * it.
     */
    private String carStatus;

    /**
     * Getters return the stored reference as it is, so an unset field comes back as null, not an
     * empty string.
     */
    public String getComposeUrl() {
        return composeUrl;
    }

    /**
     * Setters accept null or any text without checks, and the last call wins.
     */
    public void setComposeUrl(String composeUrl) {
        this.composeUrl = composeUrl;
    }

    public String getMineFlagShow() {
        return mineFlagShow;
    }

    public void setMineFlagShow(String mineFlagShow) {
        this.mineFlagShow = mineFlagShow;
    }
    public String getCarpoolName() {
        return carpoolName;
    }

    public void setCarpoolName(String carpoolName) {
        this.carpoolName = carpoolName;
    }
    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }
    public String getBillOfLadingNo() {
        return billOfLadingNo;
    }

    public void setBillOfLadingNo(String billOfLadingNo) {
        this.billOfLadingNo = billOfLadingNo;
    }
    public String getBillStatusShow() {
        return billStatusShow;
    }

    public void setBillStatusShow(String billStatusShow) {
        this.billStatusShow = billStatusShow;
    }
    public String getQueueStatusShow() {
        return queueStatusShow;
    }

    public void setQueueStatusShow(String queueStatusShow) {
        this.queueStatusShow = queueStatusShow;
    }

    public String getBalanceUerCname() {
        return balanceUerCname;
    }

    public void setBalanceUerCname(String balanceUerCname) {
        this.balanceUerCname = balanceUerCname;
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

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getProdClassName() {
        return prodClassName;
    }

    public void setProdClassName(String prodClassName) {
        this.prodClassName = prodClassName;
    }

    public String getPlanWt() {
        return planWt;
    }

    public void setPlanWt(String planWt) {
        this.planWt = planWt;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverMobile() {
        return driverMobile;
    }

    public void setDriverMobile(String driverMobile) {
        this.driverMobile = driverMobile;
    }

    public String getButtons() {
        return buttons;
    }

    public void setButtons(String buttons) {
        this.buttons = buttons;
    }

    public String getMineCode() {
        return mineCode;
    }

    public void setMineCode(String mineCode) {
        this.mineCode = mineCode;
    }

    public String getCarpool() {
        return carpool;
    }

    public void setCarpool(String carpool) {
        this.carpool = carpool;
    }

    public String getMineFlag() {
        return mineFlag;
    }

    public void setMineFlag(String mineFlag) {
        this.mineFlag = mineFlag;
    }

    public String getActualWeight() {
        return actualWeight;
    }

    public void setActualWeight(String actualWeight) {
        this.actualWeight = actualWeight;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getCarCode() {
        return carCode;
    }

    public void setCarCode(String carCode) {
        this.carCode = carCode;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getCargoOrderCode() {
        return cargoOrderCode;
    }

    public void setCargoOrderCode(String cargoOrderCode) {
        this.cargoOrderCode = cargoOrderCode;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDischargePlace() {
        return dischargePlace;
    }

    public void setDischargePlace(String dischargePlace) {
        this.dischargePlace = dischargePlace;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMateriel() {
        return materiel;
    }

    public void setMateriel(String materiel) {
        this.materiel = materiel;
    }

    public String getOuterBillCode() {
        return outerBillCode;
    }

    public void setOuterBillCode(String outerBillCode) {
        this.outerBillCode = outerBillCode;
    }

    public String getPassby() {
        return passby;
    }

    public void setPassby(String passby) {
        this.passby = passby;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPortWeight() {
        return portWeight;
    }

    public void setPortWeight(String portWeight) {
        this.portWeight = portWeight;
    }

    public String getPurchasePlace() {
        return purchasePlace;
    }

    public void setPurchasePlace(String purchasePlace) {
        this.purchasePlace = purchasePlace;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    public String getSeller() {
        return seller;
    }

    public void setSeller(String seller) {
        this.seller = seller;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(String totalWeight) {
        this.totalWeight = totalWeight;
    }

    public String getTraceStatus() {
        return traceStatus;
    }

    public void setTraceStatus(String traceStatus) {
        this.traceStatus = traceStatus;
    }

    public String getTraceTable() {
        return traceTable;
    }

    public void setTraceTable(String traceTable) {
        this.traceTable = traceTable;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getWarehouse() {
        return warehouse;
    }

    public void setWarehouse(String warehouse) {
        this.warehouse = warehouse;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getCarStatus() {
        return carStatus;
    }

    public void setCarStatus(String carStatus) {
        this.carStatus = carStatus;
    }

}
