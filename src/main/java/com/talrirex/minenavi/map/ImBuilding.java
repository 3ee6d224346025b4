/*
 * Wraps a native indoor-building object and reads its floor count, floor names, bounding box, and
 * the GeoJSON overlay and POI list of each floor. An instance either adopts an existing native
 * handle or allocates one from a map data path. release frees the handle once and zeroes mHandle,
 * after which each getter returns its fallback value. Unlike the map layer classes, these calls
 * take no NativeEnv.SyncObject lock.
 */
package com.talrirex.minenavi.map;

import android.graphics.Rect;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NdsRect;
import com.talrirex.minenavi.mapdal.PoiItem;

public class ImBuilding {
  private static final String TAG = "ImBuilding";

  private long mHandle = 0;

  public ImBuilding(long handle) {
    mHandle = handle;
  }

  public ImBuilding(String mapDataPath) {
    if (mHandle == 0) {
      mHandle = nativeAllocWithMapDataPath(mapDataPath);
    } else {
      if (MineNaviConfig.DEBUG) Logger.e(TAG, "[ImBuilding] -> ImBuilding is inited");
    }
  }

  public int getFloorCount() {
    if (mHandle != 0) {
      return nativeGetFloorCount(mHandle);
    } else {
      if (MineNaviConfig.DEBUG) Logger.e(TAG, "[getFloorCount] -> Native object is NULL!");
      // -1 marks a missing native object, which keeps it apart from a building with zero floors.
      return -1;
    }
  }

  public GeoJsonOverlay getGeoJsonOverlayOfFloor(int floor) {
    if (mHandle != 0) {
      // Each call wraps the returned native handle in a new GeoJsonOverlay.
      return new GeoJsonOverlay(nativeGetGeoJsonOverlayOfFloor(mHandle, floor));
    } else {
      if (MineNaviConfig.DEBUG) Logger.e(TAG, "[getGeoJsonOverlayOfFloor] -> Native object is NULL!");
    }

    return null;
  }

  public String[] getNameOfFloor() {
    if(mHandle != 0) {
      return nativeGetNames(mHandle);
    } else {
      Logger.e(TAG, "[getNameOfFloor] -> Native object is NULL!");
    }

    // Without a handle the result is a one-element array rather than null, so callers can still
    // read index 0.
    return new String[]{""};
  }

  public Rect getBoundingBox() {
    if(mHandle != 0) {
      // The native result comes back as Object and is cast to NdsRect before convertToRect. Any
      // other type throws ClassCastException.
      return ((NdsRect)nativeGetBoundingBox(mHandle)).convertToRect();
    } else {
      Logger.e(TAG, "[getBoundingBox] -> Native object is NULL!");
    }

    return null;
  }

  public PoiItem[] getPoiItemsOfFloor(int floor) {
    if(mHandle != 0) {
      return nativeGetPoiItemsOfFloor(mHandle, floor);
    } else {
      Logger.e(TAG, "[getPoiItemsOfFloor] -> Native object is NULL!");
    }

    return null;
  }

  public void release() {
    if (mHandle != 0) {
      // The handle is cleared before the native release, so a second release call sees zero and
      // only logs.
      long oldHandle = mHandle;
      mHandle = 0;
      nativeRelease(oldHandle);
    } else if (MineNaviConfig.DEBUG) {
      Logger.e(TAG, "[release] handle is NULL!");
    }
  }

  private static native long nativeAllocWithMapDataPath(String mapDataPath);
  private static native int nativeGetFloorCount(long handle);
  private static native long nativeGetGeoJsonOverlayOfFloor(long handle, int floor);
  private static native String[] nativeGetNames(long handle);
  private static native Object  nativeGetBoundingBox(long handle);
  private static native PoiItem[]  nativeGetPoiItemsOfFloor(long handle, int floor);

  private native void nativeRelease(long handle);
}
