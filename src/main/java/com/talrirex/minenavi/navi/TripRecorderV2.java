package com.talrirex.minenavi.navi;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

import java.util.ArrayList;

/**
 * Trip recorder v2.0 trip recorder module.
 */
public class TripRecorderV2
{
	private static final String TAG = "[TripRecorderV2]";
	
	private long mHandle = 0;
	
	private OnEventListener mOnListener = new OnEventListener()
	{
		@Override
		public void onEvent(int type, Object param)
		{
			for (OnEventListener listener : mListenerList)
			{
				listener.onEvent(type, param);
			}
		}
		
		@Override
		public String onGetPoiNameByPoint(Point mapLoc)
		{
			for (OnEventListener listener : mListenerList)
			{
				return listener.onGetPoiNameByPoint(mapLoc);
			}
			
			return null;
		}
	};
	
	/**
	 * This is initialized after mOnListener in declaration order, but the callbacks read it only
	 * when they run, by which time it is set.
	 */
	private ArrayList<OnEventListener> mListenerList = new ArrayList<OnEventListener>();
	
	/** Trip recorder events. */
	public class TripRecorderV2Event
	{
		/** Unknown event. */
		public static final int unknown = 0;
		
		/** Trip began. */
		public static final int tripBegan = 1;
		
		/** Trip ended. */
		public static final int tripEnded = 2;
		
		/** Trip was cancelled. */
		public static final int tripCancelled = 3;
	}
	
	/** Event listener of trip recorder. */
	public interface OnEventListener
	{
		/**
		 * Trip recorder event.
		 * @param eventType event type.
		 * @param param event parameters.
		 * @see TripRecorderV2Event
		 */
		void onEvent(int eventType, Object param);
		
		/**
		 * Get poi name with specific map location.
		 * @param mapLoc map location.
		 * @return poi name. null means poi name is unknown.
		 */
		String onGetPoiNameByPoint(Point mapLoc);
	}
	
	/** Default constructor. */
	public TripRecorderV2()
	{
		// The native side keeps mOnListener for its callbacks; release sets it to null only after
		// the native object is freed.
		mHandle = nativeAlloc(mOnListener);
	}
	
	/**
	 * Register the event listener.
	 * @param listener listener.
	 */
	public void addListener(OnEventListener listener)
	{
		mListenerList.add(listener);
	}
	
	/**
	 * Unregister an event listener.
	 * @param listener listener.
	 */
	public void removeListener(OnEventListener listener)
	{
		mListenerList.remove(listener);
	}
	
	/** release native data. */
	public void release()
	{
		if (mHandle != 0)
		{
			long handle = mHandle;
			// The handle is cleared before nativeRelease, so release and finalize can both run
			// without freeing it twice.
			mHandle = 0;
			
			if (MineNaviConfig.DEBUG)
			{
				Logger.d(TAG, "[release] handle is " + handle);
			}
			
			nativeRelease(handle);
			mOnListener = null;
		}
	}
	
	@Override
	protected void finalize() throws Throwable
	{
		release();
		super.finalize();
	}
	
	private static native long nativeAlloc(OnEventListener listener);
	
	private static native void nativeRelease(long handle);
}
