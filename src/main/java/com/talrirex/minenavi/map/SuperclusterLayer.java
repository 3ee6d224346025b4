/*
 * Wraps a native clustering layer attached to a MineMap: the constructor creates it from the map's
 * native handle, and each setter forwards one value to it. Every native call runs inside a lock on
 * NativeEnv.SyncObject. Every setter first checks that mHandle is non-zero; if it is zero the
 * setter does nothing and, in debug builds, logs an error.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.NcObject;

/**
 * 地图聚类图层
 */

public class SuperclusterLayer extends NcObject {
    private static final String TAG = "[SuperclusterLayer]";

    /**
     * 构造
     *
     * @param mineMap mine map obj
     */
    public SuperclusterLayer(MineMap mineMap) {
        synchronized (NativeEnv.SyncObject) {
            // mHandle is inherited from NcObject, and the setters treat 0 as meaning there is no
            // native object.
            mHandle = nativeCreate(mineMap.getMineMapHandle());
        }
    }

    /**
     * 设置数据源
     *
     * @param cityNameDataSource 聚类图层数据源
     */
    public void setDataSource(ClusterLayerDataSource cityNameDataSource) {
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                // Passes the data source's own native handle; a null data source throws before the
                // native call is made.
                nativeSetDataSource(mHandle, cityNameDataSource.getHandle());
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                // The debug log tag here reads setDataSourceByPoint rather than the method name.
                Logger.e(TAG, "[setDataSourceByPoint] Native Object is NULL");
            }
        }
    }

    public void setUrlPrefix(String urlPrefix) {
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetUrlPrefix(mHandle, urlPrefix);
            }
        } else {
            if(MineNaviConfig.DEBUG){
                Logger.e(TAG, "[setUrlPrefix] Native Object is NULL");
            }
        }
    }

    public void setDataPreference(int preference) {
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetDataPreference(mHandle, preference);
            }
        } else {
            if(MineNaviConfig.DEBUG){
                Logger.e(TAG, "[setDataPreference] Native Object is NULL");
            }
        }
    }

    public void setStyleSheetFile(String styleSheetFile) {
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetStyleSheetFile(mHandle, styleSheetFile);
            }
        } else {
            if(MineNaviConfig.DEBUG){
                Logger.e(TAG, "[setStyleSheetFile] Native Object is NULL");
            }
        }
    }

    public void setVisible(boolean isVisible) {
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                // Visibility is applied by enabling or disabling the native layer.
                nativeEnableLayer(mHandle, isVisible);
            }
        } else {
            if(MineNaviConfig.DEBUG){
                // The debug log tag here reads enableLayer rather than the method name.
                Logger.e(TAG, "[enableLayer] Native Object is NULL");
            }
        }
    }

    private static native long nativeCreate(long mine_map_ptr);

    private static native void nativeSetDataSource(long cnlLayerPtr, long handle);

    private static native void nativeSetUrlPrefix(long handle, String url);

    private static native void nativeSetDataPreference(long handle, int dataPrefer);

    private static native void nativeSetStyleSheetFile(long handle, String styleSheetFile);

    private static native void nativeEnableLayer(long cnlLayerPtr, boolean enable);
}
