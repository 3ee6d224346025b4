package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;

/**
 * Overlay built from a GeoJSON string. Every native call is made while holding
 * NativeEnv.SyncObject so it does not run concurrently with other native map access.
 */
public class GeoJsonOverlay extends Overlay {
	private static final String TAG = "GeoJsonOverlay";
	/**
	 * Constructs GeoJsonOverlay by handle.
	 * @param handle Overlay handle
	 */
	public GeoJsonOverlay(long handle) {
		super(handle);
		// Marks the overlay as created so the base class treats the handle as ready to use.
		mCreated = true;
	}
	/**
	 * Constructs a GeoJsonOverlay by geoJsonContent.
	 * @param geoJsonContent GeoJSON content string
	 */
	public GeoJsonOverlay(String geoJsonContent) {
		super(nativeCreateWithContent(geoJsonContent));
		mCreated = true;
	}

	/**
	 * Set style class for overlay
	 * @param styleClass Class name defined in style sheet
	 */
	public void setStyleClass(String styleClass) {
		if (mHandle != 0) {
			if(MineNaviConfig.DEBUG){
				Logger.i(2, TAG, "[setStyleClass] -> "
						+ "styleClass = " + styleClass);
			}
			synchronized (NativeEnv.SyncObject) {
				nativeSetStyleClass(mHandle, styleClass);
			}
		} else {
			if(MineNaviConfig.DEBUG){
				Logger.e(TAG, "[setStyleClass] -> Native object is NULL!");
			}
		}
	}

	/**
	 * Load GeoJSON style sheet.
	 * @param styleSheet Style sheet
	 * @return boolean true - Success false - Failed.
	 */
	public boolean loadStyleSheet(String styleSheet) {
		if (mHandle != 0) {
			if(MineNaviConfig.DEBUG){
				Logger.i(2, TAG, "[loadStyleSheet] -> "
						+ "styleSheet = " + styleSheet);
			}
			synchronized (NativeEnv.SyncObject) {
				// Returns false without calling native code when the handle is 0.
				return nativeLoadStyleSheet(mHandle, styleSheet);
			}
		} else {
			if(MineNaviConfig.DEBUG){
				Logger.e(TAG, "[loadStyleSheet] -> Native object is NULL!");
			}
			return false;
		}
	}

	/**
	 * Set global alpha factor for the overlay.
	 * @param alpha Alpha factor
	 */
	public void setAlphaFactor(float alpha) {
		if (mHandle != 0) {
			if(MineNaviConfig.DEBUG){
				Logger.i(2, TAG, "[setAlphaFactor] -> "
						+ "alphaFactor = " + alpha);
			}
			synchronized (NativeEnv.SyncObject) {
				nativeSetAlphaFactor(mHandle, alpha);
			}
		} else {
			if(MineNaviConfig.DEBUG){
				Logger.e(TAG, "[setAlphaFactor] -> Native object is NULL!");
			}
		}
	}

	private static native void nativeSetStyleClass(long handle, String styleClass);
	private static native boolean nativeLoadStyleSheet(long handle, String styleSheet);
	private static native void nativeSetAlphaFactor(long handle, float alpha);
	private static native long nativeCreateWithContent(String geoJsonContent);
}
