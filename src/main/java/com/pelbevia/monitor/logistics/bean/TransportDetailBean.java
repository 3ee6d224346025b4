/*
 * Holds a goods detail record as strings: codes for a bill detail and a transport order detail,
 * goods description fields, and planned, actual, left and total quantities and weights. Setters
 * store values unchanged and getters return them with no defaults or validation. Unlike
 * TranSportBean it does not implement Serializable, so it cannot be written with Java
 * serialization as it stands.
 */
package com.pelbevia.monitor.logistics.bean;

/**
 * transOrderCode and goodsBillCode share names with fields in TranSportBean, but nothing in this
 * class links or checks the two objects.
 */
public class TransportDetailBean {

    /**
     * Actual quantity and weight are text; they are not compared with quantity, weight or the
     * totals.
     */
    private String actualQuantity;
    /**
     * Actual time is unparsed text, kept as supplied.
     */
    private String actualTime;
    private String actualWeight;
    private String goodsBillCode;
    private String goodsBillDetailCode;
    private String goodsDesc;
    /**
     * Length, weight and spec describe the goods and are kept as text, so units and number formats
     * are whatever the supplier of the data used.
     */
    private String goodsLength;
    private String goodsMaterial;
    private String goodsName;
    private String goodsProducer;
    private String goodsSpec;
    private String goodsWeight;
    private String id;
    /**
     * Left amounts are not recomputed when actual or total amounts change; for example, setting
     * actualQuantity to "3" with totalQuantity "10" leaves leftQuantity as it was rather than "7".
     */
    private String leftQuantity;
    private String leftWeight;
    /**
     * Parent type name and type name are independent strings; no hierarchy is checked.
     */
    private String parentTypeName;
    /**
     * quantity and weight sit beside totalQuantity and totalWeight with no rule relating them in
     * this class.
     */
    private String quantity;
    private String totalQuantity;
    private String totalWeight;
    private String transOrderCode;
    private String transOrderDetailCode;
    private String typeName;
    private String weight;

    public String getActualQuantity() {
        return actualQuantity;
    }

    public void setActualQuantity(String actualQuantity) {
        this.actualQuantity = actualQuantity;
    }

    public String getActualTime() {
        return actualTime;
    }

    public void setActualTime(String actualTime) {
        this.actualTime = actualTime;
    }

    public String getActualWeight() {
        return actualWeight;
    }

    public void setActualWeight(String actualWeight) {
        this.actualWeight = actualWeight;
    }

    public String getGoodsBillCode() {
        return goodsBillCode;
    }

    public void setGoodsBillCode(String goodsBillCode) {
        this.goodsBillCode = goodsBillCode;
    }

    public String getGoodsBillDetailCode() {
        return goodsBillDetailCode;
    }

    public void setGoodsBillDetailCode(String goodsBillDetailCode) {
        this.goodsBillDetailCode = goodsBillDetailCode;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getGoodsLength() {
        return goodsLength;
    }

    public void setGoodsLength(String goodsLength) {
        this.goodsLength = goodsLength;
    }

    public String getGoodsMaterial() {
        return goodsMaterial;
    }

    public void setGoodsMaterial(String goodsMaterial) {
        this.goodsMaterial = goodsMaterial;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsProducer() {
        return goodsProducer;
    }

    public void setGoodsProducer(String goodsProducer) {
        this.goodsProducer = goodsProducer;
    }

    public String getGoodsSpec() {
        return goodsSpec;
    }

    public void setGoodsSpec(String goodsSpec) {
        this.goodsSpec = goodsSpec;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getParentTypeName() {
        return parentTypeName;
    }

    public void setParentTypeName(String parentTypeName) {
        this.parentTypeName = parentTypeName;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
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

    public String getTransOrderDetailCode() {
        return transOrderDetailCode;
    }

    public void setTransOrderDetailCode(String transOrderDetailCode) {
        this.transOrderDetailCode = transOrderDetailCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getWeight() {
        return weight;
    }

    /**
     * Setting weight does not touch goodsWeight or totalWeight; each of the weight fields is read
     * back exactly as last set.
     */
    public void setWeight(String weight) {
        this.weight = weight;
    }
}
