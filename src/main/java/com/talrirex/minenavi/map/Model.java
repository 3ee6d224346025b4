/*
 * Model overlay backed by a native object that is created from a model file name. Its methods set
 * or read the keep-scale size, the heading and the scale factor. Each method first checks that
 * mHandle is nonzero and then calls native code while holding NativeEnv.SyncObject. Getters return
 * 0 when there is no handle.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;

/**
 * 模型覆盖物
 */
public class Model extends Overlay {

	private static final String TAG = "[Model]";

	/**
	 * Wraps a native handle that already exists; unlike the file-name constructor it leaves
	 * mCreated unchanged.
	 */
	private Model(long object) {
		super(object);
	}
	
	protected Model(String fileName) {
		super(Model.nativeCreate(fileName));
		// Only this constructor sets the inherited mCreated flag, after nativeCreate has returned
		// its handle.
		mCreated = true;
	}
	
	/**
	 * 设置等比缩放
	 * @param size 缩放大小
	 */
	public void setKeepScaleSize(float size) {
		if(MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[setKeepScaleSize] -> size = " + size);
		}
		if(mHandle != 0) {
			// Holding NativeEnv.SyncObject serializes this native call with any other code that
			// locks the same object.
			synchronized(NativeEnv.SyncObject) {
				Model.nativeSetKeepScaleSize(mHandle, size);
			}
		} else if(MineNaviConfig.DEBUG) {
			Logger.e(TAG, "[setKeepScaleSize] Native object is NULL");
		}
	}
	
	/**
	 * 获取等比缩放尺寸
	 */
	public float getKeepScaleSize() {
		// Stays 0 when the handle is 0, so a caller cannot tell a missing native object from a
		// real size of 0.
		float ret = 0.f;
		if(mHandle != 0) {
			synchronized(NativeEnv.SyncObject) {
				ret = Model.nativeGetKeepScaleSize(mHandle);
			}
		} else if(MineNaviConfig.DEBUG) {
			Logger.e(TAG, "[setKeepScaleSize] Native object is NULL");
		}
		return ret;
	}
	
	/**
	 * 设置朝向角度
	 * @param heading 角度
	 */
	public void setHeading(float heading) {
		if(MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[setHeading] -> heading = " + heading);
		}
		if(mHandle != 0) {
			synchronized(NativeEnv.SyncObject) {
				Model.nativeSetHeading(mHandle, heading);
			}
		} else if(MineNaviConfig.DEBUG) {
			Logger.e(TAG, "[setHeading] Native object is NULL");
		}
	}
	
	/**
	 * 获取朝向角度
	 * @return 角度
	 */
	public float getHeading() {
		float ret = 0.f;
		if(mHandle != 0) {
			// Same locking rule as the setters: the native read happens only inside the SyncObject
			// block.
			synchronized(NativeEnv.SyncObject) {
				ret = Model.nativeGetHeading(mHandle);
			}
		} else if(MineNaviConfig.DEBUG) {
			Logger.e(TAG, "[getHeading] Native object is NULL");
		}
		// The value is logged after the lock is released, so the log call never holds up other
		// native callers.
		if(MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[getHeading] -> heading = " + ret);
		}
		return ret;
	}
	
	/**
	 * 设置缩放因子
	 * @param scaleFactor 缩放因子
	 */
	public void setScaleFactor(float scaleFactor) {
		if(MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[setScaleFactor] -> scaleFactor = " + scaleFactor);
		}
		if(mHandle != 0) {
			synchronized(NativeEnv.SyncObject) {
				Model.nativeSetScaleFactor(mHandle, scaleFactor);
			}
		} else if(MineNaviConfig.DEBUG) {
			Logger.e(TAG, "[setScaleFactor] Native object is NULL");
		}
	}
	
	/**
	 * 获取缩放因子
	 * @return 缩放因子
	 */
	public float getScaleFactor() {
		float ret = 0.f;
		if(mHandle != 0) {
			synchronized(NativeEnv.SyncObject) {
				ret = Model.nativeGetScaleFactor(mHandle);
			}
		} else if(MineNaviConfig.DEBUG) {
			Logger.e(TAG, "[getScaleFactor] Native object is NULL");
		}
		if(MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[getScaleFactor] -> scaleFactor = " + ret);
		}
		return ret;
	}
	
	// ----------- native methods ------------
	private native static long nativeCreate(String fileName);
	private native static long nativeSetKeepScaleSize(long obj);
	private native static float nativeGetKeepScaleSize(long obj);
	private native static void nativeSetKeepScaleSize(long object, float size);

	/**
	 * Each native call takes the raw handle as its first argument; the Java wrappers above check
	 * that it is nonzero before calling.
	 */
	private native static void nativeSetHeading(long object, float heading);
	private native static float nativeGetHeading(long obj);

	private native static void nativeSetScaleFactor(long object, float scaleFactor);
	private native static float nativeGetScaleFactor(long obj);
}
