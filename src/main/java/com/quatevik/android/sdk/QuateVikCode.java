package com.quatevik.android.sdk;

/**
 * The key under which ServiceProvider's table maps the location service class name.
 */
public class QuateVikCode {
	public static final int LOC_SERVICE = 0;
}
