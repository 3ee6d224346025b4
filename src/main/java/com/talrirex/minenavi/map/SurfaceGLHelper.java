/*
 * Sets up an off-screen OpenGL ES rendering target through EGL10. setupGL gets the default
 * display, picks one config, creates a context through SharedGLContext and a pbuffer surface of
 * the given size, and makes them current on the calling thread. setupGL must run before getGL,
 * onDrawFrameEnd or releaseGL, which all use the stored display, context and surface. releaseGL
 * unbinds and destroys them and resets the fields. EGL errors are reported only as log lines.
 */
package com.talrirex.minenavi.map;

import android.util.Log;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.SharedGLContext;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

public class SurfaceGLHelper {
    private static final String TAG = "[SurfaceGLHelper]";
    private EGL10 mEgl;
    private EGLDisplay mEglDisplay = EGL10.EGL_NO_DISPLAY;
    private EGLContext mEglContext = EGL10.EGL_NO_CONTEXT;
    private EGLSurface mEglSurface = EGL10.EGL_NO_SURFACE;
    private EGLConfig mEglConfig;
    /**
     * These defaults are replaced by the size passed to setupGL.
     */
    private int mSurfaceWidth = 100;
    private int mSurfaceHeight = 100;

    public void setupGL(int width, int height) {
        Log.d(TAG, "[setupGL] before");
        mSurfaceHeight = height;
        mSurfaceWidth = width;

        mEgl = (EGL10) EGLContext.getEGL();
        mEglDisplay = mEgl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

        checkEglError("eglGetDisplay");

        if (mEglDisplay == EGL10.EGL_NO_DISPLAY) {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setupGL] no egl display");
            }
            // Returning here leaves the context and surface at their no-object values, while mEgl
            // is already set.
            return;
        }

        int[] version = new int[2];
        mEgl.eglInitialize(mEglDisplay, version);
        checkEglError("eglInitialize");

        Log.d(TAG, "egl version is " + version[0] + "." + version[1]);

        Log.d(TAG, "egl version is " + mEgl.eglQueryString(mEglDisplay, EGL10.EGL_VERSION));

        // 4 为 EGL_OPENGL_ES2_BIT
        int[] configSpec = {EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER,
                EGL10.EGL_DEPTH_SIZE, 24, EGL10.EGL_LEVEL, 0, EGL10.EGL_RENDERABLE_TYPE, 4,
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT, EGL10.EGL_NONE};

        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        // One config is requested, and configs[0] is used directly for both the context and the
        // pbuffer.
        mEgl.eglChooseConfig(mEglDisplay, configSpec, configs, 1, numConfigs);
        checkEglError("eglChooseConfig");
        mEglConfig = configs[0];

        SharedGLContext sharedGLContext = new SharedGLContext();
        mEglContext = sharedGLContext.createContext(mEgl, mEglDisplay, mEglConfig);
        checkEglError("createContext");

        int[] attrib_list = {EGL10.EGL_WIDTH, mSurfaceWidth, EGL10.EGL_HEIGHT, mSurfaceHeight,
                EGL10.EGL_NONE};

        // The pbuffer gets the width and height stored above; a failure is only logged, and setup
        // goes on to eglMakeCurrent.
        mEglSurface = mEgl.eglCreatePbufferSurface(mEglDisplay, mEglConfig, attrib_list);
        checkEglError("eglCreatePbufferSurface");
        if (mEglSurface == EGL10.EGL_NO_SURFACE) {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setupGL] no egl surface");
            }
        }

        // Binds the context and pbuffer to the calling thread, so GL calls made through getGL
        // belong on this thread.
        mEgl.eglMakeCurrent(mEglDisplay, mEglSurface, mEglSurface, mEglContext);
        checkEglError("eglMakeCurrent");
        Log.d(TAG, "[setupGL] after");
    }

    public void releaseGL(){
        // Unbinds first so the context and surface are not current when they are destroyed; mEgl
        // is kept, so setupGL can run again.
        mEgl.eglMakeCurrent(mEglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE,
                EGL10.EGL_NO_CONTEXT);

        mEgl.eglDestroyContext(mEglDisplay, mEglContext);
        mEgl.eglDestroySurface(mEglDisplay, mEglSurface);
        mEgl.eglTerminate(mEglDisplay);

        mEglDisplay = EGL10.EGL_NO_DISPLAY;
        mEglContext = EGL10.EGL_NO_CONTEXT;
        mEglSurface = EGL10.EGL_NO_SURFACE;
        mEglConfig = null;
    }

    public void onDrawFrameEnd(){
        mEgl.eglSwapBuffers(mEglDisplay, mEglSurface);
        checkEglError("eglSwapBuffers");
    }

    public GL10 getGL() {
        // Returns the GL interface of the stored context, so it is meaningful only between setupGL
        // and releaseGL.
        return (GL10) mEglContext.getGL();
    }



    public void checkEglError(String prefix) {
        // eglGetError returns the last EGL error on this thread and resets it to EGL_SUCCESS, so
        // each check reports what has happened since the previous query.
        int error = mEgl.eglGetError();
        if (error != EGL10.EGL_SUCCESS) {
            Log.e(TAG, "egl error " + error + " in " + prefix);
        }
    }
}
