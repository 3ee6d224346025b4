/*
 * Process-wide pedestrian guidance controller, reached only through getInstance. The instance
 * holds no fields. Every method logs under DEBUG and forwards to a static native method, so all
 * state, including the registered EventHandler and the voice flag, lives on the native side.
 * Guidance events come back through the EventHandler given to setHandler, and cleanUp releases the
 * native session.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

public class PedestrianSession {
	public static final String TAG = "[PedestrianSession]";

	/**
	 * Event ids 0 and 1, kept as int constants.
	 */
	public class PedestrianEvent {
		public static final int action = 0;
		public static final int speak = 1;
	}

	public interface EventHandler {
		/**
		 * @param event
		 *            事件id
		 * @param information
		 *            事件参数
		 */
		void onPedestrianGuide(int event, String information);
	}

	/**
	 * The instance is built on the first call, when SingletonHolder is initialized. JVM class
	 * initialization makes that creation happen once, even with concurrent callers.
	 */
	public static PedestrianSession getInstance() {
		return SingletonHolder.instance;
	}

	private static class SingletonHolder {
		public static final PedestrianSession instance = new PedestrianSession();
	}
	
	/**
	 * Private, so getInstance is the only way to get the object.
	 */
	private PedestrianSession() {
	}

	/**
	 * 注册回调handler
	 *
	 * @param handler
	 */
	public void setHandler(EventHandler handler) {
		if (MineNaviConfig.DEBUG)
			Logger.d(4, TAG, "[setHandler]");

		// The handler goes straight to native, and this class keeps no reference to it.
		nativeSetHandler(handler);
	}

	/**
	 * 开启或关闭语音
	 *
	 * @param enable
	 *            是否开启
	 */
	public void enableVoice(boolean enable) {
		if (MineNaviConfig.DEBUG)
			Logger.d(4, TAG, "[enableVoice] " + enable);

		nativeEnableVoice(enable);
	}

	/**
	 * 获取语音状态
	 *
	 * @return
	 */
	public boolean isVoiceEnabled() {
		boolean enabled = nativeIsVoiceEnabled();

		if (MineNaviConfig.DEBUG)
			Logger.d(4, TAG, "[isVoiceEnabled] " + enabled);

		return enabled;
	}
	
	/**
	 * 解除导航，清除内存
	 *
	 */
	public void cleanUp() {
		if (MineNaviConfig.DEBUG)
			Logger.d(4, TAG, "[cleanUp] ");
		
		nativeCleanUp();
	}

	private static native void nativeSetHandler(EventHandler handler);

	private static native void nativeEnableVoice(boolean enable);

	private static native boolean nativeIsVoiceEnabled();

	private static native void nativeInit();

	private static native void nativeCleanUp();

}
