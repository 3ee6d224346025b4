/*
 * Purchase detail record of twenty-five String fields. They cover material, place, driver,
 * weighing results, return weighings, direct-shipment data, status names, bill, scale, warehouse,
 * supplier and car number. Each field has one getter and setter and no logic. Because every value
 * is text, weights and times pass through unchanged, and any comparison or arithmetic must parse
 * them first.
 */
package com.pelbevia.monitor.logistics.bean;

/**
 * 采购详细信息
 */

public class PurChaseDetailBean {
    /**
     * purchaseMateriel and purchasePlace also appear in SaleDetailBean under the same names. The
     * classes share no supertype, so values move between them only by copying.
     */
    private String purchaseMateriel;// 材料品种
    private String purchasePlace;//采购地点
    private String userName;// 驾驶员名称
    private String responseTime;// 响应时间
    /**
     * The three weights are stored separately, and actualWeight is never derived here. Setting
     * totalWeight to "30" and packWeight to "10" leaves actualWeight null until it is itself set
     * to "20".
     */
    private String totalWeight;// 毛重
    private String packWeight;// 皮重
    private String actualWeight;// 净重
    /**
     * The return weighings follow the same rule: returnActualWeight is not computed from
     * returnTotalWeight and returnPackWeight.
     */
    private String returnTotalWeight;// 回皮毛重
    private String returnPackWeight;// 回皮皮重
    private String returnActualWeight;// 回皮净重
    private String createTime;// 过磅时间
    private String scrapMaterialName;// 废料名称
    /**
     * isGrossWeightName is a String rather than a boolean, so tests on it compare text.
     * dirLocaWeight and dirLocaWeightTime are set independently of it.
     */
    private String isGrossWeightName;//是否为直发料
    private String dirLocaWeight;//直发料净重
    private String dirLocaWeightTime; //直发料称重时间
    /**
     * Both status fields hold text names, and the class has no separate code field for either one.
     */
    private String grossWeightStatusName;//生成状态_毛重
    /**
     * grossWeightTime, weightTime, createTime, responseTime and dirLocaWeightTime are five
     * separate time strings, and none is filled from another.
     */
    private String grossWeightTime;//毛重时间
    private String grossWeightUser;//毛重操作人
    private String anticipationStatusName;//生成状态_预计量
    private String billCode;//单据号
    private String weightTime;//称重时间
    private String portWeight;// 地磅名称
    private String warehouse;// 仓库
    private String supplier;// 供应商
    /**
     * carNo is a plain String with no format or case check, so two spellings of one plate are
     * treated as different values.
     */
    private String carNo;
    /**
     * Accessor order differs from field order, starting with the status and direct-shipment
     * fields. The order has no effect on behaviour.
     */
    public String getAnticipationStatusName() {
        return anticipationStatusName;
    }

    public void setAnticipationStatusName(String anticipationStatusName) {
        this.anticipationStatusName = anticipationStatusName;
    }

    public String getScrapMaterialName() {
        return scrapMaterialName;
    }

    public void setScrapMaterialName(String scrapMaterialName) {
        this.scrapMaterialName = scrapMaterialName;
    }

    public String getDirLocaWeight() {
        return dirLocaWeight;
    }

    public void setDirLocaWeight(String dirLocaWeight) {
        this.dirLocaWeight = dirLocaWeight;
    }

    public String getDirLocaWeightTime() {
        return dirLocaWeightTime;
    }

    public void setDirLocaWeightTime(String dirLocaWeightTime) {
        this.dirLocaWeightTime = dirLocaWeightTime;
    }

    public String getWeightTime() {
        return weightTime;
    }

    public void setWeightTime(String weightTime) {
        this.weightTime = weightTime;
    }

    public String getIsGrossWeightName() {
        return isGrossWeightName;
    }

    public void setIsGrossWeightName(String isGrossWeightName) {
        this.isGrossWeightName = isGrossWeightName;
    }

    public String getGrossWeightStatusName() {
        return grossWeightStatusName;
    }

    public void setGrossWeightStatusName(String grossWeightStatusName) {
        this.grossWeightStatusName = grossWeightStatusName;
    }

    public String getGrossWeightTime() {
        return grossWeightTime;
    }

    public void setGrossWeightTime(String grossWeightTime) {
        this.grossWeightTime = grossWeightTime;
    }

    public String getGrossWeightUser() {
        return grossWeightUser;
    }

    public void setGrossWeightUser(String grossWeightUser) {
        this.grossWeightUser = grossWeightUser;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getPurchaseMateriel() {
        return purchaseMateriel;
    }

    public void setPurchaseMateriel(String purchaseMateriel) {
        this.purchaseMateriel = purchaseMateriel;
    }

    public String getPurchasePlace() {
        return purchasePlace;
    }

    public void setPurchasePlace(String purchasePlace) {
        this.purchasePlace = purchasePlace;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public String getWarehouse() {
        return warehouse;
    }

    public void setWarehouse(String warehouse) {
        this.warehouse = warehouse;
    }

    public String getPortWeight() {
        return portWeight;
    }

    public void setPortWeight(String portWeight) {
        this.portWeight = portWeight;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    public String getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(String totalWeight) {
        this.totalWeight = totalWeight;
    }

    public String getPackWeight() {
        return packWeight;
    }

    public void setPackWeight(String packWeight) {
        this.packWeight = packWeight;
    }

    /**
     * getActualWeight returns exactly what was last set, or null, whatever the gross and tare
     * values are.
     */
    public String getActualWeight() {
        return actualWeight;
    }

    public void setActualWeight(String actualWeight) {
        this.actualWeight = actualWeight;
    }

    public String getReturnTotalWeight() {
        return returnTotalWeight;
    }

    public void setReturnTotalWeight(String returnTotalWeight) {
        this.returnTotalWeight = returnTotalWeight;
    }

    public String getReturnPackWeight() {
        return returnPackWeight;
    }

    public void setReturnPackWeight(String returnPackWeight) {
        this.returnPackWeight = returnPackWeight;
    }

    public String getReturnActualWeight() {
        return returnActualWeight;
    }

    public void setReturnActualWeight(String returnActualWeight) {
        this.returnActualWeight = returnActualWeight;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
