package com.ellaza.android.net;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * 网络库与下载库共用的日志开关和 logcat 输出。
 * 只有一个开关：setShowLog/setEnabled 设置它，isShowLog/isEnabled/isDebug 读取它。
 */
public final class NetLog {

	private static final String TAG = "NetLog";

	private static boolean showLog;

	private static boolean initialized;

	/**
	 * 第一次调用时按应用是否可调试（debuggable）设置日志开关的默认值，之后的调用不再改变开关。
	 */
	public static synchronized void init(Context context) {
		// Only the first call sets the default. A setShowLog or setEnabled made before init is
		// overwritten here.
		if (!initialized) {
			initialized = true;
			showLog = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		}
	}

	public static boolean isShowLog() {
		return showLog;
	}

	public static boolean isEnabled() {
		return showLog;
	}

	public static boolean isDebug() {
		return showLog;
	}

	public static void setShowLog(boolean show) {
		showLog = show;
	}

	public static void setEnabled(boolean enabled) {
		showLog = enabled;
	}

	/**
	 * The log methods never read the flag, so callers must check isShowLog or isEnabled first.
	 */
	public static void log(String msg) {
		Log.d(TAG, msg);
	}

	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void log(String tag, String msg, Exception e) {
		Log.e(tag, msg, e);
	}
}
