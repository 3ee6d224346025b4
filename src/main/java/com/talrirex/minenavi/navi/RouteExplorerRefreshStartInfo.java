/*
 * Carries one public flag telling whether a route refresh was started manually, with a toString
 * for logging.
 */
package com.talrirex.minenavi.navi;

public class RouteExplorerRefreshStartInfo {
    /// 是否手动刷新
    public boolean isManual;

    public RouteExplorerRefreshStartInfo(boolean isManual) {
        this.isManual = isManual;
    }

    @Override
    public String toString() {
        return "RouteExplorerRefreshStartInfo{" +
                "isManual=" + isManual +
                '}';
    }
}
