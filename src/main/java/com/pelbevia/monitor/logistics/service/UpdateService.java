package com.pelbevia.monitor.logistics.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.base.MyApplication;
import com.pelbevia.monitor.logistics.util.FileUtil;
import com.pelbevia.monitor.logistics.util.LogUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新：下载新版APK到 SD卡/konkaUpdateApplication/，通知栏显示进度，下载完成后调起安装，然后停止服务。
 * extras: app_name（APK文件名）、down_url（下载地址）；没有时用应用名和 MyApplication.url_lange。
 */
public class UpdateService extends Service {

	public static final String TAG = UpdateService.class.getName();
	private static final int NOTIFICATION_ID = 1003;
	private static final String CHANNEL_ID = "update";

	private NotificationManager notificationManager;
	private NotificationCompat.Builder builder;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String appName = intent.getStringExtra("app_name");
		final String downUrl;
		// Only down_url decides: without it, app_name is replaced by the app's name even if it was
		// given.
		if (intent.getStringExtra("down_url") != null) {
			downUrl = intent.getStringExtra("down_url");
		} else {
			// MainActivity 启动时不带参数
			appName = getString(R.string.app_name);
			downUrl = MyApplication.getInstance().url_lange;
		}

		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "版本更新", NotificationManager.IMPORTANCE_LOW);
			notificationManager.createNotificationChannel(channel);
		}
		builder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)
				.setSmallIcon(R.drawable.logo)
				.setContentTitle(appName)
				.setContentText("正在下载：0%")
				.setProgress(100, 0, false)
				.setOnlyAlertOnce(true)
				.setOngoing(true);
		// Goes to the foreground before anything can fail, because startForegroundService requires
		// startForeground soon; finish takes it down on every path.
		startForeground(NOTIFICATION_ID, builder.build());

		FileUtil.createFile(appName);
		// createFile sets the static isCreateFileSucess and updateFile; download and installApk
		// rely on both.
		if (!FileUtil.isCreateFileSucess) {
			finish("SD卡不可用，下载失败");
			return START_NOT_STICKY;
		}
		// Network I/O must stay off the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					download(downUrl);
					installApk();
					finish(null);
				} catch (IOException e) {
					LogUtils.e(TAG, "下载失败：" + e.getMessage());
					finish("下载失败");
				}
			}
		}).start();
		return START_NOT_STICKY;
	}

	private void download(String downUrl) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(downUrl).openConnection();
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(30000);
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode());
			}
			// This is -1 when the server sends no length; the bar then stays at 0% until the
			// download ends.
			long total = connection.getContentLength();
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(FileUtil.updateFile, false);
			try {
				byte[] buffer = new byte[8192];
				long read = 0;
				int lastPercent = 0;
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
					read += len;
					if (total > 0) {
						// read is a long, so read * 100 cannot overflow; e.g. 3 MB of 12 MB gives
						// 25.
						int percent = (int) (read * 100 / total);
						// One notification per whole percent, at most about 100, rather than one
						// per 8 KB buffer.
						if (percent != lastPercent) {
							lastPercent = percent;
							builder.setContentText("正在下载：" + percent + "%").setProgress(100, percent, false);
							notificationManager.notify(NOTIFICATION_ID, builder.build());
						}
					}
				}
			} finally {
				out.close();
				in.close();
			}
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * 调起安装界面
	 */
	private void installApk() {
		Uri uri = FileProvider.getUriForFile(this, "com.pelbevia.monitor.logistics.provider", FileUtil.updateFile);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(intent);
	}

	/**
	 * 结束下载并停止服务；message 不为空时在通知栏留下失败提示
	 */
	private void finish(String message) {
		// true removes the ongoing notification; a failure text is then posted again under the
		// same id as a dismissible one.
		stopForeground(true);
		if (message != null) {
			builder.setContentText(message).setProgress(0, 0, false).setOngoing(false);
			notificationManager.notify(NOTIFICATION_ID, builder.build());
		}
		stopSelf();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
