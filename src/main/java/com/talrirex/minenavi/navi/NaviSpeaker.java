/*
 * Static wrapper around the native voice-guidance player. Every public method logs its call when
 * MineNaviConfig.DEBUG is on, then hands straight to one static native method. Text reaches the
 * player through enqueue. Playback is controlled with forcePlay, stop and stopPlaying, and
 * isPlaying reports its state. No state is kept on the Java side, so call order is decided only by
 * the native side.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

public class NaviSpeaker {
	private static final String TAG = "[NaviSpeaker]";
	
	/*
	 * GuidanceMode
	 */
	public class GuidanceMode {
		/**
		 * Values meant for setGuidanceMode. They are plain ints, so nothing stops other values
		 * being passed.
		 */
		public static final int standard = 0;
		public static final int concise = 1;
	};

	/**
	 * 特殊播报
	 */
	public static void forcePlay() {
		if (MineNaviConfig.DEBUG)
			Logger.i(4, TAG, "[forcePlay]");

		nativeForcePlay();
	}

	/**
	 * 停止播报并清空语音缓冲区
	 */
	public static void stop() {
		if (MineNaviConfig.DEBUG)
			Logger.i(4, TAG, "[stop]");

		nativeStop();
	}

	/**
	 * 停止播报，但并未清空语音缓冲区
	 */
	public static void stopPlaying() {
		if (MineNaviConfig.DEBUG)
			Logger.i(4, TAG, "[stopPlay]");

		nativeStopPlay();
	}

	/**
	 * 入队列
	 *
	 * @param str
	 */
	public static void enqueue(String str) {
		if (MineNaviConfig.DEBUG)
			Logger.i(4, TAG, "[enqueue] -> str = " + str);

		nativeEnqueue(str);
	}

	/**
	 * 当前是否正在播放音频
	 */
	public static boolean isPlaying() {
		// The native call runs before logging, so the logged value is exactly the one returned.
		boolean is = nativeIsPlaying();

		if (MineNaviConfig.DEBUG)
			Logger.i(4, TAG, "[isPlaying] -> " + is);

		return is;
	}


	/**
	 * Forwards the mode unchecked. Any int, not just GuidanceMode.standard (0) or concise (1),
	 * reaches native.
	 */
	public static void setGuidanceMode(int mode) {
		if (MineNaviConfig.DEBUG)
			Logger.d(4, TAG, "[setGuidanceMode] -> mode = " + mode);

		nativeSetGuidanceMode(mode);
	}

	/**
	 * The pattern is passed to native as is, with no null or format check here.
	 */
	public static void setStartVoice(String pattern) {

		if(MineNaviConfig.DEBUG)
			Logger.d(4, TAG, "[setStartVoice] pattern = " + pattern);

		nativeSetStartVoice(pattern);
	}

	private static native void nativeForcePlay();

	private static native void nativeStop();

	private static native void nativeStopPlay();

	private static native void nativeEnqueue(String str);

	private static native boolean nativeIsPlaying();

	private static native void nativeSetGuidanceMode(int mode);

	private static native void nativeSetStartVoice(String pattern);
}
