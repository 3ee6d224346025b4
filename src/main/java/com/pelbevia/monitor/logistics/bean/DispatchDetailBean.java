package com.pelbevia.monitor.logistics.bean;

/**
 * Goods line of a dispatch order; the same line as TransportDetailBean.
 */
public class DispatchDetailBean extends TransportDetailBean {
}
