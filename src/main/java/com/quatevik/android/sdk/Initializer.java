package com.quatevik.android.sdk;

import android.content.Context;

import com.ellaza.android.net.NetLog;

/**
 * ServiceProvider 在创建服务之前做的初始化：初始化库共用的日志（NetLog.init 只在第一次生效）。
 */
public class Initializer {

	public void initialize(Context context) {
		NetLog.init(context);
	}
}
