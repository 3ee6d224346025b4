/*
 * Serializable record of one newly published supply order, kept as twenty-three String fields with
 * matching getters and setters. Because it implements Serializable and holds only Strings, the
 * whole object can be written with Java serialization. No field is checked or derived from
 * another. The accessors appear in alphabetical order rather than in field order, which has no
 * effect on behaviour.
 */
package com.pelbevia.monitor.logistics.bean;

import java.io.Serializable;

/**
 * 最新发布BEAN
 */

public class NewSupplyBean implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class structure. Adding,
     * removing or renaming a field changes it and makes copies serialized before the change
     * unreadable.
     */
    private String customerName;
    private String createTime;
    /**
     * goodsOrderTypeName sits beside goodsOrderType, but the two are set independently, so nothing
     * here keeps a name in step with its code.
     */
    private String goodsOrderTypeName;
    private String putGoodsPlace;
    private String corpName;
    private String targetPlace;
    /**
     * auctionStopTime is raw text, so any comparison with the current time needs parsing by the
     * caller.
     */
    private String auctionStopTime;
    /**
     * Likewise, itemPriceTypeName and itemPriceType are separate fields with no link enforced
     * between them.
     */
    private String itemPriceTypeName;
    /**
     * itemTotalPrice is stored as given and not computed from itemPrice, totalWeight or
     * totalQuantity, so changing one of those does not update it.
     */
    private String itemTotalPrice;
    private String totalWeight;
    private String totalQuantity;
    /**
     * id is a String like every other field, so comparisons must use equals rather than ==.
     */
    private String id;
    /**
     * The linkman fields come in GB, Tp and plain variants, each with its own getter and setter.
     * None is filled from another.
     */
    private String linkmanGB;
    private String linkmanMobileTp;
    private String linkmanTp;
    private String linkmanMobileGB;
    /**
     * version is an ordinary String field with no role in Java serialization.
     */
    private String version;
    private String goodsOrderCode;
    private String goodsBillCode;
    private String goodsOrderType;
    private String itemPrice;
    private String itemPriceType;
    private String linkmanMobile;

    public String getAuctionStopTime() {
        return auctionStopTime;
    }

    public void setAuctionStopTime(String auctionStopTime) {
        this.auctionStopTime = auctionStopTime;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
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

    public String getGoodsOrderTypeName() {
        return goodsOrderTypeName;
    }

    public void setGoodsOrderTypeName(String goodsOrderTypeName) {
        this.goodsOrderTypeName = goodsOrderTypeName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

    public String getItemPriceType() {
        return itemPriceType;
    }

    public void setItemPriceType(String itemPriceType) {
        this.itemPriceType = itemPriceType;
    }

    public String getItemPriceTypeName() {
        return itemPriceTypeName;
    }

    public void setItemPriceTypeName(String itemPriceTypeName) {
        this.itemPriceTypeName = itemPriceTypeName;
    }

    public String getItemTotalPrice() {
        return itemTotalPrice;
    }

    public void setItemTotalPrice(String itemTotalPrice) {
        this.itemTotalPrice = itemTotalPrice;
    }

    public String getLinkmanGB() {
        return linkmanGB;
    }

    public void setLinkmanGB(String linkmanGB) {
        this.linkmanGB = linkmanGB;
    }

    public String getLinkmanMobile() {
        return linkmanMobile;
    }

    public void setLinkmanMobile(String linkmanMobile) {
        this.linkmanMobile = linkmanMobile;
    }

    public String getLinkmanMobileGB() {
        return linkmanMobileGB;
    }

    public void setLinkmanMobileGB(String linkmanMobileGB) {
        this.linkmanMobileGB = linkmanMobileGB;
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

    public String getPutGoodsPlace() {
        return putGoodsPlace;
    }

    public void setPutGoodsPlace(String putGoodsPlace) {
        this.putGoodsPlace = putGoodsPlace;
    }

    public String getTargetPlace() {
        return targetPlace;
    }

    public void setTargetPlace(String targetPlace) {
        this.targetPlace = targetPlace;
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


    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
