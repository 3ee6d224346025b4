/*
 * Creates a native route-style loader from a file path and keeps its handle, which
 * Route.setStyleLoader reads and ignores when it is zero.
 */
package com.talrirex.minenavi.map;

/**
 * 路线绘制主题加载类。
 */
public class RouteOverlayStyleLoader {

    private long mHandle = 0;

    /**
     * 路线绘制主题加载类初始化。
     *
     * @param strPath 路径。
     */
    public RouteOverlayStyleLoader(String strPath) {
        mHandle = nativeCreateStyleLoader(strPath);
    }

    public static native long nativeCreateStyleLoader(String strPath);

    protected long getHandle() {
        return mHandle;
    }
}
