/*
 * Holds what a login yields: user and corp details as LoginDetailBean, a list of further
 * LoginDetailBean entries, and check date, driver type and menus as Strings.
 */
package com.pelbevia.monitor.logistics.bean;

import java.util.List;

public class LoginEntity {
    private LoginDetailBean user;//用户信息
    private String checkdate;//查询数据日期
    private LoginDetailBean corp;
    /**
     * The setter stores the given list reference itself, so later changes the caller makes to that
     * list show through getAuthList.
     */
    private List<LoginDetailBean> authList;
    private String driverType;//司机类型
    /**
     * Menus stay a single String, and any splitting into items is left to whoever reads it.
     */
    private String menus;

    public String getMenus() {
        return menus;
    }

    public void setMenus(String menus) {
        this.menus = menus;
    }

    public String getDriverType() {
        return driverType;
    }

    public void setDriverType(String driverType) {
        this.driverType = driverType;
    }

    public List<LoginDetailBean> getAuthList() {
        return authList;
    }

    public void setAuthList(List<LoginDetailBean> authList) {
        this.authList = authList;
    }

    public LoginDetailBean getCorp() {
        return corp;
    }

    public void setCorp(LoginDetailBean corp) {
        this.corp = corp;
    }

    public LoginDetailBean getUser() {
        return user;
    }

    public void setUser(LoginDetailBean user) {
        this.user = user;
    }

    public String getCheckdate() {
        return checkdate;
    }

    public void setCheckdate(String checkdate) {
        this.checkdate = checkdate;
    }
}
