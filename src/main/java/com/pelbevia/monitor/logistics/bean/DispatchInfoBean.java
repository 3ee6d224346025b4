package com.pelbevia.monitor.logistics.bean;

import java.io.Serializable;

/**
 * Dispatch order row (派车单). Serializable so that a row can be passed to the detail screen.
 */
public class DispatchInfoBean implements Serializable {

    /**
     * All fields are Strings, so the row serializes whole. Any new field must also be Serializable
     * for the hand-off to the detail screen to work.
     */
    private String dispatchOrderCode;
    private String transOrderCode;
    private String carNo;
    private String userName;
    private String phone;
    private String corpName;
    private String corpMobile;
    private String linkman;
    private String linkmanMobile;
    private String putGoodsPlace;
    private String deliveryCode;
    private String inspectCode;
    private String totalData;
    private String actualData;
    /**
     * Quantities and weights are text; check for null and parse them before any arithmetic.
     */
    private String totalQuantity;
    private String totalWeight;
    /**
     * The remaining amounts are stored apart from the totals; nothing here keeps the two
     * consistent.
     */
    private String leftQuantity;
    private String leftWeight;
    /**
     * status and statusName are stored independently; nothing here ties the text to the value.
     */
    private String status;
    private String statusName;
    private String remarks;
    private String createTime;
    /**
     * Carried unchanged with the row; no method here changes it.
     */
    private String version;

    public String getDispatchOrderCode() {
        return dispatchOrderCode;
    }

    public String getTransOrderCode() {
        return transOrderCode;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public String getCorpName() {
        return corpName;
    }

    public String getCorpMobile() {
        return corpMobile;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getLinkmanMobile() {
        return linkmanMobile;
    }

    public String getPutGoodsPlace() {
        return putGoodsPlace;
    }

    public String getDeliveryCode() {
        return deliveryCode;
    }

    public String getInspectCode() {
        return inspectCode;
    }

    public String getTotalData() {
        return totalData;
    }

    public String getActualData() {
        return actualData;
    }

    public String getTotalQuantity() {
        return totalQuantity;
    }

    public String getTotalWeight() {
        return totalWeight;
    }

    public String getLeftQuantity() {
        return leftQuantity;
    }

    public String getLeftWeight() {
        return leftWeight;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getVersion() {
        return version;
    }
}
