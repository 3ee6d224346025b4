package com.talrirex.minenavi.navi;

/**
 * Routes produced by one route calculation; built by native code.
 */
public class RouteCollection {

    /**
     * 路线，第一条为推荐路线
     */
    public RouteBase[] routes;

    /**
     * Native handle of the collection.
     */
    private long mHandle;

    /**
     * Private: only native code creates collections.
     */
    private RouteCollection(long handle, RouteBase[] routes) {
        this.mHandle = handle;
        this.routes = routes;
    }

    /**
     * Raw native handle for passing to other native calls. The collection keeps it.
     */
    public long getHandle() {
        return mHandle;
    }
}
