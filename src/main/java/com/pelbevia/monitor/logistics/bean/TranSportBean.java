/*
 * Carries one transport order as strings: codes for goods bills, orders, delivery and inspection,
 * quantities, weights and fares, contacts, places, scoring and status. Setters store values
 * exactly as given, without trimming or validation, and getters return them with no defaults. It
 * implements Serializable, and because every field is a String the whole object goes through Java
 * serialization without extra handling.
 */
package com.pelbevia.monitor.logistics.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure; adding,
 * removing or retyping fields changes it and makes instances serialized before the change fail to
 * deserialize.
 */
public class TranSportBean implements Serializable {

    /**
     * Fares, quantities and weights are held as text; callers doing arithmetic must parse them and
     * handle null, empty or non-numeric values.
     */
    private String actualFare;
    private String actualQuantity;
    private String actualWeight;
    private String beginTime;
    private String corpCode;
    private String createTime;
    private String createUser;
    private String customerName;
    private String deliveryCode;
    private String endTime;
    /**
     * Flag is a free-form string; its values are not checked here.
     */
    private String flag;
    private String goodsBillCode;
    private String goodsOrderCode;
    private String goodsOrderType;
    private String id;
    private String inspectCode;
    private String invalidReason;
    private String itemPrice;
    private String itemPriceType;
    private String itemSplit;
    /**
     * Left, actual and total amounts are independent fields: setting actualWeight does not change
     * leftWeight, so a caller that needs left = total - actual must compute and set it itself.
     */
    private String leftQuantity;
    private String leftWeight;
    /**
     * Each contact has a plain and a Tp variant of name and mobile; the four fields are set
     * separately and never copied into one another.
     */
    private String linkman;
    private String linkmanMobile;
    private String linkmanMobileTp;
    private String linkmanTp;
    private String notes;
    private String oriCorpCode;
    private String putGoodsPlace;
    /**
     * Score, score time and score user are separate strings; setting one does not stamp the
     * others.
     */
    private String score;
    private String scoreTime;
    private String scoreUser;
    private String senderCorp;
    private String sourceCode;
    /**
     * Status and statusName are set independently, so nothing keeps the name in step with the
     * code.
     */
    private String status;
    private String statusName;
    private String targetPlace;
    private String totalFare;
    private String totalQuantity;
    private String totalWeight;
    private String transOrderCode;
    /**
     * Version is opaque text here; no comparison or increment happens in this class.
     */
    private String version;

    /**
     * Accessors follow in a different order from the field declarations; the order has no effect
     * on behaviour.
     */
    public String getItemSplit() {
        return itemSplit;
    }

    public void setItemSplit(String itemSplit) {
        this.itemSplit = itemSplit;
    }

    public String getActualFare() {
        return actualFare;
    }

    public void setActualFare(String actualFare) {
        this.actualFare = actualFare;
    }

    public String getActualQuantity() {
        return actualQuantity;
    }

    public void setActualQuantity(String actualQuantity) {
        this.actualQuantity = actualQuantity;
    }

    public String getActualWeight() {
        return actualWeight;
    }

    public void setActualWeight(String actualWeight) {
        this.actualWeight = actualWeight;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getCorpCode() {
        return corpCode;
    }

    public void setCorpCode(String corpCode) {
        this.corpCode = corpCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * End time, like begin time, is text; nothing parses it or checks it against beginTime.
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getGoodsBillCode() {
        return goodsBillCode;
    }

    public void setGoodsBillCode(String goodsBillCode) {
        this.goodsBillCode = goodsBillCode;
    }

    public String getGoodsOrderCode() {
        return goodsOrderCode;
    }

    public void setGoodsOrderCode(String goodsOrderCode) {
        this.goodsOrderCode = goodsOrderCode;
    }

    public String getGoodsOrderType() {
        return goodsOrderType;
    }

    public void setGoodsOrderType(String goodsOrderType) {
        this.goodsOrderType = goodsOrderType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInvalidReason() {
        return invalidReason;
    }

    /**
     * The invalid reason is stored even if status does not mark the order invalid; the two are not
     * tied together.
     */
    public void setInvalidReason(String invalidReason) {
        this.invalidReason = invalidReason;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    /**
     * Item price and its price type are separate strings, so how price combines with quantity or
     * weight is left to callers.
     */
    public void setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

    public String getItemPriceType() {
        return itemPriceType;
    }

    public void setItemPriceType(String itemPriceType) {
        this.itemPriceType = itemPriceType;
    }

    public String getLeftQuantity() {
        return leftQuantity;
    }

    public void setLeftQuantity(String leftQuantity) {
        this.leftQuantity = leftQuantity;
    }

    public String getLeftWeight() {
        return leftWeight;
    }

    public void setLeftWeight(String leftWeight) {
        this.leftWeight = leftWeight;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getLinkmanMobile() {
        return linkmanMobile;
    }

    public void setLinkmanMobile(String linkmanMobile) {
        this.linkmanMobile = linkmanMobile;
    }

    public String getLinkmanMobileTp() {
        return linkmanMobileTp;
    }

    public void setLinkmanMobileTp(String linkmanMobileTp) {
        this.linkmanMobileTp = linkmanMobileTp;
    }

    public String getLinkmanTp() {
        return linkmanTp;
    }

    public void setLinkmanTp(String linkmanTp) {
        this.linkmanTp = linkmanTp;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getOriCorpCode() {
        return oriCorpCode;
    }

    public void setOriCorpCode(String oriCorpCode) {
        this.oriCorpCode = oriCorpCode;
    }

    /**
     * putGoodsPlace and targetPlace are free text, each set on its own with no check that they
     * differ or are non-empty.
     */
    public String getPutGoodsPlace() {
        return putGoodsPlace;
    }

    public void setPutGoodsPlace(String putGoodsPlace) {
        this.putGoodsPlace = putGoodsPlace;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getScoreTime() {
        return scoreTime;
    }

    public void setScoreTime(String scoreTime) {
        this.scoreTime = scoreTime;
    }

    public String getScoreUser() {
        return scoreUser;
    }

    public void setScoreUser(String scoreUser) {
        this.scoreUser = scoreUser;
    }

    public String getSenderCorp() {
        return senderCorp;
    }

    public void setSenderCorp(String senderCorp) {
        this.senderCorp = senderCorp;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Any string is accepted, including null or an unrecognised code.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getTargetPlace() {
        return targetPlace;
    }

    public void setTargetPlace(String targetPlace) {
        this.targetPlace = targetPlace;
    }

    public String getTotalFare() {
        return totalFare;
    }

    /**
     * Total fare is not derived from itemPrice or actualFare here; each value is whatever was last
     * set.
     */
    public void setTotalFare(String totalFare) {
        this.totalFare = totalFare;
    }

    public String getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(String totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public String getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(String totalWeight) {
        this.totalWeight = totalWeight;
    }

    public String getTransOrderCode() {
        return transOrderCode;
    }

    public void setTransOrderCode(String transOrderCode) {
        this.transOrderCode = transOrderCode;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Delivery and inspect codes are declared among the other fields but their accessors come
     * last; they behave like every other pair.
     */
    public String getDeliveryCode() {
        return deliveryCode;
    }

    public void setDeliveryCode(String deliveryCode) {
        this.deliveryCode = deliveryCode;
    }

    public String getInspectCode() {
        return inspectCode;
    }

    public void setInspectCode(String inspectCode) {
        this.inspectCode = inspectCode;
    }
}
