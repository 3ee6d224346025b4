/*
 * Base class for map overlays backed by a native object whose handle is held in mHandle. The
 * color, layer, index, hit-test, selection, bounding-box and z-level methods share one pattern. If
 * the handle is 0 they log and return 0, null or nothing; otherwise they call the matching native
 * method inside a lock on NativeEnv.SyncObject and return its result. release() and finalize()
 * destroy the native object only when mCreated is true, then zero the handle, after which those
 * methods all take the no-handle branch. Subclasses supply the handle through the package-private
 * constructor.
 */
package com.talrirex.minenavi.map;

import android.graphics.Point;
import android.graphics.Rect;

import com.talrirex.minenavi.mapdal.DataUpdateObjectsManager;
import com.talrirex.minenavi.mapdal.LatLng;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.NdsPoint;
import com.talrirex.minenavi.mapdal.NdsRect;
import com.talrirex.minenavi.mapdal.Tools;

public abstract class Overlay extends InfoWindow
{
    public class StrokeStyle // 描边风格
    {
        public static final int none = 0;         // 不描边
        public static final int solid = 2;        // 实线
        public static final int solidWithButt = 3; // 描边末端没有cap效果
        public static final int Style_11 = 4;
        public static final int Style_63 = 5;
        public static final int railway = 6;      // 铁路
        public static final int route = 7;        // 道路规划
        public static final int Style_8848 = 8;
        public static final int Style_88 = 9;
        public static final int ff = 10;
        public static final int arrow = 11;        // 箭头
        public static final int unknown = 12;      // 未知风格
    }
    
    public class Layer
    {
        public final static int aboveBase = 0;
        public final static int aboveBuilding = 1;
        public final static int abovePoi = 3;
        public final static int aboveMarker = 4;
    }

	private final static String TAG = "[Overlay]";
    
    /**
     * Returns the raw native handle, which is 0 after release().
     */
    public long getOverlay()
    {
    	return mHandle;
    }
    
    /**
     * mCreated starts false, so unless it is later set to true, neither release() nor finalize()
     * calls nativeDestroy for this handle.
     */
    Overlay(long handle)
    {
    	mHandle = handle;
    	mCreated = false;
    }
    
    public void setColor(int color)
    {
    	// A zero handle means the native object is gone or was never made; the call is dropped
    	// with an error log, even outside debug builds.
    	if (mHandle != 0)
    	{
    		if (MineNaviConfig.DEBUG) Logger.i(2, TAG, "[setColor] -> color = "+color);
    		// The shared lock runs this native call one at a time with the other calls guarded by
    		// NativeEnv.SyncObject.
    		synchronized(NativeEnv.SyncObject)
    		{
    			nativeSetColor(mHandle, color);
    		}
    	}
    	else
    	{
    		Logger.e(TAG, "[setColor] -> Native Object is null!");
    	}
    }
    
    public int getColor()
    {
    	if (mHandle != 0)
    	{
    		int color;
    		synchronized(NativeEnv.SyncObject)
    		{
    			color = nativeGetColor(mHandle);
    		}
    		if (MineNaviConfig.DEBUG) Logger.i(2, TAG, "[getColor] -> color = "+color);
    		return color;
    	}
    	else
    	{
    		if (MineNaviConfig.DEBUG) Logger.e(TAG, "[getColor] -> Native Object is null!"); 
    		// Callers also get 0 when the native color is 0; check getOverlay() if a missing
    		// object must be told apart.
    		return 0;
    	}
    }
    
    public int getLayer()
    {
    	if (mHandle != 0)
    	{
    		int layer;
    		synchronized(NativeEnv.SyncObject)
    		{
    			layer = nativeGetLayer(mHandle);
    		}
    		if (MineNaviConfig.DEBUG) Logger.i(2, TAG, "[getLayer] -> layer = "+layer);
    		return layer;
    	}
    	else
    	{
    		if (MineNaviConfig.DEBUG) Logger.e(TAG, "[getLayer] -> Native Object is null!"); 
    		return 0;
    	}
    }
    
    /**
     * The int goes to native code as is, with no check against the Layer constants.
     */
    public void setLayer(int layer)
    {
    	if (mHandle != 0)
    	{
    		if (MineNaviConfig.DEBUG) Logger.i(2, TAG, "[setLayer] -> layer = "+layer);
    		synchronized(NativeEnv.SyncObject)
    		{
    			nativeSetLayer(mHandle, layer);
    		}
    	}
    	else
    	{
    		if (MineNaviConfig.DEBUG) Logger.e(TAG, "[setLayer] -> Native Object is null!");
    	}
    }

    public int getIndex()
    {
    	if (mHandle != 0)
    	{
    		int index;
    		synchronized(NativeEnv.SyncObject)
    		{
    			index = nativeGetIndex(mHandle);
    		}
    		if (MineNaviConfig.DEBUG) Logger.i(2, TAG, "[getIndex] -> index = "+index);
    		return index;
    	}
    	else
    	{
    		if (MineNaviConfig.DEBUG) Logger.e(TAG, "[getIndex] -> Native Object is null!");
    		return 0;
    	}
    }

    public int hitTest(Point clickPoint, Point grabbedPoint)
    {
    	if (mHandle != 0)
    	{
    		// clickPoint and grabbedPoint are dereferenced here only in debug builds.
    		if (MineNaviConfig.DEBUG) Logger.i(2, TAG, "[hitTest] -> clickPoint is "+clickPoint.toString()+", grabbedPoint is "+grabbedPoint.toString());
    		synchronized(NativeEnv.SyncObject)
    		{
    			// Same native entry as hitTestNds; the final false tells it grabbedPoint is a
    			// Point, not an NdsPoint, and the result is returned while the lock is still held.
    			return nativeHitTest(mHandle, clickPoint.x, clickPoint.y, grabbedPoint, false);
    		}
    	}
    	else
    	{
    		if (MineNaviConfig.DEBUG) Logger.e(TAG, "[hitTest] -> Native Object is null!");
    		return 0;
    	}
    }

    public int hitTestNds(Point clickPoint, NdsPoint grabbedPoint)
    {
    	if (mHandle != 0)
    	{
    		if (MineNaviConfig.DEBUG) Logger.i(2, TAG, "[hitTestNds] -> clickPoint is "+clickPoint.toString()+", grabbedPoint is "+grabbedPoint.toString());
    		synchronized(NativeEnv.SyncObject)
    		{
    			// true marks grabbedPoint as an NdsPoint.
    			return nativeHitTest(mHandle, clickPoint.x, clickPoint.y, grabbedPoint, true);
    		}
    	}
    	else
    	{
    		if (MineNaviConfig.DEBUG) Logger.e(TAG, "[hitTestNds] -> Native Object is null!");
    		return 0;
    	}
    }

    public void setSelected(boolean flag)
    {
    	if (mHandle != 0)
    	{
    		if (MineNaviConfig.DEBUG) Logger.i(2, TAG, "[setSelected] -> selected = "+flag);
    		synchronized(NativeEnv.SyncObject)
    		{
    			nativeSetSelected(mHandle, flag);
    		}
    	}
    	else
    	{
    		if (MineNaviConfig.DEBUG) Logger.e(TAG, "[setSelected] -> Native Object is NULL!");
    	}
    }

    public Rect getBoundingBox()
    {
    	if (mHandle != 0)
    	{
    		Rect box;
    		synchronized(NativeEnv.SyncObject)
    		{
    			// The native call returns a plain Object; with false it is cast to Rect, and in
    			// getBoundingBoxNds with true it is cast to NdsRect, so the flag and the cast must
    			// match.
    			box = (Rect)nativeGetBoundingBox(mHandle, false);
    		}
    		if (MineNaviConfig.DEBUG) Logger.i(2, TAG, "[getBoundingBox] -> box is "+box.toShortString());
    		return box;
    	}
    	else
    	{
    		if (MineNaviConfig.DEBUG) Logger.d(TAG, "[getBoundingBox] -> Native Object is null!");
    		// Returns null, not an empty Rect, when the handle is gone.
    		return null;
    	}
    }

    public NdsRect getBoundingBoxNds()
    {
    	if (mHandle != 0)
    	{
    		NdsRect box;
    		synchronized(NativeEnv.SyncObject)
    		{
    			box = (NdsRect)nativeGetBoundingBox(mHandle, true);
    		}
    		if (MineNaviConfig.DEBUG) Logger.i(2, TAG, "[getBoundingBoxNds] -> box is "+box.toShortString());
    		return box;
    	}
    	else
    	{
    		if (MineNaviConfig.DEBUG) Logger.d(TAG, "[getBoundingBoxNds] -> Native Object is null!");
    		return null;
    	}
    }

    public void setZLevel(int zLevel)
    {
    	if (mHandle != 0)
    	{
    		if (MineNaviConfig.DEBUG) Logger.i(2, TAG, "[setZLevel] -> zlevel = "+zLevel);
    		synchronized(NativeEnv.SyncObject)
            {
    		    nativeSetZLevel(mHandle, zLevel);
            }
    	}
    	else
    	{
    		if (MineNaviConfig.DEBUG) Logger.e(TAG, "[setZlevel] -> Native Object is NULL!");
    	}
    }

    public int getZLevel()
    {
    	if (mHandle != 0)
    	{
    		int zLevel;
    		synchronized(NativeEnv.SyncObject)
    		{
    			zLevel = nativeGetZLevel(mHandle);
    		}
    		if (MineNaviConfig.DEBUG) Logger.i(2, TAG, "[getZLevel] -> zlevel = "+zLevel);
    		return zLevel;
    	}
    	else
    	{
    		if (MineNaviConfig.DEBUG) Logger.e(TAG, "[getZlevel] -> Native Object is NULL!");
    		return 0;
    	}
    	
    }
    
    @Override
    protected void finalize() throws Throwable 
    {
    	try
    	{
    		// Same order as release(): destroy only if created, then zero the handle so the object
    		// is not destroyed twice.
    		if(mHandle != 0)
    		{
    			if (mCreated)
        		{
    				if (MineNaviConfig.DEBUG) Logger.i(2, TAG, "[finalize] -> handle = "+mHandle);
        			synchronized(NativeEnv.SyncObject)
        			{
        				nativeDestroy(mHandle);
        			}
        			mCreated = false;
        		}
    			mHandle = 0;
    		}
    	}
    	finally
    	{
    		// In finally, so the superclass finalizer runs even if nativeDestroy throws.
    		super.finalize();
    	}
    }

    public void release()
    {
    	// A second call finds the handle already 0 and does nothing.
    	if (mHandle != 0)
    	{
    		if (mCreated)
    		{
                if (MineNaviConfig.DEBUG)
                {
                    //移除read锁
                    DataUpdateObjectsManager.unlockForReading(this);
                    Logger.i(TAG, "[release] -> handle = "+mHandle);
                }
    			synchronized(NativeEnv.SyncObject)
    			{
    				nativeDestroy(mHandle);
    			}
    			// Cleared along with the handle so finalize() later skips nativeDestroy for this
    			// object.
    			mCreated = false;
    		}
    		// Zeroed even when mCreated is false, which sends every later accessor to its
    		// no-handle branch without destroying anything.
    		mHandle = 0;
    	}
    }
    
    public void enableHighlighted(boolean isEnabled)
    {
        if (mHandle != 0)
        {
            if (MineNaviConfig.DEBUG) Logger.i(2, TAG, "[enableHighlighted] enable = "+isEnabled);
            nativeEnableHighlighted(mHandle, isEnabled);
        }
        else
        {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[enableHighlighted] Native Object is NULL!");
        }
    }
    
    public void setPosition(LatLng latLng)
    {
    	// Converts through Tools.latLngToPoint and hands the result to the inherited setPosition
    	// overload.
    	setPosition(Tools.latLngToPoint(latLng));
    }

    public void setPositionNds(LatLng latLng)
    {
    	// NdsPoint takes longitude first, then latitude: latitude 39.9 with longitude 116.4
    	// becomes new NdsPoint(116.4, 39.9).
    	setPositionNds(new NdsPoint(latLng.longitude, latLng.latitude));
    }

    @Override
	public void setVisible(boolean visible) 
    {
        super.setVisible(visible);
    }
    
    // JNI methods
    private static native void nativeSetColor(long handle, int color);
    private static native int  nativeGetColor(long handle);
    private static native int  nativeGetLayer(long handle);
    private static native void nativeSetLayer(long handle, int layer);
    private static native int  nativeGetIndex(long handle);
    /**
     * One native hit test for both point kinds; isNds selects how grabbedPx is read.
     */
    private static native int  nativeHitTest(long handle, int px, int py, Object grabbedPx, boolean isNds);
    private static native void nativeSetSelected(long handle, boolean selected);
    private static native Object nativeGetBoundingBox(long handle, boolean isNds);
    private static native void nativeDestroy(long handle);
    private static native int nativeGetZLevel(long handle) ;
    private static native void nativeSetZLevel(long handle, int z_level) ;
    private static native void nativeEnableHighlighted(long handle, boolean enable);

}
