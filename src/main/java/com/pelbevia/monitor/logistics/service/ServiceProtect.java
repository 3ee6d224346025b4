package com.pelbevia.monitor.logistics.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.home.activity.MainActivity;
import com.pelbevia.monitor.logistics.util.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 守护服务：每5min检查定位服务 ServiceLocationSubmit，被销毁时重新启动它（ServiceLocationSubmit 同样守护本服务）
 */
public class ServiceProtect extends Service {

	public static final String TAG = ServiceProtect.class.getName();
	private static final int NOTIFICATION_ID = 1002;

	private Timer timer;
	private TimerTask task;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// 由 startForegroundService 启动时须进入前台
		startForeground(NOTIFICATION_ID, buildNotification());
		// Called on every start command; startMyService cancels the previous timer first, so
		// repeated starts keep a single check running.
		startMyService();
		// The system may recreate the service after killing it, which calls onStartCommand again
		// and restarts the check.
		return START_STICKY;
	}

	/**
	 * 启动服务
	 */
	public void startMyService() {
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		task = new TimerTask() {
			@Override
			public void run() {
				//判断定位服务有没有被销毁
				boolean isServiceWorked = MainActivity.isServiceWorked(ServiceProtect.this, "com.pelbevia.monitor.logistics.service.ServiceLocationSubmit");
				// The service is found by its class name string, so moving or renaming
				// ServiceLocationSubmit needs this string changed too.
				if (!isServiceWorked) {
					LogUtils.e(TAG, "ServiceLocationSubmit restart");
					Intent intent = new Intent(ServiceProtect.this, ServiceLocationSubmit.class);
					// From Android O a background start needs startForegroundService, which
					// obliges the started service to call startForeground soon.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						startForegroundService(intent);
					} else {
						startService(intent);
					}
				}
			}
		};
		// First check 1 s after the start, then every 300000 ms.
		timer.schedule(task, 1000, 5 * 60 * 1000);//五分钟
	}

	private Notification buildNotification() {
		String CHANNEL_ID = "dingwei";
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = new NotificationChannel(
					CHANNEL_ID,
					"123",
					NotificationManager.IMPORTANCE_MIN);
			channel.enableLights(false);
			channel.setShowBadge(false);
			channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
			((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
		}
		return new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)
				.setSmallIcon(R.drawable.logo)
				.setContentTitle("示例物流监控正在运行")
				.setOngoing(true)
				.build();
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return new Binder();
	}

	public class Binder extends android.os.Binder implements ServiceInterface {

		@Override
		public void startMyService() {
			// 定时检查已在 onStartCommand 中启动，同 ServiceLocationSubmit
		}

		@Override
		public void setLocation() {

		}

	}

	@Override
	public void onDestroy() {
		// Stopping the timer ends the checks, so a destroyed guard no longer restarts
		// ServiceLocationSubmit.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (task != null) {
			task.cancel();
			task = null;
		}
		LogUtils.e(TAG, "ServiceProtect stop: " + System.currentTimeMillis());
		super.onDestroy();
	}
}
