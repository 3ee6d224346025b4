package com.talrirex.minenavi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.talrirex.minenavi.mapdal.InitializationException;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.NdsPoint;
import com.talrirex.minenavi.mapdal.SharedGLContext;

import java.nio.IntBuffer;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 地图视图。
 * <p>
 * A GL surface that owns a main map and a small map (shown on top of it in its own viewport, hidden
 * by default). Both maps are created on the GL thread when the surface is created, so
 * {@link #getMap()} is null until then; use {@link #addMapRenderCallback(OnMapReadyListener)} or
 * {@link #addMapRenderCallback(MapRenderCallback)} to be called on the main thread once the map
 * exists or has drawn its first frame. Frames are drawn when the map asks for them.
 * </p>
 * <p>
 * Touches move the main map: one finger drags, two fingers zoom, rotate or (moving up and down
 * together) tilt, a tap selects a marker. Each gesture is first offered to the map's
 * {@link MineMap.MineMapListener}s.
 * </p>
 * The owning activity must call {@link #onPause()}, {@link #onResume()} and {@link #onDestroy()}.
 */
public class MapView extends GLSurfaceView implements GLSurfaceView.Renderer, MineMap.Listener {
    private static final String TAG = "[MapView]";

    private static final int MULTI_TOUCH_NONE = 0;
    private static final int MULTI_TOUCH_ZOOM = 1;
    private static final int MULTI_TOUCH_ROTATE = 2;
    private static final int MULTI_TOUCH_TILT = 3;

    /** Turn of the two fingers, in degrees, before a two-finger gesture counts as rotation. */
    private static final float ROTATE_START_ANGLE = 15f;
    /** Change of elevation per pixel the two fingers move up or down. */
    private static final float TILT_DEGREES_PER_PIXEL = 0.1f;
    private static final float MAX_ELEVATION = 90f;

    protected MineMap mMineMap = null;
    protected MineMap mSmallMineMap = null;
    /**
     * Written on the main thread and read on the GL thread in onDrawFrame.
     */
    protected boolean mSmallMineMapVisiable = false;

    private final Rect mSmallViewport = new Rect();
    /**
     * Volatile because onNeedsDisplay can run on threads other than the main thread.
     */
    private volatile boolean mRefreshEnabled = true;
    /**
     * Set once on the GL thread and never reset; read on the main thread by addMapRenderCallback.
     */
    private volatile boolean mMapRendered = false;

    /**
     * Copy-on-write: the notify loops can remove entries while iterating, and adds from other
     * threads do not disturb a running loop.
     */
    private final CopyOnWriteArrayList<OnMapReadyListener> mOnMapReadyListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<MapRenderCallback> mMapRenderCallbacks = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<OnDrawListener> mOnDrawListeners = new CopyOnWriteArrayList<>();

    private GestureDetector mGestureDetector;
    private int mTouchSlop;
    /** The listeners took the current touch sequence when it started. */
    private boolean mTouchTaken = false;
    /** The listeners took the last touch sequence; kept after its end for the tap confirmed then. */
    private boolean mTapTaken = false;
    private boolean mDragging = false;
    private int mMultiTouchMode = MULTI_TOUCH_NONE;
    private float mStartSpan;
    private float mStartAngle;
    private float mStartFocusY;
    private float mStartZoomLevel;
    private float mStartHeading;
    private float mStartElevation;

    /**
     * 地图创建完成的回调
     */
    public interface OnMapReadyListener {
        void onMapReady(MineMap mineMap);
    }

    /**
     * 地图第一帧绘制完成的回调
     */
    public interface MapRenderCallback {
        void onMapRendered(MineMap mineMap);
    }

    /**
     * 每帧绘制开始与结束的回调，在 GL 线程执行
     */
    public interface OnDrawListener {
        void onDrawBegin();

        void onDrawEnd();
    }

    private final Runnable mNotifyMapReady = new Runnable() {
        @Override
        public void run() {
            for (OnMapReadyListener listener : mOnMapReadyListeners) {
                // Removed before the call, so each listener is notified once even when the
                // runnable was posted twice. Listeners added during the loop wait for the next
                // post.
                mOnMapReadyListeners.remove(listener);
                listener.onMapReady(mMineMap);
            }
        }
    };

    private final Runnable mNotifyMapRendered = new Runnable() {
        @Override
        public void run() {
            for (MapRenderCallback callback : mMapRenderCallbacks) {
                mMapRenderCallbacks.remove(callback);
                callback.onMapRendered(mMineMap);
            }
        }
    };

    public MapView(Context context) {
        super(context);
        init(context, false);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, false);
    }

    /**
     * @param translucent   是否使用透明背景，地图下方的视图可以透过未绘制的区域显示
     * @param smallViewport 缩略地图的视口
     */
    public MapView(Context context, boolean translucent, Rect smallViewport) {
        super(context);
        // Stored before init; onSurfaceChanged applies it to the small map only when it is not
        // empty.
        mSmallViewport.set(smallViewport);
        init(context, translucent);
    }

    /**
     * GLSurfaceView takes no style, so defStyleAttr is not used.
     */
    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        init(context, false);
    }

    private void init(Context context, boolean translucent) {
        // Client version and config chooser must be set before setRenderer.
        setEGLContextFactory(new SharedGLContext());
        setEGLContextClientVersion(NativeEnv.getGLVersion());
        // The stencil buffer is needed by mask drawing (MaskDrawer).
        setEGLConfigChooser(8, 8, 8, 8, 16, 8);
        if (translucent) {
            getHolder().setFormat(PixelFormat.TRANSLUCENT);
            // Puts this surface above other surface views but below the window's own views.
            setZOrderMediaOverlay(true);
        }
        // Keeps the GL context across pauses where the device allows; when the context is lost
        // anyway, onSurfaceCreated rebuilds the GL resources.
        setPreserveEGLContextOnPause(true);
        setRenderer(this);
        // Frames are drawn only on requestRender, which onNeedsDisplay issues.
        setRenderMode(RENDERMODE_WHEN_DIRTY);

        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A confirmed tap arrives after ACTION_UP, when mTouchTaken is already reset;
                // press therefore checks mTapTaken instead.
                press(e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (!mTouchTaken && mMultiTouchMode == MULTI_TOUCH_NONE) {
                    mMineMap.dispatchMineMapEvent(
                            new MineMap.MineMapListener.MineMapLongPressEvent(MineMap.MineMapListener.MineMapEvent.STAGE_FINISHED));
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Single-finger drags only. distanceX/Y is the previous position minus the current
                // one, so adding it to e2 gives the previous point.
                if (mTouchTaken || e2.getPointerCount() > 1 || mMultiTouchMode != MULTI_TOUCH_NONE) {
                    return false;
                }
                drag(e2.getX() + distanceX, e2.getY() + distanceY, e2.getX(), e2.getY());
                return true;
            }
        });
    }

    // region Map access

    public MineMap getMap() {
        return mMineMap;
    }

    public MineMap getSmallMineMap() {
        return mSmallMineMap;
    }

    /**
     * 设置是否显示缩略地图
     */
    public void setSmallViewVisible(boolean visible) {
        mSmallMineMapVisiable = visible;
        onNeedsDisplay();
    }

    /**
     * 设置缩略地图在视图中的位置
     */
    public void setSmallViewport(Rect smallViewport) {
        mSmallViewport.set(smallViewport);
        MineMap smallMineMap = mSmallMineMap;
        if (smallMineMap != null) {
            smallMineMap.setViewport(mSmallViewport);
            onNeedsDisplay();
        }
    }

    /**
     * 地图创建完成后在主线程回调；地图已创建时立即回调
     */
    public void addMapRenderCallback(OnMapReadyListener listener) {
        mOnMapReadyListeners.add(listener);
        // If the map does not exist yet, onSurfaceCreated posts the notification instead.
        if (mMineMap != null) {
            post(mNotifyMapReady);
        }
    }

    /**
     * 地图第一帧绘制完成后在主线程回调；已绘制过时立即回调
     */
    public void addMapRenderCallback(MapRenderCallback callback) {
        mMapRenderCallbacks.add(callback);
        if (mMapRendered) {
            post(mNotifyMapRendered);
        }
    }

    public void addOnDrawListener(OnDrawListener listener) {
        mOnDrawListeners.add(listener);
    }

    /**
     * 设置是否在地图请求时重绘
     */
    public void enableRefresh(boolean enable) {
        mRefreshEnabled = enable;
    }

    // endregion

    // region Lifecycle

    @Override
    public void onPause() {
        // Both maps are created and cleared together, so the small map is non-null whenever the
        // main map is.
        if (mMineMap != null) {
            mMineMap.switchToBackground();
            mSmallMineMap.switchToBackground();
        }
        // Maps go to the background before the GL thread pauses; onResume uses the reverse order.
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMineMap != null) {
            mMineMap.switchToForeground();
            mSmallMineMap.switchToForeground();
        }
    }

    /**
     * 销毁地图；之后 {@link #getMap()} 返回 null
     */
    public void onDestroy() {
        // Drops pending notifications, so no listener is called with the null map.
        removeCallbacks(mNotifyMapReady);
        removeCallbacks(mNotifyMapRendered);
        // Under the native lock, so no frame is being drawn with the maps destroyed here.
        synchronized (NativeEnv.SyncObject) {
            // Runs at most once; after this the null checks in onDrawFrame and onTouchEvent skip
            // all map work.
            if (mMineMap != null) {
                mMineMap.clearAll();
                mSmallMineMap.clearAll();
                mMineMap = null;
                mSmallMineMap = null;
            }
        }
    }

    // endregion

    // region Renderer

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[onSurfaceCreated]");
        }
        // Maps are created on the first surface only. If creation fails, mMineMap stays null and
        // the next onSurfaceCreated tries again.
        if (mMineMap == null) {
            try {
                mSmallMineMap = new MineMap(getContext(), this);
                mMineMap = new MineMap(getContext(), this);
            } catch (InitializationException e) {
                Logger.e(TAG, "[onSurfaceCreated] -> " + e.getMessage());
                return;
            }
            // Runs the listeners on the main thread, not the GL thread.
            post(mNotifyMapReady);
        } else {
            // A new GL context: the engine has to rebuild its GL resources.
            NativeEnv.recreateGlContext();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[onSurfaceChanged] width = " + width + ", height = " + height);
        }
        // The main viewport always covers the whole surface; the small one keeps its own
        // rectangle.
        NativeEnv.resizeScreen(width, height);
        if (mMineMap != null) {
            mMineMap.setViewport(new Rect(0, 0, width, height));
            // With an empty rectangle the small map keeps the viewport it already has.
            if (!mSmallViewport.isEmpty()) {
                mSmallMineMap.setViewport(mSmallViewport);
            }
        }
    }

    /**
     * Draws the main map, then the small map over it when it is visible.
     */
    @Override
    public void onDrawFrame(GL10 gl) {
        // Draw listeners run outside the native lock.
        drawBegin();
        synchronized (NativeEnv.SyncObject) {
            // Local copies, taken under the lock that onDestroy holds while it nulls the fields.
            MineMap mineMap = mMineMap;
            MineMap smallMineMap = mSmallMineMap;
            if (mineMap != null) {
                mineMap.draw();
            }
            if (smallMineMap != null && mSmallMineMapVisiable) {
                smallMineMap.draw();
            }
        }
        snapshotOnDrawFrame(gl);
        drawEnd();
    }

    /**
     * Called by onDrawFrame after all layers are drawn and before drawEnd, while the finished
     * frame is still in the GL buffer; subclasses read it back here.
     */
    protected void snapshotOnDrawFrame(GL10 gl) {
    }

    protected void drawBegin() {
        for (OnDrawListener listener : mOnDrawListeners) {
            listener.onDrawBegin();
        }
    }

    protected void drawEnd() {
        for (OnDrawListener listener : mOnDrawListeners) {
            listener.onDrawEnd();
        }
        // Only the first frame drawn with a map present triggers the callbacks; later callbacks
        // are posted directly by addMapRenderCallback.
        if (!mMapRendered && mMineMap != null) {
            mMapRendered = true;
            post(mNotifyMapRendered);
        }
    }

    /**
     * Converts pixels read with glReadPixels (RGBA bytes, bottom row first) into the bitmap, whose
     * size gives the width and height of the pixel block.
     */
    public static void convertPixelToBitmap(IntBuffer pixels, Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The buffer must hold width * height ints from index 0; get(int) ignores its position.
        int[] colors = new int[width * height];
        for (int y = 0; y < height; y++) {
            int srcRow = y * width;
            // Rows are flipped, because GL returns the bottom row first.
            int dstRow = (height - 1 - y) * width;
            for (int x = 0; x < width; x++) {
                // Example: bytes R=11 G=22 B=33 A=FF read as 0xFF332211 become 0xFF112233. The &
                // 0xff discards the sign bits from >>.
                int pixel = pixels.get(srcRow + x);
                // Read as a little-endian int, RGBA bytes give ABGR; swap red and blue for ARGB.
                colors[dstRow + x] = (pixel & 0xff00ff00) | ((pixel << 16) & 0x00ff0000) | ((pixel >> 16) & 0xff);
            }
        }
        bitmap.setPixels(colors, 0, width, 0, 0, width, height);
    }

    // endregion

    // region MineMap.Listener

    @Override
    public void onNeedsDisplay() {
        if (mRefreshEnabled) {
            // requestRender may be called from any thread.
            requestRender();
        }
    }

    /**
     * A camera change needs a new frame.
     */
    @Override
    public void onCameraChanged(int settingTypes) {
        onNeedsDisplay();
    }

    @Override
    public void onMarkerSelected(Marker sender) {
    }

    @Override
    public void onMarkerDeselected(Marker sender) {
    }

    @Override
    public void onMarkerClicked(Marker sender, int clickedIndex) {
    }

    @Override
    public void onOverlaySelected(Overlay sender, Point screenPos) {
    }

    @Override
    public void onOverlaySelectedNds(Overlay sender, NdsPoint ndsPos) {
    }

    @Override
    public void onOverlayDeselected(Overlay sender) {
    }

    @Override
    public void onPoiSelected(String poiId, Point screenPos) {
    }

    @Override
    public void onPoiDeselected(String poiId, Point screenPos) {
    }

    @Override
    public void onPoiSelectedNds(String poiId, NdsPoint ndsPos) {
    }

    @Override
    public void onPoiDeselectedNds(String poiId, NdsPoint ndsPos) {
    }

    @Override
    public void onPoiClicked(MapPoiDetail poiDetail) {
    }

    @Override
    public void onRouteExplorerLayerClicked(int selectedIndex) {
    }

    @Override
    public void onCameraAnimationEnded() {
    }

    @Override
    public void onGestureAnimationEvent(boolean hasStarted) {
    }

    @Override
    public void onTileLoadingFinished() {
    }

    @Override
    public void onGridTypesLoaded(int[] typeList) {
    }

    @Override
    public void onGridTypesReadyForDraw(int[] typeList) {
    }

    @Override
    public void onOnlineDataVersionChecked(boolean isLatestVersion) {
    }

    @Override
    public void onUserRasterDataUpdated(int rasterId) {
    }

    @Override
    public void onTrafficEventIconClicked(int eventIconIndex, TrafficEventInfo eventInfo) {
    }

    // endregion

    // region Gestures

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mMineMap != null) {
            // Only tells the listeners; the GL viewport follows in onSurfaceChanged.
            mMineMap.dispatchMineMapEvent(new MineMap.MineMapListener.MineMapSizeEvent(MineMap.MineMapListener.MineMapEvent.STAGE_FINISHED));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMineMap == null) {
            // Before the map exists, touches get the default view handling.
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Decided once per sequence at ACTION_DOWN; if a listener takes it, the map does not
            // move until the next ACTION_DOWN.
            mTouchTaken = mMineMap.dispatchMineMapEvent(
                    new MineMap.MineMapListener.MineMapInMapViewEvent(MineMap.MineMapListener.MineMapEvent.STAGE_STARTED));
            mTapTaken = mTouchTaken;
        }
        // The detector sees every event so its state stays consistent; its callbacks check
        // mTouchTaken themselves.
        mGestureDetector.onTouchEvent(event);
        if (!mTouchTaken) {
            switch (action) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Only the second finger starts a gesture; later fingers are ignored, and
                    // moves use pointers 0 and 1.
                    if (event.getPointerCount() == 2) {
                        startMultiTouch(event);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (event.getPointerCount() >= 2) {
                        moveMultiTouch(event);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // The count still includes the leaving finger, so 2 means one finger stays
                    // down.
                    if (event.getPointerCount() == 2) {
                        finishMultiTouch();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Each finish dispatches only if its gesture is active.
                    finishDrag();
                    finishMultiTouch();
                    break;
            }
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mMineMap.dispatchMineMapEvent(
                    new MineMap.MineMapListener.MineMapInMapViewEvent(MineMap.MineMapListener.MineMapEvent.STAGE_FINISHED));
            // mTapTaken is kept, because onSingleTapConfirmed arrives after ACTION_UP.
            mTouchTaken = false;
        }
        // Always consumed, so the rest of the sequence is delivered here.
        return true;
    }

    /**
     * A tap selects the first marker under the finger.
     */
    private void press(float x, float y) {
        if (mTapTaken || mMineMap.dispatchMineMapEvent(
                new MineMap.MineMapListener.MineMapPressEvent(MineMap.MineMapListener.MineMapEvent.STAGE_FINISHED))) {
            return;
        }
        // Null entries in the hit list are skipped.
        for (Marker marker : mMineMap.hitTestMarkers(new Point((int) x, (int) y))) {
            if (marker != null) {
                mMineMap.selectMarker(marker);
                break;
            }
        }
    }

    /**
     * Moves the map so that the world point under (fromX, fromY) comes under (toX, toY).
     */
    private void drag(float fromX, float fromY, float toX, float toY) {
        // The first move of a drag reports STARTED, the rest UPDATED until finishDrag.
        int stage = mDragging ? MineMap.MineMapListener.MineMapEvent.STAGE_UPDATED : MineMap.MineMapListener.MineMapEvent.STAGE_STARTED;
        mDragging = true;
        // A listener that takes the event cancels only this move; the next move asks again.
        if (mMineMap.dispatchMineMapEvent(new MineMap.MineMapListener.MineMapDragEvent(stage))) {
            return;
        }
        Point from = mMineMap.screen2World(new PointF(fromX, fromY));
        Point to = mMineMap.screen2World(new PointF(toX, toY));
        Point center = mMineMap.getWorldCenter();
        // The centre moves opposite to the finger, so the world point under the finger follows it.
        mMineMap.setPointToCenter(center.x + from.x - to.x, center.y + from.y - to.y);
    }

    private void finishDrag() {
        if (mDragging) {
            mDragging = false;
            mMineMap.dispatchMineMapEvent(new MineMap.MineMapListener.MineMapDragEvent(MineMap.MineMapListener.MineMapEvent.STAGE_FINISHED));
        }
    }

    private void startMultiTouch(MotionEvent event) {
        // A second finger ends a one-finger drag.
        finishDrag();
        // The gesture stays undecided until moveMultiTouch sees clear movement.
        mMultiTouchMode = MULTI_TOUCH_NONE;
        mStartSpan = span(event);
        mStartAngle = angle(event);
        mStartFocusY = (event.getY(0) + event.getY(1)) / 2;
        mStartZoomLevel = mMineMap.getZoomLevel();
        mStartHeading = mMineMap.getHeading();
        mStartElevation = mMineMap.getElevation();
    }

    /**
     * The first clear movement decides the gesture: a change of the finger distance zooms, a turn
     * of the fingers rotates, both fingers moving up or down together tilt.
     */
    private void moveMultiTouch(MotionEvent event) {
        float span = span(event);
        float focusX = (event.getX(0) + event.getX(1)) / 2;
        float focusY = (event.getY(0) + event.getY(1)) / 2;
        float angleDelta = angle(event) - mStartAngle;
        // Wraps into -180..180 so that crossing atan2's ±180° seam is not a full turn: 170 to -170
        // gives 20.
        if (angleDelta > 180) {
            angleDelta -= 360;
        } else if (angleDelta < -180) {
            angleDelta += 360;
        }

        int stage = MineMap.MineMapListener.MineMapEvent.STAGE_UPDATED;
        if (mMultiTouchMode == MULTI_TOUCH_NONE) {
            // Zoom is checked first, so pinching while turning zooms; the chosen mode holds until
            // a finger lifts.
            if (Math.abs(span - mStartSpan) > mTouchSlop) {
                mMultiTouchMode = MULTI_TOUCH_ZOOM;
            } else if (Math.abs(angleDelta) > ROTATE_START_ANGLE) {
                mMultiTouchMode = MULTI_TOUCH_ROTATE;
            } else if (Math.abs(focusY - mStartFocusY) > mTouchSlop) {
                mMultiTouchMode = MULTI_TOUCH_TILT;
            } else {
                return;
            }
            stage = MineMap.MineMapListener.MineMapEvent.STAGE_STARTED;
        }

        switch (mMultiTouchMode) {
            case MULTI_TOUCH_ZOOM: {
                // Doubling the finger distance zooms in one level.
                float zoomLevel = mStartZoomLevel + (float) (Math.log(span / mStartSpan) / Math.log(2));
                if (!mMineMap.dispatchMineMapEvent(new MineMap.MineMapListener.MineMapZoomEvent(stage))) {
                    mMineMap.setZoomLevelAtPoint(zoomLevel, new Point((int) focusX, (int) focusY));
                }
                break;
            }
            case MULTI_TOUCH_ROTATE: {
                // Turning the fingers clockwise turns the map clockwise, so north moves right and
                // the heading decreases.
                float heading = ((mStartHeading - angleDelta) % 360 + 360) % 360;
                // The heading above is in [0, 360): start 10 turned 40° clockwise gives 330.
                if (!mMineMap.dispatchMineMapEvent(new MineMap.MineMapListener.MineMapRotateEvent(stage, heading))) {
                    mMineMap.setHeading(heading);
                }
                break;
            }
            case MULTI_TOUCH_TILT: {
                // Moving up tilts the map (lower elevation), moving down turns it back to 90.
                float elevation = mStartElevation + (focusY - mStartFocusY) * TILT_DEGREES_PER_PIXEL;
                // Kept between the zoom-dependent minimum and 90; a 20 px move down adds 2°.
                elevation = Math.max(mMineMap.zoomLevel2MinElevation(mMineMap.getZoomLevel()), Math.min(MAX_ELEVATION, elevation));
                if (!mMineMap.dispatchMineMapEvent(new MineMap.MineMapListener.MineMapTiltEvent(stage))) {
                    mMineMap.setElevation(elevation);
                }
                break;
            }
        }
    }

    private void finishMultiTouch() {
        // Only a decided gesture reports FINISHED; an undecided one ends silently.
        int stage = MineMap.MineMapListener.MineMapEvent.STAGE_FINISHED;
        switch (mMultiTouchMode) {
            case MULTI_TOUCH_ZOOM:
                mMineMap.dispatchMineMapEvent(new MineMap.MineMapListener.MineMapZoomEvent(stage));
                break;
            case MULTI_TOUCH_ROTATE:
                mMineMap.dispatchMineMapEvent(new MineMap.MineMapListener.MineMapRotateEvent(stage, mMineMap.getHeading()));
                break;
            case MULTI_TOUCH_TILT:
                mMineMap.dispatchMineMapEvent(new MineMap.MineMapListener.MineMapTiltEvent(stage));
                break;
        }
        mMultiTouchMode = MULTI_TOUCH_NONE;
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    /**
     * Direction from the first finger to the second, in degrees; grows clockwise on screen.
     */
    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }

    // endregion
}
