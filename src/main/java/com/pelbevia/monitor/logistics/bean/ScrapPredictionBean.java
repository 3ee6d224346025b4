package com.pelbevia.monitor.logistics.bean;

/**
 * Scrap material choice of the scrap prediction; checkFlag is only the local tick.
 */
public class ScrapPredictionBean {

    private String materialCode;
    private String materialName;
    /**
     * This is a primitive boolean, so a row starts unticked unless something sets it.
     */
    private boolean checkFlag;

    public String getMaterialCode() {
        return materialCode;
    }

    public String getMaterialName() {
        return materialName;
    }

    public boolean isCheckFlag() {
        return checkFlag;
    }

    public void setCheckFlag(boolean checkFlag) {
        this.checkFlag = checkFlag;
    }
}
