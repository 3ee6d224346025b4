/*
 * Tracks the battery charge percentage and whether a charger is plugged in, using a receiver for
 * battery-change broadcasts. init registers that receiver once and keeps the context, and cleanup
 * unregisters it and clears the flag so a later init can register again. The receiver writes its
 * readings into static fields, shared by the single instance from getInstance.
 */
package com.talrirex.minenavi.mapdal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public final class BatteryStatusWatcher {
	private static final String TAG = "[BatteryStatusWatcher]";
	private volatile boolean mInited = false;
	private Context mContext = null;
	private BroadcastReceiver mBroadcastReceiver;
	private static int mCurrentPercentage;
	private static boolean mIsChargerConnected;

	private BatteryStatusWatcher() {
	}

	protected void init(Context context) {
		if (!mInited) {
			final IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
			mBroadcastReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();
					if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
						int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
						int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
						// Integer division truncates: level 45 with scale 50 gives 45 * 100 / 50 =
						// 90, and a missing scale defaults to 100 so the level is used as is.
						mCurrentPercentage = level * 100 / scale;
						int state = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);

						// Any nonzero plugged value, whatever the power source, counts as
						// connected.
						if (state == 0) {
							mIsChargerConnected = false;
						} else {
							mIsChargerConnected = true;
						}
					}
				}
			};
			mContext = context;
			mContext.registerReceiver(mBroadcastReceiver, filter);
			mInited = true;
		}
	}

	protected void cleanup() {
		if (mInited) {
			mInited = false;
			mContext.unregisterReceiver(mBroadcastReceiver);
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.d(TAG, "[cleanup] -> Uninitialized!");
			}
		}

	}

	public static BatteryStatusWatcher getInstance() {
		return SingletonHolder.instance;
	}

	/**
	 * The holder class is loaded on the first getInstance call, so the one instance is built then.
	 */
	private static class SingletonHolder {
		public static final BatteryStatusWatcher instance = new BatteryStatusWatcher();
	}
}
