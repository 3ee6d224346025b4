package com.quatevik.android.sdk;

import android.content.Context;

public final class QuateVikManager {

	/**
	 * One shared provider for the process, built once when the class loads.
	 */
	private final static ServiceProvider provider;
	static{
		provider = new ServiceProvider();
	}
	
	private QuateVikManager(){
	}
	
	/**
	 * 获取service的实例
	 */
	public static Object getQuateVikService(Context context,int type , Object... args){
		// Returns null when the type has no registered class.
		return provider.getService(context , type, args);
	}
	
}
