/*
 * Wraps a native destination label bound to a map and configured through setters that forward to
 * the native object while its handle is nonzero. The native object is allocated in the constructor
 * from the map's handle and released only from finalize, so it lives until the wrapper is garbage
 * collected. With a zero handle, each setter makes no native call and logs only in debug builds.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.navi.RouteBase;

public class DestinationLabel {
	private static final String TAG = "[DestinationLabel]";
	/**
	 * Native pointer returned by nativeAlloc; 0 means not allocated or already released, and each
	 * setter checks it before any native call.
	 */
	private long mHandle = 0;

	public DestinationLabel(MineMap map) {
		mHandle = nativeAlloc(map.getMineMapHandle());
	}
	
	public void setIconPaths(String iconPngPath, String iconSvgPath) {
		if (mHandle != 0) {
			nativeSetIconPaths(mHandle, iconPngPath, iconSvgPath);
		} else {
			if(MineNaviConfig.DEBUG){
				Logger.e(TAG, "[setIconPaths] Uninitialized!");
			}
		}
	}
	
	public void setRouteBase(RouteBase routeBase) {
		if (mHandle != 0) {
			// A null route is passed to native code as handle 0.
			if (routeBase == null) {
				nativeSetRouteBase(mHandle, 0);
			} else {
				nativeSetRouteBase(mHandle, routeBase.getRouteBase());
			}
		} else {
			if(MineNaviConfig.DEBUG){
				Logger.e(TAG, "[setIconPaths] Uninitialized!");
			}
		}
	}
	
	public void setArrivalLineHeight(float height) {
		if (mHandle != 0) {
			nativeSetArrivalLineHeight(mHandle, height);
		} else {
			if(MineNaviConfig.DEBUG){
				Logger.e(TAG, "[setArrivalLineHeight] Uninitialized!");
			}
		}
	}
	
	public void setPlaceNameLineHeight(float height) {
		if (mHandle != 0) {
			nativeSetPlaceNameLineHeight(mHandle, height);
		} else {
			if(MineNaviConfig.DEBUG){
				Logger.e(TAG, "[setPlaceNameLineHeight] Uninitialized!");
			}
		}
	}
	
	public void setBorderRadius(float radius) {
		if (mHandle != 0) {
			nativeSetBorderRadius(mHandle, radius);
		} else {
			if(MineNaviConfig.DEBUG){
				Logger.e(TAG, "[setBorderRadius] Uninitialized!");
			}
		}
	}
	
	public void setPadding(int padding) {
		if (mHandle != 0) {
			nativeSetPadding(mHandle, padding);
		} else {
			if(MineNaviConfig.DEBUG){
				Logger.e(TAG, "[setPadding] Uninitialized!");
			}
		}
	}
	
	public void setArrivalTextSize(int textSize) {
		if (mHandle != 0) {
			nativeSetArrivalTextSize(mHandle, textSize);
		} else {
			if(MineNaviConfig.DEBUG){
				Logger.e(TAG, "[setArrivalTextSize] Uninitialized!");
			}
		}
	}
	
	public void setPlaceNameTextSize(int textSize) {
		if (mHandle != 0) {
			nativeSetPlaceNameTextSize(mHandle, textSize);
		} else {
			if(MineNaviConfig.DEBUG){
				Logger.e(TAG, "[setPlaceNameTextSize] Uninitialized!");
			}
		}
	}
	
	public void setShowArrivalTime(boolean show) {
		if (mHandle != 0) {
			nativeSetShowArrivalTime(mHandle, show);
		} else {
			if(MineNaviConfig.DEBUG){
				Logger.e(TAG, "[setShowArrivalTime] Uninitialized!");
			}
		}
	}
	
	@Override
	protected void finalize() throws Throwable {
		// Zeroing the handle right after release makes any later call on this object skip native
		// code; super.finalize still runs afterwards.
		if (mHandle != 0) {
			nativeRelease(mHandle);
			mHandle = 0;
		}
		super.finalize();
	}

	/**
	 * Receives the map's native handle; the returned handle is the first argument of every other
	 * native method here.
	 */
	private static native long nativeAlloc( long mapHandle );
	private static native void nativeRelease( long handle );
	private static native void nativeSetIconPaths( long handle, 
			String iconPngPath, String iconSvgPath);
	private static native void nativeSetRouteBase( long handle, long routeBase);
	private static native void nativeSetArrivalLineHeight( long handle, float height );
	private static native void nativeSetPlaceNameLineHeight( long handle, float height );
	private static native void nativeSetBorderRadius( long handle, float radius );
	private static native void nativeSetPadding( long handle, int padding );
	private static native void nativeSetArrivalTextSize( long handle, int textSize );
	private static native void nativeSetPlaceNameTextSize( long handle, int textSize );
	private static native void nativeSetShowArrivalTime( long handle, boolean show );
}
