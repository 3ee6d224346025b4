package com.ellaza.android.net;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * 进程内共享的网络连接信息类，持有应用的 ConnectivityManager。
 */
public class ConnectionHelper {

	private static ConnectionHelper instance;

	private final ConnectivityManager connectivityManager;

	private ConnectionHelper(Context context) {
		// Uses the application context, so the singleton never holds an Activity. Only the first
		// caller's context is ever used.
		connectivityManager = (ConnectivityManager) context.getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/**
	 * Synchronized so that racing first calls build a single instance.
	 */
	public static synchronized ConnectionHelper getInstance(Context context) {
		if (instance == null) {
			instance = new ConnectionHelper(context);
		}
		return instance;
	}

	public ConnectivityManager getConnectivityManager() {
		return connectivityManager;
	}
}
