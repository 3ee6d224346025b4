package com.pelbevia.monitor.logistics.bean;

import java.util.List;

/**
 * Start-up configuration (app/system/initConfig): latest app version and its download address,
 * forceUpate "true"/"false", polling interval in seconds, banners; also the new order count
 * (app/newgoods/getOrderCount): num since lastTime.
 */
public class OrderCountBean {

    private String version;
    private String downloadUrl;
    /**
     * forceUpate is the text "true" or "false", not a boolean, so compare it as a string.
     */
    private String forceUpate;
    /**
     * interval is a number of seconds as text, for example "30" means poll every 30 seconds. Parse
     * it before use.
     */
    private String interval;
    private String lastTime;
    private String num;
    /**
     * Null when the reply carries no banners.
     */
    private List<AdvertisementBean> advertisement;

    public String getVersion() {
        return version;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getForceUpate() {
        return forceUpate;
    }

    public String getInterval() {
        return interval;
    }

    public String getLastTime() {
        return lastTime;
    }

    public String getNum() {
        return num;
    }

    public List<AdvertisementBean> getAdvertisement() {
        return advertisement;
    }
}
