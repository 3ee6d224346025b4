/*
 * Thin wrapper over android.util.Log. Each method joins the tag, an arrow and the description into
 * one message and logs it only while the compile-time LOGGER flag is true, so setting it false
 * silences all of them. writeLogToFile just forwards to FileUtil.
 */
package com.pelbevia.monitor.logistics.util;

import android.util.Log;

public class LogUtils {
	private static final boolean LOGGER = true;
	public static final boolean FILELOGGER = false;
	private static final String TAG = "LogUtils";

	/**
	 * For example, v("Map", "ready") logs "Map-->ready" at verbose level under tag Map.
	 */
	public static void v(final String tag, final String desc) {
		if (LOGGER) {
			final StringBuilder builder = new StringBuilder();
			builder.append(tag);
			builder.append("-->");
			builder.append(desc);

			Log.v(tag, builder.toString());
		}

	}

	public static void d(final String tag, final String desc) {
		if (LOGGER) {
			final StringBuilder builder = new StringBuilder();
			builder.append(tag);
			builder.append("-->");
			builder.append(desc);

			Log.d(tag, builder.toString());
		}

	}

	public static void i(final String tag, final String desc) {
		if (LOGGER) {
			final StringBuilder builder = new StringBuilder();
			builder.append(tag);
			builder.append("-->");
			builder.append(desc);
			Log.i(tag, builder.toString());
		}

	}

	public static void w(final String tag, final String desc) {
		if (LOGGER) {
			final StringBuilder builder = new StringBuilder();
			builder.append(tag);
			builder.append("-->");
			builder.append(desc);
			Log.v(tag, builder.toString());
		}

	}

	/**
	 * Both error variants log under this class's TAG rather than the caller's tag; the caller's
	 * tag still leads the message text.
	 */
	public static void e(final String tag, final String desc) {
		if (LOGGER) {
			final StringBuilder builder = new StringBuilder();
			builder.append(tag);
			builder.append("-->");
			builder.append(desc);
			Log.e(TAG, builder.toString());
		}

	}

	public static void e(final String tag, final String desc,
							 final Throwable throwable) {
		if (LOGGER) {
			final StringBuilder builder = new StringBuilder();
			builder.append(tag);
			builder.append("-->");
			builder.append(desc);
			Log.e(TAG, builder.toString());
		}

	}

	public static void writeLogToFile(final String level, final String tag) {
		FileUtil.writeLogToFile(level, tag);
	}
}
