package com.pelbevia.monitor.logistics.bean;

/**
 * Violation record row. errorImg is a comma separated list of photo paths, buttons a comma
 * separated list of action labels.
 */
public class ViolationCarRecordBean {

    /**
     * Read-only. Fields absent from the reply stay null.
     */
    private String id;
    private String carNo;
    /**
     * Only the display name of the plate colour is carried, not its code.
     */
    private String carNoColorName;
    private String errorMsg;
    private String errorTime;
    /**
     * Check errorImg for null or empty before splitting, because "".split(",") gives one empty
     * path.
     */
    private String errorImg;
    private String createUser;
    private String checkStatusName;
    private String checkUser;
    private String checkTime;
    private String buttons;

    public String getId() {
        return id;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getCarNoColorName() {
        return carNoColorName;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getErrorTime() {
        return errorTime;
    }

    public String getErrorImg() {
        return errorImg;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getCheckStatusName() {
        return checkStatusName;
    }

    public String getCheckUser() {
        return checkUser;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public String getButtons() {
        return buttons;
    }
}
