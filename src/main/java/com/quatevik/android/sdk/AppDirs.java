package com.quatevik.android.sdk;

import android.content.Context;

/**
 * 每个应用在网络数据目录（StoragePaths.netDir）下自己的子目录名：应用的包名。
 */
public class AppDirs {

	/**
	 * The package name is unique among installed apps, so no two apps share a directory.
	 */
	public static String getAppDir(Context context) {
		return context.getPackageName();
	}
}
