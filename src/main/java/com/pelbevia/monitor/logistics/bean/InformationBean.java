/*
 * Mutable holder grouping three separately typed records: a user, a driver and a corp. Each is
 * reachable through a plain getter and setter pair, and nothing is set at construction, so each
 * field starts null.
 */
package com.pelbevia.monitor.logistics.bean;

/**
 * 展示用户信息BEAN类
 */

public class InformationBean {
    private InfoUserBean user;//用户信息
    private InfoDriverBean driver;//司机信息
    private InfoCorpBean corp;

    public InfoUserBean getUser() {
        return user;
    }

    public void setUser(InfoUserBean user) {
        this.user = user;
    }

    public InfoDriverBean getDriver() {
        return driver;
    }

    public void setDriver(InfoDriverBean driver) {
        this.driver = driver;
    }

    public InfoCorpBean getCorp() {
        return corp;
    }

    public void setCorp(InfoCorpBean corp) {
        this.corp = corp;
    }
}
