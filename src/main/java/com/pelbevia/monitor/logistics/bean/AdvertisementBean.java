package com.pelbevia.monitor.logistics.bean;

/**
 * Home banner entry sent with the start-up configuration (OrderCountBean.advertisement).
 */
public class AdvertisementBean {

    /**
     * There are no setters, so either field may be null; check both before use.
     */
    private String filePath;
    private String imageUrl;

    public String getFilePath() {
        return filePath;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
