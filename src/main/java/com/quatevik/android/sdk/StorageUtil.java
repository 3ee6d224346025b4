package com.quatevik.android.sdk;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.ellaza.android.net.NetLog;

import java.math.BigDecimal;

public class StorageUtil {

	/**
	 * 外部存储的目录
	 */
	public final static String externalStorageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();

	public final static String storageRoot = externalStorageRoot;

	public static long getAvailableSize(String path , int percent){
		final StatFs statFs = new StatFs(path);
		long availableSize=0;
		long totalSize=0;
		long usedSize=0;
		if(Build.VERSION.SDK_INT >= 18) {
			availableSize = statFs.getAvailableBytes();
			totalSize = statFs.getTotalBytes();
			usedSize = totalSize-availableSize;
		}else{
			// BigDecimal keeps the block product from overflowing int before conversion to long.
			availableSize = new BigDecimal(statFs.getAvailableBlocks()).multiply(new BigDecimal(statFs.getBlockSize())).longValue();
			totalSize = new BigDecimal(statFs.getBlockCount()).multiply(new BigDecimal(statFs.getBlockSize())).longValue();
			usedSize = new BigDecimal(statFs.getBlockCount()-statFs.getAvailableBlocks()).multiply(new BigDecimal(statFs.getBlockSize())).longValue();
		}
		// Reserves (100 - percent)% of the total size. Example: total 1000, available 300, percent
		// 80 gives 300 - 200 = 100. The result can be negative.
		long realAvailableSize = availableSize-((100-percent)*totalSize/100);
		if (NetLog.isEnabled()) {
			NetLog.log("StorageUtil","Android sdk version is "+Build.VERSION.SDK_INT+", storageTotalSize="+ totalSize + ", storageUsedSize="+usedSize+", storageAvailableSize=" + availableSize +", maxStoragePercent="+percent + ", availableSize=" + realAvailableSize);
		}
		return realAvailableSize;
	}
	
}
