/*
 * Wraps one native map instance: the constructor gets its handle from nativeCreate, and clearAll,
 * also run by finalize, destroys it. Nearly every method calls a static native function with that
 * handle while holding the global NativeEnv.SyncObject lock. Native events arrive through an
 * InternalListener as raw handles. They are turned back into Marker and Overlay objects through
 * two maps that the add, remove and detach methods keep in step, then passed to every Listener. A
 * separate path turns location updates and orientation sensor readings into a MyLocationStyle
 * position and camera moves through a MapAnimator.
 */
package com.talrirex.minenavi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.talrirex.minenavi.SDKInitializer;
import com.talrirex.minenavi.mapdal.CoordType;
import com.talrirex.minenavi.mapdal.DataUpdateObjectsManager;
import com.talrirex.minenavi.mapdal.ELocationProvider;
import com.talrirex.minenavi.mapdal.InitializationException;
import com.talrirex.minenavi.mapdal.LatLng;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.MineNaviUtil;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.NdsPoint;
import com.talrirex.minenavi.mapdal.NdsRect;
import com.talrirex.minenavi.mapdal.Range;
import com.talrirex.minenavi.mapdal.Tools;
import com.talrirex.minenavi.navi.RouteBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Only setDataUrlPrefix checks the calling thread. Most other native calls rely on
 * NativeEnv.SyncObject to keep calls from different threads from interleaving, and glReadPixels
 * takes no lock at all.
 */
public class MineMap {
	/**
	 * Receives map events already translated by the InternalListener built in the constructor. Raw
	 * handles become the registered Marker or Overlay, and coordinate pairs become new Point or
	 * NdsPoint objects. Marker and overlay callbacks are delivered only while the handle is still
	 * registered with this map.
	 */
	public interface Listener {
		void onMarkerSelected(Marker sender);

		void onMarkerDeselected(Marker sender);

		/**
		 * clickedIndex is passed through from native code unchanged.
		 */
		void onMarkerClicked(Marker sender, int clickedIndex);

		/**
		 * Each listener gets its own Point, so changing it in one callback does not change what
		 * the next listener sees.
		 */
		void onOverlaySelected(Overlay sender, Point screenPos);

		/**
		 * Same as onOverlaySelected, but the position is in NDS coordinates, again a fresh object
		 * per listener.
		 */
		void onOverlaySelectedNds(Overlay sender, NdsPoint ndsPos);

		void onOverlayDeselected(Overlay sender);

		void onNeedsDisplay();

		/**
		 * No lookup is done for POIs: the id string is forwarded as native code supplied it, even
		 * if no Java object matches it.
		 */
		void onPoiSelected(String poiId, Point screenPos);

		void onPoiDeselected(String poiId, Point screenPos);

		void onPoiSelectedNds(String poiId, NdsPoint ndsPos);

		void onPoiDeselectedNds(String poiId, NdsPoint ndsPos);

		/**
		 * The MapPoiDetail is built once per listener from the deprecated internal onPoiClicked,
		 * with the screen position placed in both coordinate pairs of its constructor.
		 */
		void onPoiClicked(MapPoiDetail poiDetail);

		void onRouteExplorerLayerClicked(int selectedIndex);

		/**
		 * settingTypes is forwarded unchanged; the CameraSetting constants near the end of this
		 * class are distinct bits.
		 */
		void onCameraChanged(int settingTypes);

		void onCameraAnimationEnded();

		void onGestureAnimationEvent(boolean hasStarted);

		void onTileLoadingFinished();

		/**
		 * The same typeList array instance goes to every listener, so a listener that modifies it
		 * changes what later listeners receive.
		 */
		void onGridTypesLoaded(int[] typeList);

		void onGridTypesReadyForDraw(int[] typeList);

		void onOnlineDataVersionChecked(boolean isLatestVersion);

		void onUserRasterDataUpdated(int rasterId);

		/**
		 * eventInfo is the object native code passed in, shared by all listeners without copying.
		 */
		void onTrafficEventIconClicked(int eventIconIndex, TrafficEventInfo eventInfo);
	}

	/**
	 * 地图手势事件监听接口。事件由 {@link MapView} 在执行手势之前发出；回调返回 true 表示已处理该事件，
	 * 地图不再执行它。回调在主线程执行。
	 */
	public interface MineMapListener {
		/**
		 * dispatchMineMapEvent ORs the answers of all listeners, so the event counts as handled if
		 * any listener returns true, yet every listener is still called.
		 */
		boolean onZoom(MineMapZoomEvent mineMapZoomEvent);

		boolean onRotate(MineMapRotateEvent mineMapRotateEvent);

		boolean onTilt(MineMapTiltEvent mineMapTiltEvent);

		boolean onDrag(MineMapDragEvent mineMapDragEvent);

		boolean onLongPressed(MineMapLongPressEvent mineMapLongPressEvent);

		boolean onPressed(MineMapPressEvent mineMapPressEvent);

		/**
		 * 地图视图大小变化；返回值不影响视口，视口总是跟随视图大小
		 */
		boolean onSized(MineMapSizeEvent mineMapSizeEvent);

		/**
		 * 手指在地图视图内按下（开始）和抬起（结束）；开始事件返回 true 时，本次触摸不再产生其他手势
		 */
		boolean onInMapView(MineMapInMapViewEvent mineMapInMapViewEvent);

		/**
		 * Base for double dispatch: each subclass implements dispatchTo by calling the one
		 * MineMapListener method for its kind, so dispatchMineMapEvent can offer any event without
		 * checking its type. The constructors are package-private, so only code in this package
		 * creates events.
		 */
		abstract class MineMapEvent {
			/**
			 * The stage is stored as given; the constructor does not check that it is one of these
			 * three values.
			 */
			public static final int STAGE_STARTED = 0;
			public static final int STAGE_UPDATED = 1;
			public static final int STAGE_FINISHED = 2;

			private final int mStage;

			MineMapEvent(int stage) {
				mStage = stage;
			}

			/**
			 * @return 手势阶段 {@link #STAGE_STARTED}、{@link #STAGE_UPDATED} 或 {@link #STAGE_FINISHED}
			 */
			public int getStage() {
				return mStage;
			}

			/**
			 * Returns the listener's answer unchanged; true marks the event as handled.
			 */
			abstract boolean dispatchTo(MineMapListener listener);
		}

		/**
		 * Carries only the stage, with no zoom value of its own.
		 */
		class MineMapZoomEvent extends MineMapEvent {
			MineMapZoomEvent(int stage) {
				super(stage);
			}

			@Override
			boolean dispatchTo(MineMapListener listener) {
				return listener.onZoom(this);
			}
		}

		/**
		 * The only event here that carries a value besides the stage: the heading fixed when the
		 * event is created.
		 */
		class MineMapRotateEvent extends MineMapEvent {
			private final float mHeading;

			MineMapRotateEvent(int stage, float heading) {
				super(stage);
				mHeading = heading;
			}

			/**
			 * @return 旋转后的地图朝向角，单位度
			 */
			public float getHeading() {
				return mHeading;
			}

			@Override
			boolean dispatchTo(MineMapListener listener) {
				return listener.onRotate(this);
			}
		}

		class MineMapTiltEvent extends MineMapEvent {
			MineMapTiltEvent(int stage) {
				super(stage);
			}

			@Override
			boolean dispatchTo(MineMapListener listener) {
				return listener.onTilt(this);
			}
		}

		class MineMapDragEvent extends MineMapEvent {
			MineMapDragEvent(int stage) {
				super(stage);
			}

			@Override
			boolean dispatchTo(MineMapListener listener) {
				return listener.onDrag(this);
			}
		}

		class MineMapLongPressEvent extends MineMapEvent {
			MineMapLongPressEvent(int stage) {
				super(stage);
			}

			@Override
			boolean dispatchTo(MineMapListener listener) {
				return listener.onLongPressed(this);
			}
		}

		class MineMapPressEvent extends MineMapEvent {
			MineMapPressEvent(int stage) {
				super(stage);
			}

			@Override
			boolean dispatchTo(MineMapListener listener) {
				return listener.onPressed(this);
			}
		}

		class MineMapSizeEvent extends MineMapEvent {
			MineMapSizeEvent(int stage) {
				super(stage);
			}

			@Override
			boolean dispatchTo(MineMapListener listener) {
				return listener.onSized(this);
			}
		}

		class MineMapInMapViewEvent extends MineMapEvent {
			MineMapInMapViewEvent(int stage) {
				super(stage);
			}

			@Override
			boolean dispatchTo(MineMapListener listener) {
				return listener.onInMapView(this);
			}
		}
	}

	/**
	 * Implemented once, anonymously, in the constructor and handed to nativeCreate. Native code
	 * reports events through it using raw handles and separate x and y ints instead of Java
	 * objects.
	 */
	private interface InternalListener {
		void onMarkerSelected(long markerHandle);

		void onMarkerDeselected(long markerHandle);

		void onMarkerClicked(long markerHandle, int clickedIndex);

		void onOverlaySelected(long overlayHandle, int screenPosX, int screenPosY);

		void onOverlaySelectedNds(long overlayHandle, int ndsPosX, int ndsPosY);

		void onOverlayDeselected(long overlayHandle);

		void onNeedsDisplay();

		void onPoiSelected(String poiId, int screenPosX, int screenPosY);

		void onPoiDeselected(String poiId, int screenPosX, int screenPosY);

		void onPoiSelectedNds(String poiId, int ndsPosX, int ndsPosY);

		void onPoiDeselectedNds(String poiId, int ndsPosX, int ndsPosY);

		/**
		 * Still wired up: the constructor's implementation turns it into Listener.onPoiClicked
		 * with a MapPoiDetail.
		 */
		@Deprecated
		void onPoiClicked(String poiId, int screenPosX, int screenPosY);

		void onCameraChanged(int settingTypes);

		void onCameraAnimationEnded();

		void onGestureAnimationEvent(boolean hasStarted);

		void onTileLoadingFinished();

		void onGridTypesLoaded(int[] typeList);

		void onGridTypesReadyForDraw(int[] typeList);

		void onOnlineDataVersionChecked(boolean isLatestVersion);

		void onUserRasterDataUpdated(int rasterId);

		void onTrafficEventIconClicked(int eventIconIndex, TrafficEventInfo eventInfo);
	}

	/**
	 * commitDrawTransaction runs doTransaction while holding NativeEnv.SyncObject. Its body can
	 * therefore call several MineMap methods without another thread's native call landing between
	 * them, because the nested synchronized blocks re-enter the monitor this thread already holds.
	 */
	public interface DrawTransaction{
		void doTransaction(MineMap map, Object arg);
	}

	private static final String TAG = "[MineMap]";
	/**
	 * Native map handle. A value of 0 means none exists, either because nativeCreate has not
	 * returned yet or because clearAll already destroyed it. Only clearAll checks for 0 before
	 * using it.
	 */
	private long mMineMap = 0;
	/**
	 * Maps each native overlay handle to the Java object registered for it, so callbacks and hit
	 * tests that return a handle can be turned back into the caller's Overlay. A handle appears at
	 * most once; adding it again keeps the first object. As a ConcurrentHashMap it can be read
	 * while another thread adds or removes entries.
	 */
	private ConcurrentHashMap<Long, Overlay> mInternalOverlays = null;
	/**
	 * The same mapping for marker handles. addMarker fills it, and removeMarker, removeAllMarkers,
	 * detachMarker and clearAll empty it.
	 */
	private ConcurrentHashMap<Long, Marker> mInternalMarkers = null;
	/**
	 * Holds the callback object passed to nativeCreate, keeping it referenced from Java for as
	 * long as this MineMap is.
	 */
	private InternalListener mInternalListener = null;
	private OnMarkerDragListener mOnMarkerDragListener = null;
	/**
	 * This is a copy-on-write list, read by every callback loop. Adding or removing a listener
	 * from inside a callback, or from another thread during dispatch, does not affect the
	 * iteration in progress.
	 */
	private CopyOnWriteArrayList<Listener> mListeners = new CopyOnWriteArrayList<Listener>();
	private CopyOnWriteArrayList<MineMapListener> mMineMapListeners = new CopyOnWriteArrayList<MineMapListener>();
	/**
	 * Read only by draw(), where it chooses between the masked and the plain native draw.
	 */
	private boolean mEnableMaskDraw = false;
	private MaskDrawer mMaskDrawer = null;
	/**
	 * Used by draw() only when masking is enabled and no MaskDrawer has been set.
	 */
	private int mMaskColor = 0x80000000;
	/**
	 * Created at the end of the constructor. The animation methods here and the location listener
	 * all go through it.
	 */
	private MapAnimator mMapAnimator = null;
	/**
	 * True until the first accepted location update. setMyLocationStyle only acts while it is
	 * true, and removeOverlay sets it back to true.
	 */
	private boolean mFirstLocate = true;
	private Sensor mOrientationSensor;
	private SensorManager mSensorManager;
	/**
	 * Guards initSensor and unRegisterSensorEventListener. The sensor listener is registered at
	 * most once and is unregistered only while registered.
	 */
	private boolean mSensorInited = false;
	private ELocationProvider mELocationProvider;
	/**
	 * Location marker overlay. It stays null until setMyLocationStyle runs, and while it is null
	 * every location update is ignored.
	 */
	private MyLocationStyle mStyle;
	private Context mContext;
	/**
	 * Time of the last location fix used, in milliseconds. Throttled fixes leave it unchanged.
	 */
	private long mLastTimestamp;
	/**
	 * Keeps the Route array given to setRouteExplorerLayer referenced; only the route handles are
	 * passed to native code.
	 */
	private Route[] mExplorerRoutes;

	/**
	 * Registered with ELocationProvider by initLocation. Each accepted update is converted to a
	 * world point and written to mStyle according to its location type, and it may move the
	 * camera.
	 */
	private LocationListener mLocationListener= new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			if((mStyle == null) || !mStyle.isMyLocationShowing()) {
				return;
			}
			// Throttle. A fix is used only if it is the first one, or if at least
			// mStyle.getInterval() milliseconds have passed since the last fix used.
			if ((mLastTimestamp == 0) || (System.currentTimeMillis() - mLastTimestamp >= mStyle.getInterval())) {
				// Degrees are scaled by 100000 and truncated toward zero, with x from longitude
				// and y from latitude. Longitude 120.5 and latitude 30.25 give (12050000,
				// 3025000), and a value of -0.000019 becomes -1.
				Point loc = new Point((int)(location.getLongitude()*100000), (int)(location.getLatitude()*100000));
				// Under the GCJ02 coordinate type, updates whose provider name contains "gps" or
				// "network" go through MineNaviUtil.encryptPoint. Updates from any other provider,
				// and all updates under other coordinate types, keep the raw point.
				if (SDKInitializer.getCoordType().equals(CoordType.GCJ02)) {
					if (location.getProvider().contains("gps")
							|| location.getProvider().contains("network")) {
						Point locEncrypted = MineNaviUtil.encryptPoint(loc);
						loc.set(locEncrypted.x, locEncrypted.y);
					}
				}
				// Type 1 sets the position only on the first update, and type 2 also flies the
				// camera in. Types 3, 4 and 5 set the position on every update and keep the camera
				// following it; 4 also turns the map to the sensor heading and 5 turns the marker.
				// Type 6 sets position and marker angle, 7 sets position only, and 8 sets position
				// and map heading. Any other type changes nothing but the two fields updated after
				// the switch.
				switch (mStyle.getMyLocationType()) {
					case 1:
						if(mFirstLocate) {
							mStyle.setPosition(loc);
						}
						break;
					case 2:
						if(mFirstLocate) {
							mStyle.setPosition(loc);
							// The first update jumps to zoom level 0, then animates center and
							// zoom to level 14 over a duration of 6. commitAnimations divides
							// milliseconds by 1000 before setDuration, so this duration is in
							// seconds.
							setZoomLevel(0);
							mMapAnimator.beginAnimation().setDuration(6).setWorldCenter(loc).setZoomLevel(14)
									.commitAnimation();
						}
						break;
					case 3:
						mStyle.setPosition(loc);
						if(mFirstLocate) {
							setZoomLevel(0);
							mMapAnimator.beginAnimation().setDuration(6).setWorldCenter(loc).setZoomLevel(14)
									.commitAnimation();
						} else {
							// While an animation runs, only its target center is moved, so it
							// continues toward the new point instead of being replaced. Otherwise
							// a fresh 0.5 s pan starts.
							if(mMapAnimator.isInAnimation()) {
								mMapAnimator.setWorldCenter(loc);
							}
							else {
								mMapAnimator.beginAnimation().setWorldCenter(loc).setDuration(0.5f).commitAnimation();
							}
						}
						break;
					case 4:
						mStyle.setPosition(loc);
						if(mFirstLocate) {
							setZoomLevel(0);
							mMapAnimator.beginAnimation().setDuration(6).setWorldCenter(loc).setZoomLevel(14)
									.commitAnimation();
						} else if(mMapAnimator.isInAnimation()) {
							mMapAnimator.setWorldCenter(loc);
						} else {
							mMapAnimator.beginAnimation().setWorldCenter(loc).setDuration(0.5f).commitAnimation();
						}
						// Uses the latest orientation reading; until the sensor has reported, the
						// field holds its default 0.
						setHeading(mlatestMagneticFieldAngle);
						break;
					case 5:
						mStyle.setPosition(loc);
						// Turns the location marker rather than the map, leaving the map heading
						// alone.
						mStyle.orientAngle(mlatestMagneticFieldAngle);
						if(mFirstLocate) {
							setZoomLevel(0);
							mMapAnimator.beginAnimation().setDuration(6).setWorldCenter(loc).setZoomLevel(14)
									.commitAnimation();
						} else {
							if(mMapAnimator.isInAnimation()) {
								mMapAnimator.setWorldCenter(loc);
							} else {
								mMapAnimator.beginAnimation().setWorldCenter(loc).setDuration(0.5f).commitAnimation();
							}
						}
						break;
					case 6:
						mStyle.setPosition(loc);
						mStyle.orientAngle(mlatestMagneticFieldAngle);
						break;
					case 7:
						mStyle.setPosition(loc);
						break;
					case 8:
						mStyle.setPosition(loc);
						setHeading(mlatestMagneticFieldAngle);
						break;
				}
				// Both run after every accepted update whatever the type. Because the clock is
				// read again here, the throttle interval counts from the end of processing.
				mFirstLocate = false;
				mLastTimestamp = System.currentTimeMillis();
			}
		}
		@Override
		public void onProviderDisabled(String provider){}
		@Override
		public void onProviderEnabled(String provider){}
		@Override
		public void onStatusChanged(String provider, int status, Bundle extras){}
	};
	/**
	 * Latest orientation azimuth with its sign flipped, written by the sensor listener and read by
	 * the location listener; it is 0 until the first reading.
	 */
	private float mlatestMagneticFieldAngle;
	private SensorEventListener sensorEventListener = new SensorEventListener() {
		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			// Only TYPE_ORIENTATION readings are used. values[0] is the azimuth in degrees and is
			// stored negated, so 90 becomes -90.
			if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
				float mAngle = -event.values[0];
				mlatestMagneticFieldAngle = mAngle;
			}
		}
	};

	/**
	 * @demo MineMap的构造方法
	 * @param context 地图View所在的上下文对象
	 * @param listener 地图回调接口对象
	 * @param contextChanged 是否允许触发地图环境改变接口
	 * @throws InitializationException MineMap 初始化异常。
	 * @see #MineMap(Context, Listener)
	 */
	public MineMap(Context context, Listener listener, boolean contextChanged) throws InitializationException {
		// Throws before any field is set if the native environment is not ready, so no native map
		// is created.
		if (!NativeEnv.isInited()) {
			throw new InitializationException("NativeEnv is not initialized, so that MineMap cann't be initialized!");
		}
		mContext = context;
		// Both maps start with capacity 4 and grow as markers and overlays are added.
		mInternalOverlays = new ConcurrentHashMap<Long, Overlay>(4);
		mInternalMarkers = new ConcurrentHashMap<Long, Marker>(4);
		// The listener given here is first in dispatch order; addListener appends further ones
		// after it.
		mListeners.add(listener);
		mInternalListener = new InternalListener() {
			@Override
			public void onMarkerSelected(long markerHandle) {
				// A handle that is not registered, for example one for a marker already removed,
				// drops the event. The problem is logged only when MineNaviConfig.DEBUG is set.
				Marker marker = mInternalMarkers.get(markerHandle);
				if (null != marker) {
					for (Listener listener : mListeners) {
						listener.onMarkerSelected(marker);
					}
				} else {
					if (MineNaviConfig.DEBUG) {
						Logger.e(TAG, "[onMarkerSelected] -> Marker is null");
					}
				}
			}

			@Override
			public void onMarkerDeselected(long markerHandle) {
				Marker marker = mInternalMarkers.get(markerHandle);
				if (null != marker) {
					for (Listener listener : mListeners) {
						listener.onMarkerDeselected(marker);
					}
				} else {
					if (MineNaviConfig.DEBUG) {
						Logger.e(TAG, "[onMarkerDeselected] -> Marker is null");
					}
				}
			}

			@Override
			public void onMarkerClicked(long markerHandle, int clickedIndex) {
				Marker marker = mInternalMarkers.get(markerHandle);
				if (null != marker) {
					for (Listener listener : mListeners) {
						listener.onMarkerClicked(marker, clickedIndex);
					}
				} else {
					if (MineNaviConfig.DEBUG) {
						Logger.e(TAG, "[onMarkerClicked] -> Marker is null " + markerHandle);
					}
				}
			}

			@Override
			public void onOverlaySelected(long overlayHandle, int screenPosX, int screenPosY) {
				// Same lookup as for markers, using the overlay map.
				Overlay overlay = mInternalOverlays.get(overlayHandle);
				if (null != overlay) {
					for (Listener listener : mListeners) {
						// A new Point is built inside the loop, one per listener.
						Point screenPos = new Point(screenPosX, screenPosY);
						listener.onOverlaySelected(overlay, screenPos);
					}
				} else {
					if (MineNaviConfig.DEBUG) {
						Logger.e(TAG, "[onOverlaySelected] -> Overlay is null");
					}
				}
			}

			@Override
			public void onOverlaySelectedNds(long overlayHandle, int ndsPosX, int ndsPosY) {
				Overlay overlay = mInternalOverlays.get(overlayHandle);
				if (null != overlay) {
					for (Listener listener : mListeners) {
						NdsPoint ndsPos = new NdsPoint(ndsPosX, ndsPosY);
						listener.onOverlaySelectedNds(overlay, ndsPos);
					}
				} else {
					if (MineNaviConfig.DEBUG) {
						Logger.e(TAG, "[onOverlaySelectedNds] -> Overlay is null");
					}
				}
			}

			@Override
			public void onOverlayDeselected(long overlayHandle) {
				Overlay overlay = mInternalOverlays.get(overlayHandle);
				if (null != overlay) {
					for (Listener listener : mListeners) {
						listener.onOverlayDeselected(overlay);
					}
				} else {
					if (MineNaviConfig.DEBUG) {
						Logger.e(TAG, "[onOverlayDeselected] -> Overlay is null");
					}
				}
			}

			@Override
			public void onNeedsDisplay() {
				// Pure fan-out with no lookup. The same holds for the remaining callbacks below,
				// apart from the object building in the POI ones.
				for (Listener listener : mListeners) {
					listener.onNeedsDisplay();
				}
			}

			@Override
			public void onPoiSelected(String poiId, int screenPosX, int screenPosY) {
				for (Listener listener : mListeners) {
					Point screenPos = new Point(screenPosX, screenPosY);
					listener.onPoiSelected(poiId, screenPos);
				}
			}

			@Override
			public void onPoiDeselected(String poiId, int screenPosX, int screenPosY) {
				for (Listener listener : mListeners) {
					Point screenPos = new Point(screenPosX, screenPosY);
					listener.onPoiDeselected(poiId, screenPos);
				}
			}

			@Override
			public void onPoiSelectedNds(String poiId, int ndsPosX, int ndsPosY) {
				for (Listener listener : mListeners) {
					NdsPoint ndsPos = new NdsPoint(ndsPosX, ndsPosY);
					listener.onPoiSelectedNds(poiId, ndsPos);
				}
			}

			@Override
			public void onPoiDeselectedNds(String poiId, int ndsPosX, int ndsPosY) {
				for (Listener listener : mListeners) {
					NdsPoint ndsPos = new NdsPoint(ndsPosX, ndsPosY);
					listener.onPoiDeselectedNds(poiId, ndsPos);
				}
			}

			@Override
			public void onPoiClicked(String poiId, int screenPosX, int screenPosY) {
				for (Listener listener : mListeners) {
					// The deprecated callback supplies only an id and a screen position. The
					// detail object therefore gets the constant 1 as its first argument and the
					// screen position in both coordinate pairs.
					MapPoiDetail poiDetail = new MapPoiDetail(1, poiId, screenPosX, screenPosY, screenPosX, screenPosY);
					listener.onPoiClicked(poiDetail);
				}
			}

			@Override
			public void onCameraChanged(int settingTypes) {
				for (Listener listener : mListeners) {
					listener.onCameraChanged(settingTypes);
				}
			}

			@Override
			public void onCameraAnimationEnded() {
				for (Listener listener : mListeners) {
					listener.onCameraAnimationEnded();
				}
			}

			@Override
			public void onGestureAnimationEvent(boolean hasStarted) {
				for (Listener listener : mListeners) {
					listener.onGestureAnimationEvent(hasStarted);
				}
			}

			@Override
			public void onTileLoadingFinished() {
				for (Listener listener : mListeners) {
					listener.onTileLoadingFinished();
				}
			}

			@Override
			public void onGridTypesLoaded(int[] typeList) {
				for (Listener listener : mListeners) {
					listener.onGridTypesLoaded(typeList);
				}
			}

			@Override
			public void onGridTypesReadyForDraw(int[] typeList) {
				for (Listener listener : mListeners) {
					listener.onGridTypesReadyForDraw(typeList);
				}
			}

			@Override
			public void onOnlineDataVersionChecked(boolean isLatestVersion) {
				for (Listener listener : mListeners) {
					listener.onOnlineDataVersionChecked(isLatestVersion);
				}
			}

			@Override
			public void onUserRasterDataUpdated(int rasterId) {
				for (Listener listener : mListeners) {
					listener.onUserRasterDataUpdated(rasterId);
				}
			}

			@Override
			public void onTrafficEventIconClicked(int eventIconIndex, TrafficEventInfo eventInfo) {
				for (Listener listener : mListeners) {
					listener.onTrafficEventIconClicked(eventIconIndex, eventInfo);
				}
			}
		};
		// The native map is created under the global lock with the callback object and the
		// contextChanged flag; from here on mMineMap is nonzero.
		synchronized (NativeEnv.SyncObject) {
			mMineMap = nativeCreate(mInternalListener, contextChanged);
		}
		// The animator is built last, after the handle exists.
		mMapAnimator =  new MapAnimator(this);
	}

	/**
	 * @demo MineMap的构造方法
	 * @param context 地图View所在的上下文对象
	 * @param listener 地图回调接口对象
	 * @throws InitializationException MineMap 初始化异常。
	 * @see #MineMap(Context, Listener, boolean)
	 */
	public MineMap(Context context, Listener listener) throws InitializationException {
		// Passes false for contextChanged.
		this(context, listener, false);
	}

	/**
	 * 获取Marker拖拽事件监听器
	 * @return 当前Marker拖拽事件监听器
	 */
	public OnMarkerDragListener getOnMarkerDragListener() {
		return mOnMarkerDragListener;
	}

	/**
	 * 设置marker拖拽事件监听器
	 * @param listener 待设置的Marker时间监听器
	 */
	public void setOnMarkerDragListener(OnMarkerDragListener listener) {
		mOnMarkerDragListener = listener;
	}

	/**
	 * 是否使用蒙版绘制
	 * @param enable 是否使用蒙版
	 *
	 * @see #setMaskDrawer(MaskDrawer)
	 * @see #setMaskColor(int)
	 */
    public void enableMaskDraw(boolean enable)
    {
    	if (MineNaviConfig.DEBUG)
    		Logger.d(TAG, "enableMaskDraw " + enable);
    	// Only stored; the next draw() call picks it up.
    	mEnableMaskDraw = enable;
    }
    
    /**
     * 设置蒙版绘制器
     *
     * @param maskDrawer 蒙版绘制器
     *
     * @see #enableMaskDraw(boolean)
     */
    public void setMaskDrawer(MaskDrawer maskDrawer) {
		if (MineNaviConfig.DEBUG)
			Logger.d(TAG, "setStencilWriter");
		// The drawer's handle and method are read on every draw(), not here.
		mMaskDrawer = maskDrawer;
	}

	/**
	 * 设置蒙版颜色
	 * @param color 蒙版颜色
	 */
	public void setMaskColor(int color)
    {
    	mMaskColor = color;
    }

	/**
	 * 清除所有Marker和叠加物，并销毁底层地图对象
	 */
	public void clearAll() {
		// The 0 check makes repeated calls do nothing, so finalize running after an explicit
		// clearAll has no effect. The steps run in order: stop animations, invalidate and forget
		// every Java overlay and marker, destroy the native map, and zero the handle. No
		// per-object native removal is made, because the whole native map is destroyed right
		// after.
		if (mMineMap != 0) {
			cancelAnimations();
			for (Map.Entry<Long, Overlay> entry : mInternalOverlays.entrySet()) {
				entry.getValue().setInvalid();
			}
			mInternalOverlays.clear();
			for (Map.Entry<Long, Marker> entry : mInternalMarkers.entrySet()) {
				entry.getValue().setInvalid();
			}
			mInternalMarkers.clear();
			if (MineNaviConfig.DEBUG) {
				Logger.i(TAG, "Before - nativeDestroy");
			}
			synchronized (NativeEnv.SyncObject) {
				nativeDestroy(mMineMap);
			}
			if (MineNaviConfig.DEBUG) {
				Logger.i(TAG, "After - nativeDestroy");
			}
			mMineMap = 0;
		}
	}

	/**
	 * 设置数据URL前缀
	 * @param urlenType 数据类型，参考{@link UrlType}
	 * @param value URL前缀
	 */
	public void setDataUrlPrefix(int urlenType, String value) {
		// The only method in this class that insists on the main thread.
		NativeEnv.enforceMainThread();
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[setDataUrlPrefix] -> urlType = " + urlenType + ", value = " + value);
		}
		synchronized (NativeEnv.SyncObject) {
			nativeSetDataUrlPrefix(mMineMap, urlenType, value);
		}
	}

	/**
	 * 是否开启卫星图层
	 * @param enable 是否开启卫星图层
	 *
	 * @see #isSatelliteLayerEnabled()
	 */
	public void enableSatelliteLayer(boolean enable) {
		synchronized (NativeEnv.SyncObject) {
			nativeEnableSatelliteLayer(mMineMap, enable);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[enableSatelliteLayer] -> enable= " + enable);
		}
	}

	/**
	 * 获取卫星图层开启状态
	 * @return 卫星图层是否启用
	 *
	 * @see #enableSatelliteLayer(boolean)
	 */
	public boolean isSatelliteLayerEnabled() {
		boolean enable;
		synchronized (NativeEnv.SyncObject) {
			enable = nativeIsSatelliteLayerEnabled(mMineMap);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[isSatelliteLayerEnabled] -> " + enable);
		}
		return enable;
	}

	/**
	 * 是否开启wmts图层
	 * @param enable 是否开启wmts图层
	 *
	 * @see #isWmtsEnabled()
	 */
	public void enableWmts(boolean enable) {
		synchronized (NativeEnv.SyncObject) {
			nativeEnableWmts(mMineMap, enable);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[enableWmts] -> enable= " + enable);
		}
	}

	/**
	 * 获取wmts图层开启状态
	 * @return wmts图层是否启用
	 *
	 * @see #enableWmts(boolean)
	 */
	public boolean isWmtsEnabled() {
		boolean enable;
		synchronized (NativeEnv.SyncObject) {
			enable = nativeIsWmtsEnabled(mMineMap);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[isWmtsEnabled] -> " + enable);
		}
		return enable;
	}

	/**
	 * 设置卫星图层类型
	 * @param sateType 需要设置的卫星图层类型，参考{@link SatellitePicProvider}
	 */
	public void setSatelliteImageType(int sateType) {
		synchronized (NativeEnv.SyncObject) {
			// The last argument is 1 under the GCJ02 coordinate type and 0 otherwise, read from
			// SDKInitializer at call time.
			nativeSetSatelliteImageType(mMineMap, sateType,  SDKInitializer.getCoordType() == CoordType.GCJ02 ? 1 : 0);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[setSatelliteImageType]");
		}
	}

	/**
	 * 设置wmts图层类型
	 * @param sateType 需要设置的图层类型，参考{@link SatellitePicProvider}
	 */
	public void setWmtsImageType(int sateType) {
		synchronized (NativeEnv.SyncObject) {
			nativeSetSatelliteImageType(mMineMap, sateType,  SDKInitializer.getCoordType() == CoordType.GCJ02 ? 1 : 0);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[setSatelliteImageType]");
		}
	}

	/**
	 * 开启地图交通事件图层
	 * @param enable 设置开启地图交通事件图层
	 *
	 * @see MineMap#isTrafficEventLayerEnable()
	 * @see MineMap#setDataUrlPrefix(int, String)
	 */
	public void enableTrafficEventLayer(boolean enable) {
		synchronized (NativeEnv.SyncObject) {
			nativeEnableTrafficEventLayer(mMineMap, enable);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[enableTrafficEventLayer] -> enable= " + enable);
		}
	}

	/**
	 * 获取地图交通事件图层是否开启
	 * @return 是否启用地图交通事件图层
	 *
	 * @see MineMap#enableTrafficEventLayer(boolean)
	 */
	public boolean isTrafficEventLayerEnable() {
		boolean enable;
		synchronized (NativeEnv.SyncObject) {
			enable = nativeIsTrafficEventLayerEnable(mMineMap);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[isTrafficEventLayerEnable] -> " + enable);
		}
		return enable;
	}

	/**
	 * 触发渲染绘制
	 */
	public void draw() {
		// The whole frame, timing included, runs under the global lock, so no other native call on
		// any map can interleave with it.
		synchronized (NativeEnv.SyncObject) {
			long time = 0;
			if (MineNaviConfig.DEBUG) {
				time = System.currentTimeMillis();
			}
			// Masking on with a drawer passes the drawer's handle and method. Masking on without a
			// drawer fills with mMaskColor. Masking off draws plainly.
			if(mEnableMaskDraw) {
				if (null != mMaskDrawer) {
					nativeMaskDraw(mMineMap, mMaskDrawer.getHandle(), mMaskDrawer.getMethod());
				} else {
					nativeMaskDrawWithColor(mMineMap, mMaskColor);
				}
			} else {
				nativeDraw(mMineMap);
			}
			if (MineNaviConfig.DEBUG) {
				time = System.currentTimeMillis() - time;
				// Only frames taking 100 ms or more are logged, and only in DEBUG: a 120 ms frame
				// is logged and a 99 ms one is not.
				if (time >= 100) {
					Logger.d(TAG, "[draw] cost time is " + time + " ms");
				}
			}
		}
	}

	/**
	 * 设置渲染目标纹理
     * @param texture 渲染目标纹理，为 null 时取消
     *
	 */
	public void setRenderTarget(Texture texture){
		synchronized (NativeEnv.SyncObject) {
			// A null texture clears the render target by passing null together with handle 0.
			if (null != texture) {
				nativeSetRenderTarget(mMineMap, texture, texture.getHandle());
			} else {
				nativeSetRenderTarget(mMineMap, null, 0);
			}
		}
	}

	/**
	 * MineMap 切换到后台
	 */
	public void switchToBackground(){
		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "before switchToBackground");
		}
		synchronized (NativeEnv.SyncObject) {
			nativeSwitchToBackground(mMineMap);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "after switchToBackground");
		}
	}

	/**
	 * MineMap 切换到前台
	 */
	public void switchToForeground(){
		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "before switchToForeground");
		}
		synchronized (NativeEnv.SyncObject) {
			nativeSwitchToForeground(mMineMap);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "after switchToForeground");
		}
	}

	/**
	 * 加载样式表文件
	 * @param styleFileName 样式表文件路径
	 * @return 是否加载成功
	 */
	public boolean loadStyleSheet(String styleFileName) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[loadStyleSheet] -> filePath = " + styleFileName);
		}
		synchronized (NativeEnv.SyncObject) {
			return nativeLoadStyleSheet(mMineMap, styleFileName);
		}
	}

	/**
	 * 获取MineMap 上下文
	 *
	 * @return 上下文对象
	 */
	public Context getContext() {
		return mContext;
	}
	
	/**
	 * 设置地图渲染样式类型
	 * @param name 地图样式类型名称
	 * @return 设置地图渲染样式结果
	 */
	public boolean setStyleClass(String name) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[setStyleClass] -> styleClass = " + name);
		}
		synchronized (NativeEnv.SyncObject) {
			return nativeSetStyleClass(mMineMap, name);
		}
	}

	/**
	 * 获取当前地图渲染样式类型
	 * @return 当前地图渲染样式类型
	 */
	public String getStyleClass() {
		String styleClass;
		synchronized (NativeEnv.SyncObject) {
			styleClass = nativeGetStyleClass(mMineMap);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[getStyleClass] -> styleClass = " + styleClass);
		}
		return styleClass;
	}

	/**
	 * 设置视口矩形
	 * @param rect 视口矩形
	 * <p>视口矩形详见{@link Rect}
	 *
	 * @see Rect
	 */
	public void setViewport(Rect rect) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[setViewport] -> viewport is " + rect.toShortString());
		}
		synchronized (NativeEnv.SyncObject) {
			// This overload always passes reset = true, so setViewport(rect) equals
			// setViewport(rect, true).
			nativeSetViewport(mMineMap, rect.left, rect.top, rect.right, rect.bottom, true);
		}
	}

	/**
	 * 设置视口矩形是否复位
	 * @param rect 视口矩形
	 * <p>视口矩形详见{@link Rect}
	 * @param reset 是否复位
	 *
	 * @see Rect
	 * @see #getViewport()
	 */
	public void setViewport(Rect rect, boolean reset) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[setViewport] -> viewport is " + rect.toShortString() + ", reset = " + reset);
		}
		synchronized (NativeEnv.SyncObject) {
			// reset is forwarded as given.
			nativeSetViewport(mMineMap, rect.left, rect.top, rect.right, rect.bottom, reset);
		}
	}

	/**
	 * 设置视口矩形
	 * <p>视口矩形详见{@link Rect}
	 *
	 * @see Rect
	 * @see #getViewport()
	 */
	public void setViewportPurely(Rect rect) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[setViewportPurely] -> viewport is " + rect.toShortString());
		}
		synchronized (NativeEnv.SyncObject) {
			// Uses a separate native call that takes no reset flag.
			nativeSetViewportPurely(mMineMap, rect.left, rect.top, rect.right, rect.bottom);
		}
	}

	/**
	 * 获取视口矩形
	 * @return 视口矩形
	 * <p>视口矩形详见{@link Rect}
	 *
	 * @see Rect
	 * @see #setViewport(Rect)
	 */
	public Rect getViewport() {
		Rect rect;
		synchronized (NativeEnv.SyncObject) {
			rect = nativeGetViewport(mMineMap);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[getViewport] -> viewport is " + rect.toShortString());
		}
		return rect;
	}

	/**
	 * 平移地图
     * @param screenOffset 平移偏移量
     *
	 */
	public void pan(Point screenOffset) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[pan] -> offset is " + screenOffset.toString());
		}
		synchronized (NativeEnv.SyncObject) {
			// The offset is relative, while panTo takes an absolute screen position. Both pass int
			// coordinates to native parameters declared as float, which Java widens.
			nativePan(mMineMap, screenOffset.x, screenOffset.y);
		}
	}

	/**
	 * 平移地图到指定位置
     * @param screenPos 目标位置
     *
	 */
	public void panTo(Point screenPos) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[panTo] -> position is " + screenPos.toString());
		}
		synchronized (NativeEnv.SyncObject) {
			nativePanTo(mMineMap, screenPos.x, screenPos.y);
		}
	}

	/**
	 * 设置屏幕缩放倍数
     * @param factor 缩放倍数值
     *
	 */
	public void setDpiFactor(float factor) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[setDpiFactor] -> factor = " + factor);
		}
		synchronized (NativeEnv.SyncObject) {
			nativeSetDpiFactor(mMineMap, factor);
		}
	}

	/**
	 * 获取屏幕缩放倍数
     * @return  当前手机屏幕的缩放倍数
	 */
	public float getDpiFactor() {
		float dpiFactor;
		synchronized (NativeEnv.SyncObject) {
			dpiFactor = nativeGetDpiFactor(mMineMap);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[getDpiFactor] -> factor = " + dpiFactor);
		}
		return dpiFactor;
	}

	/**
	 * 将某个坐标点设置为地图当前视口矩形的中心
	 * @param px x轴坐标
	 * @param py y轴坐标
	 * @see MineMap#setWorldCenter(Point)
	 */
	public void setPointToCenter(int px, int py) {
		// Wraps the ints in a Point and goes through setWorldCenter, so world (non-NDS)
		// coordinates apply.
		setWorldCenter(new Point(px, py));
	}
	/**
	 * 将某个NDS坐标点设置为地图当前视口矩形的中心
	 * @param px x轴坐标
	 * @param py y轴坐标
	 *
	 * @see MineMap#setPointToCenter(int, int)
	 */
	public void setNdsPointToCenter(int px, int py) {
		setWorldCenterNds(new NdsPoint(px, py));
	}

	/**
	 * 设置地图当前视口矩形的中心坐标
	 * @param center 待设置的瓦片地图当前视口矩形中心坐标
	 */
	protected void setWorldCenter(Point center) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[setWorldCenter] -> center is " + center.toString());
		}
		synchronized (NativeEnv.SyncObject) {
			// One native setter serves both coordinate systems: false here selects world
			// coordinates, and setWorldCenterNds passes true.
			nativeSetCenter(mMineMap, center.x, center.y,false);
		}
	}

	/**
	 * 获取地图当前视口矩形的中心坐标
	 * <p>坐标系为经纬度坐标系</p>
	 * @return 当前地图的中心坐标，经纬度
	 */
	public Point getWorldCenter() {
		Point center;
		synchronized (NativeEnv.SyncObject) {
			// The native getter returns an Object whose type follows the flag; this cast requires
			// a Point when the flag is false.
			center = (Point) nativeGetCenter(mMineMap,false);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[getWorldCenter] -> center is " + center.toString());
		}
		return center;
	}

	/**
	 * 设置地图中心点（NDS 坐标）
     * @param center NDS 地图坐标点
     *
	 */
	public void setWorldCenterNds(NdsPoint center) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[setWorldCenterNds] -> center is " + center.toString());
		}
		synchronized (NativeEnv.SyncObject) {
			nativeSetCenter(mMineMap, center.x, center.y,true);
		}
	}

	/**
	 * 获取地图中心点（NDS 坐标）
     * @return 地图中心点对应的 NDS 地图坐标
     *
	 */
	public NdsPoint getWorldCenterNds() {
		NdsPoint center;
		synchronized (NativeEnv.SyncObject) {
			// With the flag true, the result is cast to NdsPoint.
			center = (NdsPoint) nativeGetCenter(mMineMap,true);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[getWorldCenterNds] -> center is " + center.toString());
		}
		return center;
	}

	/**
	 * 设置地图可见区域
     * @param worldBoundArea 经纬度矩形区域
     *
	 */
	public void setBoundArea(Rect worldBoundArea) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[setBoundArea] -> area is " + worldBoundArea);
		}
		synchronized (NativeEnv.SyncObject) {
			// The Rect is flattened to four ints in left, top, right, bottom order.
			nativeSetBoundArea(mMineMap, worldBoundArea.left, worldBoundArea.top, worldBoundArea.right, worldBoundArea.bottom);
		}
	}

	/**
	 * 获取地图可见区域
     * @return 当前地图渲染可见经纬度区域
     *
	 */
	public Rect getBoundArea() {
		synchronized (NativeEnv.SyncObject) {
			return nativeGetBoundArea(mMineMap);
		}
	}

	/**
	 * 设置地图比例尺
     * @param scale 地图比例尺
     *
	 */
	public void setScale(float scale) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[setScale] -> scale = " + scale);
		}
		synchronized (NativeEnv.SyncObject) {
			nativeSetScale(mMineMap, scale);
		}
	}

	/**
	 * 获取地图比例尺
     * @return  地图缩放比例尺
	 *
	 * @see #scale2ZoomLevel(float)
	 * @see #zoomLevel2Scale(float)
	 */
	public float getScale() {
		float scale;
		synchronized (NativeEnv.SyncObject) {
			scale = nativeGetScale(mMineMap);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[getScale] -> scale = " + scale);
		}
		return scale;
	}

	/**
	 * 获取地图缩放等级
     * @return  地图缩放等级
     *
	 * @see #scale2ZoomLevel(float)
	 * @see #zoomLevel2Scale(float)
	 */
	public float getZoomLevel() {
		float zoomlevel;
		synchronized (NativeEnv.SyncObject) {
			zoomlevel = nativeGetZoomLevel(mMineMap);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[getZoomLevel] -> zoomlevel = " + zoomlevel);
		}
		return zoomlevel;
	}

	/**
	 * 设置地图缩放等级
     * @param zoomLevel 地图缩放等级
     *
	 */
	public void setZoomLevel(float zoomLevel) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[setZoomLevel] -> zoomlevel = " + zoomLevel);
		}
		synchronized (NativeEnv.SyncObject) {
			nativeSetZoomLevel(mMineMap, zoomLevel);
		}
	}
	
	/**
	 * 地图比例尺放大
	 * @param scale 地图比例尺放大倍数
	 */
	public void zoomIn(float scale) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[zoomIn] -> zoomlevel = " + scale);
		}
		synchronized (NativeEnv.SyncObject) {
			nativeZoomIn(mMineMap, scale);
		}
	}

	/**
	 * 地图比例尺缩放
	 * @param scale 地图比例尺缩放倍数
	 */
	public void zoomOut(float scale) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[zoomOut] -> zoomlevel = " + scale);
		}
		synchronized (NativeEnv.SyncObject) {
			nativeZoomOut(mMineMap, scale);
		}
	}

	/**
	 * 获取指定级别对应的缩放等级
     * @param levelCase 级别类型，参考{@link LevelCase}
     * @return 缩放等级
     *
	 */
	public static float getZoomLevelOf(int levelCase) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[getZoomLevelOf] -> levelCase is " + levelCase);
		}
		synchronized (NativeEnv.SyncObject) {
			// Static and takes no map handle, yet it is still called under the global lock like
			// the instance methods.
			return nativeGetZoomLevelOf(levelCase);
		}
	}

	/**
	 * 缩放等级转比例尺
     * @param zoomLevel 缩放等级
     * @return 比例尺
     *
	 */
	public static float zoomLevel2Scale(float zoomLevel) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[zoomLevel2Scale] -> zoomLevel is " + zoomLevel);
		}
		synchronized (NativeEnv.SyncObject) {
			return nativeZoomLevel2Scale(zoomLevel);
		}
	}

	/**
	 * 比例尺转缩放等级
     * @param scale 比例尺
     * @return 缩放等级
     *
	 */
	public static float scale2ZoomLevel(float scale) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[scale2ZoomLevel] -> scale is " + scale);
		}
		synchronized (NativeEnv.SyncObject) {
			return nativeScale2ZoomLevel(scale);
		}
	}

	/**
	 * 设置最小缩放等级
     * @param minZoom 最小缩放等级
     *
	 * @see #setZoomLevelRange(Vector2DF)
	 * @see #getZoomLevelRange()
	 * @see #setMaxZoomLevel(float)
	 */
	public void setMinZoomLevel(float minZoom) {
		// Reads the current range and replaces only its minimum: with a range of (3, 18),
		// setMinZoomLevel(5) sets (5, 18). The read and the write each take the lock separately.
		Vector2DF range = getZoomLevelRange(); 
		setZoomLevelRange(new Vector2DF(minZoom, range.y));
	}

	/**
	 * 设置最大缩放等级
     * @param maxZoom 最大缩放等级
     *
	 * @see #setZoomLevelRange(Vector2DF)
	 * @see #getZoomLevelRange()
	 * @see #setMinZoomLevel(float)
	 */
	public void setMaxZoomLevel(float maxZoom) {
		Vector2DF range = getZoomLevelRange(); 
		// Keeps the current minimum and replaces the maximum: (3, 18) with setMaxZoomLevel(16)
		// becomes (3, 16).
		setZoomLevelRange(new Vector2DF(range.x, maxZoom));
	}

	/**
	 * 设置缩放等级范围
     * @param range  X 轴: 最小缩放等级，Y 轴: 最大缩放等级
     *
	 * @see #getZoomLevelRange()
	 */
	protected void setZoomLevelRange(Vector2DF range) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[setZoomLevelRange] -> range is " + range.toString()); 
		}
        synchronized (NativeEnv.SyncObject) {
            // x is sent as the minimum and y as the maximum.
            nativeSetZoomLevelRange(mMineMap, range.getX(), range.getY());
        }
	}

	/**
	 * 获取缩放等级范围
     * @return  X 轴: 最小缩放等级，Y 轴: 最大缩放等级
     *
	 */
	protected Vector2DF getZoomLevelRange() {
		Vector2DF range;
		synchronized (NativeEnv.SyncObject) {
			range = nativeGetZoomLevelRange(mMineMap);
		}
        if (MineNaviConfig.DEBUG) {
            Logger.i(TAG, "[getZoomLevelRange] -> range is " + range.toString());
        }
        return range;
	}

	/**
	 * 以指定屏幕点为锚点设置缩放等级
     * @param zoomLevel  缩放等级
     * @param anchor    屏幕坐标
     *
	 */
	public void setZoomLevelAtPoint(float zoomLevel, Point anchor) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[setZoomLevelFixedTo] -> level = " + zoomLevel + ", pos is " + anchor.toString()); 
		}
		synchronized (NativeEnv.SyncObject) {
			// The anchor is a screen position; its x and y go to native code as separate ints.
			nativeSetZoomLevelAtPoint(mMineMap, zoomLevel, anchor.x, anchor.y);
		}
	}

	/**
	 * 获取视口高度
     * @return 当前视口高度，单位米
     *
	 * @see #setElevation(float)
	 */
	public float getElevation() {
		float elevation;
		synchronized (NativeEnv.SyncObject) {
			elevation = nativeGetElevation(mMineMap);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[getElevation] -> elevation = " + elevation);
		}
		return elevation;
	}

	/**
	 * 设置视口高度
     * @param elevation  地图视口高度，单位米
     *
	 * @see #getElevation()
	 */
	public void setElevation(float elevation) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[setElevation] -> elevation = " + elevation);
		}
		synchronized (NativeEnv.SyncObject) {
			nativeSetElevation(mMineMap, elevation);
		}
	}

	/**
	 * 获取地图朝向角
     * @return 当前地图朝向角，单位为度(Degree)
     * @see #setHeading(float)
	 */
	public float getHeading() {
		float heading;
		synchronized (NativeEnv.SyncObject) {
			heading = nativeGetHeading(mMineMap);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[getHeading] -> heading = " + heading);
		}
		return heading;
	}

	/**
	 * 设置地图朝向角
     * @param heading 朝向角，单位为度(Degree)
     * @see #getHeading()
	 *
	 */
	public void setHeading(float heading) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[setHeading] -> heaindg = " + heading);
		}
		synchronized (NativeEnv.SyncObject) {
			nativeSetHeading(mMineMap, heading);
		}
	}

	/**
	 * 获取缩放等级对应的最小视口高度
     * @param zoomLevel 缩放等级
     * @return  最小视口高度，单位米
     *
	 */
	public float zoomLevel2MinElevation(float zoomLevel) {
		float elevation;
		synchronized (NativeEnv.SyncObject) {
			elevation = nativeZoomLevel2MinElevation(mMineMap, zoomLevel);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[zoomLevel2MinElevation] -> elevation = " + elevation);
		}
		return elevation;
	}

	/**
	 * 适配显示世界区域
     * @param worldBoundArea  世界坐标系下的区域，进行区域适配
     *
	 */
	public void fitWorldArea(Rect worldBoundArea) {
		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "[fitWorldArea] -> area is " + worldBoundArea.toShortString());
		}
		synchronized (NativeEnv.SyncObject) {
			// Unlike fitWorldAreaToRect, there is no target screen rectangle; the native call
			// takes only the world bounds.
			nativeFitWorldArea(
					mMineMap,
					worldBoundArea.left,
					worldBoundArea.top,
					worldBoundArea.right,
					worldBoundArea.bottom
			);
		}
	}
	/**
	 * 将 NDS 世界区域适配到屏幕区域
     * @param worldBoundArea NDS 世界坐标系统下的区域
     * @param fitToScreenPosArea  需要适配的屏幕坐标系统下区域
     *
	 */
	public void fitWorldAreaToRectNds(Rect worldBoundArea, Rect fitToScreenPosArea) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[fitWorldAreaToRectNds] -> area is " + worldBoundArea.toShortString() + ", fitToRect is " + fitToScreenPosArea.toShortString());
		}
		synchronized (NativeEnv.SyncObject) {
			// Shares one native function with fitWorldAreaToRect; the trailing true marks the
			// world rectangle as NDS.
			nativeFitWorldAreaToRect(mMineMap, worldBoundArea.left, worldBoundArea.top, worldBoundArea.right, worldBoundArea.bottom, fitToScreenPosArea.left, fitToScreenPosArea.top, fitToScreenPosArea.right, fitToScreenPosArea.bottom, true);
		}
	}
	/**
	 * 将世界区域适配到屏幕区域
     * @param worldBoundArea 世界坐标系统下的区域
     * @param fitToScreenPosArea  需要适配的屏幕坐标系统下区域
     *
	 */
	public void fitWorldAreaToRect(Rect worldBoundArea, Rect fitToScreenPosArea) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[fitWorldAreaToRect] -> area is " + worldBoundArea.toShortString() + ", fitToRect is " + fitToScreenPosArea.toShortString());
		}
		synchronized (NativeEnv.SyncObject) {
			// false selects world (non-NDS) coordinates for the area.
			nativeFitWorldAreaToRect(mMineMap, worldBoundArea.left, worldBoundArea.top, worldBoundArea.right, worldBoundArea.bottom, fitToScreenPosArea.left, fitToScreenPosArea.top, fitToScreenPosArea.right, fitToScreenPosArea.bottom, false);
		}
	}

	/**
	 * 设置视口偏移参数
     * @param ratioBelowCenter 视口偏移参数
     *
	 */
	public void setViewShift(float ratioBelowCenter) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[setViewShift] -> ratioBelowCenter = " + ratioBelowCenter);
		}
		synchronized (NativeEnv.SyncObject) {
			nativeSetViewShift(mMineMap, ratioBelowCenter);
		}
	}

	/**
	 * 获取视口偏移参数
     * @return 视口偏移参数
	 */
	public float getViewShift() {
		float shift;
		synchronized (NativeEnv.SyncObject) {
			shift = nativeGetViewShift(mMineMap);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[getViewShift] -> viewShift = " + shift);
		}
		return shift;
	}

	/**
	 * 设置 X、Y 轴视口偏移参数
     * @param x X 轴视口偏移参数
     * @param y Y 轴视口偏移参数
	 */
	public void setViewShiftXY(float x, float y) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[setViewShiftXY] -> x = " + x + ", y = " + y);
		}
		synchronized (NativeEnv.SyncObject) {
			nativeSetViewShiftXY(mMineMap, x, y);
		}
	}

	/**
	 * 获取 X、Y 轴视口偏移参数
     * @return  X 轴视口偏移参数(x); Y 轴视口偏移参数 (y)
	 */
	public Vector2DF getViewShiftXY() {
		Vector2DF viewShiftXY;
		synchronized (NativeEnv.SyncObject) {
			viewShiftXY = nativeGetViewShiftXY(mMineMap);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[getViewShiftXY] -> viewShift is " + viewShiftXY.toString());
		}
		return viewShiftXY;
	}

	/**
	 * 获取当前可见的世界坐标区域
     * @return  世界坐标系统区域
     *
	 */
	public Rect getWorldRect() {
		Rect rect;
		synchronized (NativeEnv.SyncObject) {
			// The shared native getter is asked for world coordinates and its result is cast to
			// Rect; getWorldRectNds asks for NDS and casts to NdsRect.
			rect = (Rect) nativeGetWorldRect(mMineMap,false);
		}
		if (MineNaviConfig.DEBUG){
			Logger.i(TAG, "[getWorldRect] -> rect is " + rect.toShortString());
		}
		return rect;
	}

	/**
	 * 获取当前可见的 NDS 世界坐标区域
     * @return  NDS 世界坐标系统区域
     *
	 */
	public NdsRect getWorldRectNds() {
		NdsRect rect;
		synchronized (NativeEnv.SyncObject) {
			rect = (NdsRect) nativeGetWorldRect(mMineMap,true);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[getWorldRectNds] -> rect is " + rect.toShortString());
		}
		return rect;
	}

	/**
	 * 获取地图视图状态
     * @return 地图视图状态类型
     *
	 */
	public MapState getMapState() {
		MapState state;
		synchronized (NativeEnv.SyncObject) {
			state = nativeGetMapState(mMineMap);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[getMapState] -> state is " + state.toString());
		}
		return state;
	}

	/**
	 * 获取 NDS 地图视图状态
     * @return NDS 地图视图状态类型
     *
	 */
	public MapStateNds getMapStateNds() {
		MapStateNds state;
		synchronized (NativeEnv.SyncObject) {
			state = nativeGetMapStateNds(mMineMap);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[getMapStateNds] -> state is " + state.toString());
		}
		return state;
	}

	/**
	 * 设置地图视图状态
     * @param state  当前地图状态类型
     *
	 */
	public void setMapState(MapState state) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[setMapState] -> state is " + state.toString());
		}
		synchronized (NativeEnv.SyncObject) {
			// The state object is flattened field by field in a fixed order: center x and y,
			// heading, zoom level, elevation, the four viewport edges, then view shift.
			nativeSetMapState(mMineMap,
					state.worldCenter.x,
					state.worldCenter.y,
					state.heading,
					state.zoomLevel,
					state.elevation,
					state.viewport.left,
					state.viewport.top,
					state.viewport.right,
					state.viewport.bottom,
					state.viewShift
			);
		}
	}

	/**
	 * 设置 NDS 地图视图状态
     * @param state  NDS 地图状态类型
     *
	 */
	public void setMapStateNds(MapStateNds state) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[setMapStateNds] -> state is " + state.toString());
		}
		synchronized (NativeEnv.SyncObject) {
			nativeSetMapStateNds(mMineMap,
					state.worldCenter.x,
					state.worldCenter.y,
					state.heading,
					state.zoomLevel,
					state.elevation,
					state.viewport.left,
					state.viewport.top,
					state.viewport.right,
					state.viewport.bottom,
					state.viewShift
			);
		}
	}

	public void copyMapState(MineMap mineMap) {
		synchronized (NativeEnv.SyncObject) {
			// Copies the state of the map passed in onto this map: this handle goes first as
			// destination and the argument's handle second as source.
			nativeCopyMapState(mMineMap, mineMap.mMineMap);
		}
	}

	/**
	 * 开始动画
	 */
	public void beginAnimations() {
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[beginAnimations]");
		}
		// Starts collecting an animation on the shared MapAnimator. The properties to animate are
		// set on getMapAnimator() and then committed with commitAnimations, like the chains in the
		// location listener.
		mMapAnimator.beginAnimation();
	}

	/**
	 * 提交动画
     * @param duration 动画时长，单位毫秒
     * @param animation  过渡动画类型 {@link Animation}
     *
	 */
	public void commitAnimations(int duration, int animation) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[commitAnimations] -> duration = " + duration + ", type = " + animation);
		}
		// Converts milliseconds to the animator's seconds with float division: 1500 becomes 1.5,
		// where integer division would give 1.
		mMapAnimator.setDuration(duration / 1000.0f);
		mMapAnimator.commitAnimation();
	}

	/**
	 * 取消动画
	 */
	public void cancelAnimations() {
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[cancelAnimations]");
		}
		// clearAll calls this before destroying the native map.
		mMapAnimator.stopAnimation();
	}

	/**
	 * 是否在动画中
     * @return  是否在动画中
     *
	 */
	public boolean isInAnimation() {
		// Answers from the animator's state, without a native call or the lock.
		return mMapAnimator.isInAnimation();
	}

	/**
	 * 获取地图动画管理器
     * @return 地图动画管理器对象
     *
	 */
	public MapAnimator getMapAnimator() {
		return mMapAnimator;
	}
	
	/**
	 * 设置高亮地标
     * @param landmarkId  地标 ID
     *
	 */
	public void setHighlightedLandmark(long landmarkId) {
		synchronized (NativeEnv.SyncObject) {
			nativeSetHighlightedLandmark(mMineMap, landmarkId);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[setHighlightedLandmark] -> " + landmarkId);
		}
	}

	/**
	 * 坐标转换：屏幕位置转墨卡托坐标系
	 * 
	 * @param screenPos
	 *            将要[转换]的　屏幕位置 
	 * @return 墨卡托坐标系点  {@link Point}
	 */
	public Point screen2World(PointF screenPos) {
		Point worldPos;
		synchronized (NativeEnv.SyncObject) {
			// Same native conversion as screen2WorldNds; false selects world output, so the
			// returned Object is cast to Point.
			worldPos = (Point)nativeScreen2World(mMineMap, screenPos.x, screenPos.y,false);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[screen2World] -> world position is " + worldPos.toString());
		}
		return worldPos;
	}

	/**
	 * 坐标转换：世界位置转屏幕坐标系
	 * 
	 * @param worldPos
	 *            将要[转换]的 世界位置(墨卡托坐标系) {@link Point}
	 * @return 屏幕坐标系点{@link PointF}
	 */
	public PointF world2screen(Point worldPos) {
		PointF screenPos;
		synchronized (NativeEnv.SyncObject) {
			// The returned PointF keeps fractional screen positions.
			screenPos = nativeWorld2screen(mMineMap, worldPos.x, worldPos.y,false);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[world2screen] -> screen position X = " + screenPos.x + ", Y = " + screenPos.y);
		}
		return screenPos;
	}

	/**
	 * 坐标转换：NDS世界位置转屏幕位置
	 * @param ndsPos
	 *            将要[转换]的 NDS 世界位置 {@link NdsPoint}
	 * @return 屏幕坐标系点
	 */
	public PointF world2screenNds(NdsPoint ndsPos) {
		PointF screenPos;
		synchronized (NativeEnv.SyncObject) {
			screenPos = nativeWorld2screen(mMineMap, ndsPos.x, ndsPos.y,true);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[world2screenNds] -> screen position X = " + screenPos.x + ", Y = " + screenPos.y);
		}
		return screenPos;
	}

	/**
	 * 坐标转换：屏幕位置转NDS世界位置
	 * 
	 * @param screenPos
	 *            将要[转换]的　屏幕位置 
	 * @return NDS 坐标系点
	 */
	public NdsPoint screen2WorldNds(PointF screenPos) {
		NdsPoint ndsPos;
		synchronized (NativeEnv.SyncObject) {
			ndsPos = (NdsPoint)nativeScreen2World(mMineMap, screenPos.x, screenPos.y,true);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[screen2WorldNds] -> world position is " + ndsPos.toString());
		}
		return ndsPos;
	}

	/**
	 * 判定某个世界坐标点是否在当前视口内
	 * @param worldPoint
	 *            待检测的世界坐标点 {@link android.graphics.Point#Point()}
	 * @return 是否在可见区域
	 */
	public boolean isPointVisible(Point worldPoint) {
		boolean visible;
		synchronized (NativeEnv.SyncObject) {
			// One native visibility test serves both coordinate systems through its last flag.
			visible = nativeIsPointVisible(mMineMap, worldPoint.x, worldPoint.y,false);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[isPointVisible] -> point " + worldPoint.toString() + " visible is " + visible);
		}
		return visible;
	}
	/**
	 * 判定某个世界区域是否在当前视口内
	 * @param worldArea
	 *            待检测的世界坐标区域 {@link Rect}
	 * @return 是否在可见区域
	 */
	public boolean isRectVisible(Rect worldArea) {
		boolean visible;
		synchronized (NativeEnv.SyncObject) {
			visible = nativeIsRectVisible(mMineMap, worldArea.left, worldArea.top, worldArea.right, worldArea.bottom,false);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[isRectVisible] -> rect " + worldArea.toShortString() + " visible is " + visible);
		}
		return visible;
	}

	/**
	 * 判定某个NDS世界坐标点是否在当前视口内
	 * @param ndsPoint
	 *            待检测的 NDS 世界坐标点 {@link NdsPoint}
	 * @return 是否在可见区域
	 */
	public boolean isPointVisibleNds(NdsPoint ndsPoint) {
		boolean visible;
		synchronized (NativeEnv.SyncObject) {
			visible = nativeIsPointVisible(mMineMap, ndsPoint.x, ndsPoint.y,true);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[isPointVisibleNds] -> point " + ndsPoint.toString() + " visible is " + visible);
		}
		return visible;
	}
	/**
	 * 判定某个世界坐标区域是否在当前视口内
	 * @param ndsRect
	 *            待检测的 NDS 世界坐标区域 {@link NdsRect}
	 * @return 是否在可见区域
	 */
	public boolean isRectVisibleNds(NdsRect ndsRect) {
		boolean visible;
		synchronized (NativeEnv.SyncObject) {
			visible = nativeIsRectVisible(mMineMap, ndsRect.left, ndsRect.top, ndsRect.right, ndsRect.bottom,true);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[isRectVisibleNds] -> rect " + ndsRect.toShortString() + " visible is " + visible);
		}
		return visible;
	}

	/**
	 * 世界坐标系统数值转屏幕数值
     * @param worldVal 世界坐标系统下数值
     * @return  世界坐标系统数值转屏幕参数值
     *
	 */
	public float unitWorld2Screen(float worldVal) {
		float screenVal;
		synchronized (NativeEnv.SyncObject) {
			// Converts a length, not a position: false selects world units, and
			// unitWorld2ScreenNds passes true for NDS units.
			screenVal = nativeUnitWorld2Screen(mMineMap, worldVal,false);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[unitWorld2Screen] -> world unit = " + worldVal + ", screen Unit = " + screenVal);
		}
		return screenVal;
	}

	/**
	 * 屏幕数值转世界坐标系统数值
     * @param screenVal  屏幕坐标系统下数值
     *
	 */
	public float unitScreen2World(float screenVal) {
		float worldVal;
		synchronized (NativeEnv.SyncObject) {
			worldVal = nativeUnitScreen2World(mMineMap, screenVal,false);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[unitScreen2World] -> world unit = " + worldVal + ", screen Unit = " + screenVal);
		}
		return worldVal;
	}

	/**
	 * NDS 世界坐标系统数值转屏幕数值
     * @param worldVal  NDS 世界坐标系统下数值
     *
	 */
	public float unitWorld2ScreenNds(float worldVal) {
		float screenVal;
		synchronized (NativeEnv.SyncObject) {
			screenVal = nativeUnitWorld2Screen(mMineMap, worldVal,true);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[unitWorld2ScreenNds] -> world unit = " + worldVal + ", screen Unit = " + screenVal);
		}
		return screenVal;
	}

	/**
	 * 屏幕数值转 NDS 世界坐标系统数值
     * @param screenVal 屏幕坐标系统下数值
     *
	 */
	public float unitScreen2WorldNds(float screenVal) {
		float worldVal;
		synchronized (NativeEnv.SyncObject) {
			worldVal = nativeUnitScreen2World(mMineMap, screenVal,true);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[unitScreen2WorldNds] -> world unit = " + worldVal + ", screen Unit = " + screenVal);
		}
		return worldVal;
	}

	/**
	 * 米转像素
     * @param meter 距离空间值米
     *
	 */
	public int meter2Pixel(int meter) {
		int pixel;
		synchronized (NativeEnv.SyncObject) {
			pixel = nativeMeter2Pixel(mMineMap, meter);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[meter2Pixel] -> pixel = " + pixel);
		}
		return pixel;
	}

	/**
	 * 获取常规地图比例尺
     * @return  常规地图缩放比例尺
     *
	 */
	public float getTraditionalMapScale() {
		float scale;
		synchronized (NativeEnv.SyncObject) {
			scale = nativeGetTraditionalMapScale(mMineMap);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[getTraditionalMapScale] -> scale = " + scale);
		}
		return scale;
	}

	/**
	 * 获取指定缩放等级对应的常规地图比例尺
     * @param zoomLevel 地图缩放等级
     * @return  常规地图比例尺
     *
	 */
	public float getTraditionalMapScaleOf(float zoomLevel) {
		float scale;
		synchronized (NativeEnv.SyncObject) {
			scale = nativeGetTraditionalMapScaleOf(mMineMap, zoomLevel);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[getTraditionalMapScaleOf] -> zoomLevel = " + zoomLevel + ", scale = " + scale);
		}
		return scale;
	}

	/**
	 * 添加点标记
	 * @param options 点标记参数配置
	 * @return 点标记{@link Marker}
	 */
	public Marker addMarker(MarkerOptions options) {
		// The Marker gets its native handle from its own constructor. A handle of 0 means nothing
		// was created, and null is returned with nothing registered.
		Marker marker = new Marker(options);
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[addMarker] -> marker is " + marker + ", handle is " + marker.getMarker()); 
		}
		if (marker.getMarker() != 0) {
			// A new handle is put in the map before the native add, and setCreated(false) marks
			// the marker as attached. A handle already present is not added again, but the option
			// values below are still applied.
			if (null == mInternalMarkers.get(marker.getMarker())) {
				mInternalMarkers.put(marker.getMarker(), marker);
				marker.setCreated(false);
				synchronized (NativeEnv.SyncObject) {
					nativeAddAnnotation(mMineMap, marker, marker.getMarker());
				}
			} else if (MineNaviConfig.DEBUG) {
				Logger.i(TAG, "[addMarker] -> Marker has exist");
			}
			// Options are applied only after registration: title and snippet first, then callout
			// colors, sizes and anchor, then visibility, position and flags.
			marker.setTitle(options.title);
			marker.setSnippet(options.snippet);
			CalloutStyle calloutStyle = marker.getCalloutStyle();
			calloutStyle.titleColor = options.titleColor;
			calloutStyle.subtitleColor = options.snippetColor;
			calloutStyle.titleSize = options.titleSize;
			calloutStyle.subtitleSize = options.snippetSize;
			// The callout anchor is built from the option offsets; offsetX 0.5 and offsetY 1 would
			// give Vector2DF(0.5, 1).
			calloutStyle.anchor = new Vector2DF(options.offsetX, options.offsetY);
			marker.setCalloutStyle(calloutStyle);
			marker.setVisible(options.visible);
			// The position is converted from latitude/longitude to a world point, the same
			// conversion the overlay factories below use.
			marker.setPosition(Tools.latLngToPoint(options.position));
			marker.enableAutoScale(options.enableAutoScale);
			marker.setInfoWindowEnable(options.infoWindowEnable);
			return marker;
		}
		else {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[addMarker] -> Marker handle is NULL");
			}
		}
		return null;
	}

	/**
	 * 添加线对象
     * @param options 线样式
     * @return 线对象
	 */
	public Polyline addPolyline(PolylineOptions options) {
		// Points are converted one by one in list order; an empty list yields an empty array.
		List<LatLng> latlngs = options.points;
		Point[] points = new Point[latlngs.size()];
		for (int i = 0; i < latlngs.size(); i++) {
			points[i] = Tools.latLngToPoint(latlngs.get(i));
		}
		Polyline polyline = new Polyline(points, options.isClosed);
		// Solid lines get stroke style 3 for a butt cap and 2 for any other cap. Dotted lines get
		// 5 for the square type and 4 for the circle type, and any other dotted type leaves the
		// polyline's default.
		if (!options.isDottedLine) {
			if (options.lineCapType == PolylineOptions.LineCapType.LineCapButt) {
				polyline.setStrokeStyle(3);
			} else {
				polyline.setStrokeStyle(2);
			}
		} else {
			if (options.type == PolylineOptions.DOTTEDLINE_TYPE_SQUARE) {
				polyline.setStrokeStyle(5);
			} else if (options.type == PolylineOptions.DOTTEDLINE_TYPE_CIRCLE) {
				polyline.setStrokeStyle(4);
			}
		}
		// All properties are set before addOverlay, so the overlay is registered with them already
		// in place.
		polyline.setWidth(options.width);
		polyline.setZLevel(options.zLevel);
		polyline.setColor(options.color);
		polyline.setOutlineColor(options.outlineColor);
		polyline.setVisible(options.isVisible);
		addOverlay(polyline);
		return polyline;
	}

	/**
	 * 添加渐变高亮显示线对象
	 * @param options 渐变颜色线对象配置
	 * @return 渐变高亮显示线对象
	 */
	public ColorfulPolyline addColorfulPolyline(ColorfulPolylineOptions options) {
        List<LatLng> latlngs = options.points;
		Point[] points = new Point[latlngs.size()];
		for (int i = 0; i < latlngs.size(); i++) {
			points[i] = Tools.latLngToPoint(latlngs.get(i));
		}
        // The options object also goes into the constructor, and no setColor follows here. The
        // stroke style uses the same mapping as addPolyline.
        ColorfulPolyline polyline = new ColorfulPolyline(points, options, options.isClosed);
        if (!options.isDottedLine) {
            if (options.lineCapType == PolylineOptions.LineCapType.LineCapButt) {
                polyline.setStrokeStyle(3);
            } else {
                polyline.setStrokeStyle(2);
            }
        } else {
            if (options.type == PolylineOptions.DOTTEDLINE_TYPE_SQUARE) {
                polyline.setStrokeStyle(5);
            } else if (options.type == PolylineOptions.DOTTEDLINE_TYPE_CIRCLE) {
                polyline.setStrokeStyle(4);
            }
        }
        polyline.setWidth(options.width);
		polyline.setZLevel(options.zLevel);
		polyline.setOutlineColor(options.outlineColor);
		polyline.setVisible(options.isVisible);
		addOverlay(polyline);
		return polyline;
	}

	/**
	 * 添加多边形对象
	 * @param options 多边形定制
	 * @return 多边形对象
	 */
	public Polygon addPolygon(PolygonOptions options) {
		List<LatLng> latlngs = options.points;
		Point[] points = new Point[latlngs.size()];
		for (int i = 0; i < latlngs.size(); i++) {
			points[i] = Tools.latLngToPoint(latlngs.get(i));
		}
		Polygon polygon = new Polygon(points);
		// Fill style is always 3. Border style is 2 for a round line join and 3 for any other
		// join.
		polygon.setStyle(3);
		if (options.lineJoinType == MineMapParam.LineJoinType.LineJoinRound) {
			polygon.setBorderStyle(2);
		} else {
			polygon.setBorderStyle(3);
		}
		polygon.setBorderWidth(options.strokeWidth);
		polygon.setBorderColor(options.strokeColor);
		polygon.setColor(options.fillColor);
		polygon.setVisible(options.isVisible);
		polygon.setZLevel(options.zLevel);
		addOverlay(polygon);
		return polygon;
	}

	/**
	 * 添加圆形对象
     * @param options 圆形定制
     * @return 圆形对象
	 */
	public Circle addCircle(CircleOptions options) {
		// The center is converted from latitude/longitude; the radius goes through as given.
		Circle circle = new Circle(Tools.latLngToPoint(options.center), options.radius);
		circle.setBorderColor(options.strokeColor);
		// Border style is 3 for the default dotted-line type, 5 for square, and 4 for every other
		// value.
		if (options.strokeDottedLineType == MineMapParam.DOTTEDLINE_TYPE_DEFAULT) {
			circle.setBorderStyle(3);
		} else if (options.strokeDottedLineType == MineMapParam.DOTTEDLINE_TYPE_SQUARE) {
			circle.setBorderStyle(5);
		} else {
			circle.setBorderStyle(4);
		}
		circle.setBorderWidth(options.strokeWidth);

		circle.setStyle(3);
		circle.setColor(options.fillColor);
		circle.setVisible(options.isVisible);
		circle.setZLevel(options.zLevel);
		addOverlay(circle);
		return circle;
	}

	/**
	 * 添加波纹圆形覆盖物
     * @param options 圆形纹理定制
     * @return 圆形纹理对象
     *
	 */
	public RippleCircleOverlay addRippleCircleOverlay(HaloRippleCircleOptions options) {
		RippleCircleOverlay overlay = new RippleCircleOverlay();
		List<RippleCircleOverlay.RippleCircleItem> items = new ArrayList<>();
		// One item per option entry, each converted to a world point and keeping its color. All
		// items share the single maximum radius set below.
		for (HaloRippleCircleOptions.HaloRippleCircleItem option : options.getItems()) {
			RippleCircleOverlay.RippleCircleItem item = new RippleCircleOverlay.RippleCircleItem();
			Point point = Tools.latLngToPoint(option.latLng);
			item.point = point;
			item.color = option.getColor();
			items.add(item);
		}
		overlay.setItems(items);
		overlay.setMaxRadius(options.getMaxRadius());
		addOverlay(overlay);
		return overlay;
	}

	/**
	 * 添加纹理圆形覆盖物
	 * @param options 纹理圆形参数设置
	 * @return 纹理圆形覆盖物
	 */
	public HaloCircleOverlay addHaloCircleOverlay(HaloRippleCircleOptions options) {
		HaloCircleOverlay overlay = new HaloCircleOverlay();
		List<HaloCircleOverlay.HaloCircleItem> items = new ArrayList<>();
		for (HaloRippleCircleOptions.HaloRippleCircleItem option : options.getItems()) {
			HaloCircleOverlay.HaloCircleItem item = new HaloCircleOverlay.HaloCircleItem();
			Point point = Tools.latLngToPoint(option.latLng);
			item.point = point;
			item.color = option.getColor();
			items.add(item);
		}
		overlay.setItems(items);
		overlay.setMaxRadius(options.getMaxRadius());
		addOverlay(overlay);
		return overlay;
	}

	/**
	 * 添加 OD 线覆盖物
     * @param options 配置类
     * @return 返回ODLineOverlay对象
     *
	 */
	public ODLineOverlay addODLineOverlay(ODAirLineOptions options) {
		ODLineOverlay overlay = new ODLineOverlay();
		List<ODLineOverlay.ODLineItem> items = new ArrayList<>();
		for (ODAirLineOptions.ODAirLineItem option : options.getItems()) {
			ODLineOverlay.ODLineItem item = new ODLineOverlay.ODLineItem();
			Point startPoint = Tools.latLngToPoint(option.getStartPoint());
			// Start and end are stored as two-element {x, y} int arrays rather than Points.
			item.start = new int[]{startPoint.x, startPoint.y};
			Point endPoint = Tools.latLngToPoint(option.getEndPoint());
			item.end = new int[]{endPoint.x, endPoint.y};
			item.color = option.getColor();
			items.add(item);
		}
		overlay.setItems(items);
		overlay.setWidth(options.getWidth());
		addOverlay(overlay);
		return overlay;
	}

	/**
	 * 添加飞线覆盖物
     * @param options 配置类
     * @return  飞线覆盖物对象
     *
	 */
	public AirLineOverlay addAirLineOverlay(ODAirLineOptions options) {
		AirLineOverlay overlay = new AirLineOverlay();
		List<AirLineOverlay.AirLineItem> items = new ArrayList<>();
		for (ODAirLineOptions.ODAirLineItem option : options.getItems()) {
			AirLineOverlay.AirLineItem item = new AirLineOverlay.AirLineItem();
			Point startPoint = Tools.latLngToPoint(option.getStartPoint());
			item.start = new int[]{startPoint.x, startPoint.y};
			Point endPoint = Tools.latLngToPoint(option.getEndPoint());
			item.end = new int[]{endPoint.x, endPoint.y};
			item.color = option.getColor();
			items.add(item);
		}
		overlay.setWidth(options.getWidth());
		overlay.setItems(items);
		addOverlay(overlay);
		return overlay;
	}

	/**
	 * 添加模型
     * @param options 模型定制
     * @return  模型对象
     *
	 */
	public Model addModel(ModelOptions options) {
		// Position, heading and layer come straight from the options with no latitude/longitude
		// conversion, unlike the other factories.
		Model model = new Model(options.getObjFile());
		model.setPosition(options.getPosition());
		model.setHeading(options.getHeading());
		model.setLayer(options.getLayer());
		model.setVisible(options.isVisible);
		model.setScaleFactor(options.getScaleFactor());
		model.setKeepScaleSize(options.getKeepScaleSize());
		addOverlay(model);
		return model;
	}

	/**
	 * 添加路线
     * @param options 配置类
     * @return 路线{@link Route}，路线数据为空时返回 null
     *
	 */
	public Route addRoute(RouteOptions options) {
		RouteBase routeBase = options.getRouteBase();
		// Without route data, nothing is created or added and null is returned.
		if (routeBase == null) {
			return null;
		}
		Route route = new Route(routeBase);
		route.setTitle(options.getTitle());
		route.selectStyleClass(options.getStyleClass());
		route.setColorType(options.getColorType());
		route.setVisible(options.isVisible());
		Range[] ranges = options.getRange();
		// Restriction ranges are set only when there is at least one; null or empty leaves the
		// route as built.
		if (ranges != null && ranges.length > 0) {
			route.setRestrictionRanges(ranges);
		}
		addOverlay(route);
		return route;
	}

	/**
	 * 添加导航箭头对象
	 * @param options 导航箭头属性设置
	 * @return 导航箭头对象
	 */
	public NavigateArrow addNavigateArrow(NavigateArrowOptions options) {
		NavigateArrow arrow = new NavigateArrow(options.getArrowInfo());
		arrow.setZLevel(options.getZLevel());
		arrow.enableBorder(options.isEnableBorder());
		arrow.setLayer(options.getLayer());
		arrow.setWidth(options.width);
		arrow.setHeight(options.getHeight());
		arrow.setColor(options.getTopColor());
		arrow.setBorderWidth(options.getBorderWidth());
		arrow.setBorderColor(options.getBorderColor());
		arrow.setSideColor(options.getSideColor());
		addOverlay(arrow);
		return arrow;
	}

	/**
	 * 添加多点覆盖物
     * @param options 配置类
     * @return 多点覆盖物对象
     *
	 */
	public MultiPointOverlay addMultiPointOverlay(MultiPointOverlayOptions options) {
		List<MultiPointOverlayOptions.MultiPointItem> items = options.getItems();
		// Every point becomes a ClusterElement with weight 1 at its world position. Clustering
		// uses the zoom range and radius from the options.
		ClusterElement[] data = new ClusterElement[items.size()];
		for (int i = 0; i < items.size(); i++) {
			Point worldPoint = Tools.latLngToPoint(items.get(i).getLatLng());
			ClusterElement element = new ClusterElement(worldPoint.x, worldPoint.y, 1);
			data[i] = element;
		}
		SuperclusterOptions clusterOptions = new SuperclusterOptions(options.getMinZoom(), options.getMaxZoom(), options.getRadius());
		// This overlay gets the map through its constructor rather than through addOverlay, and
		// its data source is built from its own handle.
		MultiPointOverlay overlay = new MultiPointOverlay(this);
		overlay.setStyleSheetFile(options.getStyleSheetFile());
		overlay.setDataSource(new ClusterLayerDataSource(overlay.getHandle(), data, clusterOptions));
		overlay.setVisible(options.isVisible);
		return overlay;
	}

	/**
	 * 添加热力图对象
	 * @param options 热力图参数设置
	 * @return 热力图对象
	 */
	public HeatMapLayer addHeatMapLayer(HeatMapLayerOptions options) {
		List<HeatMapLayerOptions.HeatMapItem> items = options.getItems();
		ClusterElement[] data = new ClusterElement[items.size()];
		for (int i = 0; i < items.size(); i++) {
			Point worldPoint = Tools.latLngToPoint(items.get(i).getLatLng());
			ClusterElement element = new ClusterElement(worldPoint.x, worldPoint.y, 1);
			data[i] = element;
		}
		SuperclusterOptions clusterOptions = new SuperclusterOptions(options.getMinZoom(), options.getMaxZoom(), options.getRadius());
		HeatMapLayer layer = new HeatMapLayer(this);
		layer.setStyleSheetFile(options.getStyleSheetFile());
		layer.setDataSource(new ClusterLayerDataSource(layer.getHandle(), data, clusterOptions));
		layer.setVisible(options.isVisible);
		return layer;
	}

	/**
	 * 添加点聚合图层对象
	 * @param options 点聚合图层参数设置
	 * @return 点聚合图层对象
	 */
	public SuperclusterLayer addSuperclusterLayer(SuperclusterOptions options) {
		List<SuperclusterOptions.SuperclusterItem> items = options.getItems();
		ClusterElement[] data = new ClusterElement[items.size()];
		for (int i = 0; i < items.size(); i++) {
			Point worldPoint = Tools.latLngToPoint(items.get(i).getLatLng());
			ClusterElement element = new ClusterElement(worldPoint.x, worldPoint.y, 1);
			data[i] = element;
		}
		SuperclusterLayer layer = new SuperclusterLayer(this);
		// A style sheet is set only for a non-empty file name. The options object serves both as
		// the item source and as the clustering options.
		if (!TextUtils.isEmpty(options.styleSheetFile)) {
			layer.setStyleSheetFile(options.styleSheetFile);
		}
		layer.setDataSource(new ClusterLayerDataSource(layer.getHandle(), data, options));
		layer.setVisible(options.isVisible);
		return layer;
	}

	private void initSensor() {
		// Runs once; later calls return early until unRegisterSensorEventListener clears the flag.
		if(mSensorInited) {
			return;
		}
		mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
		mOrientationSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		// Registers for the orientation sensor at SENSOR_DELAY_NORMAL; its readings update
		// mlatestMagneticFieldAngle.
		mSensorManager.registerListener(sensorEventListener, mOrientationSensor, SensorManager.SENSOR_DELAY_NORMAL);
		mSensorInited = true;
	}

	private void unRegisterSensorEventListener() {
		if(mSensorInited) {
			// Unregisters this listener from all its sensors and clears the flag, so initSensor
			// can register again.
			mSensorManager.unregisterListener(sensorEventListener);
			mSensorInited = false;
		}
	}

	private void initLocation() {
		// Initializes the shared location provider with this map's context, adds the listener,
		// then starts it.
		ELocationProvider.getInstance().init(mContext);
		ELocationProvider.getInstance().addListener(mLocationListener);
		ELocationProvider.getInstance().start();
	}

	/**
	 * 设置定位点样式
	 * @param style 定位点样式
	 */
	public void setMyLocationStyle(MyLocationStyle style) {
		// Acts only while mFirstLocate is true, so after the first accepted update further calls
		// are ignored until removeOverlay resets the flag. The style is always added as an overlay
		// and the sensor registered, but location updates start only for a nonzero location type.
		if(mFirstLocate) {
			mStyle = style;
			addOverlay(mStyle);
			initSensor();
			if(mStyle.getMyLocationType() != 0) {
				initLocation();
			}
		}
	}

	/**
	 * 移除某个Marker
	 * @param marker Marker对象
	 * @see #removeAllMarkers()
	 * @see #detachMarker(Marker)
	 */
	public void removeMarker(Marker marker) {
		long handle = marker.getMarker();
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[removeMarker] -> marker is " + marker + ", handle is " + handle); 
		}
		// A handle of 0 is only logged. Otherwise the marker is invalidated whether or not it was
		// registered, and native removal runs only if this map held it.
		if (handle != 0) {
			Marker ret = mInternalMarkers.remove(handle);
			marker.setInvalid();
			if (null != ret) {
				synchronized (NativeEnv.SyncObject) {
					nativeRemoveAnnotation(mMineMap, marker, handle);
				}
			} else {
				if (MineNaviConfig.DEBUG) {
					Logger.e(TAG, "[removeMarker] -> Marker has removed");
				}
			}
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[removeMarker] -> Marker has removed");
			}
		}
	}

	/**
	 * 移除所有的Marker对象
	 * @see #removeMarker(Marker)
	 * @see #detachMarker(Marker)
	 */
	public void removeAllMarkers() {
		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "[removeAllMarkers] -> before");
		}
		// Every registered marker is invalidated and removed natively within one lock hold.
		// Iterating a ConcurrentHashMap does not throw if entries change meanwhile.
		synchronized (NativeEnv.SyncObject) {
			Marker marker;
			for (Map.Entry<Long, Marker> entry : mInternalMarkers.entrySet()) {
				marker = entry.getValue();
				marker.setInvalid();
				nativeRemoveAnnotation(mMineMap, marker, entry.getKey());
			}
			mInternalMarkers.clear();
		}
		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "[removeAllMarkers] -> after");
		}
	}

	/**
	 * 从地图上分离某个Marker
	 * @param marker Marker对象
	 * @see #removeMarker(Marker)
	 * @see #removeAllMarkers()
	 */
	public void detachMarker(Marker marker) {
		long handle = marker.getMarker();
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[detachMarker] -> marker is " + marker + ", handle is " + handle);
		}
		if (handle != 0) {
			// Unlike removeMarker, the marker is not invalidated. setCreated(true) marks it as no
			// longer attached, and it is applied even when the handle was not registered.
			Marker ret = mInternalMarkers.remove(handle);
			if (null != ret) {
				synchronized (NativeEnv.SyncObject) {
					nativeDetachAnnotation(mMineMap, handle);
				}
			} else {
				if (MineNaviConfig.DEBUG) {
					Logger.e(TAG, "[detachMarker] -> Marker has removed or returned");
				}
			}
			marker.setCreated(true);
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[detachMarker] -> Marker has removed");
			}
		}
	}

	/**
	 * 将点标记移动到另一个地图对象
     * @param mineMap 移动到目标的地图对象
     *
	 */
	public void moveMarkers(MineMap mineMap) {
		synchronized (NativeEnv.SyncObject) {
			// Moves annotations from this native map to the argument's native map.
			nativeMoveAnnotations(mMineMap, mineMap.mMineMap);
		}
	}

	/**
	 * 将叠加物移动到另一个地图对象
	 * @param mineMap 移动到目标的地图对象
	 *
	 */
	public void moveOverlays(MineMap mineMap) {
		synchronized (NativeEnv.SyncObject) {
			nativeMoveOverlays(mMineMap, mineMap.mMineMap);
		}
	}

	/**
	 * 选中点标记
     * @param marker  点标记
     *
	 */
	public void selectMarker(Marker marker) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[selectMarker] -> marker is " + marker.getMarker());
		}
		synchronized (NativeEnv.SyncObject) {
			nativeSelectAnnotation(mMineMap, marker.getMarker());
		}
	}

	/**
	 * 点击测试点标记
     * @param screenPoint 屏幕坐标
     * @return  点标记
     *
	 */
	public Marker[] hitTestMarkers(Point screenPoint) {
		long[] markers;
		synchronized (NativeEnv.SyncObject) {
			markers = nativeHitTestAnnotations(mMineMap, screenPoint.x, screenPoint.y);
		}
		// The result has one slot per native hit, in native order. A hit whose handle is not
		// registered here leaves null in its slot.
		Marker[] ret = new Marker[markers.length];
		for (int i = 0; i < markers.length; i++) {
			ret[i] = mInternalMarkers.get(markers[i]);
		}
		return ret;
	}

	/**
	 * 点击测试叠加物
     * @param screenPoint 屏幕坐标系统点
     * @return 叠加物
     *
	 */
	public Overlay hitTestOverlay(Point screenPoint) {
		long handle;
		synchronized (NativeEnv.SyncObject) {
			handle = nativeHitTestOverlay(mMineMap, screenPoint.x, screenPoint.y);
		}
		// A handle with no registered overlay yields null from the map lookup.
		return mInternalOverlays.get(handle);
	}

	/**
	 * 添加叠加物
     * @param overlay 叠加物
     *
	 */
	public void addOverlay(Overlay overlay) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[addOverlay] -> overlay is " + overlay + ", handle is " + overlay.getOverlay());
		}
		// Follows the same rules as addMarker: handle 0 and already registered handles are only
		// logged. A new overlay is registered in the Java map first, marked attached with
		// setCreated(false), then added natively.
		if (overlay.getOverlay() != 0) {
			if (null == mInternalOverlays.get(overlay.getOverlay())) {
				mInternalOverlays.put(overlay.getOverlay(), overlay);
				overlay.setCreated(false);
				synchronized (NativeEnv.SyncObject) {
					nativeAddOverlay(mMineMap, overlay, overlay.getOverlay());
				}
			} else if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[addOverlay] -> Overlay has exist");
			}
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[addOverlay] -> Overlay handle is NULL");
			}
		}
	}

	/**
	 * 在指定位置插入叠加物
     * @param overlay 叠加物
     * @param index  叠加物索引位置
     *
	 */
	public void insertOverlayAtIndex(Overlay overlay, int index) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[insertOverlayAtIndex] overlay is " + overlay.getOverlay() + ", index = " + index);
		}
		if (overlay.getOverlay() != 0) {
			if (null == mInternalOverlays.get(overlay.getOverlay())) {
				mInternalOverlays.put(overlay.getOverlay(), overlay);
				overlay.setCreated(false);
				synchronized (NativeEnv.SyncObject) {
					// Same registration as addOverlay, but the native side inserts the overlay at
					// the given index.
					nativeInsertOverlayAtIndex(mMineMap, overlay, overlay.getOverlay(), index);
				}
			} else if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[insertOverlayAtIndex] -> Overlay has exist");
			}
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[insertOverlayAtIndex] -> Overlay handle is NULL");
			}
		}
	}

	/**
	 * 移除叠加物，同时停止定位与方向传感器监听
     * @param overlay  叠加物
     *
	 */
	public void removeOverlay(Overlay overlay) {
		// These three steps run for any overlay passed in, even one with handle 0 or one never
		// added. Location updates stop, the sensor listener is unregistered, and mFirstLocate is
		// reset, so a later setMyLocationStyle takes effect again.
		mFirstLocate = true;
		ELocationProvider.getInstance().stop();
		unRegisterSensorEventListener();
		long handle = overlay.getOverlay();
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[removeOverlay] -> overlay is " + overlay + ", handle is " + handle);
		}
		if (handle != 0) {
			// The overlay is invalidated whether or not it was registered; native removal runs
			// only if it was.
			Overlay ret = mInternalOverlays.remove(handle);
			overlay.setInvalid();
			if (null != ret) {
				if (MineNaviConfig.DEBUG) {
					DataUpdateObjectsManager.unlockForReading(ret);
				}
				synchronized (NativeEnv.SyncObject) {
					nativeRemoveOverlay(mMineMap, overlay, handle);
				}
			} else {
				if (MineNaviConfig.DEBUG) {
					Logger.e(TAG, "[removeOverlay] -> Overlay has removed!");
				}
			}
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[removeOverlay] -> Overlay has removed!");
			}
		}
	}

	/**
	 * 移除所有叠加物
	 */
	public void removeAllOverlays() {
		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "[removeAllOverlays] -> before");
		}
		// Removes every registered overlay within one lock hold; unlike removeOverlay, it leaves
		// location updates and the sensor running.
		synchronized (NativeEnv.SyncObject) {
			Overlay overlay;
			for (Map.Entry<Long, Overlay> entry : mInternalOverlays.entrySet()) {
				overlay = entry.getValue();
				overlay.setInvalid();
				nativeRemoveOverlay(mMineMap, overlay, entry.getKey());
			}
			mInternalOverlays.clear();
		}
		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "[removeAllOverlays] -> after");
		}
	}

	/**
	 * 从地图上分离叠加物
     * @param overlay 叠加物
     *
	 */
	public void detachOverlay(Overlay overlay) {
		long handle = overlay.getOverlay();
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[detachOverlay] -> overlay is " + overlay + ", handle is " + handle);
		}
		if (handle != 0) {
			// Unlike removeOverlay, the overlay stays valid and location tracking is untouched.
			// setCreated(true) is applied only when the overlay was registered, after which
			// addOverlay can register it again.
			Overlay ret = mInternalOverlays.remove(handle);
			if (null != ret) {
				if (MineNaviConfig.DEBUG) {
					DataUpdateObjectsManager.unlockForReading(ret);
				}
				synchronized (NativeEnv.SyncObject) {
					nativeDetachOverlay(mMineMap, handle);
				}
				overlay.setCreated(true);
			} else {
				if (MineNaviConfig.DEBUG) {
					Logger.e(TAG, "[detachOverlay] -> Overlay has removed or returned!");
				}
			}
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[detachOverlay] -> Overlay has removed!");
			}
		}
	}

	/**
	 * 将叠加物置于顶层
     * @param overlay  叠加物
     *
	 */
	public void bringOverlayToTop(Overlay overlay) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[bringOverlayToTop] -> overlay is " + overlay + ", handle is " + overlay.getOverlay());
		}
		synchronized (NativeEnv.SyncObject) {
			// Passes the handle even if the overlay is not registered with this map; no Java-side
			// check is made.
			nativeBringOverlayToTop(mMineMap, overlay.getOverlay());
		}
	}

	/**
	 * 将叠加物置于底层
     * @param overlay  叠加物
     *
	 */
	public void sendOverlayToBack(Overlay overlay) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[sendOverlayToBack] -> overlay is " + overlay + ", handle is " + overlay.getOverlay());
		}
		synchronized (NativeEnv.SyncObject) {
			nativeSendOverlayToBack(mMineMap, overlay.getOverlay());
		}
	}

	/**
	 * 交换两个叠加物的层级
     * @param overlayL 叠加物左
     * @param overlayR  叠加物右
     *
	 */
	public void exchangeOverlayIndices(Overlay overlayL, Overlay overlayR) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[exchangeOverlayIndices] -> overlayL is " + overlayL.getOverlay() + "overlayR is " + overlayR.getOverlay());
		}
		synchronized (NativeEnv.SyncObject) {
			// Only the two handles are sent; the Java map is unchanged.
			nativeExchangeOverlayIndices(mMineMap, overlayL.getOverlay(), overlayR.getOverlay());
		}
	}

	/**
	 * 重新加载地图
	 */
	public void reload() {
		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "[reload] before");
		}
		synchronized (NativeEnv.SyncObject) {
			nativeReload(mMineMap);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "[reload] after");
		}
	}

	/**
	 * 清除缓存
	 */
	public void clearCache() {
		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "[clearCache]");
		}
		synchronized (NativeEnv.SyncObject) {
			nativeClearCache(mMineMap);
		}
	}

	/**
	 * 压缩缓存
	 */
	public void compactCache() {
		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "[compactCache]");
		}
		synchronized (NativeEnv.SyncObject) {
			nativeCompactCache(mMineMap);
		}
	}

	/**
	 * 是否允许绘制基础地图
     * @param enable  使能标志
     *
	 */
	public void enableBasicMap(boolean enable) {
	    if (MineNaviConfig.DEBUG) {
            Logger.i(TAG, "[enableBasicMap] " + enable);
        }
		synchronized (NativeEnv.SyncObject) {
			nativeEnableBasicMap(mMineMap, enable);
		}
	}

	/**
	 * 获取是否允许绘制基础地图
     * @return  是否允许绘制地图
     *
	 */
	public boolean isBasicMapEnabled() {
		boolean enable;
		synchronized (NativeEnv.SyncObject) {
			enable = nativeIsBasicMapEnabled(mMineMap);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[isBasicMapEnabled] -> enable = " + enable);
		}
		return enable;
	}

	/**
	 * 是否允许 TMC 图层
     * @param enable 是否允许 tmc 图层
     *
	 */
	public void enableTmc(boolean enable) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[enableTmc] -> enable = " + enable);
        }
        synchronized (NativeEnv.SyncObject) {
            nativeEnableTmc(mMineMap, enable);
        }
	}

	/**
	 * 获取是否允许 TMC 图层
     * @return  是否允许绘制 TMC 图层
     *
	 */
	public boolean isTmcEnabled() {
		boolean tmcEnable;
        synchronized (NativeEnv.SyncObject) {
            tmcEnable =  nativeIsTmcEnabled(mMineMap);
        }
        if (MineNaviConfig.DEBUG) {
            Logger.i(Log.VERBOSE, TAG, "[isTmcEnabled] -> enable = " + tmcEnable);
        }
        return tmcEnable;
	}

	/**
	 * 设置语言
	 * @param lang 语言类型
	 */
	public void setLanguage(int lang) {
        synchronized (NativeEnv.SyncObject) {
            nativeSetLanguage(mMineMap, lang);
        }
	}

	/**
	 * 获取语言
     * @return  当前语言设置
     *
	 */
	public int getLanguage() {
		synchronized (NativeEnv.SyncObject) {
			return nativeGetLanguage(mMineMap);
		}
	}

	/**
	 * 添加监听器
     * @param listener   地图回调监听器
     *
	 */
	public void addListener(Listener listener) {
		// Appends to the copy-on-write list; adding the same listener twice makes it receive every
		// event twice.
		mListeners.add(listener);
	}

	/**
	 * 移除监听器
     * @param listener 解除当前监听器对象
     *
	 */
	public void removeListener(Listener listener) {
		// Removes only the first matching entry.
		mListeners.remove(listener);
	}

	/**
	 * 添加地图手势事件监听器
     * @param listener   地图手势事件监听器
     *
	 */
	public void addListener(MineMapListener listener) {
		// Appends a gesture listener; dispatch visits them in the order added.
		mMineMapListeners.add(listener);
	}

	/**
	 * Offers a gesture event to every MineMapListener.
	 * @return true if one of them handled it
	 */
	boolean dispatchMineMapEvent(MineMapListener.MineMapEvent event) {
		// The non-short-circuit |= calls every listener even after one returns true: answers
		// false, true, false give true with all three called. With no listeners the result is
		// false.
		boolean handled = false;
		for (MineMapListener listener : mMineMapListeners) {
			handled |= event.dispatchTo(listener);
		}
		return handled;
	}

	/**
	 * 设置整型配置
     * @param configType 配置类型
     * @param value  配置值
     *
	 */
	public void setConfigInt(int configType, int value) {
		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "[setConfigInt] configType = " + configType + ", value = " + value);
		}
		synchronized (NativeEnv.SyncObject) {
			// configType selects which native setting the value applies to; nothing is validated
			// here.
			nativeSetConfigInt(mMineMap, configType, value);
		}
	}

	/**
	 * 设置整型配置
     * @param configType 配置类型
     * @param value1     要设置的值
     * @param value2     要设置的值
     *
	 */
	public void setConfigInt(int configType, int value1, int value2) {
		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "[setConfigInt] configType = " + configType + ", value1 = " + value1 + ", value2 = " + value2);
		}
		synchronized (NativeEnv.SyncObject) {
			// Two-value variant, routed to a separate native function.
			nativeSetConfigInt2(mMineMap, configType, value1, value2);
		}
	}

	/**
	 * 设置布尔型配置
     * @param configType 配置类型
     * @param value 配置值
     *
	 */
	public void setConfigBoolean(int configType, boolean value) {
		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "[setConfigBoolean] configType = " + configType + ", value " + value);
		}
		synchronized (NativeEnv.SyncObject) {
			nativeSetConfigBoolean(mMineMap, configType, value);
		}
	}

	/**
	 * 获取 TMC图层刷新间隔
	 * @return TMC图层刷新间隔
	 */
	public int getTmcRefreshInterval() {
		int interval;
		synchronized (NativeEnv.SyncObject) {
			interval = nativeGetTmcRefreshInterval(mMineMap);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[getTmcRefreshInterval] -> interval = " + interval);
		}
		return interval;
	}

	/**
	 * 设置 TMC图层刷新间隔
	 * @param interval TMC图层刷新间隔
	 */
	public void setTmcRefreshInterval(int interval) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[setTmcRefreshInterval] -> interval = " + interval);
		}
		synchronized (NativeEnv.SyncObject) {
			nativeSetTmcRefreshInterval(mMineMap, interval );
		}
	}

	/**
	 * 设置数据偏好
	 * @param mode 模式
	 */
	public void setDataPreference(int mode) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[setDataPreference] -> mode = " + mode);
		}
		synchronized (NativeEnv.SyncObject) {
			nativeSetDataPreference(mMineMap, mode);
		}
	}

	/**
	 * 获取数据偏好
     * @return  当前数据偏好
     *
	 */
	public int getDataPreference() {
		int mode;
		synchronized (NativeEnv.SyncObject) {
			mode = nativeGetDataPreference(mMineMap);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[getDataPreference] -> mode = " + mode);
		}
		return mode;
	}

	/**
	 * 是否允许加载建筑物模型
     * @param enable 是否允许加载建筑物模型
     *
	 */
	public void enableBuilding(boolean enable) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[enableBuilding] -> enable = " + enable);
		}
		synchronized (NativeEnv.SyncObject) {
			nativeEnableBuilding(mMineMap, enable);
		}
	}

	/**
	 * 获取是否允许建筑物模型展示
     * @return 当前建筑物模型展示是否允许
     *
	 */
	public boolean isBuildingEnabled() {
		boolean enable;
		synchronized (NativeEnv.SyncObject) {
			enable = nativeIsBuildingEnabled(mMineMap);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[isBuildingEnabled] -> enable = " + enable);
		}
		return enable;
	}

	/**
	 * 设置3D建筑最高显示等级
     * @param zoomLevel 缩放等级
     *
	 */
	public void setHighestBuildingZoom(float zoomLevel) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[setHighestBuildingZoom] -> zoomLevel = " + zoomLevel);
		}
		synchronized (NativeEnv.SyncObject) {
			nativeSetHighestBuildingZoom(mMineMap, zoomLevel);
		}
	}

	/**
	 * 获取3D建筑最高显示等级
     * @return  3D建筑最高显示等级
     *
	 */
	public float getHighestBuildingZoom() {
		float zoomlevel;
		synchronized (NativeEnv.SyncObject) {
			zoomlevel = nativeGetHighestBuildingZoom(mMineMap);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[getHighestBuildingZoom] -> quality = " + zoomlevel);
		}
		return zoomlevel;
	}

	/**
	 * 获取帧率统计
     * @return  当前FPS参数
     *
	 */
	public FpsCounter getFpsCounter() {
		synchronized (NativeEnv.SyncObject) {
			return nativeGetFpsCounter(mMineMap);
		}
	}

	/**
	 * 设置天空区域比例
     * @param ratioFactor 屏幕天空区域比
     *
	 */
	public void setSkyFactor(float ratioFactor) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[setSkyFactor] -> RatioFactor = " + ratioFactor);
		}
		synchronized (NativeEnv.SyncObject) {
			nativeSetSkyFactor(mMineMap, ratioFactor);
		}
	}

	/**
	 * 获取天空区域比例
     * @return  屏幕天空区域比
     *
	 */
	public float getSkyFactor() {
		float ratioFactor;
		synchronized (NativeEnv.SyncObject) {
			ratioFactor = nativeGetSkyFactor(mMineMap);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[getSkyFactor] -> RatioFactor = " + ratioFactor);
		}
		return ratioFactor;
	}

	/**
	 * 获取天空底部位置
     * @return 始终返回 0
     *
	 */
	public int getSkyBottomPosition() {
		int skyBottomPosition = 0;
		synchronized (NativeEnv.SyncObject) {
			skyBottomPosition = nativeGetSkyBottomPosition(mMineMap);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[getSkyBottomPosition] -> SkyBottomPosition = " + skyBottomPosition);
		}
		return 0;
	}

	/**
	 * 是否允许绘制背景
     * @param enable  是否允许绘制背景
     *
	 */
	public void enableBackground(boolean enable) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[enableBackground] -> enable = " + enable);
		}
		synchronized (NativeEnv.SyncObject) {
			nativeEnableBackground(mMineMap, enable);
		}
	}

	/**
	 * 获取是否允许绘制背景
     * @return  是否允许绘制背景
     *
	 */
	public boolean isBackgroundEnabled() {
		boolean isEnable = false;
		synchronized (NativeEnv.SyncObject) {
			isEnable = nativeIsBackgroundEnabled(mMineMap);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[isBackgroundEnabled] -> enable = " + isEnable);
		}
		return isEnable;
	}

	/**
	 * 监听数据就绪状态
	 */
	public void monitorDataReadiness() {
		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "[monitorDataReadiness]");
		}
		synchronized (NativeEnv.SyncObject) {
			nativeMonitorDataReadiness(mMineMap);
		}
	}

	/**
	 * 在同步锁内执行绘制事务
     * @param tranc 绘制事务
     * @param arg  参数透传对象
     *
	 */
	public void commitDrawTransaction(DrawTransaction tranc, Object arg) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[commitDrawTransaction] called");
		}
		synchronized (NativeEnv.SyncObject) {
			// The lock is held for the whole transaction, and arg is passed through unchanged.
			tranc.doTransaction(this, arg);
		}
	}

	/**
	 * 在同步锁内执行绘制事务
     * @param tranc  绘制事务
     *
	 */
	public void commitDrawTransaction(DrawTransaction tranc) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[commitDrawTransaction] called");
		}
		synchronized (NativeEnv.SyncObject) {
			// Same as the two-argument form with arg null.
			tranc.doTransaction(this, null);
		}
	}

	/**
	 * Static: icons are registered without a map handle, and the returned id is what
	 * unregisterCustomIcon takes.
	 */
	public static int registerCustomIcon(Bitmap bitmap) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[RegisterCustomIconWithBuffer] called");
		}
		synchronized (NativeEnv.SyncObject) {
			return nativeRegisterCustomIconWithBuffer(bitmap);
		}
	}

	public static int registerCustomIcon(String filePath) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[RegisterCustomIconWithFile] called");
		}
		synchronized (NativeEnv.SyncObject) {
			// Same registration from a file path, returning an id in the same way.
			return nativeRegisterCustomIconWithFile(filePath);
		}
	}

	public static void unregisterCustomIcon(int iconId) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[unRegisterCustomIcons] called");
		}
		synchronized (NativeEnv.SyncObject) {
			nativeUnregisterCustomIcon(iconId);
		}
	}

	public static void glReadPixels(int x, int y, int width, int height, int format, int type) {
		// Unlike the other static calls, this runs without taking NativeEnv.SyncObject.
		nativeGlReadPixels(x, y, width, height, format, type);
	}

	/**
	 * 恢复渲染状态
	 */
	public static void restoreStates() {
	    if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[restoreStates] before");
        }
        synchronized (NativeEnv.SyncObject) {
            nativeRestoreStates();
        }
		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "[restoreStates] after");
		}
	}

	/**
	 * 重置渲染绑定
	 */
	public static void resetBindings() {
		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "[resetBindings] before");
		}
        synchronized (NativeEnv.SyncObject) {
            nativeResetBindings();
        }
		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "[resetBindings] after");
		}
	}

	@Override
	protected void finalize() throws Throwable {		
		if(MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[finalize]");
		}
		// try/finally makes super.finalize run even if clearAll throws. If clearAll already ran,
		// the handle is 0 and it does nothing.
		try { 
			clearAll();
		} finally { 
			super.finalize();
		} 
	}

	/**
	 * 获取自动缩放等级
     * @param fMapLevelRatio  顶部留白比例
     * @return 地图的缩放等级
	 */
	public float getAutomaticZoomLevelForMineMap(float fMapLevelRatio) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(Log.VERBOSE, TAG, "[getAutomaticZoomLevelForMineMap] topPaddingRatio = " + fMapLevelRatio);
		}
		synchronized (NativeEnv.SyncObject) {
			// The ratio goes to native code unchanged, and the zoom level comes back under the
			// lock.
			return nativeGetAutomaticZoomLevelForMapRenderer(mMineMap, fMapLevelRatio);
		}
	}

	/**
	 * 获取屏幕点处的POI详情
	 * @param screenPoint 屏幕点
	 * @return POI点详情
	 */
	public MapPoiDetail hitTestPoi(Point screenPoint) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[hitTestPoi] -> screenPoint = " + screenPoint.toString());
		}

		synchronized (NativeEnv.SyncObject) {
			return nativeHitTestPoi(mMineMap, screenPoint.x, screenPoint.y);
		}
	}

	/**
	 * 获取MineMap 句柄
	 * @return 地图句柄
	 */
	public long getMineMapHandle() {
		// Returns the raw handle, which is 0 after clearAll. copyMapState, moveMarkers and
		// moveOverlays read the field of another MineMap directly instead.
		return this.mMineMap;
	}

	/**
	 * 是否开启路上引导图层(摄像头图层，拥堵图层，交通事件图层，交通灯图层)
	 * @param enable 路上引导图层显示开关
     *
	 */
	public void enableEnrouteSignLayer(boolean enable){
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[enableEnrouteSignLayer] enable = " + enable);
		}
		synchronized (NativeEnv.SyncObject) {
			// Each of the four calls takes the same lock again, which Java allows for the thread
			// already holding it. All four layers therefore switch without another thread's native
			// call between them.
			enableEnrouteCameraLayer(enable);
			enableEnrouteCongestionLayer(enable);
			enableEnrouteTrafficEventLayer(enable);
			enableEnrouteTrafficLightLayer(enable);
		}

	}

	/**
	 * 是否开启交通灯图层
	 * @param enable 交通灯图层是否可见
	 */
	public void enableEnrouteTrafficLightLayer(boolean enable) {
		if(MineNaviConfig.DEBUG) {
			Logger.d(TAG, "[enableTrafficLightLayer] enable = " + enable);
		}
		synchronized (NativeEnv.SyncObject) {
			nativeEnableEnrouteTrafficLightLayer(mMineMap, enable);
		}
	}

	/**
	 * 是否开启摄像头图层
	 * @param enable 摄像头图层是否开启
	 */
	public void enableEnrouteCameraLayer(boolean enable) {
		if(MineNaviConfig.DEBUG) {
			Logger.d(TAG, "[enableCameraLayer] enable = " + enable);
		}
		synchronized (NativeEnv.SyncObject) {
			nativeEnableEnrouteCameraLayer(mMineMap, enable);
		}
	}

	/**
	 * 拥堵图层：是否开启拥堵图层
	 * @param enable 交通拥堵图层是否开启
	 */
	public void enableEnrouteCongestionLayer(boolean enable) {
		if(MineNaviConfig.DEBUG) {
			Logger.d(TAG, "[enableCongestionLayer] enable = " + enable);
		}
		synchronized (NativeEnv.SyncObject) {
			nativeEnableEnrouteCongestionLayer(mMineMap, enable);
		}
	}

	/**
	 * 是否开启路线上的交通事件图层
	 * @param enable 图层是否显示
	 *
	 * @see #enableTrafficEventLayer(boolean)
	 */
	public void enableEnrouteTrafficEventLayer(boolean enable){
		if(MineNaviConfig.DEBUG) {
			Logger.d(TAG, "[enableTrafficEventLayer] enable = " + enable);
		}
		synchronized (NativeEnv.SyncObject) {
			nativeEnableEnrouteTrafficEventLayer(mMineMap, enable);
		}
	}

	/**
	 * 设置路线浏览图层
	 * @param routes 浏览路线，为 null 时清空
	 *
	 * @see MineMap#removeOverlay(Overlay)
	 */
	public void setRouteExplorerLayer(Route[] routes){
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[setRouteExplorerLayer]");
		}
		synchronized (NativeEnv.SyncObject) {
			// The array itself is stored, not copied.
			mExplorerRoutes = routes;
			// A null array is treated as empty and a zero-length handle array is sent. Otherwise
			// handles keep the array order, so three routes give three handles at positions 0 to
			// 2.
			long[] routeHanlders = new long[(routes != null) ? routes.length : 0];
			for (int i = 0; i < routeHanlders.length; ++i) {
				routeHanlders[i] = routes[i].mHandle;
			}
			nativeSetRouteExplorerLayer(mMineMap, routeHanlders);
		}
	}

	/**
	 * 屏幕多路线浏览图层点击后返回路线浏览图层索引
	 *
	 * @param clickScreenPoint 屏幕点击点
	 * @return 屏幕多路线浏览图层索引
	 */
	public int hitTestRouteExplorerLayer(PointF clickScreenPoint) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[hitTestRouteExplorerLayer] clickScreenPoint = " + clickScreenPoint.toString());
		}
		synchronized (NativeEnv.SyncObject) {
			// Takes float coordinates, unlike the other hit tests, which take a Point.
			return nativeHitTestRouteExplorerLayer(mMineMap, clickScreenPoint.x, clickScreenPoint.y);
		}
	}

	/**
	 * 设置 视图矩阵观察角度
	 * @param fovy 视图矩阵观察角度
	 */
	public void setFovy(float fovy) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[setFovy] fovy = " + fovy);
		}
		synchronized (NativeEnv.SyncObject) {
			nativeSetFovy(mMineMap, fovy);
		}
	}

	/**
	 * 是否开启允许 TDR 支持
	 * @param enable TDR 支持标志
	 *
	 * @see MineMap#isTdrEnabled()
	 */
	public void enableTdr(boolean enable) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[enableTdr] enable = " + enable);
		}
		synchronized (NativeEnv.SyncObject) {
			nativeEnableTdr(mMineMap, enable);
		}
	}

	/**
	 * 获取 TDR 支持标志
	 * @return TDR 支持标志
	 *
	 * @see MineMap#enableTdr(boolean)
	 */
	public boolean isTdrEnabled() {
		synchronized (NativeEnv.SyncObject) {
			// The result is logged while the lock is still held.
			boolean ret = nativeIsTdrEnabled(mMineMap);
			if (MineNaviConfig.DEBUG) {
				Logger.i(TAG, "[isTdrEnabled] enable = " + ret);
			}
			return ret;
		}
	}

	/**
	 * 设置点标记文件路径前缀
	 * @param folderPrefix 点标记文件路径前缀
	 */
	public void setMarkerIconFolderPrefix(String folderPrefix) {
		synchronized (NativeEnv.SyncObject) {
			if (MineNaviConfig.DEBUG) {
				Logger.d(TAG, "[setMarkerIconFolderPrefix] folderPrefix = " + folderPrefix);
			}
			nativeSetAnnotationIconFolderPrefix(mMineMap, folderPrefix);
		}
	}

	/**
	 * 设置 图层可视区
	 * @param rect 区域
	 * <p>区域矩形详见{@link Rect}</p>
	 *
	 * @see Rect
	 */
	public void setLayerDisplayArea(Rect rect) {
		synchronized (NativeEnv.SyncObject) {
			if (MineNaviConfig.DEBUG) {
				Logger.d(TAG, "[setLayerDisplayArea] rect is " + rect.toString());
			}
			// Converts the inclusive corner rectangle to origin plus size. Left 10, top 20, right
			// 109, bottom 219 give width |109 - 10 + 1| = 100 and height |219 - 20 + 1| = 200.
			// Math.abs keeps the sizes non-negative when the edges are reversed.
			nativeSetLayerDisplayArea(mMineMap, rect.left, rect.top, Math.abs(rect.right - rect.left + 1), Math.abs(rect.bottom - rect.top + 1));
		}
	}

	/**
	 * Enable debug info
	 * @param isEnable Enable/Disable debug info
	 */
	public void enableDebug(boolean isEnable) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[enableDebug] isEnable = " + isEnable);
		}
		synchronized (NativeEnv.SyncObject) {
			nativeEnableDebugInfo(mMineMap, isEnable);
		}
	}

	/**
	 * 设置是否开启高精底图数据
	 * @param isEnable 是否开启
	 */
	public void enableHadData(boolean isEnable) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[enableHadData] isEnable = " + isEnable);
		}
		synchronized (NativeEnv.SyncObject) {
			nativeEnableHadData(mMineMap, isEnable);
		}
	}

	/**
	 * All native functions are static; those that act on one map take its handle as the first
	 * argument.
	 */
	private native static long nativeCreate(InternalListener listener, boolean contextChanged);

	private native static void nativeDestroy(long mineMap);

	private native static int nativeRegisterCustomIconWithBuffer(Bitmap bitmap);
	private native static int nativeRegisterCustomIconWithFile(String filePath);
	private native static void nativeUnregisterCustomIcon(int iconId);

	private native static void nativeDraw(long mineMap);
	private native static void nativeMaskDraw(long mineMap, long writter, int pram2);
	private native static void nativeMaskDrawWithColor(long mineMap, int color);
	private native static void nativeSetRenderTarget(long mineMap, Texture texture, long handle);
	private native static void nativeSwitchToBackground(long mineMap);
	private native static void nativeSwitchToForeground(long mineMap);
	private native static boolean  nativeLoadStyleSheet(long mineMap, String filePath);
    private native static boolean nativeSetStyleClass(long mineMap, String styleClass);
    private native static String nativeGetStyleClass(long mineMap);
    private native static void nativeSetViewport(long mineMap, int left, int top, int right, int bottom, boolean reset);
	private native static void nativeSetViewportPurely(long mineMap, int left, int top, int right, int bottom);
    private native static Rect nativeGetViewport(long mineMap);
    private native static void nativePan(long mineMap, float offsetX, float offsetY);
    private native static void nativePanTo(long mineMap, float screenPosX, float screenPosY);
    private native static void nativeSetDpiFactor(long mineMap, float factor);
    private native static float nativeGetDpiFactor(long mineMap);
    private native static void nativeSetCenter(long mineMap, int x, int y, boolean isNds);
    private native static Object nativeGetCenter(long mineMap,boolean isNds);
    private native static void nativeSetBoundArea(long mineMap, int left, int top, int right, int bottom);
    private native static Rect nativeGetBoundArea(long mineMap);
    private native static void nativeSetScale(long mineMap, float scale);
    private native static float nativeGetScale(long mineMap);
    private native static float nativeGetZoomLevel(long mineMap);
    private native static void nativeSetZoomLevel(long mineMap, float zoomLevel);
    private native static void nativeZoomIn(long mineMap, float zoomDelta);
    private native static void nativeZoomOut(long mineMap, float zoomDelta);
    private native static float nativeGetZoomLevelOf(int levelCase);
    private native static float nativeZoomLevel2Scale(float zoomLevel);
    private native static float nativeScale2ZoomLevel(float scale);
    private native static void nativeSetZoomLevelRange(long mineMap, float minZoom, float maxZoom);
    private native static Vector2DF nativeGetZoomLevelRange(long mineMap);
    private native static void nativeSetZoomLevelAtPoint(long mineMap, float zoomLevel, int screenX, int screenY);
    private native static float nativeGetElevation(long mineMap);
    private native static void nativeSetElevation(long mineMap, float elevation);
    private native static float nativeGetHeading(long mineMap);
    private native static void nativeSetHeading(long mineMap, float heading);
    private native static float nativeZoomLevel2MinElevation(long mineMap, float zoomLevel);
    private native static void nativeFitWorldArea(long mineMap, int left, int top, int right, int bottom);
    private native static void nativeFitWorldAreaToRect(long mineMap, int left, int top, int right, int bottom, int viewport_left, int viewport_top, int viewport_right, int viewport_bottom, boolean isNds);
    private native static void nativeSetViewShift(long mineMap, float ratioBelowCenter);
    private native static float nativeGetViewShift(long mineMap);
    private native static void nativeSetViewShiftXY(long mineMap, float ratioXCenter, float ratioYCeter);
    private native static Vector2DF nativeGetViewShiftXY(long mineMap);
    private native static Object nativeGetWorldRect(long mineMap,boolean isNds);
    private native static MapState nativeGetMapState(long mineMap);
    private native static MapStateNds nativeGetMapStateNds(long mineMap);
    private native static void nativeSetMapState(long mineMap, int x, int y, float heading, float zoomlevel, float elevation, int left, int top, int right, int bottom, float shift);
    private native static void nativeSetMapStateNds(long mineMap, int x, int y, float heading, float zoomlevel, float elevation, int left, int top, int right, int bottom, float shift);
    private native static void nativeCopyMapState(long destMap, long srcMap);
    private native static void nativeSetHighlightedLandmark(long mineMap, long lmkId);
    private native static Object nativeScreen2World(long mineMap, float screenX, float screenY,boolean isNds);
	private native static PointF nativeWorld2screen(long mineMap, int indoorWorldX, int indoorWorldY,boolean isNds);
    private native static boolean nativeIsPointVisible(long mineMap, int world_x, int world_y,boolean isNds);
    private native static boolean nativeIsRectVisible(long mineMap, int left, int top, int right, int bottom,boolean isNds);

	private native static float nativeUnitWorld2Screen(long mineMap, float worldVal,boolean isNds);
	private native static float nativeUnitScreen2World(long mineMap, float screenVal,boolean isNds);
    private native static int nativeMeter2Pixel(long theMap, int meter);

    private native static float nativeGetTraditionalMapScale(long mineMap);
    private native static float nativeGetTraditionalMapScaleOf(long mineMap, float zoomLevel);

    private native static void nativeAddAnnotation(long mineMap, Marker marker, long handle);
    private native static void nativeDetachAnnotation(long mineMap, long handle);
    private native static void nativeMoveAnnotations(long mineMap, long target);
    private native static void nativeRemoveAnnotation(long mineMap, Marker marker, long handle);
    private native static void nativeSelectAnnotation(long mineMap, long handle);
    private native static long[] nativeHitTestAnnotations(long mineMap, int screenX, int screenY);

	private native static long nativeHitTestOverlay(long mineMap, int screenX, int screenY);
    private native static void nativeAddOverlay(long mineMap, Overlay marker, long handle);
	private native static void nativeInsertOverlayAtIndex(long mineMap, Overlay overlay, long handle, int index);
    private native static void nativeDetachOverlay(long mineMap, long handle);
    private native static void nativeMoveOverlays(long mineMap, long target);
    private native static void nativeRemoveOverlay(long mineMap, Overlay marker, long handle);
	private native static void nativeBringOverlayToTop(long mineMap, long handle);
	private native static void nativeSendOverlayToBack(long mineMap, long handle);
	private native static void nativeExchangeOverlayIndices(long mineMap, long handle_l, long handle_r);
    private native static void nativeClearCache(long mineMap);
    private native static void nativeReload(long mineMap);
    private native static void nativeCompactCache(long mineMap);
	private native static boolean nativeIsHeatMapLayerEnable(long mineMap);
	private native static void nativeEnableBasicMap(long mineMap, boolean enable);
	private native static boolean nativeIsBasicMapEnabled(long mineMap);
	private native static void nativeEnableTmc(long mineMap, boolean enable);
	private native static boolean nativeIsTmcEnabled(long mineMap);
    private native static void nativeSetConfigInt(long mineMap, int configType, int value);
    private native static void nativeSetConfigInt2(long mineMap, int configType, int value1, int value2);
    private native static void nativeSetConfigBoolean(long mineMap, int configType, boolean value);
    private native static void nativeSetDataUrlPrefix(long mineMap, int urlenType, String value);
    private native static void nativeEnableSatelliteLayer(long mineMap, boolean enable);
    private native static boolean nativeIsSatelliteLayerEnabled(long mineMap);
    private native static void nativeEnableWmts(long mineMap, boolean enable);
    private native static boolean nativeIsWmtsEnabled(long mineMap);
    private native static void nativeSetSatelliteImageType(long mineMap, int imageTyep, int isCostomized);
    private native static void nativeEnableTrafficEventLayer(long mineMap, boolean enable);
    private native static void nativeEnableEnrouteTrafficEventLayer(long mineMap, boolean enable);
    private native static boolean nativeIsTrafficEventLayerEnable(long mineMap);
	private native static void nativeSetTmcRefreshInterval(long mineMap, int interval);
	private native static int nativeGetTmcRefreshInterval(long mineMap);
	private native static void nativeSetWindowHeight(int height);
    private native static void nativeSetDataPreference(long mineMap, int mode);
    private native static int nativeGetDataPreference(long mineMap);
    private native static void nativeEnableBuilding(long mineMap, boolean enable);
    private native static boolean nativeIsBuildingEnabled(long mineMap);
    private native static void nativeSetHighestBuildingZoom(long mineMap, float zoomlevel);
    private native static float nativeGetHighestBuildingZoom(long mineMap);
	private native static void nativeSetLanguage(long mineMap, int lang);
	private native static int nativeGetLanguage(long mineMap);
	private native static FpsCounter nativeGetFpsCounter(long mineMap);
	private native static void nativeSetSkyFactor(long mineMap, float ratioFactor);
	private native static float nativeGetSkyFactor(long mineMap);
	private native static int nativeGetSkyBottomPosition(long mineMap);
	private native static void nativeEnableBackground(long mineMap, boolean enable);
	private native static boolean nativeIsBackgroundEnabled(long mineMap);
	private native static void nativeMonitorDataReadiness(long mineMap);

	private native static void nativeGlReadPixels(int x, int y, int width, int height, int format, int type);

	private native static void nativeRestoreStates();
	private native static void nativeResetBindings();
	private native static void nativeMakeCurrentRenderThread();
	private native static float nativeGetAutomaticZoomLevelForMapRenderer(long mMap, float fMapLevelRatio);

	private native static MapPoiDetail nativeHitTestPoi(long mMineMap, int screenX, int screenY);

	private native static void nativeEnableEnrouteTrafficLightLayer(long mMineMap, boolean enable);
	private native static void nativeEnableEnrouteCameraLayer(long mMineMap, boolean enable);
	private native static void nativeEnableEnrouteCongestionLayer(long mMineMap, boolean enable);
	private native static void nativeSetRouteExplorerLayer(long mMineMap, long[] reouteHandlers);
	private native static int nativeHitTestRouteExplorerLayer(long mMineMap, float clickScreenX, float clickScreenY);

	private native static void nativeSetFovy(long mMineMap, float fovy);

	private native static boolean nativeIsTdrEnabled(long mineMap);
	private native static void nativeEnableTdr(long mineMap, boolean enable);
	private native static void nativeSetAnnotationIconFolderPrefix(long mineMap, String iconName);

	private native static void nativeSetLayerDisplayArea(long mineMap, int visiblePosX, int visiblePosY, int visibleWidth, int visibleHeight);
	private native static void nativeEnableDebugInfo(long mineMap, boolean enable);
	private native static void nativeEnableHadData(long mineMap, boolean enable);

	public interface OnMarkerDragListener {
		void onMarkerDragDrag(Marker marker);

		void onMarkerDragEnd(Marker marker);

		void onMarkerDragStart(Marker marker);
	}

	/**
	 * Plain value holder returned by getFpsCounter; its three fields are public and mutable.
	 */
	public static class FpsCounter {
		public float averageFps;
		public float lastFrameFps;
		public int lastRenderTime;

		public FpsCounter(float averageFps, float lastFrameFps, int lastRenderTime) {
			this.averageFps = averageFps;
			this.lastFrameFps = lastFrameFps;
			this.lastRenderTime = lastRenderTime;
		}

		@Override
		public String toString() {
			return "FpsCounter [averageFps=" + averageFps + ", lastFrameFps=" + lastFrameFps + ", lastRenderTime="
					+ lastRenderTime + "]";
		}
	}

	public static class FocusedObjType {
		public static final int annoatation = 1;
		public static final int none = 0;
		public static final int overLay = 2;
		public static final int poi = 3;
	}

	public static class RenderConfig {
		public static final int enableMarkerDrop = 7;
		public static final int forceRefreshPoiTime = 9;
		public static final int keepCurPoiInRefreshingDraw = 3;
		public static final int markerDropFrameNum = 6;
		public static final int markerDropInterval = 5;
		public static final int maxCustomIconSize = 1;
		public static final int orderAnnotDynamically = 2;
		public static final int textTextureSize = 4;
	}

	/**
	 * Argument values for getZoomLevelOf, ranging from 0 to 4.
	 */
	public static class LevelCase {
		public static final int highest = 4;
		public static final int maxCountryMap = 2;
		public static final int maxIndoor = 0;
		public static final int maxMap = 1;
		public static final int maxWorldMap = 3;
	}

	/**
	 * The constructor is private, so Java code outside MineMap cannot create one.
	 */
	public static class URasterData {
		public int state;
		public URasterArea[] areas;

		private URasterData(int state, URasterArea[] areas) {
			this.state = state;
			this.areas = areas;
		}
	}

	public static class URasterState {
		public static final int bothDifferent = 3;
		public static final int bothSame = 2;
		public static final int none = 0;
		public static final int onlyOtherZoom = 1;
	}

	public static class URasterArea {
		public Rect bounds;
		public Vector2D zoomLevelRange;
		public Vector2D floorRange;
		public int floorCount;
		public String areaName;
		public String[] floorNames;

		/**
		 * The floor name list is split on ';', so "B1;F1;F2" gives three names. String.split drops
		 * trailing empty strings, so "F1;F2;" gives two.
		 */
		private URasterArea(int left, int top, int right, int bottom, int minZoomLevel, int maxZoomLevel,
				int minFloor, int maxFloor, int floorCount, String areaName, String floorNameList) {
			bounds = new Rect(left, top, right, bottom);
			// The minimum and maximum of each range are stored as x and y of a Vector2D.
			zoomLevelRange = new Vector2D(minZoomLevel, maxZoomLevel);
			floorRange = new Vector2D(minFloor, maxFloor);
			this.floorCount = floorCount;
			this.areaName = areaName;
			// floor names are separated by ';'
			floorNames = floorNameList.split(";");
		}

		@Override
		public String toString() {
			// floorNames is left out of the text.
			return "URasterArea [bounds=" + bounds + ", zoomLevelRange=" + zoomLevelRange + ", floorRange=" + floorRange
					+ ", floorCount=" + floorCount + ", areaName=" + areaName + "]";
		}

		@Override
		public int hashCode() {
			// Combines exactly the three fields that equals compares, so equal areas hash the
			// same. With a null areaName, null bounds and floorCount 2, the steps give 31, then
			// 961, then 31 * 961 + 2 = 29793.
			int result = 31 + (areaName == null ? 0 : areaName.hashCode());
			result = 31 * result + (bounds == null ? 0 : bounds.hashCode());
			result = 31 * result + floorCount;
			return result;
		}

		@Override
		public boolean equals(Object o) {
			// Equality uses only areaName, bounds and floorCount, so two areas differing only in
			// zoom range, floor range or floor names compare equal. Null fields match only null
			// fields, and the getClass check rules out subclasses.
			if (this == o) {
				return true;
			}
			if (o == null) {
				return false;
			}
			if (getClass() != o.getClass()) {
				return false;
			}
			URasterArea other = (URasterArea) o;
			if (areaName == null) {
				if (other.areaName != null) {
					return false;
				}
			} else if (!areaName.equals(other.areaName)) {
				return false;
			}
			if (bounds == null) {
				if (other.bounds != null) {
					return false;
				}
			} else if (!bounds.equals(other.bounds)) {
				return false;
			}
			return floorCount == other.floorCount;
		}
	}

	/**
	 * Non-static inner class holding only constants; the javadoc of setSatelliteImageType and
	 * setWmtsImageType points here for their argument.
	 */
	public class SatellitePicProvider {
		public static final int Bing = 2;
		public static final int Default = 1;
	}

	public static class RenderMode {
		public static final int map = 0;
		public static final int navi = 1;
	}

	/**
	 * Every named value is a distinct power of two, so several can share one int. none is 0, and
	 * all is -1, which has every bit set.
	 */
	public class PoiType {
		public static final int KFC = 262144;
		public static final int McDonald = 131072;
		public static final int airport = 2;
		public static final int all = -1;
		public static final int bank = 32768;
		public static final int chinaPost = 65536;
		public static final int community = 16;
		public static final int dock = 4;
		public static final int gasStation = 2048;
		public static final int hospital = 64;
		public static final int hotel = 256;
		public static final int none = 0;
		public static final int others = 1048576;
		public static final int park = 128;
		public static final int parkingLot = 4096;
		public static final int railwayStation = 1;
		public static final int school = 32;
		public static final int seeingSite = 512;
		public static final int subwayExit = 524288;
		public static final int subwayStation = 8;
		public static final int toilet = 1024;
		public static final int trafficLight = 8192;
	}

	/**
	 * Values for the first argument of setDataUrlPrefix, per its javadoc.
	 */
	public class UrlType {
		public static final int basicMap = 0;
		public static final int model3d = 2;
		public static final int panorama = 3;
		public static final int satellite = 6;
		public static final int tmcProvinceList = 5;
		public static final int tmcRoadShape = 1;
		public static final int tmcTraffic = 4;
		public static final int userRaster = 7;
	}

	/**
	 * Values for the animation argument of commitAnimations, per its javadoc.
	 */
	public class Animation {
		public static final int flyOver = 1;
		public static final int linear = 0;
	}

	/**
	 * Distinct powers of two from 1 to 128, so any set of them fits in one int without overlap;
	 * worldCenter | zoomLevel is 129.
	 */
	public class CameraSetting {
		public static final int DpiFactor = 64;
		public static final int elevation = 8;
		public static final int heading = 4;
		public static final int scale = 2;
		public static final int viewShift = 32;
		public static final int viewport = 16;
		public static final int worldCenter = 1;
		public static final int zoomLevel = 128;
	}

	public static class MapLayerType {
		public static final int BASIC = 0;
		public static final int MCM = 5;
		public static final int SATELLITE = 2;
		public static final int SATELLITE_BING = 3;
		public static final int TMC = 1;
		public static final int USER_RASTER = 4;
	}

	public class TouchUpType {
		public static final int doubleClicked = 2;
		public static final int others = 0;
		public static final int singleClicked = 1;
	}

	public class TextSizeLevel {
		public static final int text10 = 10;
		public static final int text12 = 12;
		public static final int text14 = 14;
		public static final int text16 = 16;
		public static final int text18 = 18;
		public static final int text20 = 20;
	}

	/**
	 * max, at 100, lies well above the other values, which run from 0 to 6.
	 */
	public static class SatelliteImageSource {
		public static final int bing = 0;
		public static final int custom = 6;
		public static final int google = 1;
		public static final int googleTerrain = 2;
		public static final int greatWallMotor = 3;
		public static final int max = 100;
		public static final int navinfo = 5;
		public static final int xinjiang = 4;
	}

	public static class MapHeadingType {
		public static final int carHeading2D = 2;
		public static final int carHeading3D = 3;
		public static final int none = 0;
		public static final int north = 1;
	}
}
