/*
 * Subclass of JunctionView that forwards the GL surface-created callback to one optional listener
 * after the parent's own handling has run.
 */
package com.pelbevia.monitor.logistics.bean;

import android.content.Context;
import android.util.AttributeSet;

import com.talrirex.minenavi.navi.JunctionView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MyJunctionView extends JunctionView {

    private OnJunctionViewListener onJunctionViewListener;

    public MyJunctionView(Context context) {
        super(context);
    }

    public MyJunctionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * super runs first, so the listener is called after the parent's handling. With no listener
     * set, nothing more happens.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig eglConfig) {
        super.onSurfaceCreated(gl, eglConfig);

        if (onJunctionViewListener != null) {
            onJunctionViewListener.onSurfaceCreated(gl, eglConfig);
        }
    }

    public interface OnJunctionViewListener {
        void onSurfaceCreated(GL10 gl, EGLConfig eglConfig);
    }

    /**
     * Only one listener is kept: a second call replaces the first, and passing null turns
     * forwarding off.
     */
    public void setOnJunctionViewListener(OnJunctionViewListener listener) {
        this.onJunctionViewListener = listener;
    }
}
