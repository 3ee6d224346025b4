/*
 * Connects a map to a native indoor-map controller that tracks the focused building and floor and
 * reports POI taps. The constructor hands native code an internal listener proxy. When the proxy
 * fires with a building id, it wraps the id in a new ImBuilding and forwards it to each registered
 * public Listener. Floor index and URL calls go straight to the native handle. release frees the
 * handle once, and finalize calls release as a fallback.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class IndoorMapController {
  private static final String TAG = "IndoorMapController";

  public class IndoorMapControllerBuildingEvent {
    public final static int none = 0;
    public final static int moveIn = 1;
    public final static int moveOut = 2;
  }

  private long mHandle = 0;
  /**
   * Listeners are kept in order of registration and duplicates are allowed, so a listener added
   * twice is called twice. Removing it drops only the first match.
   */
  private List<Listener> mListeners = new ArrayList<>();
  private InternalListener mInternalListenerProxy = new InternalListener() {
    @Override
    public void indoorMapControllerOnFocusedBuildingChanged(long buildingId, int index) {
      IndoorMapController imc = IndoorMapController.this;
      // The loop runs over a copy of the list, so a listener may be added or removed from inside a
      // callback.
      for (Listener listener : new ArrayList<>(imc.mListeners)) {
        // Each listener receives its own new ImBuilding wrapping the same id.
        listener.indoorMapControllerOnFocusedBuildingChanged(new ImBuilding(buildingId), index);
      }
    }
    @Override
    public void indoorMapControllerOnPoiTapped(PoiItem poiItem, long buildingId) {
      IndoorMapController imc = IndoorMapController.this;
      for (Listener listener : new ArrayList<>(imc.mListeners)) {
        listener.indoorMapControllerOnPoiTapped(poiItem, new ImBuilding(buildingId));
      }
    }
  };

  public interface Listener {
    // 切换楼层或者切换楼栋
    public void indoorMapControllerOnFocusedBuildingChanged(ImBuilding imBuilding, int index);
    // 点击当前楼栋的Poi
    public void indoorMapControllerOnPoiTapped(PoiItem poiItem, ImBuilding imBuilding);
  }

  public interface InternalListener {
    public void indoorMapControllerOnFocusedBuildingChanged(long buildingId, int index);
    public void indoorMapControllerOnPoiTapped(PoiItem poiItem, long buildingId);
  }

  public IndoorMapController(long mapHandle) {
    // Field initializers run before the constructor body, so the proxy passed here is already
    // non-null.
    mHandle = nativeAlloc(mapHandle, mInternalListenerProxy);
  }

  public boolean setFloorIndex(int index) {
    if (mHandle != 0 ) {
      // Returns the native result. false is also returned when the handle is missing.
      return  nativeSetFloorIndex(mHandle, index);
    } else {
      if (MineNaviConfig.DEBUG) Logger.e(TAG, "setFloorIndex handle is NULL");
    }

    return false;
  }

  public int floorIndex(){
    if (mHandle != 0 ) {
      return nativeFloorIndex(mHandle);
    } else {
      if (MineNaviConfig.DEBUG) Logger.e(TAG, "floorIndex handle is NULL");
    }

    // -1 signals a missing handle rather than a real floor.
    return -1;
  }

  public void setUrl(String url) {
    if (mHandle != 0) {
      nativeSetUrl(mHandle, url);
      return;
    }

    if (MineNaviConfig.DEBUG) Logger.e(TAG, "setUrl handle is NULL");

  }

  public void addIndoorMapControllerLister(Listener listener) {
    mListeners.add(listener);
  }

  public void removeIndoorMapControllerLister(Listener listener) {
    mListeners.remove(listener);
  }

  @Override
  protected void finalize() throws Throwable {
    release();
    super.finalize();
  }

  public void release() {
    if (mHandle != 0) {
      long oldHandle = mHandle;
      // Zeroing the handle first makes a later call, including the one from finalize, skip the
      // native release.
      mHandle = 0;
      nativeRelease(oldHandle);
    } else if (MineNaviConfig.DEBUG) {
      Logger.e(TAG, "[release] handle is NULL!");
    }
  }

  private native long nativeAlloc(long mapHandle, InternalListener listeners);
  private native boolean nativeSetFloorIndex(long handle, int index);
  private native int nativeFloorIndex(long handle);
  private native void nativeSetUrl(long handle, String url);
  private native void nativeRelease(long handle);
}
