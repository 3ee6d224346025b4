package com.pelbevia.monitor.logistics.bean;

import java.io.Serializable;

/**
 * Purchase waybill row. buttons is a comma separated list of the action labels the server allows
 * for this row. Serializable so that a row can be passed to the detail screen.
 */
public class CarGoRequestBean implements Serializable {

    /**
     * Every field is a String or an Integer, and both are Serializable. A field of any other type
     * must also be Serializable, or passing the row to the detail screen fails.
     */
    private String billCode;
    private String cargoOrderCode;
    private String cgContractNo;
    private String purchaseOrder;
    private String purchasePlace;
    private String purchaseMateriel;
    private String materiel;
    /**
     * This is a boxed Integer and may be null; unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer materialFlag;
    private String mineCode;
    private String carpool;
    private String carNo;
    private String carrier;
    private String driverName;
    private String driverMobile;
    private String phone;
    private String userName;
    private String address;
    private String supplier;
    private String receiver;
    private String warehouse;
    private String dirLocationName;
    /**
     * Weights are text; check for null and parse them before any arithmetic.
     */
    private String portWeight;
    private String totalWeight;
    /**
     * Times are kept as the received text; no format is enforced here.
     */
    private String responseTime;
    private String createTime;
    private String isCheck;
    private String checkUser;
    private String checkTime;
    private String checkStatus;
    private String checkStatusShow;
    private String laboratoryStatusShow;
    private String opTypeShow;
    private String billStatusShow;
    private String queueStatusShow;
    private String grossStatusName;
    private String statusName;
    /**
     * Split on commas to get the labels; for example, "A,B" gives two labels. "".split(",")
     * returns one empty string, so skip empty labels, and check for null before splitting.
     */
    private String buttons;

    public String getBillCode() {
        return billCode;
    }

    public String getCargoOrderCode() {
        return cargoOrderCode;
    }

    public String getCgContractNo() {
        return cgContractNo;
    }

    public String getPurchaseOrder() {
        return purchaseOrder;
    }

    public String getPurchasePlace() {
        return purchasePlace;
    }

    public String getPurchaseMateriel() {
        return purchaseMateriel;
    }

    public String getMateriel() {
        return materiel;
    }

    public Integer getMaterialFlag() {
        return materialFlag;
    }

    public String getMineCode() {
        return mineCode;
    }

    public String getCarpool() {
        return carpool;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverMobile() {
        return driverMobile;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserName() {
        return userName;
    }

    public String getAddress() {
        return address;
    }

    public String getSupplier() {
        return supplier;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getWarehouse() {
        return warehouse;
    }

    public String getDirLocationName() {
        return dirLocationName;
    }

    public String getPortWeight() {
        return portWeight;
    }

    public String getTotalWeight() {
        return totalWeight;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getIsCheck() {
        return isCheck;
    }

    public String getCheckUser() {
        return checkUser;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public String getCheckStatusShow() {
        return checkStatusShow;
    }

    public String getLaboratoryStatusShow() {
        return laboratoryStatusShow;
    }

    public String getOpTypeShow() {
        return opTypeShow;
    }

    public String getBillStatusShow() {
        return billStatusShow;
    }

    public String getQueueStatusShow() {
        return queueStatusShow;
    }

    public String getGrossStatusName() {
        return grossStatusName;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getButtons() {
        return buttons;
    }
}
