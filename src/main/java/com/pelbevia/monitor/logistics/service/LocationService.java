package com.pelbevia.monitor.logistics.service;

import android.app.Notification;
import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.pelbevia.monitor.logistics.util.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 百度定位 LocationClient 的封装。整个进程共用一个 LocationClient；
 * newClient 为 true 时停掉原来的并重新创建一个（ServiceLocationSubmit 每次重新绑定定位都这样做）。
 */
public class LocationService {

	private static final int NOTIFICATION_ID = 1001;
	private static final Object objLock = new Object();
	private static LocationClient client = null;

	/**
	 * All instances share the static client, so a later instance with newClient false reuses the
	 * earlier client together with its listeners and options.
	 */
	public LocationService(Context context, boolean newClient) {
		synchronized (objLock) {
			if (client == null || newClient) {
				if (client != null) {
					// The old client is stopped before it is replaced, so it does not keep
					// locating after its last reference is dropped.
					client.stop();
				}
				client = new LocationClient(context);
			}
		}
	}

	public void registerListener(BDAbstractLocationListener listener) {
		client.registerLocationListener(listener);
	}

	public void unregisterListener(BDAbstractLocationListener listener) {
		client.unRegisterLocationListener(listener);
	}

	public void setLocationOption(LocationClientOption option) {
		client.setLocOption(option);
	}

	/**
	 * 定位在前台：传入的 Context 是 Service 时，该服务以此通知进入前台
	 */
	public void enableLocInForeground(Notification notification) {
		// NOTIFICATION_ID 1001 differs from 1002 and 1003 used by ServiceProtect and
		// UpdateService.
		client.enableLocInForeground(NOTIFICATION_ID, notification);
	}

	public void start() {
		client.start();
	}

	public void stop() {
		client.stop();
	}

	/**
	 * 重启定位，并写入定位日志
	 */
	public void reStart(String filePath) {
		client.restart();
		String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
		LogUtils.writeLogToFile("currentTime=" + currentTime + "--定位重启", filePath);
	}
}
