package com.quatevik.android.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.ellaza.android.net.NetLog;

/**
 * 网络类的辅助类。
 */
public final class NetworkUtils {

	private static NetworkInfo getActiveNetworkInfo(Context context) {
		try {
			NetworkInfo networkInfo=null;
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			try {
				// Errors here are logged and the API 23 path below still runs.
				networkInfo = connectivityManager.getActiveNetworkInfo();
			} catch (Exception e) {
				if (NetLog.isEnabled()) {
					NetLog.log("NetworkUtils", "getActiveNetworkInfo,e:" , e);
				}
			}finally{
				// API 23 及以上以当前活动网络的信息为准
				if(Build.VERSION.SDK_INT >= 23) {
					// On API 23 and above this result replaces whatever the older call returned.
					networkInfo = connectivityManager.getNetworkInfo(connectivityManager.getActiveNetwork());
				}
			}
			return networkInfo;
		} catch (Exception e) {
			if (NetLog.isEnabled()) {
				NetLog.log("NetworkUtils", "getActiveNetworkInfo,e2:" , e);
			}
		}
		return null;
	}
	public static boolean isConnected(Context context) {
		try {
			NetworkInfo networkInfo=getActiveNetworkInfo(context);
			// A null context or missing service ends up as false, not an exception.
			return (networkInfo != null && networkInfo.isConnected());
		} catch (Exception e) {
			NetLog.log("NetworkUtils", "isConnected e:", e);
		}
		return false;

	}
}
