/*
 * Holds the outcome of one guid check: the key that was checked, the guid found, whether it
 * already existed, and text about how it was created. toString joins all four fields into one
 * line.
 */
package com.ellaza.android.guid;

public class CheckInfo {

    private String checkKey;
    private String guid;
    private boolean exist;
    private String guidCreateInfo;

    /**
     * Every field starts as an empty string or false, so toString prints blanks rather than null
     * unless a setter is given null.
     */
    public CheckInfo() {
        this.checkKey = "";
        this.guid = "";
        this.exist = false;
        this.guidCreateInfo = "";
    }

    public final String getCheckKey() {
        return this.checkKey;
    }

    public final void setCheckKey(String checkKey) {
        this.checkKey = checkKey;
    }

    public final String getGuid() {
        return this.guid;
    }

    public final void setGuid(String guid) {
        this.guid = guid;
    }

    public final boolean isExist() {
        return this.exist;
    }

    public final void setExist(boolean exist) {
        this.exist = exist;
    }

    public final String getGuidCreateInfo() {
        return this.guidCreateInfo;
    }

    public final void setGuidCreateInfo(String guidCreateInfo) {
        this.guidCreateInfo = guidCreateInfo;
    }

    @Override
    public String toString() {
        return "CheckInfo{CheckKey='" + this.checkKey + "', " +
                "guid='" + this.guid + "', " +
                "isExist=" + this.exist + ", " +
                "guidCreateInfo='" + this.guidCreateInfo + "'}";
    }
}
