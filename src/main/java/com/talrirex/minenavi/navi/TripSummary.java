/*
 * Plain data holder for a trip's summary: start and end times and places, an estimated time,
 * counts of driving events, distance, driving time and average speed.
 */
package com.talrirex.minenavi.navi;

public class TripSummary
{
	public boolean mIsComplete;
	public long mStartTime;
	public long mEndTime;
	public String mStart;
	public String mEnd;
	public String mEtaVersion;
	public long mEstimatedTime;
	
	// 导航覆盖率
	public int mTiCoverage;
	
	// 急加速次数
	public int mQuickAccelerationTimes;
	// 急刹车次数
	public int mHardBreakingTimes;
	// 怠速次数
	public int mIdelSpeedTimes;
	
	// 总里程
	public float mTripLength;
	// 行车总时间
	public long mTripTime;
	// 平均速度(km/h)
	public long mAverageSpeed;
	
	/**
	 * Leaves every field at its Java default (false, zero or null), for callers that fill the
	 * fields one by one.
	 */
	public TripSummary()
	{
	}
	
	/**
	 * Copies each argument into the field of the same meaning, with no checks or conversions.
	 */
	public TripSummary(boolean isComplete, long startTime, long endTime,
			String start, String end, String etaVersion, long estimatedTime,
			int tiCoverage, int quickAccelerationTimes, int hardBreakingTimes,
			int idelSpeedTimes, float tripLength, long tripTime,
			long averageSpeed)
	{
		mIsComplete = isComplete;
		mStartTime = startTime;
		mEndTime = endTime;
		mStart = start;
		mEnd = end;
		mEtaVersion = etaVersion;
		mEstimatedTime = estimatedTime;
		mTiCoverage = tiCoverage;
		mQuickAccelerationTimes = quickAccelerationTimes;
		mHardBreakingTimes = hardBreakingTimes;
		mIdelSpeedTimes = idelSpeedTimes;
		mTripLength = tripLength;
		mTripTime = tripTime;
		mAverageSpeed = averageSpeed;
	}
}
