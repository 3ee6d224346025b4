package com.quatevik.android.sdk;

import android.os.Environment;

import java.io.File;

/**
 * 存放文件的目录路径地址。
 */
@SuppressWarnings("unused") 
public class StoragePaths {
	
	/**
	 *  网络数据存放目录
	 */
	public static final String netDir;
	
	//真实存放路径
	private static String mapbarDir = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"mapbar";;
	
	static{
		//1.初始化网路存放目录
		final String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath();
		// netDir is built from mapbarDir, so it is external storage root plus "mapbar/net".
		netDir = mapbarDir +File.separator+"net";
	}
		
}
