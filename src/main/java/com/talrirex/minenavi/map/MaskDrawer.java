/*
 * Wraps a native mask object. The constructor creates it from a method code, attaches the given
 * texture's native handle to it, and records the code. setRect then passes the rectangle's four
 * edges to the native object, but only while the handle is nonzero. getHandle exposes the raw
 * handle to other code.
 */
package com.talrirex.minenavi.map;

import android.graphics.Rect;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

/**
 * 遮罩绘制
 */
public class MaskDrawer {

	private static final String TAG = "[MaskDrawer]";
	
	// -------- members --------
	/** 引擎对象指针 */
	private long								mHandle = 0;
	
	private Texture mTexture = null;
	
	/**
	 * Holds the code passed to the constructor; Method lists the four codes, 0 through 3, that a
	 * caller can pass.
	 */
	private int mMethod = Method.none;
	
	// -------- inner class --------
	public class Method {
		public static final int none = 0;
		public static final int stencil = 1;
		public static final int fbo = 2;
		public static final int clear = 3; 
	}
	
	// -------- methods --------
	/**
	 * 构造函数
	 */
	public MaskDrawer(Texture texture, int method) {
		// The native object has to exist first because nativeSetMaskWithTexture needs its handle;
		// the texture handle is read here, so the texture must be non-null.
		mHandle = MaskDrawer.nativeCreate(method);
		mTexture = texture;
		nativeSetMaskWithTexture(mHandle, mTexture.getHandle());
		mMethod = method;
	}
	
	public void	setRect(Rect rect) {
		// With a zero handle this method does nothing apart from the debug log.
		if(mHandle != 0) {
			if(MineNaviConfig.DEBUG) {
				Logger.i(2, TAG, "[setRect] -> rect = " + rect);
			}
			nativeSetRect(mHandle, rect.left, rect.top, rect.right, rect.bottom);
		} else {
			if(MineNaviConfig.DEBUG) {
				Logger.i(2, TAG, "[setRect] -> mHandle is 0L");
			}	
		}
	}
	
	public long getHandle() {
		return mHandle;
	}
	
	public int getMethod() {
		return mMethod;
	}
	
	// -------- native methods --------
	private native static long nativeCreate(int method);
	private native static void nativeSetMaskWithTexture(long engineObj, long texturePtr);
	private native static void nativeSetRect(long engineObj, int left, int top, int right, int bottom);
}
