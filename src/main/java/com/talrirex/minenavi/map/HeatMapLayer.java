/*
 * Wraps a native heat-map layer created for a MineMap and passes it a data source, URL prefix,
 * data preference, style sheet path and visibility. The constructor stores the native handle in
 * mHandle, inherited from NcObject. Each setter checks that handle and makes its native call under
 * NativeEnv.SyncObject. When the handle is zero, a setter skips the call and, with debugging on,
 * logs an error instead. setDataSource passes on the native handle of the given
 * ClusterLayerDataSource rather than the Java object.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.NcObject;

public class HeatMapLayer extends NcObject {
  private static final String TAG = "[SuperclusterLayer]";

  public HeatMapLayer(MineMap mineMap) {
    synchronized (NativeEnv.SyncObject) {
      mHandle = nativeCreate(mineMap.getMineMapHandle());
    }
  }

  public void setDataSource(ClusterLayerDataSource dataSource) {
    if (mHandle != 0) {
      synchronized (NativeEnv.SyncObject) {
        // A null dataSource throws NullPointerException here from getHandle, inside the lock.
        nativeSetDataSource(mHandle, dataSource.getHandle());
      }
    } else if (MineNaviConfig.DEBUG) {
      Logger.e(TAG, "[setDataSourceByPoint] Native Object is NULL");
    }
  }

  public void setUrlPrefix(String urlPrefix) {
    if (mHandle != 0) {
      synchronized (NativeEnv.SyncObject) {
        nativeSetUrlPrefix(mHandle, urlPrefix);
      }
    } else if (MineNaviConfig.DEBUG) {
      Logger.e(TAG, "[setUrlPrefix] Native Object is NULL");
    }
  }

  public void setDataPreference(int preference) {
    if (mHandle != 0) {
      synchronized (NativeEnv.SyncObject) {
        nativeSetDataPreference(mHandle, preference);
      }
    } else if (MineNaviConfig.DEBUG) {
      Logger.e(TAG, "[setDataPreference] Native Object is NULL");
    }
  }

  public void setStyleSheetFile(String path) {
    if (mHandle != 0) {
      synchronized (NativeEnv.SyncObject) {
        nativeSetStyleSheetFile(mHandle, path);
      }
    } else if (MineNaviConfig.DEBUG) {
      Logger.e(TAG, "[setStyleSheetFile] Native Object is NULL");
    }
  }

  public void setVisible(boolean visible) {
    if (mHandle != 0) {
      synchronized (NativeEnv.SyncObject) {
        // Visibility maps onto nativeEnableLayer, and the debug message below uses that native
        // name.
        nativeEnableLayer(mHandle, visible);
      }
    } else if (MineNaviConfig.DEBUG) {
      Logger.e(TAG, "[enableLayer] Native Object is NULL");
    }
  }

  // native methods
  private static native long nativeCreate(long mapHandle);
  private static native void nativeSetDataSource(long handle, long dataSourceHandle);
  private static native void nativeSetUrlPrefix(long handle, String urlPrefix);
  private static native void nativeSetDataPreference(long handle, int dataPreference);
  private static native void nativeSetStyleSheetFile(long handle, String styleSheetFile);
  private static native void nativeEnableLayer(long handle, boolean enable);
}
