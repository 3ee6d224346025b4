package com.pelbevia.monitor.logistics.bean;

import java.io.File;
import java.io.Serializable;

/**
 * Photo: filePath/path on the server, or a local file to upload (file, sent under photoName).
 * type "1" server photo, "2" local photo. lon, lat, address and time are where and when it was taken.
 * The local file is never part of the server's JSON (transient).
 * Serializable so that a photo list can be passed in an Intent.
 */
public class PhotoBean implements Serializable {

    private String filePath;
    private String path;
    private String photoName;
    private String type;
    private String lon;
    private String lat;
    private String address;
    private String time;
    private transient File file;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getPath() {
        return path;
    }

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
