package com.talrirex.minenavi.navi;

/**
 * One line of the route detail list; built by native code.
 */
public class RouteDetailItem {
    /** 描述，例如 "沿XX路行驶，右转进入YY路" */
    public String description;
    /** 长度，单位米 */
    public int length;

    /**
     * Private so that only native code, through JNI, creates items; Java code cannot construct
     * one.
     */
    private RouteDetailItem(String description, int length) {
        this.description = description;
        this.length = length;
    }
}
