/*
 * Pairs the former and current route of a route change; instances arrive from outside ordinary
 * Java construction because the constructor is private and unused here.
 */
package com.talrirex.minenavi.navi;

/**
 * 导航会话路线变更通知
 */
public class RouteWandererRouteChangeParam {
    /**
     * 原有路线对象引用
     */
    public RouteBase formerRoute;
    /**
     * 当前路线对象引用
     */
    public RouteBase currentRoute;

    /**
     * 构造函数
     * @param formerRoute 原有路线对象引用
     * @param currentRoute 当前路线对象引用
     */
    private RouteWandererRouteChangeParam(RouteBase formerRoute, RouteBase currentRoute) {
        this.formerRoute = formerRoute;
        this.currentRoute = currentRoute;
    }

    /**
     * Both routes are dereferenced directly, so either being null throws NullPointerException.
     */
    public String toString() {
        return "RouteWandererRouteChangeParam{" +
                "formerRoute=" + formerRoute.toString() +
                ", currentRoute=" + currentRoute.toString() +
                "}";
    }
}
