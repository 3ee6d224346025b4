/*
 * Java handle over a native past-ETA query object. The constructor creates the native object and
 * registers mInnerListener as its single callback, which fans each success or failure out to all
 * listeners in mListeners. The configuration setters and getters for day count, interval and base
 * URL, plus startRequest and cancelRequest, all pass mHandle through to native. Every one of them
 * turns into a logged no-op returning 0 or null once mHandle is 0, whether because creation
 * returned 0 or because release ran. release, called directly or from finalize, frees the native
 * object at most once.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class PastEtaQuerier {
	private static final String TAG = "[PastEtaQuerier]";

	/**
	 * Status codes in two ranges, 1 to 7 and 101 to 104.
	 */
	public static class StatusCode {
		public static final int paramFormatError = 1;
		public static final int intervalNotSupported = 2;
		public static final int countNotSupported = 3;
		public static final int postDataFormatError = 4;
		public static final int routingDataNotSupported = 5;
		public static final int routeLengthLimitExceeded = 6;
		public static final int internalError = 7;
		public static final int trasportationTypeNotSupported = 101;
		public static final int generalError = 102;
		public static final int noResponse = 103;
		public static final int responseDataError = 104;
		/**
		 * Unlike the other codes, this one is neither final nor initialized, so it reads 0 unless
		 * something assigns it.
		 */
		public static int Succ;
	}
	
	public interface Listener {
		/**
		 * 成功通知
		 *
		 * @param handle
		 * @param arrivalTimestamps
		 */
		void onPastEtaQuerySucceeded(long handle, int[] arrivalTimestamps);

		/**
		 * 失败通知
		 *
		 * @param code
		 * @param descrption
		 *            描述
		 */
		void onPastEtaQueryFailed(int code, String descrption);
	}

	// ***************************************************************
	// * instance fields
	// ***************************************************************
	private long mHandle = 0;

	/**
	 * The only Listener handed to native. Because it reads mListeners at callback time, listeners
	 * added after construction still receive results.
	 */
	private Listener mInnerListener = new Listener() {

		@Override
		public void onPastEtaQuerySucceeded(long handle, int[] arrivalTimestamps) {
			// Iterates a copy-on-write list; a listener added from inside a callback is not
			// called for the result in progress.
			for (Listener l : mListeners) {
				l.onPastEtaQuerySucceeded(handle, arrivalTimestamps);
			}
		}

		@Override
		public void onPastEtaQueryFailed(int code, String descrption) {
			for (Listener l : mListeners) {
				l.onPastEtaQueryFailed(code, descrption);
			}
		}
	};

	/**
	 * Being copy-on-write, iteration in the forwarding callbacks never throws
	 * ConcurrentModificationException, even while addListener runs.
	 */
	private CopyOnWriteArrayList<Listener> mListeners = new CopyOnWriteArrayList<Listener>();

	/**
	 * When nativeCreate returns 0, no callback is set. Every later method then only logs and
	 * returns 0, null or nothing.
	 */
	public PastEtaQuerier() {
		if (MineNaviConfig.DEBUG)
			Logger.d(TAG, this + "[init] PastEtaQuerier constructor");

		mHandle = nativeCreate();
		if (0 != mHandle) {
			nativeSetCallback(mHandle, mInnerListener);
		}
	}

	/**
	 * This class offers no way to remove a listener. Adding the same listener twice means it is
	 * called twice per result.
	 */
	public void addListener(Listener l) {
		mListeners.add(l);
	}

	public void setDayCount(int count) {
		if (0 != mHandle) {
			if (MineNaviConfig.DEBUG)
				Logger.d(TAG, "[setDayCount] count is " + count);

			nativeSetDayCount(mHandle, count);
		} else {
			if (MineNaviConfig.DEBUG)
				Logger.e(TAG, "[setDayCount] Handle is null");
		}
	}

	/**
	 * Returns 0 without a handle, which the caller cannot tell apart from a native value of 0.
	 */
	public int getDayCount() {
		if (0 != mHandle) {
			if (MineNaviConfig.DEBUG)
				Logger.d(TAG, "[getDayCount]");

			return nativeGetDayCount(mHandle);
		} else {
			if (MineNaviConfig.DEBUG)
				Logger.e(TAG, "[getDayCount] Handle is null");

			return 0;
		}
	}

	public void setInterval(int interval) {
		if (0 != mHandle) {
			if (MineNaviConfig.DEBUG)
				Logger.d(TAG, "[setInterval] interval is " + interval);

			nativeSetInterval(mHandle, interval);
		} else {
			if (MineNaviConfig.DEBUG)
				Logger.e(TAG, "[setInterval] Handle is null");
		}
	}

	public int getInterval() {
		if (0 != mHandle) {
			if (MineNaviConfig.DEBUG)
				Logger.d(TAG, "[getInterval]");

			return nativeGetInterval(mHandle);
		} else {
			if (MineNaviConfig.DEBUG)
				Logger.e(TAG, "[getInterval] Handle is null");

			return 0;
		}
	}

	public void setBaseUrl(String url) {
		if (0 != mHandle) {
			if (MineNaviConfig.DEBUG)
				Logger.d(TAG, "[setBaseUrl] interval is " + url);

			nativeSetBaseUrl(mHandle, url);
		} else {
			if (MineNaviConfig.DEBUG)
				Logger.e(TAG, "[setBaseUrl] Handle is null");
		}
	}

	/**
	 * Returns null when there is no native handle.
	 */
	public String getBaseUrl() {
		if (0 != mHandle) {
			if (MineNaviConfig.DEBUG)
				Logger.d(TAG, "[getBaseUrl]");

			return nativeGetBaseUrl(mHandle);
		} else {
			if (MineNaviConfig.DEBUG)
				Logger.e(TAG, "[getBaseUrl] Handle is null");

			return null;
		}
	}

	/**
	 * With a live handle, route must be non-null. Only its native route-base pointer is passed on,
	 * and the RouteBase object itself is not kept.
	 */
	public void startRequest(RouteBase route) {
		if (0 != mHandle) {
			if (MineNaviConfig.DEBUG)
				Logger.d(TAG, "[startRequest]");

			nativeStartRequest(mHandle, route.getRouteBase());
		} else {
			if (MineNaviConfig.DEBUG)
				Logger.e(TAG, "[startRequest] Handle is null");
		}
	}

	public void cancelRequest() {
		if (0 != mHandle) {
			if (MineNaviConfig.DEBUG)
				Logger.d(TAG, "[cancelRequest]");

			nativeCancelRequest(mHandle);
		} else {
			if (MineNaviConfig.DEBUG)
				Logger.e(TAG, "[cancelRequest] Handle is null");
		}
	}

	/**
	 * Frees the native object at collection if release was never called. After an explicit release
	 * this does nothing, because mHandle is already 0.
	 */
	@Override
	protected void finalize() throws Throwable {
		release();
		super.finalize();
	}

	public void release() {
		if (0 != mHandle) {
			if (MineNaviConfig.DEBUG)
				Logger.i(TAG, "[release] -> handle = " + mHandle);

			// The field is cleared before the native release, so a second release, including the
			// one from finalize, skips the branch and never frees the same handle twice.
			long handle = mHandle;
			mHandle = 0;

			nativeRelease(handle);
		}
	}

	// ***************************************************************
	// * the JNI interfaces.
	// ***************************************************************
	private static native long nativeCreate();

	private static native void nativeSetDayCount( long handle, int count);

	private static native int nativeGetDayCount( long handle);

	private static native void nativeSetInterval( long handle, int interval);

	private static native int nativeGetInterval( long handle);

	private static native void nativeSetBaseUrl( long handle, String baseUrl);

	private static native String nativeGetBaseUrl( long handle);

	private static native void nativeStartRequest( long handle, long routeBase);

	private static native void nativeCancelRequest( long handle);

	private static native void nativeRelease( long handle);

	private static native void nativeSetCallback( long handle, Listener callback);

}
