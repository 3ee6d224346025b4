/*
 * Hosts the Real3d singleton's drawing on a translucent GLES 2 surface that shares its EGL context
 * through SharedGLContext and redraws only when asked. Real3d events come in through the one
 * listener set in init: they are passed on to the handlers registered here, and code 5 also queues
 * a redraw. On the GL thread, onSurfaceChanged records the surface size and onDrawFrame sets the
 * viewport and draws with that size while holding NativeEnv.SyncObject. Visibility changes made
 * while native code is pumping its message loop or timers are put off through a main-thread
 * Handler.
 */
package com.talrirex.minenavi.map;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.SharedGLContext;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Real3dView。<br>
 * 实景模型绘制视图，与Real3d的关系，相当于MineMapView与MineMap的关系。
 *
 * @see Real3d
 **/
public class Real3dView extends GLSurfaceView implements GLSurfaceView.Renderer {

    private static final String TAG = "[Real3dView]";

    private static final int MESSAGE_SET_VISIBILITY = 1;

    /**
     * Full surface rectangle, written in onSurfaceChanged and read in onDrawFrame, both on the GL
     * thread. A 1080x720 surface gives (0, 0, 1080, 720).
     */
    private Rect mArea = new Rect();

    /**
     * Guarded by its own monitor, so handlers can be added or removed from any thread while events
     * are being raised.
     */
    private ArrayList<Real3d.Listener> mEventHandlers = new ArrayList<Real3d.Listener>();

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        if (MineNaviConfig.DEBUG)
            Logger.i(TAG, "[onSurfaceCreated]");
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        if (MineNaviConfig.DEBUG)
            Logger.i(TAG, "[onSurfaceChanged] width = " + width + ", height = " + height);

        mArea.set(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (MineNaviConfig.DEBUG)
            Logger.i(TAG, "[onDrawFrame]");

        //线程保护
        synchronized (NativeEnv.SyncObject) {
            // The viewport is set again on every frame, just before drawing, so a size change is
            // picked up by the next frame. Both calls run under the lock that the other native map
            // calls in this package also hold.
            Real3d.getInstance().setViewport(mArea);
            Real3d.getInstance().draw(mArea);
        }
    }

    /**
     * 添加事件监听器.
     */
    public void addEventHandler(Real3d.Listener listener) {
        synchronized (mEventHandlers) {
            mEventHandlers.add(listener);
        }
    }

    /**
     * 移除事件监听器.
     */
    public void removeEventHandler(Real3d.Listener listener) {
        synchronized (mEventHandlers) {
            mEventHandlers.remove(listener);
        }
    }

    /**
     * 地图销毁方法，请在Activity销毁时调用此方法.
     */
    public void onDestory() {
        // Cleans up the shared Real3d singleton itself, not only this view, so it affects every
        // other user of that instance.
        Real3d.getInstance().cleanup();
    }

    public Real3dView(Context context) {
        super(context);
        init();
    }

    public Real3dView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Real3dView(Context context, AttributeSet attrs, int defStyleAttr) {
        // GLSurfaceView has only the one- and two-argument constructors, so defStyleAttr is not
        // passed on.
        super(context, attrs);
        init();
    }

    //处理消息
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only MESSAGE_SET_VISIBILITY is handled. Any other code falls through and does
            // nothing.
            switch (msg.what) {
                case MESSAGE_SET_VISIBILITY: {
                    //仍处于消息循环或定时器回调中时，重新投递消息，稍后再设置可见性
                    if (NativeEnv.isInRunMessageLoop() || NativeEnv.isInTimerPump()) {
                        // A new Message is built because the Looper recycles msg after
                        // handleMessage returns. This keeps reposting to the back of the queue
                        // until neither native state is active, and the visibility carried in obj
                        // is kept each time.
                        Message message = new Message();
                        message.what = MESSAGE_SET_VISIBILITY;
                        message.obj = msg.obj;
                        mHandler.sendMessage(message);
                    } else {
                        // Unboxes the Integer that setVisibility stored in obj. Calling the parent
                        // directly avoids deferring the change a second time.
                        setVisibilityOfParent((int) msg.obj);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private void init() {
        // GLSurfaceView only accepts the context factory, client version and config chooser before
        // setRenderer, so this order is required.
        setEGLContextFactory(new SharedGLContext());
        setEGLContextClientVersion(2);

        // Applied only up to API level 28, so the surface is stacked as a media overlay on those
        // releases.
        if (Build.VERSION.SDK_INT <= 28)
            setZOrderMediaOverlay(true);

        // RGBA 8888 with a 16-bit depth buffer and no stencil. Together with the TRANSLUCENT
        // holder format, pixels drawn with alpha below 1 let the content behind show through.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);

        setRenderer(this);
        // Frames are drawn only when requestRender is called, which happens on event code 5 below.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        //init real3d singleton interface object
        Real3d.getInstance().init();
        // All outside handlers are reached through this single listener, and it runs before any
        // redraw is queued.
        Real3d.getInstance().setListener(new Real3d.Listener() {
            @Override
            public void onReal3dEvent(int eventCode) {
                // Listeners are called in the order they were added, on whatever thread Real3d
                // raises the event. They are called from a copy, so adding or removing listeners
                // during an event does not change the list being iterated.
                ArrayList<Real3d.Listener> handlers;
                synchronized (mEventHandlers) {
                    handlers = new ArrayList<Real3d.Listener>(mEventHandlers);
                }
                for (Real3d.Listener listener : handlers) {
                    listener.onReal3dEvent(eventCode);
                }

                //收到刷新请求时，调用此方法。
                if (eventCode == 5) {
                    requestRender();
                }
            }
        });
    }

    private void setVisibilityOfParent(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    public void setVisibility(int visibility) {
        //处于消息循环或定时器回调中时，通过消息延后到主线程处理
        if (NativeEnv.isInRunMessageLoop() || NativeEnv.isInTimerPump()) {
            // The int is autoboxed into obj and read back in handleMessage.
            Message msg = mHandler.obtainMessage();
            msg.what = MESSAGE_SET_VISIBILITY;
            msg.obj = visibility;
            mHandler.sendMessage(msg);
        } else {
            super.setVisibility(visibility);
        }
    }

    /**
     * 设置蒙板绘制图片和绘制方式
     *
     * @param texturePath 图片路径
     * @param value       绘制方式
     */
    public void setMaskDrawerTexturePathAndMethod(String texturePath, int value) {
        // Passes the arguments straight to the shared Real3d instance.
        Real3d.getInstance().setMaskDrawerTexturePathAndMethod(texturePath, value);
    }
}
