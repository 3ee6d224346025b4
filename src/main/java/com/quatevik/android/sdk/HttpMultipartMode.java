package com.quatevik.android.sdk;

public enum HttpMultipartMode {

	/**
	 * STRICT and BROWSER_COMPATIBLE are accepted by the MultipartEntity constructor, which does
	 * not store them.
	 */
	STRICT,

	BROWSER_COMPATIBLE
}
