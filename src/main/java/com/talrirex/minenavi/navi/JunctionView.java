/*
 * Shows a rendered junction view on a translucent OpenGL ES 2.0 surface whose drawing is done by
 * ExpandView3. When the surface is created it initialises ExpandView3 and registers one internal
 * handler; that handler forwards every ExpandView3 event to the listeners added here and, on
 * content events, requests a redraw at most once per refresh interval. Frames are drawn on demand
 * under NativeEnv.SyncObject and cleared to transparent first. setVisibility and surfaceDestroyed
 * are deferred through a main-looper Handler while native code is inside its message loop or timer
 * pump, and they retry until it is not.
 */
package com.talrirex.minenavi.navi;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.opengl.EGL14;
import android.opengl.EGLExt;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.View;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.SharedGLContext;

import java.util.ArrayList;
import java.util.Iterator;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

public class JunctionView extends GLSurfaceView implements GLSurfaceView.Renderer
{
    private static final String TAG = "[JunctionView]";
    /**
     * EGL context factory handed to GLSurfaceView in init, so the render thread's context is
     * created through SharedGLContext.
     */
    private SharedGLContext mSharedGLContext = new SharedGLContext();

    /**
     * Viewport size, set on each surface change and passed to ExpandView3 on every frame.
     */
    private Rect mArea = new Rect();
    private ArrayList<ExpandView3.EventHandler> mEventHandlers = new ArrayList<ExpandView3.EventHandler>();
    /**
     * The one handler currently registered with ExpandView3; it is kept so that it can be removed
     * on the next surface creation or in onDestory.
     */
    private ExpandView3.EventHandler mInternalHandler = null;
    
    /**
     * Minimum gap in milliseconds between requested redraws; 50 ms is about 20 frames per second.
     */
    private int mRefreshInterval = 50;
    private long mLastRefreshTimestamp = 0l;

    private final static int MESSAGE_SET_VISIBILITY = 1;
    private final static int MESSAGE_SURFACE_DESTROYED = 2;

    /**
     * Runs deferred calls on the main thread; each case re-posts itself for as long as native code
     * is still busy, so the call only reaches the base class once the loop and pump have finished.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper())
    {
        public void handleMessage(Message message)
        {
            switch(message.what)
            {
                case MESSAGE_SET_VISIBILITY:
                {
                    // 如果当前不是run-message-loop且不是timer-pump回调, 则立即执行.
                    // 否则, 此接口会在run-message-loop之后执行, 同时禁止阻塞当前线程.
                    if(!NativeEnv.isInRunMessageLoop() && !NativeEnv.isInTimerPump())
                        setVisibilityOfParent((Integer)message.obj);
                    else
                    {
                        // A fresh message is posted because the one being handled is recycled by
                        // the looper after handleMessage returns.
                        Message msg = new Message();
                        msg.what = MESSAGE_SET_VISIBILITY;
                        msg.obj = message.obj;
                        mHandler.sendMessage(msg);
                    }
                    break;
                }
                case MESSAGE_SURFACE_DESTROYED:
                {
                    // 如果当前不是run-message-loop且不是timer-pump回调, 则立即执行.
                    // 否则, 此接口会在run-message-loop之后执行, 同时禁止阻塞当前线程.
                    if(!NativeEnv.isInRunMessageLoop() && !NativeEnv.isInTimerPump())
                        surfaceDestroyedOfParent((SurfaceHolder)message.obj);
                    else
                    {
                        Message msg = new Message();
                        msg.what = MESSAGE_SURFACE_DESTROYED;
                        msg.obj = message.obj;
                        mHandler.sendMessage(msg);
                    }
                    break;
                }
            }
        }
    };
    
    public JunctionView(Context context)
    {
        super(context);
        init();
    }
    
    public JunctionView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }
    
    public JunctionView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs);
        init();
    }

    /**
     * GLSurfaceView needs the context factory, client version and config chooser to be set before
     * setRenderer, and the render mode to be set after it, so this order must be kept.
     */
    private void init()
    {
        setEGLContextFactory(mSharedGLContext);
        setEGLContextClientVersion(2);
        if(Build.VERSION.SDK_INT <= 28)
        {
            // Only on SDK 28 and below is the surface placed in the media-overlay layer above
            // other surface views.
            setZOrderMediaOverlay(true);
        }
        // Asks for RGBA 8888 with a 16-bit depth buffer and no stencil; the chooser also asks for
        // 4x multisampling.
        setEGLConfigChooser(new MyEglConfigChooser(8, 8, 8, 8, 16, 0));
        // Together with the transparent clear in onDrawFrame, the translucent format lets the
        // views behind show through wherever nothing is drawn.
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        setRenderer(this);
        // Frames are drawn only when requestRender is called, which the internal handler does for
        // content events.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }
    
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config)
    {
        if(MineNaviConfig.DEBUG)
            Logger.d(TAG, "[onSurfaceCreated]");
        
        // 初始化展开图.
        ExpandView3.init();
        
        // Registered on every surface creation; the handler from an earlier surface is removed
        // first, so only the latest one stays registered.
        if(mInternalHandler != null)
            ExpandView3.removeEventHandler(mInternalHandler);
        mInternalHandler = new ExpandView3.EventHandler()
        {
            @Override
            public void onExpandViewEvent(int eventType)
            {
                // resend event.
                for(Iterator<ExpandView3.EventHandler> it = mEventHandlers.iterator(); it.hasNext(); )
                {
                    ExpandView3.EventHandler handler = it.next();
                    // Listeners get every event type before this view applies its own throttling,
                    // so they see events even when no redraw follows.
                    handler.onExpandViewEvent(eventType);
                }

                // 2: content updated, 1: reset the refresh throttle
                if(eventType == 2 && getVisibility() == View.VISIBLE)
                {
                    long currentTimestamp = System.currentTimeMillis();
                    // Worked example with a 50 ms interval: after a render at 1000 ms, an event at
                    // 1030 ms is dropped and one at 1050 ms renders. A skipped event is not
                    // replayed later.
                    if(currentTimestamp - mLastRefreshTimestamp >= mRefreshInterval)
                    {
                        requestRender();
                        mLastRefreshTimestamp = currentTimestamp;
                    }
                }
                else if(eventType == 1)
                {
                    // Setting the stamp to 0 makes the next content event pass the interval check,
                    // so it renders at once.
                    mLastRefreshTimestamp = 0l;
                }
            }
        };
        ExpandView3.addEventHandler(mInternalHandler);
    }
    
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height)
    {
        if(MineNaviConfig.DEBUG)
            Logger.d(TAG, "[onSurfaceChanged] width = " + width + ", height = " + height);
       
        mArea.set(0, 0, width, height);
    }
    
    @Override
    public void onDrawFrame(GL10 gl)
    {
        // The lock keeps the frame from running while other code that locks the same
        // NativeEnv.SyncObject is working.
        synchronized(NativeEnv.SyncObject)
        {
            // The buffer is cleared on every frame, so nothing stale is shown when shouldDisplay
            // is false.
            GLES20.glClearColor(0f, 0f, 0f, 0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

            // 判断是否可见，根据渲染结果
            if(ExpandView3.shouldDisplay())
            {
                // The viewport is set on every frame from mArea, so a size change is picked up on
                // the next frame.
                ExpandView3.setViewport(mArea);
                ExpandView3.render(mArea);
            }
        }
    }
    
    /**
     * Handlers added here receive the events that the internal handler forwards; they are not
     * registered with ExpandView3 directly.
     */
    public void addEventHandler(ExpandView3.EventHandler handler)
    {
        mEventHandlers.add(handler);
    }
    
    public void removeEventHandler(ExpandView3.EventHandler handler)
    {
        mEventHandlers.remove(handler);
    }
    
    /**
     * Unregisters the internal handler and then calls ExpandView3.cleanup.
     */
    public void onDestory()
    {
        ExpandView3.removeEventHandler(mInternalHandler);
        ExpandView3.cleanup();
    }
    
    private void setVisibilityOfParent(int visibility)
    {
        super.setVisibility(visibility);
    }
    
    /**
     * Deferred while native code is in its message loop or timer pump; the Integer is unboxed
     * again in the handler.
     */
    @Override
    public void setVisibility(int visibility)
    {
        // 如果当前不是run-message-loop且不是timer-pump回调, 则立即执行.
        // 否则, 此接口会在run-message-loop之后执行, 同时禁止阻塞当前线程.
        if(!NativeEnv.isInRunMessageLoop() && !NativeEnv.isInTimerPump())
            super.setVisibility(visibility);
        else
        {
            Message msg = mHandler.obtainMessage();
            msg.what = MESSAGE_SET_VISIBILITY;
            msg.obj = visibility;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Builds an EGL attribute list that asks for multisampling and an ES 2 renderable type, then
     * picks the first matching config with exact colour sizes and at least the requested depth and
     * stencil.
     */
    private static class MyEglConfigChooser implements EGLConfigChooser
    {
        /**
         * Field initialisers run before the constructor body, so this is already 2 when
         * filterConfigSpec runs from the constructor.
         */
        protected int mEGLContextClientVersion = 2;
        protected int[] mConfigSpec;
        
        /**
         * Single-slot buffer reused by findConfigAttrib for each attribute query.
         */
        private int[] mValue;
        
        protected int mRedSize;
        protected int mGreenSize;
        protected int mBlueSize;
        protected int mAlphaSize;
        protected int mDepthSize;
        protected int mStencilSize;
        
        public MyEglConfigChooser(int[] configSpec)
        {
            mConfigSpec = filterConfigSpec(configSpec);
        }
        
        public MyEglConfigChooser(int redSize, int greenSize, int blueSize, int alphaSize, int depthSize, int stencilSize)
        {
            this(new int[] {
                    EGL10.EGL_RED_SIZE, redSize,
                    EGL10.EGL_GREEN_SIZE, greenSize,
                    EGL10.EGL_BLUE_SIZE, blueSize,
                    EGL10.EGL_ALPHA_SIZE, alphaSize,
                    EGL10.EGL_DEPTH_SIZE, depthSize,
                    EGL10.EGL_STENCIL_SIZE, stencilSize,
                    
                    EGL10.EGL_SAMPLE_BUFFERS, 1,
                    EGL10.EGL_SAMPLES, 4,
                    
                    EGL10.EGL_NONE });
            
            // The fields set here hold the sizes that chooseConfig compares each candidate
            // against; this is done after the array constructor has built the spec.
            mValue = new int[1];
            mRedSize = redSize;
            mGreenSize = greenSize;
            mBlueSize = blueSize;
            mAlphaSize = alphaSize;
            mDepthSize = depthSize;
            mStencilSize = stencilSize;
        }

        @Override
        public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display)
        {
            // First call passes no array and only counts matching configs, and the second call
            // fills an array of that size.
            int[] numConfigs = new int[1];
            if( !egl.eglChooseConfig(display, mConfigSpec, null, 0, numConfigs) )
                throw new IllegalArgumentException("eglChooseConfig failed");
            
            int numConfigCount = numConfigs[0];
            if(numConfigCount <= 0)
                throw new IllegalArgumentException("No configs match configSpec");

            EGLConfig[] configs = new EGLConfig[numConfigCount];
            if( !egl.eglChooseConfig(display, mConfigSpec, configs, numConfigCount, numConfigs) )
                throw new IllegalArgumentException("eglChooseConfig#2 failed");
            
            EGLConfig config = chooseConfig(egl, display, configs);
            if(config == null)
                throw new IllegalArgumentException("No config chosen");
            
            return config;
        }
        
        /**
         * Colour sizes must match exactly, while depth and stencil may exceed the request. With a
         * request of 8,8,8,8,16,0, a config with RGBA 8888, depth 24 and stencil 8 is accepted,
         * but an RGB 565 config is not. Returns null when none qualify.
         */
        public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs)
        {
            for(EGLConfig config : configs)
            {
                int d = findConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0);
                int s = findConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0);
                if((d >= mDepthSize) && (s >= mStencilSize))
                {
                    int r = findConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE, 0);
                    int g = findConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE, 0);
                    int b = findConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE, 0);
                    int a = findConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0);
                    if((r == mRedSize) && (g == mGreenSize) && (b == mBlueSize) && (a == mAlphaSize))
                        return config;
                }
            }
            return null;
        }

        private int findConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute, int defaultValue)
        {
            // A failed query gives the default of 0, so a config whose depth cannot be read fails
            // the depth check.
            if( egl.eglGetConfigAttrib(display, config, attribute, mValue) )
                return mValue[0];
            else
                return defaultValue;
        }
        
        /**
         * Inserts EGL_RENDERABLE_TYPE and its ES bit in front of the EGL_NONE terminator. The
         * 17-entry spec from the six-size constructor becomes 19 entries: the first 16 are copied,
         * then the renderable type, its bit and a new EGL_NONE.
         */
        private int[] filterConfigSpec(int[] configSpec)
        {
            if(mEGLContextClientVersion != 2 && mEGLContextClientVersion != 3)
                return configSpec;

            int len = configSpec.length;
            int[] newConfigSpec = new int[len + 2];
            System.arraycopy(configSpec, 0, newConfigSpec, 0, len - 1);
            newConfigSpec[len - 1] = EGL10.EGL_RENDERABLE_TYPE;
            if(mEGLContextClientVersion == 2)
                newConfigSpec[len] = EGL14.EGL_OPENGL_ES2_BIT;
            else
                newConfigSpec[len] = EGLExt.EGL_OPENGL_ES3_BIT_KHR;
            newConfigSpec[len + 1] = EGL10.EGL_NONE;
            return newConfigSpec;
        }
    }
    
    public static void setMaskDrawerTexturePathAndMethod(String path, int method)
    {
        ExpandView3.setMaskDrawerTexturePathAndMethod(path, method);
    }
    
    /**
     * frameRate must be positive, and the integer division truncates; 20 gives the default 50 ms
     * and 30 gives 33 ms.
     */
    public void setFrameRate(int frameRate)
    {
        mRefreshInterval = 1000 / frameRate;
    }
    
    private void surfaceDestroyedOfParent(SurfaceHolder holder)
    {
        super.surfaceDestroyed(holder);
    }
    
    /**
     * The base call waits for the GL render thread to release the surface, so while native code is
     * busy it is posted to the main-thread handler instead.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        // 如果当前不是run-message-loop且不是timer-pump回调, 则立即执行.
        // 否则, 此接口会在run-message-loop之后执行, 同时禁止阻塞当前线程.
        if(!NativeEnv.isInRunMessageLoop() && !NativeEnv.isInTimerPump())
            super.surfaceDestroyed(holder);
        else
        {
            Message msg = mHandler.obtainMessage();
            msg.what = MESSAGE_SURFACE_DESTROYED;
            msg.obj = holder;
            mHandler.sendMessage(msg);
        }
    }
}
