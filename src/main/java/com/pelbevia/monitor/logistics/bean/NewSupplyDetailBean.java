package com.pelbevia.monitor.logistics.bean;

/**
 * Goods line of a supply order (TransportDetailBean), with the end of its auction
 * (auctionStopTimes, milliseconds).
 */
public class NewSupplyDetailBean extends TransportDetailBean {

    /**
     * Held as text, so it must be parsed as a long before any time arithmetic.
     */
    private String auctionStopTimes;

    public String getAuctionStopTimes() {
        return auctionStopTimes;
    }
}
