package com.ellaza.android.net;

import android.os.AsyncTask;

/**
 * 带名称的 AsyncTask，名称出现在日志中打印的任务对象上（"obj=" + task）。
 */
public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

	private final String name;

	public BaseAsyncTask(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		// Gives, for example, "upload@1b6d3586". The hash part tells apart tasks that share one
		// name.
		return name + "@" + Integer.toHexString(hashCode());
	}
}
