/*
 * Polls connectivity for a NetDownloadController and acts only on changes: going from disconnected
 * to connected schedules a NetRestartTask one second later on the controller's scheduled pool.
 */
package com.ellaza.android.net.download;

import com.quatevik.android.sdk.NetworkUtils;
import com.ellaza.android.net.NetLog;

import java.util.concurrent.TimeUnit;

class NetCheckTask implements Runnable {
	final NetDownloadController controller;

	NetCheckTask(NetDownloadController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		try {
			boolean isNetWork = NetworkUtils.isConnected(controller.mContext);
			if (isNetWork != controller.NET_IS_CONNECT) {
				if (isNetWork) {
					if (NetLog.isShowLog()) {
						NetLog.log("NETDownloadController", "无网变有网--");
					}
					// 原先没网络，现在有网络
					controller.scheduledThreadPool.schedule(new NetRestartTask(this), 1000,
							TimeUnit.MILLISECONDS);
				} else {
					if (NetLog.isShowLog()) {
						NetLog.log("NETDownloadController", "有网变无网--");
					}
					// 原先有网络，现在没网络
				}
				// Stored in the controller after any scheduling, so the next poll sees no change
				// and schedules no second restart.
				controller.NET_IS_CONNECT = isNetWork;
			}
		} catch (Exception e) {
			if (NetLog.isShowLog()) {
				NetLog.log("NETDownloadController", "checkNet,err:", e);
			}
		}
	}

}
