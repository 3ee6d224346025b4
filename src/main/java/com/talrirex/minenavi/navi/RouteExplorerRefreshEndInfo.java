/*
 * Describes how a route refresh ended through four public flags: whether it was manual, whether it
 * succeeded, whether the current route changed and whether a new route was added.
 */
package com.talrirex.minenavi.navi;

public class RouteExplorerRefreshEndInfo {
    /// 是否手动刷新
    public boolean isManual;
    /// 是否刷新成功
    public boolean isSucc;
    /// 当前路径是否改变
    public boolean isCurrentRouteChanged;
    /// 是否生成新的路径
    public boolean isNewRouteAdded;

    public RouteExplorerRefreshEndInfo(boolean isManual, boolean isSucc, boolean isCurrentRouteChanged, boolean isNewRouteAdded){
        this.isManual = isManual;
        this.isSucc = isSucc;
        this.isCurrentRouteChanged = isCurrentRouteChanged;
        this.isNewRouteAdded = isNewRouteAdded;
    }

    @Override
    public String toString() {
        // Prints the flags in constructor order inside braces, for example isManual=true,
        // isSucc=false, isCurrentRouteChanged=false, isNewRouteAdded=true.
        return "RouteExplorerRefreshEndInfo{" +
                "isManual=" + isManual +
                ", isSucc=" + isSucc +
                ", isCurrentRouteChanged=" + isCurrentRouteChanged +
                ", isNewRouteAdded=" + isNewRouteAdded +
                '}';
    }
}
