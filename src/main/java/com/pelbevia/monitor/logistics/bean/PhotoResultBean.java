/*
 * Groups photos into three lists of PhotoBean, for delivery loading, request loading and delivery
 * unloading. Each list is set and read whole.
 */
package com.pelbevia.monitor.logistics.bean;

import java.util.List;

/**
 * 返回图片集合BEAN
 */

public class PhotoResultBean {
    /**
     * Each list is null until set, and the setters keep the caller's reference, so an absent list
     * and an empty one stay distinguishable.
     */
    private List<PhotoBean> deliveryLoading;
    private List<PhotoBean> requestLoading;
    private List<PhotoBean> deliveryUnloading;

    public List<PhotoBean> getDeliveryLoading() {
        return deliveryLoading;
    }

    public void setDeliveryLoading(List<PhotoBean> deliveryLoading) {
        this.deliveryLoading = deliveryLoading;
    }

    public List<PhotoBean> getDeliveryUnloading() {
        return deliveryUnloading;
    }

    public void setDeliveryUnloading(List<PhotoBean> deliveryUnloading) {
        this.deliveryUnloading = deliveryUnloading;
    }

    public List<PhotoBean> getRequestLoading() {
        return requestLoading;
    }

    public void setRequestLoading(List<PhotoBean> requestLoading) {
        this.requestLoading = requestLoading;
    }
}
