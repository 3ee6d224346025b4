package com.pelbevia.monitor.logistics.bean;

import java.io.Serializable;

/**
 * Pick list entry of the dispatch screens (driver or car: codeKey, codeValue, code, codeDesc),
 * also used for the home tiles (title and image resource). Serializable so that it can be passed
 * in an Intent.
 */
public class DriverBean implements Serializable {

    /**
     * There are no setters, so pick-list entries must be filled from outside the class.
     */
    private String code;
    private String codeKey;
    private String codeValue;
    private String codeDesc;
    private String title;
    /**
     * This is a resource id, valid only in the build that produced it, so don't persist it.
     */
    private int image;

    /**
     * For tiles only: the code fields stay null.
     */
    public DriverBean(String title, int image) {
        this.title = title;
        this.image = image;
    }

    public String getCode() {
        return code;
    }

    public String getCodeKey() {
        return codeKey;
    }

    public String getCodeValue() {
        return codeValue;
    }

    public String getCodeDesc() {
        return codeDesc;
    }

    public String getTitle() {
        return title;
    }

    public int getImage() {
        return image;
    }
}
