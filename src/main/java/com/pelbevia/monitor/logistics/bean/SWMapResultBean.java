package com.pelbevia.monitor.logistics.bean;

import java.util.List;

/**
 * Reply of the map address search (search/poi on NetURL.SWBASEURL).
 */
public class SWMapResultBean {

    /**
     * Same code and msg shape as NormalResultBean, but not a subclass of it. data is null when
     * absent.
     */
    private String code;
    private String msg;
    private List<SWAddressItemBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<SWAddressItemBean> getData() {
        return data;
    }
}
