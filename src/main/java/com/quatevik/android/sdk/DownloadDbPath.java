package com.quatevik.android.sdk;

import android.content.Context;

import java.io.File;

public class DownloadDbPath {
	
	public static String getDbPath(Context context){
		String suffix = AppDirs.getAppDir(context);
		// Example: netDir "/sdcard/mapbar/net" with app dir "app" gives
		// "/sdcard/mapbar/net/app/download.db".
		return StoragePaths.netDir+File.separator+suffix+File.separator+"download.db";
	}
}
