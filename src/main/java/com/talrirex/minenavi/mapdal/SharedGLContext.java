/*
 * Supplies EGL contexts to GLSurfaceView so several surfaces can share GL resources. With sharing
 * on, the first createContext makes a base context that is never used for rendering, and each
 * surface context is created sharing with it. A static counter tracks live surface contexts, and
 * destroyContext frees the base when the count reaches zero. All state is static and guarded by
 * mSyncObject, so every factory instance shares one base context.
 */
package com.talrirex.minenavi.mapdal;

import android.opengl.GLSurfaceView;

import java.lang.reflect.Field;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public class SharedGLContext implements GLSurfaceView.EGLContextFactory {
    private static final String TAG = "[SharedGLContext]";
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    private static boolean mEnableSharedContext = true;
    private static Object mSyncObject = new Object();
    private static EGLContext mGlContext = null;
    /**
     * Number of surface contexts made through the sharing path and not yet destroyed. Two surfaces
     * give 2, and the base goes away only after both are destroyed.
     */
    private static int mGlContextCounter = 0;

    @Override
    public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
        synchronized (mSyncObject) {
            // The attribute list asks for the client GL version from NativeEnv and must end with
            // EGL_NONE.
            int[] attrib_list = { EGL_CONTEXT_CLIENT_VERSION, NativeEnv.getGLVersion(),EGL10.EGL_NONE};
            if (!mEnableSharedContext) {
                //新建一个EGLContext
                return egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, attrib_list); //直接返回
            } else {

                if (mGlContext == null) {
                    mGlContext = egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, attrib_list);  //新建一个基础的共享EGLContext，不会使用这个Context渲染。
                }
                if (MineNaviConfig.DEBUG) {
                    Logger.d(TAG, "[createContext] display is " + display);
                    Logger.d(TAG, "[createContext] config is " + eglConfig);
                }
                mGlContextCounter++;
                return egl.eglCreateContext(display, eglConfig, mGlContext , attrib_list);  //创建一个具体的共享EGLContext
            }
        }
    }

    public  static EGLContext getSharedContext() {
        return mGlContext;
    }

    /**
     * Replaces the base context without touching the counter, so the supplied context is the one
     * destroyContext frees when the count reaches zero.
     */
    public static void setSharedContext(EGLContext sharedContext) {
        SharedGLContext.mGlContext = sharedContext;
    }

    /**
     * Read at both create and destroy time, so it must keep the same value while contexts exist,
     * or the counter stops matching them.
     */
    public static void enableSharedContext(boolean enable) {
        mEnableSharedContext = enable;
    }

    /**
     * Reads the private mEGLContext field of the base context by reflection, accepting either a
     * Long or an Integer value. Returns 0 when there is no base context or when any reflection
     * step throws.
     */
    public static long getSharedContextHandle() {
        long EGLContext = 0;
        if (mGlContext != null) {
            try {
                Class glCtxClass = mGlContext.getClass();
                Field field = glCtxClass.getDeclaredField("mEGLContext");
                field.setAccessible(true);
                Object value = field.get(mGlContext);
                if (value instanceof Long) {
                    EGLContext = ((Long) value).longValue();
                } else {
                    EGLContext = ((Integer) value).intValue();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return EGLContext;
    }
    @Override
    public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[destroyContext] display is " + display);
            Logger.d(TAG, "[destroyContext] context is " + context);
        }
        // The surface context is destroyed outside the lock; only the counter and the base context
        // need mSyncObject.
        if(!egl.eglDestroyContext(display, context)) {
            Logger.e(TAG, "[destroyContext] shit happened!");
        }

        synchronized (mSyncObject) {
        if (mEnableSharedContext) {
            --mGlContextCounter;
            if(mGlContextCounter==0) {
                    Logger.d(TAG, "[destroyContext] release shared context.");
                    if (!egl.eglDestroyContext(display, mGlContext)) {
                         Logger.e(TAG, "[destroyContext] base context shit happened!");
                    }
                    // Clearing the reference makes the next createContext build a new base
                    // context.
                    mGlContext = null;
            }
        }
        }
    }
}
