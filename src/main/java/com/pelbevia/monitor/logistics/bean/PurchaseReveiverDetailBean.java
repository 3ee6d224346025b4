package com.pelbevia.monitor.logistics.bean;

/**
 * In-plant transfer (厂内转储) detail.
 */
public class PurchaseReveiverDetailBean {

    private String buyTransportNo;
    private String orderLineId;
    /**
     * Each place comes as a name and code pair: warehouse with warehouseCode, and purchasePlace
     * with purchasePlaceCode.
     */
    private String warehouse;
    private String warehouseCode;
    private String purchasePlace;
    private String purchasePlaceCode;
    private String matName;
    /**
     * Gross and net weights each have a time beside them (grossWeightTime, netWeightTime), but
     * tare has none. All values are strings as received.
     */
    private String grossWeight;
    private String grossWeightTime;
    private String tare;
    private String netWeight;
    private String netWeightTime;
    private String slagWeight;
    private String carNo;
    /**
     * Keep driverPhone as a string so that leading zeros or a plus sign survive.
     */
    private String driverName;
    private String driverPhone;
    private String confirmName;
    private String confirmTime;

    public String getBuyTransportNo() {
        return buyTransportNo;
    }

    public String getOrderLineId() {
        return orderLineId;
    }

    public String getWarehouse() {
        return warehouse;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public String getPurchasePlace() {
        return purchasePlace;
    }

    public String getPurchasePlaceCode() {
        return purchasePlaceCode;
    }

    public String getMatName() {
        return matName;
    }

    public String getGrossWeight() {
        return grossWeight;
    }

    public String getGrossWeightTime() {
        return grossWeightTime;
    }

    public String getTare() {
        return tare;
    }

    public String getNetWeight() {
        return netWeight;
    }

    public String getNetWeightTime() {
        return netWeightTime;
    }

    public String getSlagWeight() {
        return slagWeight;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public String getConfirmName() {
        return confirmName;
    }

    public String getConfirmTime() {
        return confirmTime;
    }
}
