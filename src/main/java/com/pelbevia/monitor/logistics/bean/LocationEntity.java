package com.pelbevia.monitor.logistics.bean;

import java.util.List;

/**
 * Corners of the waiting area: {"code","msg","data":[{"latitude","longitude"},...]}.
 */
public class LocationEntity extends NormalResultBean {

    /**
     * Null when the reply lacks data. Each corner's coordinates are strings and must be parsed
     * before use.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String latitude;
        private String longitude;

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
