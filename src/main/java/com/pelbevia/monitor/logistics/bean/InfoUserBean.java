package com.pelbevia.monitor.logistics.bean;

/**
 * User part of the user information (InformationBean.user).
 */
public class InfoUserBean {

    /**
     * This class is read-only like InfoDriverBean, and any field may be null.
     */
    private String id;
    private String loginName;
    private String userName;
    private String phone;
    /**
     * sex holds the code, and sexName holds the text shown for it.
     */
    private String sex;
    private String sexName;
    private String checkStatus;

    public String getId() {
        return id;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public String getSex() {
        return sex;
    }

    public String getSexName() {
        return sexName;
    }

    public String getCheckStatus() {
        return checkStatus;
    }
}
