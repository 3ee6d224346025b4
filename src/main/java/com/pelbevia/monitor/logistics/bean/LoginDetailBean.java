package com.pelbevia.monitor.logistics.bean;

/**
 * User, company and authority entries of the login result (LoginEntity.user, corp, authList).
 */
public class LoginDetailBean {

    /**
     * One bean type serves the user, corp and authList parts of the login result. In any instance,
     * only the fields of its own part are set and the rest stay null.
     */
    private String userCode;
    private String userName;
    private String loginName;
    private String checkStatus;
    private String driverType;
    /**
     * authCode and authName come from authList entries. corpCode, corpName and corpType come from
     * corp.
     */
    private String authCode;
    private String authName;
    private String corpCode;
    private String corpName;
    private String corpType;

    public String getUserCode() {
        return userCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public String getDriverType() {
        return driverType;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAuthName() {
        return authName;
    }

    public String getCorpCode() {
        return corpCode;
    }

    public String getCorpName() {
        return corpName;
    }

    public String getCorpType() {
        return corpType;
    }
}
