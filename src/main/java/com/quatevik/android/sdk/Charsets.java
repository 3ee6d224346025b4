package com.quatevik.android.sdk;

import java.nio.charset.Charset;

public final class Charsets {

	/*-
	 * US-ASCII (汉语：美国信息交换标准代码）的正式名称为 ANSI X3.4-1986
	 */
	public static final Charset ASCII = Charset.forName("US-ASCII");

}
