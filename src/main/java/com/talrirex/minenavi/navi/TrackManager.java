package com.talrirex.minenavi.navi;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;

import com.talrirex.minenavi.mapdal.DateTime;
import com.talrirex.minenavi.mapdal.InitializationException;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;

/**
 * path and track recorder.
 */
public class TrackManager
{
	/**
	 * Every public method checks mInited first and, when it is false, returns its default (false,
	 * null or ErrorCode.uninitialized) without calling native code.
	 */
	private static final String TAG = "[TrackManager]";
	
	/** inited flag. */
	private static boolean mInited;
	
	private TrackManager()
	{
	}
	
	/**
	 * The holder class is loaded only on the first getInstance call, so the instance is created
	 * lazily and the JVM's class initialization makes that creation thread safe.
	 */
	private static class SingletonHolder
	{
		public static final TrackManager instance = new TrackManager();
	}
	
	/**
	 * get TrackManager instance.
	 * @return instance of TrackManager.
	 */
	public static TrackManager getInstance()
	{
		return SingletonHolder.instance;
	}
	
	/**
	 * Initialize TrackManager.<br>You must initialize NativeEnv first!
	 * @throws Exception thrown when initialize failed.
	 */
	public void init() throws Exception
	{
		// NativeEnv must be initialized before this; otherwise init throws instead of returning
		// quietly.
		if (!NativeEnv.isInited())
		{
			throw new InitializationException(
					"NativeEnv is not initialized, so that TrackManager cann't be initialized!");
		}
		
		if (!mInited)
		{
			// Checked only on the first init; a repeated call just logs a warning in debug builds.
			NativeEnv.enforceMainThread();
			
			nativeInit();
			
			// Set only after nativeInit returns, so an exception from nativeInit leaves the
			// manager uninitialized and a later init can retry.
			mInited = true;
		}
		else
		{
			if (MineNaviConfig.DEBUG)
			{
				Logger.w(TAG, "TrackManager has been initialized somewhere!");
			}
		}
	}
	
	/** cleanup TrackManager */
	public void cleanup()
	{
		if (mInited)
		{
			NativeEnv.enforceMainThread();
			// The flag is cleared before nativeCleanup, so any later call sees the manager as
			// uninitialized and never reaches native code that has been torn down.
			mInited = false;
			nativeCleanup();
		}
		else
		{
			if (MineNaviConfig.DEBUG)
			{
				Logger.w(TAG, "[cleanup] -> Uninitialized!");
			}
		}
		
	}
	
	/** delete all tracks. */
	public void deleteAllTracks()
	{
		if (mInited)
		{
			if (MineNaviConfig.DEBUG)
			{
				Logger.i(Log.INFO, TAG, "[deleteAllTracks]");
			}
			
			nativeDeleteAllTracks();
		}
		else
		{
			if (MineNaviConfig.DEBUG)
			{
				Logger.w(TAG, "[deleteAllTracks] -> Uninitialized!");
			}
		}
	}
	
	/**
	 * delete track with file name.
	 * @param file track file name.
	 * @return if delete successfully return true, else return false.
	 */
	public boolean deleteTrack(String file)
	{
		boolean deleted = false;
		
		if (mInited)
		{
			// Returns false both when nothing was deleted and when the manager is uninitialized,
			// so callers cannot tell the two apart.
			deleted = nativeDeleteTrack(file);
			
			if (MineNaviConfig.DEBUG)
			{
				Logger.i(Log.INFO, TAG, "[deleteTrack] -> file: " + file
						+ ", delete " + deleted);
			}
		}
		else
		{
			if (MineNaviConfig.DEBUG)
			{
				Logger.w(TAG, "[deleteTrack] -> Uninitialized!");
			}
		}
		
		return deleted;
	}
	
	/**
	 * to check whether TrackManager is recording or not.
	 * @return True if it is recording, or false if it is not recording.
	 */
	public boolean isRecording()
	{
		boolean isRecording = false;
		
		if (mInited)
		{
			isRecording = nativeIsRecording();
			
			if (MineNaviConfig.DEBUG)
			{
				Logger.i(Log.INFO, TAG, "[isRecording] -> " + isRecording);
			}
		}
		else
		{
			if (MineNaviConfig.DEBUG)
			{
				Logger.w(TAG, "[isRecording] -> Uninitialized!");
			}
		}
		
		return isRecording;
	}
	
	/** stop tracking recording. */
	public void stop()
	{
		if (mInited)
		{
			if (MineNaviConfig.DEBUG)
			{
				Logger.i(Log.INFO, TAG, "[stop]");
			}
			
			nativeStop();
		}
		else
		{
			if (MineNaviConfig.DEBUG)
			{
				Logger.w(TAG, "[stop] -> Uninitialized!");
			}
		}
	}
	
	/**
	 * get current track file name.
	 * @return track file name or null.
	 */
	public String getCurrentTrackName()
	{
		String trackName = null;
		
		if (mInited)
		{
			// The result is dereferenced straight away, so this code expects the native call never
			// to return a Java null.
			trackName = nativeGetCurrentTrackName();
			
			// the native side may report "no track" as the literal string "null"
			if (trackName.equalsIgnoreCase("null"))
			{
				trackName = null;
			}
			
			if (MineNaviConfig.DEBUG)
			{
				Logger.i(Log.INFO, TAG, "[getCurrentTrackName] -> "
						+ trackName);
			}
		}
		else
		{
			if (MineNaviConfig.DEBUG)
			{
				Logger.w(TAG,
						"[getCurrentTrackName] -> Uninitialized!");
			}
		}
		
		return trackName;
	}
	
	/**
	 * creates new track record for tracking.<br>
	 * @return error code.
	 * @see ErrorCode
	 */
	public int newTrack()
	{
		// 999 stays outside the 0..3 range of native results, so callers can tell "never
		// initialized" apart from a native error.
		int res = ErrorCode.uninitialized;
		
		if (mInited)
		{
			if (MineNaviConfig.DEBUG)
			{
				Logger.i(Log.INFO, TAG, "[newTrack]");
			}
			
			res = nativeNewTrack();
		}
		else
		{
			if (MineNaviConfig.DEBUG)
			{
				Logger.w(TAG, "[newTrack] -> Uninitialized!");
			}
		}
		
		return res;
	}
	
	/**
	 * Get all track file names.
	 * @return all track file names or null.
	 */
	public String[] getAllTracks()
	{
		String[] tracks = null;
		
		if (mInited)
		{
			// The debug log reads tracks.length, so the native call is expected to return an
			// array, possibly empty, and not null.
			tracks = nativeGetAllTracks();
			
			if (MineNaviConfig.DEBUG)
			{
				Logger.i(Log.INFO, TAG, "[getAllTracks] -> tracks size is "
						+ tracks.length);
			}
		}
		else
		{
			if (MineNaviConfig.DEBUG)
			{
				Logger.w(TAG, "[getAllTracks] -> Uninitialized!");
			}
		}
		
		return tracks;
	}
	
	/**
	 * set tracks storage base folder.
	 * @param baseFolder folder to store tracks.
	 */
	public void setBaseFolder(String baseFolder)
	{
		if (mInited)
		{
			if (MineNaviConfig.DEBUG)
			{
				Logger.i(Log.INFO, TAG, "[setBaseFolder] -> baseFolder = "
						+ baseFolder);
			}
			
			nativeSetBaseFolder(baseFolder);
		}
		else
		{
			if (MineNaviConfig.DEBUG)
			{
				Logger.w(TAG, "[setBaseFolder] -> Uninitialized!");
			}
		}
	}
	
	/**
	 * Get track info.
	 * @param file track file name.
	 * @return track info or null.
	 */
	public TrackInfo getTrackInfo(String file)
	{
		TrackInfo info = null;
		
		if (mInited)
		{
			if (MineNaviConfig.DEBUG)
			{
				Logger.i(Log.INFO, TAG, "[getTrackInfo] -> filename = "
						+ file);
			}
			
			info = nativeGetTrackInfo(file);
			
			// The native side always returns an object; an invalid one has all its other fields
			// unset, so it becomes null here.
			if (!info.mValid)
			{
				info = null;
			}
		}
		else
		{
			if (MineNaviConfig.DEBUG)
			{
				Logger.w(TAG, "[getTrackInfo] -> Uninitialized!");
			}
		}
		
		return info;
	}
	
	private static native void nativeInit();
	
	private static native void nativeCleanup();
	
	private static native void nativeDeleteAllTracks();
	
	private static native boolean nativeDeleteTrack(String file);
	
	private static native boolean nativeIsRecording();
	
	private static native void nativeStop();
	
	private static native String nativeGetCurrentTrackName();
	
	private static native int nativeNewTrack();
	
	private static native String[] nativeGetAllTracks();
	
	private static native void nativeSetBaseFolder(String baseFolder);
	
	private static native TrackInfo nativeGetTrackInfo(String filename);
	
	/**
	 * Class with error code definition.
	 */
	public static class ErrorCode
	{
		/** succ. */
		public final static int succ = 0;
		
		/** no gps signal. */
		public final static int noGpsSignal = 1;
		
		/** archiving buffer is full. */
		public final static int archiveIsFull = 2;
		
		/** io error. */
		public final static int ioError = 3;
		
		/** un-inited errorCode. */
		public final static int uninitialized = 999;
	}
	
	/**
	 * track data.
	 */
	public static class TrackInfo
	{
		protected boolean mValid;
		
		public DateTime startTime;
		
		public DateTime endTime;
		
		public Point startPos;
		
		public Point endPos;
		
		public Rect boundingBox;
		
		public int length;
		
		public float maxSpeed;
		
		private TrackInfo(boolean valid, int startPosX, int startPosY,
				int endPosX, int endPosY, int bl, int br, int bt, int bb,
				int length, float maxSpeed, short startY, short startM,
				short startD, short startHour, short startMin,
				short startS, short endY, short endM, short endD,
				short endHour, short endMin, short endS)
		{
			mValid = valid;
			
			if (mValid)
			{
				this.startTime = new DateTime(startY, startM, startD,
						startHour, startMin, startS);
				this.endTime = new DateTime(endY, endM, endD, endHour, endMin,
						endS);
				startPos = new Point(startPosX, startPosY);
				endPos = new Point(endPosX, endPosY);
				// The arguments are passed in the order left, right, top, bottom, while Rect's
				// constructor takes left, top, right, bottom; this order must match what the
				// native side passes.
				boundingBox = new Rect(bl, br, bt, bb);
				this.length = length;
				this.maxSpeed = maxSpeed;
			}
		}
		
		@Override
		public String toString()
		{
			return "TrackInfo [startTime=" + startTime + ", endTime="
					+ endTime + ", startPos=" + startPos + ", endPos="
					+ endPos + ", boundingBox=" + boundingBox + ", length="
					+ length + ", maxSpeed=" + maxSpeed + "]";
		}
		
	}
}
