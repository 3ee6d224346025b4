package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Recorder of vehicles trip information.
 */
public class TripRecorder
{
	private static final String TAG = "[TripRecorder]";
	
	/**
	 * Basic type definition of trip event.
	 */
	public class TripEvent
	{
		/** The event of starting a trip. */
		public static final int begin = 0;
		
		/** The event of ending a trip. */
		public static final int end = 1;
		
		/** The event of canceling a trip. */
		public static final int cancel = 2;
	}
	
	/**
	 * Handler of trip event.
	 */
	public interface TripEventHandler
	{
		/**
		 * Method when a trip event occurred.
		 * @param eventType event type of trip.
		 * @param data data of the event.
		 */
		void onTripEvent(int eventType, Object data);
	}
	
	/**
	 * The native recorder is freed only in finalize; there is no explicit release method.
	 */
	private long mTripRecorderPtr = 0;
	
	private CopyOnWriteArrayList<TripEventHandler> mEventHandlers = new CopyOnWriteArrayList<TripEventHandler>();
	
	/**
	 * Only this one forwarder is passed to native code, so handlers can be added or removed
	 * afterwards without touching the native side.
	 */
	private TripEventHandler mInnerListener = new TripEventHandler()
	{
		@Override
		public void onTripEvent(int eventType, Object data)
		{
			// The list is copy-on-write, so a handler that adds or removes handlers during the
			// callback does not affect this iteration.
			for (TripEventHandler handler : mEventHandlers)
			{
				handler.onTripEvent(eventType, data);
			}
		}
	};
	
	/** create a trip recorder. */
	public TripRecorder()
	{
		if (MineNaviConfig.DEBUG)
		{
			Logger.e(TAG, "[nativeCreate]");
		}
		
		mTripRecorderPtr = nativeCreate(mInnerListener);
	}
	
	/**
	 * Add a trip event handler.
	 * @param handler handler to add.
	 */
	public void addEventHandler(TripEventHandler handler)
	{
		mEventHandlers.add(handler);
	}
	
	/**
	 * Remove a trip event handler.
	 * @param handler handler to remove.
	 */
	public void removeEventHandler(TripEventHandler handler)
	{
		mEventHandlers.remove(handler);
	}
	
	private static native long nativeCreate(TripEventHandler listener);
	
	private static native void nativeDestory(long handler);
	
	@Override
	protected void finalize() throws Throwable
	{
		mEventHandlers.clear();
		// This runs even when the pointer is zero, so it depends on nativeDestory accepting a zero
		// handle.
		nativeDestory(mTripRecorderPtr);
		super.finalize();
	}
}
