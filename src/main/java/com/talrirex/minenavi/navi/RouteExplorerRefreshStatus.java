/*
 * Snapshot returned by RouteExplorer.getRefreshStatus from native code, holding whether a refresh
 * is running and the whole seconds since the last refresh started, both public and mutable.
 */
package com.talrirex.minenavi.navi;

public class RouteExplorerRefreshStatus {
    /// 是否正在刷新
    public boolean isRefreshing;
    /// 上次刷新开始以来的秒数
    public int secondsSinceLastRefreshStarted;

    public RouteExplorerRefreshStatus(boolean isRefreshing, int secondsSinceLastRefreshStarted) {
        this.isRefreshing = isRefreshing;
        this.secondsSinceLastRefreshStarted = secondsSinceLastRefreshStarted;
    }

    @Override
    public String toString() {
        return "RouteExplorerRefreshStatus{" +
                "isRefreshing=" + isRefreshing +
                ", secondsSinceLastRefreshStarted=" + secondsSinceLastRefreshStarted +
                '}';
    }
}
