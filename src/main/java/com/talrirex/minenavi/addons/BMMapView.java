/*
 * Extends MapView so that a second, hidden map can be drawn into a bottom-left region of the same
 * GL surface and read back as a bitmap, either on request or on every frame in the background.
 * While background capture is enabled and sized, a frame copies the main map's markers and
 * overlays onto the small map, draws it, reads its pixels into a buffer under a lock and then
 * moves them back; another thread later turns that buffer into a bitmap. An on-request capture
 * uses a flag and a wait/notify handshake between the calling thread and the render thread. When
 * the requested capture size is larger than the view, the map is drawn smaller and the pixels are
 * scaled back up.
 */
package com.talrirex.minenavi.addons;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.talrirex.minenavi.map.MapView;
import com.talrirex.minenavi.map.MineMap;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;

import java.lang.ref.SoftReference;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class BMMapView extends MapView {

    private static final String TAG = "[BMMapView]";

    private MineMap mMineMap = null;
    private MineMap mSmallMineMap = null;

    /**
     * Region of the surface, in view coordinates with the top at zero, where the small map is
     * drawn. It is anchored to the bottom-left corner and is set only by onSurfaceChanged and
     * setBackgroundScreenSize.
     */
    private Rect mSmallViewport = new Rect(0, 0, 0, 0);
    /**
     * Target bitmap of a pending on-request capture. It also serves as the monitor that the
     * waiting caller and the render thread synchronize on.
     */
    private Bitmap mSmallSnapShot = null;
    private volatile boolean mIsOnPause = false;
    private volatile boolean mSnapShotSucc = false;
    private volatile Rect mSmallSnapViewRect = null;
    /**
     * Handshake flag: the caller sets it, and the render thread clears it and notifies once it has
     * read the pixels. While it is set, the background-capture branch of onDrawFrame is skipped.
     */
    private volatile boolean mNeedSmallSnapshot = false;
    private IntBuffer mSmallPixelsBuffer = null;
    /**
     * Soft references let these cached capture bitmaps be reclaimed under memory pressure. Both
     * are rebuilt when they are cleared or when the size no longer matches.
     */
    private SoftReference<Bitmap> mSmallSnapBitmapReference = null;

    private SoftReference<Bitmap> mSmallRealSnapBitmapReference = null;

    private boolean mEnableBackgroundScreenshot = false;
    /**
     * Size of the image actually read from GL. It equals the real size unless scaling is needed,
     * in which case it is the real size divided by the scale ratio.
     */
    private int mBackgroundScreenWidth = 0;
    private int mBackgroundScreenHeight = 0;
    private Bitmap mBackgroundImage = null;
    /**
     * Double buffer: the render thread writes glReadPixels output into the temp buffer, and
     * getBackgroundScreenBitmap copies it into mBackgroundPixelBuffer under mSyncObject before
     * converting, so later reads can continue during the conversion.
     */
    private IntBuffer mBackgroundPixelTempBuffer = null;
    private IntBuffer mBackgroundPixelBuffer = null;
    private Rect mBackgroundScreenRect = null;
    private Rect mScreenRect = null;
    /**
     * Set by the render thread after each background read and cleared when
     * getBackgroundScreenBitmap consumes it. Valid records whether the last read succeeded.
     */
    private volatile boolean mBackgroundImageChanged = false;
    private volatile boolean mBackgroundImageValid = false;
    private BackgroundScreenshotListener mBackgroundScreenshotListener = null;
    /**
     * True only while a background capture is in progress. It makes onNeedsDisplay drop redraw
     * requests raised by moving markers and overlays between the maps.
     */
    private volatile boolean mBackgroundSnap = false;
    /**
     * Dpi factor given to the small map: the caller's dpi divided by the scale ratio, so map
     * features keep their proportions in the shrunken image.
     */
    private float mBackgroundScreenDpi = -1;

    //将需要截屏的图像放大到原始图像
    private int mBackgroundRealScreenWidth = 0;
    private int mBackgroundRealScreenHeight = 0;
    private float mBackgroundRealScreenDpi = -1;
    private Bitmap mBackgroundRealImage = null;
    private Canvas mBackgroundRealCanvas = null;
    private Matrix mBackgroundRealMatrix = null;
    private boolean mNeedBackgroundScale = false;
    private Paint mBackgroundPaint = null;

    /**
     * Guards the background sizes, buffers and scaled image between the render thread and callers.
     * Wherever it is taken together with NativeEnv.SyncObject, NativeEnv.SyncObject is taken
     * first.
     */
    private Object mSyncObject = new Object();

    /**
     * Called on the render thread around each background capture, while NativeEnv.SyncObject is
     * held.
     */
    public interface BackgroundScreenshotListener {

        public void onPreScreenshot();

        public void onPostScreenshot();
    }

    public BMMapView(Context context) {
        super(context);
    }

    public BMMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the field itself rather than a copy, so the caller sees later updates, and any
     * change the caller makes alters the region used for capture.
     */
    public Rect getSmallViewport() {
        return mSmallViewport;
    }

    @Override
    public void setSmallViewport(Rect mSmallViewport) {
        /**
         * 无法更改BMMapView的小地图位置
         */
    }

    @Override
    public void onNeedsDisplay() {
        // Redraw requests raised during a background capture are ignored, so the marker and
        // overlay moves do not schedule extra frames.
        if (!mBackgroundSnap) {
            super.onNeedsDisplay();
        }
    }

    @Override
    public void onCameraChanged(int mode) {
        /**
         * 如果启用后台任务，则需要复制“完全视图模式”的地图状态以保证主地图和背景下小地图的同步
         */
        if (mEnableBackgroundScreenshot) {
            // In this mode the parent's camera-change handling is skipped entirely. The small map
            // only takes on the main map's state, and that state is what gets drawn and captured.
            if (mMineMap != null && mSmallMineMap != null) {
                mSmallMineMap.copyMapState(mMineMap);
                return;
            }
        }
        super.onCameraChanged(mode);
    }

    @Override
    public void onDrawFrame(GL10 gl10) {
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "Begin onDrawFrame My Lock");
        }

        /**
         * 切换背景视图时，在绘制每一帧时同时获取背景画面
         */
        if (mEnableBackgroundScreenshot && !mNeedSmallSnapshot && mBackgroundImage != null && mMineMap != null && mSmallMineMap != null) {
            long start = 0;
            if (MineNaviConfig.DEBUG) {
                start = System.currentTimeMillis();
            }
            synchronized (NativeEnv.SyncObject) {
                mBackgroundSnap = true;
                enableRefresh(false);
                if (mBackgroundScreenshotListener != null) {
                    mBackgroundScreenshotListener.onPreScreenshot();
                }
                // The main map's markers and overlays are moved onto the small map so they appear
                // in the capture. They must be moved back after the read, or the main map would
                // lose them.
                mSmallMineMap.moveMarkers(mMineMap);
                mSmallMineMap.moveOverlays(mMineMap);
                mSmallMineMap.draw();
                // With fromBackMap true, the pixels stay raw in the temp buffer. Conversion is
                // left to getBackgroundScreenBitmap on the caller's thread.
                mBackgroundImageValid = snapshot(gl10, mBackgroundScreenRect, mBackgroundImage, mBackgroundPixelTempBuffer, true);
                mMineMap.moveMarkers(mSmallMineMap);
                mMineMap.moveOverlays(mSmallMineMap);
                if (mBackgroundScreenshotListener != null) {
                    mBackgroundScreenshotListener.onPostScreenshot();
                }
                if (MineNaviConfig.DEBUG) {
                    Logger.d(TAG, "[onDrawFrame] Capture a frame: " + (System.currentTimeMillis() - start) + "(ms)");
                }
                enableRefresh(true);
                mBackgroundSnap = false;
            }
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[onDrawFrame] draw a frame total: " + (System.currentTimeMillis() - start) + "(ms)");
            }
        } else if (mNeedSmallSnapshot) {
            // On-request capture: the small map is read from the region set by smallScreenShot.
            // The finally block clears the flag and notifies even when the read throws, so the
            // waiting caller is never left blocked.
            try {
                if (mSmallSnapShot != null) {
                    mSnapShotSucc = snapshot(gl10, mSmallSnapViewRect, mSmallSnapShot, mSmallPixelsBuffer, false);
                    if (MineNaviConfig.DEBUG) {
                        Logger.d(TAG, "[onDrawFrame] snap a small frame " + mSnapShotSucc);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (mSmallSnapShot != null) {
                    synchronized (mSmallSnapShot) {
                        mNeedSmallSnapshot = false;
                        mSmallSnapShot.notify();
                    }
                }
            }
            // After the read, the main map is drawn directly rather than through
            // super.onDrawFrame.
            if (mMineMap != null) {
                mMineMap.draw();
            }
        } else {
            super.onDrawFrame(gl10);
        }
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "End onDrawFrame My Lock");
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "onSurfaceChanged - begin");
            Logger.d(TAG, "width: " + width + ", height: " + height);
        }

        if (mMineMap != null) {
            // The main map always fills the whole surface. The small viewport is then placed at
            // its bottom-left corner.
            mScreenRect = new Rect(0, 0, width, height);
            mMineMap.setViewport(mScreenRect);
        }
        // Runs only after setBackgroundScreenSize has given a nonzero capture height. It fits the
        // real capture size to the new surface size again.
        if (mSmallMineMap != null && mBackgroundScreenHeight > 0) {
            int viewportWidth = 0;
            int viewportHeight = 0;
            float dpi = 1;
            //如果需要后台截屏的图像大于视图大小，则需要根据比例进行缩放
            synchronized (mSyncObject) {
                if (mBackgroundRealScreenWidth <= width && mBackgroundRealScreenHeight <= height) {
                    viewportWidth = mBackgroundRealScreenWidth;
                    viewportHeight = mBackgroundRealScreenHeight;
                    dpi = 1;
                    mNeedBackgroundScale = false;

                } else {
                    // The larger ratio makes both sides fit. For example, a 1200x800 capture on a
                    // 1000x1000 surface gives dpi = max(1.2, 0.8) = 1.2, an image of 1000x667 (800
                    // / 1.2 + 0.5 = 667.17, truncated), and a viewport of (0, 333, 1000, 1000).
                    dpi = Math.max(mBackgroundRealScreenWidth * 1.0f / width, mBackgroundRealScreenHeight * 1.0f / height);
                    viewportWidth = (int) (mBackgroundRealScreenWidth / dpi + 0.5f);
                    viewportHeight = (int) (mBackgroundRealScreenHeight / dpi + 0.5f);
                    mNeedBackgroundScale = true;

                }
                initBackgroundSnapshotParams(viewportWidth, viewportHeight, dpi);
                if (MineNaviConfig.DEBUG) {
                    Logger.d(TAG, "[onSurfaceChanged] width = " + mBackgroundRealScreenWidth + ", height = " + mBackgroundRealScreenHeight);
                    Logger.d(TAG, "[onSurfaceChanged] image width = " + viewportWidth + ", image height = " + viewportHeight);
                    Logger.d(TAG, "[onSurfaceChanged] needScale = " + mNeedBackgroundScale + ", scaleRatio = " + dpi);
                }
            }
            // Dividing by the ratio shrinks map features along with the image, so they return to
            // the intended size after scaling back up.
            mBackgroundScreenDpi = mBackgroundRealScreenDpi / dpi;
            mSmallViewport.set(0, height - viewportHeight, viewportWidth, height);
            // The viewport here is set with a false second argument, unlike in onSurfaceCreated.
            mSmallMineMap.setViewport(mSmallViewport, false);
            mSmallMineMap.setDpiFactor(mBackgroundScreenDpi);
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "small viewport " + mSmallViewport.toShortString());
            }
        }
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "onSurfaceChanged - end");
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "onSurfaceCreated - Begin");
        }

        super.onSurfaceCreated(gl, config);

        // Both maps exist only after the parent has created the surface. The parent's small view
        // is hidden directly through super, because this class's own setSmallViewVisible does
        // nothing.
        mMineMap = super.getMap();
        mSmallMineMap = super.getSmallMineMap();
        super.setSmallViewVisible(false);
        mSmallMineMap.loadStyleSheet("res/map3_style_sheet.json");
        // If setBackgroundScreenSize ran before the surface existed, its dpi factor and viewport
        // are applied now.
        if (mBackgroundScreenDpi > 0) {
            mSmallMineMap.setDpiFactor(mBackgroundScreenDpi);
            mSmallMineMap.setViewport(mSmallViewport);
        }

        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "onSurfaceCreated - End");
        }
    }

    /**
     * Recycles every capture bitmap that is still reachable. It runs from onDestroy and again from
     * finalize.
     */
    private void freeBitmap() {
        if (mSmallSnapBitmapReference != null) {
            Bitmap image = mSmallSnapBitmapReference.get();
            if (image != null) {
                image.recycle();
            }
        }

        if (mSmallRealSnapBitmapReference != null) {
            Bitmap image = mSmallRealSnapBitmapReference.get();
            if (image != null) {
                image.recycle();
            }
        }

        if (mBackgroundImage != null) {
            mBackgroundImage.recycle();
        }

        if (mBackgroundRealImage != null) {
            mBackgroundRealImage.recycle();
            mBackgroundRealImage = null;
        }
    }

    @Override
    public void onPause() {
        // trySmallScreenShot reads this flag to resume rendering for a capture and pause it again
        // afterwards.
        mIsOnPause = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        mIsOnPause = false;
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "onDestroy");
            Logger.d(TAG, "Begin cleanup native resource.");
        }
        freeBitmap();
        super.onDestroy();
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "End cleanup native resource.");
        }
    }

    @Override
    protected void finalize() {
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "finalize");
        }
        freeBitmap();
        try {
            super.finalize();
        } catch (Throwable e) {
            if (MineNaviConfig.DEBUG) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads a block of RGBA bytes the size of snap, one int per pixel, starting at viewRect's left
     * and top in GL coordinates. pixelBuff must hold at least width × height ints. It returns
     * false if the read throws.
     */
    private boolean snapshot(GL10 gl, Rect viewRect, Bitmap snap, IntBuffer pixelBuff, boolean fromBackMap) {
        boolean success = false;
        try {
            if (!(gl instanceof GL10)) {
                return success;
            }
            int w = snap.getWidth();
            int h = snap.getHeight();
            pixelBuff.position(0);
            long start = 0;
            if (MineNaviConfig.DEBUG) {
                start = System.currentTimeMillis();
            }
            // Background reads are taken under mSyncObject so they cannot overlap the copy in
            // getBackgroundScreenBitmap. The changed flag is set inside the same lock.
            if (fromBackMap) {
                synchronized (mSyncObject) {
                    gl.glReadPixels(viewRect.left, viewRect.top, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixelBuff);
                    mBackgroundImageChanged = true;
                }
            } else {
                gl.glReadPixels(viewRect.left, viewRect.top, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixelBuff);
            }
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "glReadPixels: " + (System.currentTimeMillis() - start) + "(ms)");
            }
            // Only on-request captures are converted right away, because the caller is waiting for
            // a finished bitmap.
            if (!fromBackMap) {
                convertPixelToBitmap(pixelBuff, snap);
            }
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * Runs on the caller's thread. It requests a frame and blocks on the bitmap's monitor until
     * the render thread clears mNeedSmallSnapshot. The while loop handles spurious wakeups.
     */
    private boolean trySmallScreenShot(Rect smallRect, Bitmap snapBitmap) {
        try {
            mSmallSnapShot = snapBitmap;
            mSmallSnapViewRect = smallRect;
            mSnapShotSucc = false;
            // While paused, the parent is resumed so that a frame is actually rendered, then
            // paused again afterwards. The override of onResume is bypassed, so mIsOnPause keeps
            // its value.
            if (mIsOnPause) {
                super.onResume();
            }
            onNeedsDisplay();
            synchronized (mSmallSnapShot) {
                while (mNeedSmallSnapshot) {
                    mSmallSnapShot.wait();
                }
            }
            if (mIsOnPause) {
                super.onPause();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return mSnapShotSucc;
    }

    /**
     * Captures the small map on request and returns a bitmap of the real background size. It
     * returns null when there is no small map or the read fails. The returned bitmap is cached and
     * is overwritten by the next call.
     */
    public Bitmap smallScreenShot() {
        if (mSmallMineMap == null) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[smallScreenShot] -> SmallMineMap is null");
            }
            return null;
        }
        long start = 0;
        if (MineNaviConfig.DEBUG) {
            start = System.currentTimeMillis();
        }

        Bitmap rtn = null;
        try {
            Rect screenRect = mMineMap.getViewport();
            // GL rows count from the bottom, so the vertical edges are mirrored. For example, with
            // a 1000-pixel-high screen, a viewport of (0, 700, 300, 1000) becomes (0, 0, 300,
            // 300).
            Rect glRect = new Rect(
                    mSmallViewport.left,
                    screenRect.height() - mSmallViewport.bottom,
                    mSmallViewport.right,
                    screenRect.height() - mSmallViewport.top);
            final int rectWidth = glRect.width();
            final int rectHeight = glRect.height();

            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[smallScreenShot] small viewport is " + mSmallViewport.toShortString());
                Logger.d(TAG, "[smallScreenShot] glRect is " + glRect.toShortString());
            }

            //Check snap
            if (mSmallSnapBitmapReference == null || mSmallSnapBitmapReference.get() == null) {
                mSmallSnapBitmapReference = new SoftReference<Bitmap>(Bitmap.createBitmap(
                        rectWidth,
                        rectHeight,
                        Bitmap.Config.ARGB_8888));
            }
            rtn = mSmallSnapBitmapReference.get();
            if (rtn.getWidth() != rectWidth || rtn.getHeight() != rectHeight) {
                rtn.recycle();
                rtn = Bitmap.createBitmap(rectWidth, rectHeight, Bitmap.Config.ARGB_8888);
                mSmallSnapBitmapReference = new SoftReference<Bitmap>(rtn);
            }

            //Check buffer
            if (mSmallPixelsBuffer == null || mSmallPixelsBuffer.capacity() < rectWidth * rectHeight) {
                mSmallPixelsBuffer = IntBuffer.wrap(new int[rectWidth * rectHeight]);
            }
            mSmallPixelsBuffer.clear();
            mSmallPixelsBuffer.limit(rectWidth * rectHeight);

            //Capture the screen
            mNeedSmallSnapshot = true;
            boolean isSucc = trySmallScreenShot(glRect, rtn);
            mNeedSmallSnapshot = false;
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[smallScreenShot] total cost time is " + (System.currentTimeMillis() - start) + "(ms)");
            }
            //Capture succ
            if (isSucc) {
                // A shrunken capture is scaled up to the real size. For example, a 300x300 read
                // with a real size of 600x600 is drawn with a scale of 2 into a separate cached
                // bitmap.
                if (mBackgroundRealScreenWidth != rtn.getWidth() || mBackgroundRealScreenHeight != rtn.getHeight()) {
                    Bitmap realImage = mSmallRealSnapBitmapReference == null ? null : mSmallRealSnapBitmapReference.get();
                    if (realImage == null || realImage.getWidth() != mBackgroundRealScreenWidth
                            || realImage.getHeight() != mBackgroundRealScreenHeight) {
                        realImage = Bitmap.createBitmap(
                                mBackgroundRealScreenWidth,
                                mBackgroundRealScreenHeight,
                                Bitmap.Config.ARGB_8888);
                        mSmallRealSnapBitmapReference = new SoftReference<Bitmap>(realImage);
                    }
                    Canvas c = new Canvas(realImage);
                    Matrix mat = new Matrix();
                    mat.setScale(mBackgroundRealScreenWidth * 1.0f / rtn.getWidth(),
                            mBackgroundRealScreenHeight * 1.0f / rtn.getHeight());
                    Paint p = new Paint();
                    p.setAntiAlias(true);
                    c.drawBitmap(rtn, mat, p);

                    return realImage;
                }
                return rtn;
            } else {
                if (MineNaviConfig.DEBUG) {
                    Logger.w(TAG, "[smallScreenShot] -> Error on shotting the screen!");
                }
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The flag is cleared again on every exit, so a thrown exception cannot leave
            // background capture blocked.
            mNeedSmallSnapshot = false;
        }
        return rtn;
    }

    /**
     * 启用或禁用“后台获取页面截图”功能
     */
    public void enableBackgroundScreenshot(boolean enable) {
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[enableBackgroundScreenshot] " + enable);
        }

        mEnableBackgroundScreenshot = enable;
        // The small map takes on the main map's state at once, so the first captured frame already
        // matches.
        if (enable && mMineMap != null && mSmallMineMap != null) {
            mSmallMineMap.copyMapState(mMineMap);
        }
        onNeedsDisplay();
    }

    public boolean isBackgroundScreenshotEnabled() {
        return mEnableBackgroundScreenshot;
    }

    /**
     * Buffers, rect and image are reallocated only when the capture size changes. The scaled
     * real-size image and its canvas, matrix and paint are built only when scaling is needed; the
     * matrix scales by dpi, which undoes the shrink.
     */
    private void initBackgroundSnapshotParams(int imageWidth, int imageHeight, float dpi) {
        if (mBackgroundScreenWidth != imageWidth || mBackgroundScreenHeight != imageHeight) {
            mBackgroundScreenWidth = imageWidth;
            mBackgroundScreenHeight = imageHeight;
            mBackgroundPixelTempBuffer = IntBuffer.wrap(new int[mBackgroundScreenWidth * mBackgroundScreenHeight]);
            mBackgroundPixelBuffer = IntBuffer.wrap(new int[mBackgroundScreenWidth * mBackgroundScreenHeight]);
            mBackgroundScreenRect = new Rect(0, 0, mBackgroundScreenWidth, mBackgroundScreenHeight);
            mBackgroundImage = Bitmap.createBitmap(mBackgroundScreenWidth, mBackgroundScreenHeight, Bitmap.Config.ARGB_8888);
        }
        if (mNeedBackgroundScale) {
            Bitmap tmp = mBackgroundRealImage;
            if (tmp != null) {
                if (tmp.getWidth() != imageWidth || tmp.getHeight() != imageHeight) {
                    tmp = null;
                }
            }
            if (tmp == null) {
                tmp = Bitmap.createBitmap(mBackgroundRealScreenWidth, mBackgroundRealScreenHeight, Bitmap.Config.ARGB_8888);
                mBackgroundRealMatrix = new Matrix();
                mBackgroundRealMatrix.setScale(dpi, dpi);
                mBackgroundPaint = new Paint();
                mBackgroundPaint.setAntiAlias(true);
                mBackgroundRealCanvas = new Canvas(tmp);
            }
            mBackgroundRealImage = tmp;
        } else {
            // Without scaling, getBackgroundScreenBitmap returns mBackgroundImage directly, so the
            // real-size image is dropped.
            if (mBackgroundRealImage != null) {
                mBackgroundRealImage = null;
            }
        }
    }

    /**
     * Sets the real size and dpi of the background image and sizes the small viewport to match. It
     * takes NativeEnv.SyncObject so it cannot run during a background capture.
     */
    public void setBackgroundScreenSize(int pWidth, int pHeight, float dpi) {
        synchronized (NativeEnv.SyncObject) {
            int imageWidth = 0;
            int imageHeight = 0;
            float scaleRatio = 1;
            synchronized (mSyncObject) {
                // A repeat call with the same size is skipped unless the capture is scaled, so the
                // scale ratio used for the dpi factor below stays current.
                if (pWidth > 0 && pHeight > 0 && (mBackgroundRealScreenWidth != pWidth || mBackgroundRealScreenHeight != pHeight || mNeedBackgroundScale)) {
                    int width = getWidth();
                    int height = getHeight();
                    // When the view is not laid out yet and its width or height is zero, no
                    // scaling is chosen. onSurfaceChanged checks the fit again once the real size
                    // is known.
                    if ((pWidth > width || pHeight > height) && width != 0 && height != 0) {
                        scaleRatio = Math.max(pWidth * 1.0f / width, pHeight * 1.0f / height);
                        imageWidth = (int) (pWidth / scaleRatio + 0.5f);
                        imageHeight = (int) (pHeight / scaleRatio + 0.5f);
                        mNeedBackgroundScale = true;
                    } else {
                        imageWidth = pWidth;
                        imageHeight = pHeight;
                        mNeedBackgroundScale = false;
                    }
                    mBackgroundRealScreenWidth = pWidth;
                    mBackgroundRealScreenHeight = pHeight;

                    initBackgroundSnapshotParams(imageWidth, imageHeight, scaleRatio);

                    if (MineNaviConfig.DEBUG) {
                        Logger.d(TAG, "[setBackgroundScreenSize] width = " + pWidth + ", height = " + pHeight);
                        Logger.d(TAG, "[setBackgroundScreenSize] image width = " + imageWidth + ", image height = " + imageHeight);
                        Logger.d(TAG, "[setBackgroundScreenSize] needScale = " + mNeedBackgroundScale + ", scaleRatio = " + scaleRatio);
                    }
                }
                super.setSmallViewVisible(false);
                mBackgroundRealScreenDpi = dpi;
                // Uses the size chosen by initBackgroundSnapshotParams, which may have been
                // reduced, and keeps the viewport at the bottom-left corner.
                mSmallViewport.set(0, getHeight() - mBackgroundScreenHeight, mBackgroundScreenWidth, getHeight());
                //因为小地图的视图和后台地图视口始终保持一致，因此这里需要调整地图的视口大小，同时需要根据dpi调整地图的显示级别
                mBackgroundScreenDpi = mBackgroundRealScreenDpi / scaleRatio;
                if (mSmallMineMap != null) {
                    mSmallMineMap.setDpiFactor(mBackgroundScreenDpi);
                    mSmallMineMap.setViewport(mSmallViewport, false);
                }
                if (mMineMap != null && mSmallMineMap != null) {
                    mSmallMineMap.copyMapState(mMineMap);
                }
                super.onNeedsDisplay();
            }
        }
    }

    @Override
    public void setSmallViewVisible(boolean visible) {
        /**
         * 无法更改BMMapView的小地图显示状态
         *
         */
    }

    /**
     * @return Bitmap
     * 后台截屏图像；尚无有效的后台截屏时返回null
     */
    public Bitmap getBackgroundScreenBitmap() {
        // Returns null until a background read has succeeded. The returned bitmap is shared and is
        // overwritten in place by later calls.
        Bitmap screenBitmap = null;
        if (mBackgroundImageValid) {
            if (mBackgroundImageChanged) {
                synchronized (mSyncObject) {
                    long start = 0;
                    if (MineNaviConfig.DEBUG) {
                        start = System.currentTimeMillis();
                    }

                    // Copies the whole temp array under the lock. The conversion that follows
                    // works on the copy, outside the lock.
                    int[] topPixels = mBackgroundPixelTempBuffer.array();
                    System.arraycopy(topPixels, 0, mBackgroundPixelBuffer.array(), 0, topPixels.length);
                    mBackgroundImageChanged = false;
                    if (MineNaviConfig.DEBUG) {
                        Logger.d(TAG, "[getBackgroundScreenBitmap] copy pixel " + (System.currentTimeMillis() - start));
                    }
                }
                convertPixelToBitmap(mBackgroundPixelBuffer, mBackgroundImage);
                synchronized (mSyncObject) {
                    // The scaled image is redrawn only if both bitmaps are still usable.
                    // freeBitmap may have recycled them from another thread.
                    if (mNeedBackgroundScale && mBackgroundRealImage != null && !mBackgroundRealImage.isRecycled() && !mBackgroundImage.isRecycled()) {
                        mBackgroundRealCanvas.drawBitmap(mBackgroundImage, mBackgroundRealMatrix, mBackgroundPaint);
                    }
                }
            }
            // When scaling is in use, the real-size image is returned; otherwise the image as read
            // from GL.
            if (mNeedBackgroundScale && mBackgroundRealImage != null) {
                screenBitmap = mBackgroundRealImage;
            } else {
                screenBitmap = mBackgroundImage;
            }
        }
        return screenBitmap;
    }

    /**
     * 后台屏幕截屏图像是否已经更新；
     *
     * @return boolean <p>true</p> 后台屏幕信息已更新，目前拥有尚未处理的后屏图像数据；
     * <p>false</p>后台屏幕信息自从上一次调用{@link #getBackgroundScreenBitmap()}后尚未更新，不需要重新获取数据。
     */
    public boolean isBackgroundScreenChanged() {
        // A volatile flag set by the render thread. It can turn true again as soon as
        // getBackgroundScreenBitmap has cleared it.
        return mBackgroundImageChanged;
    }

    public void setBackgroundSnapshotListener(BackgroundScreenshotListener listener) {
        synchronized (NativeEnv.SyncObject) {
            // Taken under the same lock as the capture block in onDrawFrame, so the listener
            // cannot change between the pre and post callbacks.
            mBackgroundScreenshotListener = listener;
        }
    }
}
