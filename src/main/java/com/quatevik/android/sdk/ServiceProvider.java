package com.quatevik.android.sdk;

import android.content.Context;

import java.util.HashMap;

public class ServiceProvider {

	private final static HashMap<Integer, String> serviceClassNames;

	/**
	 * Called on every lookup, so it runs before any service is created.
	 */
	private Initializer initializer ;
	
	static {
		serviceClassNames = new HashMap<Integer, String>();
		serviceClassNames.put(QuateVikCode.LOC_SERVICE, "com.ellaza.android.location.LocationClient");
	}

	public ServiceProvider(){
		initializer = new Initializer();
	}
	
	/**
	 * Unknown types give null rather than an exception.
	 */
	public final Object getService(Context context, int type, Object... args) {
		initializer.initialize(context);
		if (serviceClassNames.containsKey(type)) {
			return createInstance(serviceClassNames.get(type), args);
		}
		return null;
	}

	/**
	 * 创建实例：先尝试静态的getInstance(args)，没有结果时再用构造方法创建
	 * @param fullName 类的全名
	 * @param args 传给getInstance()或构造方法的参数
	 */
	private static Object createInstance(String fullName, Object... args) {
		// A missing class is printed and yields null. Other reflection failures are left to
		// ReflectUtils.
		try {
			Class<?> cls = Class.forName(fullName);
			// getInstance is tried first, so a singleton class returns its shared instance. The
			// constructor runs only when that gives null.
			Object obj = ReflectUtils.invokeStatic(cls, "getInstance", args);
			if (obj != null) {
				return obj;
			} else {
				return ReflectUtils.newInstance(cls, args);
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}
}
