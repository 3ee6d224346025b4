/*
 * Wraps a native layer object tied to a MineMap and forwards on/off switches for the whole layer
 * and for its link, lane, lane-boundary and object display. The constructor allocates the native
 * object from the map's handle and keeps it in mHandle. Each switch method checks that handle is
 * nonzero, logs when debugging is on, and calls the matching native function while holding
 * NativeEnv.SyncObject, the same lock used around allocation. A zero handle makes every switch a
 * no-op.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;

public class HadLayer {
  private static final String TAG = "[HadLayer]";

  /**
   * Native object address; zero means nothing was allocated, and every method then skips its
   * native call. Nothing in this class resets it.
   */
  private long mHandle = 0;

  public HadLayer(MineMap map){
    // Allocation holds the shared native lock, so it cannot run at the same time as any other
    // block synchronized on NativeEnv.SyncObject.
    synchronized (NativeEnv.SyncObject) {
      mHandle = nativeAlloc(map.getMineMapHandle());
    }
  }

  // 是否显示hadLayer
  public void enableHadLayer(boolean enable) {
    if (mHandle != 0) {
      if (MineNaviConfig.DEBUG) Logger.i(TAG, "[enableHadLayer] enable = " +enable);
        synchronized (NativeEnv.SyncObject) {
          nativeEnableHadLayer(mHandle, enable);
        }
    }
  }

  // 是否显示hadlink
  public void enableHadLinkShow(boolean enable) {
    if (mHandle != 0) {
      if (MineNaviConfig.DEBUG) Logger.i(TAG, "[enableHadLinkShow] enable = " + enable);
        synchronized (NativeEnv.SyncObject) {
          nativeEnableHadLinkShow(mHandle, enable);
        }
    }
  }

  // 是否显示hadlane
  public void enableHadLaneShow(boolean enable) {
    if (mHandle != 0) {
      if (MineNaviConfig.DEBUG) Logger.i(TAG, "[enableHadLaneShow] enable = " + enable);
        synchronized (NativeEnv.SyncObject) {
          nativeEnableHadLaneShow(mHandle, enable);
        }
    }
  }

  // 是否显示HadLaneBoundary
  public void enableHadLaneBoundaryShow(boolean enable) {
    if (mHandle != 0) {
      if (MineNaviConfig.DEBUG) Logger.i(TAG, "[enableHadLaneBoundaryShow] enable = " + enable);
        synchronized (NativeEnv.SyncObject) {
          nativeEnableHadLaneBoundaryShow(mHandle, enable);
        }
    }
  }

  // 是否显示HadObject
  public void enableHadObjectShow(boolean enable) {
    if (mHandle != 0) {
      if (MineNaviConfig.DEBUG) Logger.i(TAG, "[enableHadObjectShow] enable = " + enable);
        synchronized (NativeEnv.SyncObject) {
          nativeEnableHadObjectShow(mHandle, enable);
        }
    }
  }

  // native methods
  private native static long nativeAlloc(long mapHandle);
  private native static void nativeEnableHadLayer(long handle, boolean enable);
  private native static void nativeEnableHadLinkShow(long handle, boolean enable);
  private native static void nativeEnableHadLaneShow(long handle, boolean enable);
  private native static void nativeEnableHadLaneBoundaryShow(long handle, boolean enable);
  private native static void nativeEnableHadObjectShow(long handle, boolean enable);
}
