package com.pelbevia.monitor.logistics.bean;

import java.io.Serializable;

/**
 * In-plant transfer (厂内转储) row. buttons is a comma separated list of action labels.
 * Serializable so that a row can be passed to the detail screen.
 */
public class PurchaseReveiverBean implements Serializable {

    /**
     * Read-only. Fields are filled by parsing and stay null when absent from the reply.
     */
    private String id;
    private String buyTransportNo;
    private String orderLineId;
    private String matName;
    private String carNo;
    private String warehouse;
    /**
     * Gross, tare, net and slag weights are kept as the server sends them. Nothing here derives
     * one from the others.
     */
    private String grossWeight;
    private String tare;
    private String netWeight;
    private String slagWeight;
    private String statusName;
    /**
     * buttons is comma separated. Splitting a null value throws, and splitting "" yields one empty
     * label.
     */
    private String buttons;

    public String getId() {
        return id;
    }

    public String getBuyTransportNo() {
        return buyTransportNo;
    }

    public String getOrderLineId() {
        return orderLineId;
    }

    public String getMatName() {
        return matName;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getWarehouse() {
        return warehouse;
    }

    public String getGrossWeight() {
        return grossWeight;
    }

    public String getTare() {
        return tare;
    }

    public String getNetWeight() {
        return netWeight;
    }

    public String getSlagWeight() {
        return slagWeight;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getButtons() {
        return buttons;
    }
}
