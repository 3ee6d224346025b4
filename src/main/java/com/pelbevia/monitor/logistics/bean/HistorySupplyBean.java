package com.pelbevia.monitor.logistics.bean;

/**
 * One bid in the price history of a supply order.
 */
public class HistorySupplyBean {

    /**
     * There are only getters, so these fields stay null unless a reflection-based parser fills
     * them.
     */
    private String corpName;
    private String corpTypeName;
    private String isGetBidName;
    /**
     * itemPrice is text as received. No number format is checked here.
     */
    private String itemPrice;
    private String createTime;

    public String getCorpName() {
        return corpName;
    }

    public String getCorpTypeName() {
        return corpTypeName;
    }

    public String getIsGetBidName() {
        return isGetBidName;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public String getCreateTime() {
        return createTime;
    }
}
