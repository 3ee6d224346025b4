package com.talrirex.minenavi.navi;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

import java.util.Arrays;

/**
 * TripRecord.
 */
public class TripRecord
{
	private static final String TAG = "[TripRecord]";
	
	/**
	 * Zero means there is no native record; instances built by the Point constructor never get
	 * one, so their native-backed setters only log.
	 */
	private long mHandle = 0;
	
	/** Start time of the trip. */
	public long startTime;
	
	/** End time of the trip. */
	public long endTime;
	
	/** Name of the start position of the trip. */
	public String startName;
	
	/** Name of the end position of the trip. */
	public String endName;
	
	/** Start position of the trip. */
	public Point startPosition;
	
	/** End position of the trip. */
	public Point endPosition;
	
	/** How many times the vehicle overspeed. */
	public int overspeedCount;
	
	/** The most overspeed-ratio of the trip. */
	public int maxOverspeedRatio;
	
	/** All track-points of the trip. */
	public TripTrackPoint[] trackPoint;
	
	/** The length of the trip. */
	public int tripLength;
	
	/** The highest speed of the trip. */
	public float topSpeed;
	
	/** The average speed of the trip. */
	public float averageSpeed;
	
	public Point[] points;
	
	/**
	 * Create a new trip record from start position and time util end position
	 * and time.
	 * @param startName name of the start position.
	 * @param endName name of the end position.
	 * @param start start position.
	 * @param end end position.
	 * @param startTime start time.
	 * @param endTime end time.
	 */
	public TripRecord(String startName, String endName, Point start, Point end,
			long startTime, long endTime)
	{
		this.startName = startName;
		this.endName = endName;
		this.startPosition = start;
		this.endPosition = end;
		this.startTime = startTime;
		this.endTime = endTime;
	}
	
	/**
	 * Create a new trip record from trip data json string.
	 * @param data trip data.
	 */
	public TripRecord(String data)
	{
		// The native side may call back into set() on this object to fill in the public fields.
		mHandle = nativeCreate(this, data);
	}
	
	/**
	 * Get the Stringified trip record.
	 * @param formated whether the output is formatted.
	 * @return Stringified trip record.
	 */
	public String toJson(boolean formated)
	{
		if (mHandle != 0)
		{
			return nativeToJson(mHandle, formated);
		}
		else
		{
			if (MineNaviConfig.DEBUG)
			{
				Logger.e(TAG, "[toJson] handle is null");
			}
			return null;
		}
	}
	
	/**
	 * Set trip record start position name.
	 * @param name start position name.
	 */
	public void setStartName(String name)
	{
		if (mHandle != 0)
		{
			nativeSetStartName(mHandle, name);
			// The Java field is updated only after the native record is, so the two stay in step;
			// without a handle neither one changes.
			startName = name;
		}
		else
		{
			if (MineNaviConfig.DEBUG)
			{
				Logger.e(TAG, "[setStartName] handle is null");
			}
		}
	}
	
	/**
	 * Set trip record end position name.
	 * @param name end position name.
	 */
	public void setEndName(String name)
	{
		if (mHandle != 0)
		{
			nativeSetEndName(mHandle, name);
			endName = name;
		}
		else
		{
			if (MineNaviConfig.DEBUG)
			{
				Logger.e(TAG, "[setEndName] handle is null");
			}
		}
	}
	
	public void release()
	{
		if (mHandle != 0)
		{
			// The handle is cleared before the native release, so a second call from finalize or
			// user code never frees it twice.
			long handle = mHandle;
			mHandle = 0;
			
			if (MineNaviConfig.DEBUG)
			{
				Logger.d(TAG, "[release] handle is " + handle);
			}
			
			nativeRelease(handle);
		}
	}
	
	/**
	 * Throws if trackPoint is null. points holds the same Point objects as trackPoint, not copies,
	 * so changing one changes the other.
	 */
	protected void set(long startTime, long endTime, String startName,
			String endName, Point start, Point end, int overspeedCount,
			int maxOverspeedRatio, TripTrackPoint[] trackPoint, int tripLength,
			float topSpeed, float averageSpeed)
	{
		this.startTime = startTime;
		this.endTime = endTime;
		this.startName = startName;
		this.endName = endName;
		this.startPosition = start;
		this.endPosition = end;
		this.overspeedCount = overspeedCount;
		this.maxOverspeedRatio = maxOverspeedRatio;
		this.trackPoint = trackPoint;
		this.tripLength = tripLength;
		this.topSpeed = topSpeed;
		this.averageSpeed = averageSpeed;
		
		this.points = new Point[trackPoint.length];
		for (int i = 0; i < trackPoint.length; i++)
		{
			points[i] = trackPoint[i].point;
		}
	}
	
	private static native void nativeRelease(long handle);
	
	private static native String nativeToJson(long handle, boolean formated);
	
	private static native long nativeCreate(TripRecord data, String text);
	
	private static native void nativeSetStartName(long handle, String name);
	
	private static native void nativeSetEndName(long handle, String name);
	
	@Override
	public String toString()
	{
		return "TripRecord{" + "mHandle=" + mHandle + ", startTime="
				+ startTime + ", endTime=" + endTime + ", startName='"
				+ startName + '\'' + ", endName='" + endName + '\''
				+ ", startPosition=" + startPosition + ", endPosition="
				+ endPosition + ", overspeedCount=" + overspeedCount
				+ ", maxOverspeedRatio=" + maxOverspeedRatio + ", trackPoint="
				+ Arrays.toString(trackPoint) + ", tripLength=" + tripLength
				+ ", topSpeed=" + topSpeed + ", averageSpeed=" + averageSpeed
				+ ", points=" + Arrays.toString(points) + '}';
	}
	
	@Override
	protected void finalize() throws Throwable
	{
		// This runs release as a fallback when it was not called explicitly; when it runs is up to
		// the garbage collector.
		release();
		super.finalize();
	}
}
