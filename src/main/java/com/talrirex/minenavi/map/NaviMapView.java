/*
 * Extends MapView so each GL frame can also draw a Real3d scene between the main map and the small
 * map. Four flags decide this. mEnableRenderMap gates the main map. Real3d draws only when
 * mEnableRenderReal3d, mIsOpenReal3d and mNeedDisplayReal3d are all true. The Real3d singleton is
 * set up on each surface creation, its viewport follows the surface size, and it is cleaned up in
 * onDestroy; its events go to registered listeners and then update the open and needs-display
 * flags.
 */
package com.talrirex.minenavi.map;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.talrirex.minenavi.mapdal.NativeEnv;

import java.util.ArrayList;
import java.util.Iterator;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * MapView的子类。封装了其他功能，增加了对Real3d的调用方法。
 */
public class NaviMapView extends MapView {
    /**
     * Listeners that receive every Real3d event; every access takes this list's own lock.
     */
    private ArrayList<Real3d.Listener> mEventHandlers = new ArrayList<>();

    /**
     * Full-surface viewport for Real3d, reset in onSurfaceChanged and applied on each frame.
     */
    private Rect mReal3dViewport;

    private boolean mEnableRenderMap;
    private boolean mEnableRenderReal3d;
    private boolean mIsOpenReal3d;
    /**
     * Set only by Real3d message 5 and cleared by message 4; openReal3d does not set it, so
     * opening alone does not make Real3d draw.
     */
    private boolean mNeedDisplayReal3d;

    public NaviMapView(Context context) {
        super(context);
        mEnableRenderMap = true;
        mEnableRenderReal3d = true;
        mReal3dViewport = new Rect();
    }

    public NaviMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEnableRenderMap = true;
        mEnableRenderReal3d = true;
        mReal3dViewport = new Rect();
    }

    public NaviMapView(Context context, boolean translucent, Rect rect) {
        super(context, translucent, rect);
        mEnableRenderMap = true;
        mEnableRenderReal3d = true;
        mReal3dViewport = new Rect();
    }

    public NaviMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mEnableRenderMap = true;
        mEnableRenderReal3d = true;
        mReal3dViewport = new Rect();
    }

    /**
     * 初始化Real3d
     */
    private void initReal3d() {
        Real3d.getInstance().init();
        Real3d.getInstance().setListener(new Real3d.Listener() {
            @Override
            public void onReal3dEvent(int message) {
                ArrayList<Real3d.Listener> handlers;
                synchronized (mEventHandlers) {
                    // Dispatch works on a snapshot, so a listener can add or remove handlers
                    // during the callback without breaking iteration, and the lock is not held
                    // while listeners run.
                    handlers = new ArrayList<>(mEventHandlers);
                }
                Iterator<Real3d.Listener> it = handlers.iterator();
                while(it.hasNext()){
                    Real3d.Listener mListener = it.next();
                    mListener.onReal3dEvent(message);
                }
                // Flags are updated after the listeners run, so listeners still see the state from
                // before this message.
                switch (message) {
                    case 1:
                        mIsOpenReal3d = true;
                        break;
                    case 4:
                        mIsOpenReal3d = false;
                        mNeedDisplayReal3d = false;
                        // After message 4 clears both flags, a redraw is requested so the next
                        // frame is drawn without Real3d.
                        NaviMapView.this.onNeedsDisplay();
                        break;
                    case 5:
                        mNeedDisplayReal3d = true;
                        break;
                }
            }
        });
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        drawBegin();
        // All three draws happen under NativeEnv.SyncObject, the lock overlay setters also take,
        // so their native calls cannot interleave with a frame; the order is main map, then
        // Real3d, then small map.
        synchronized (NativeEnv.SyncObject) {
            //是否绘制大地图
            if (mMineMap != null && mEnableRenderMap) {
                mMineMap.draw();
            }
            //绘制real3d
            if (mEnableRenderReal3d && mIsOpenReal3d && mNeedDisplayReal3d) {
                Real3d.getInstance().setViewport(mReal3dViewport);
                Real3d.getInstance().draw(mReal3dViewport);
            }
            //绘制小地图
            if (mSmallMineMap != null && mSmallMineMapVisiable) {
                mSmallMineMap.draw();
            }
        }
        snapshotOnDrawFrame(gl);

        drawEnd();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        super.onSurfaceChanged(gl, width, height);
        // For a 1080x1920 surface the Real3d viewport becomes (0,0)-(1080,1920).
        mReal3dViewport.set(0, 0, width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        super.onSurfaceCreated(gl, config);
        // Runs after MapView's setup; each new surface re-inits Real3d and replaces its listener
        // with a fresh one bound to this view.
        initReal3d();
    }

    //region Render
    /**
     * 设置是否绘制地图
     *
     * @param enable true绘制、false不绘制
     */
    public void enableRenderMap(boolean enable) {
        mEnableRenderMap = enable;
    }

    /**
     * 是否绘制地图
     *
     * @return true 绘制、false不绘制
     */
    public boolean isRenderMapEnabled() {
        return mEnableRenderMap;
    }

    /**
     * 设置是否绘制缩略图
     *
     * @param enable true绘制、false不绘制
     */
    public void enableRenderSmallMap(boolean enable) {
        mSmallMineMapVisiable = enable;
    }

    /**
     * 是否绘制缩略图
     *
     * @return true 绘制、false不绘制
     */
    public boolean isRenderSmallMapEnabled() {
        return mSmallMineMapVisiable;
    }

    /**
     * 设置是否绘制Real3d
     *
     * @param enable true绘制、false不绘制
     */
    public void enableRenderReal3d(boolean enable) {
        mEnableRenderReal3d = enable;
    }

    /**
     * 是否绘制Real3d
     *
     * @return true 绘制、false不绘制
     */
    public boolean isRenderReal3dEnabled() {
        return mEnableRenderReal3d;
    }
    //endregion

    //region Real3d

    /**
     * 开启实景
     */
    public void openReal3d() {
        // Only sets the flag and requests a redraw; Real3d still draws only once
        // mNeedDisplayReal3d is true.
        mIsOpenReal3d = true;
        NaviMapView.this.onNeedsDisplay();
    }

    /**
     * 关闭实景
     */
    public void closeReal3d() {
        mIsOpenReal3d = false;
        NaviMapView.this.onNeedsDisplay();
    }

    /**
     * 实景 view是否处于打开状态
     */
    public boolean isReal3dViewOpen() {
        return mIsOpenReal3d;
    }

    /**
     * 添加real3d的监听事件
     *
     * @param eventHandler 监听器
     */
    public void addReal3dEventHandler(Real3d.Listener eventHandler) {
        synchronized (mEventHandlers) {
            mEventHandlers.add(eventHandler);
        }
    }

    /**
     * 移除real3d的监听
     *
     * @param eventHandler 监听器
     */
    public void removeReal3dEventHandler(Real3d.Listener eventHandler) {
        synchronized (mEventHandlers) {
            mEventHandlers.remove(eventHandler);
        }
    }

    //endregion

    /**
     * 销毁method
     */
    @Override
    public void onDestroy(){
        super.onDestroy();
        // Real3d cleanup runs after MapView's own teardown.
        Real3d.getInstance().cleanup();
    }
}
