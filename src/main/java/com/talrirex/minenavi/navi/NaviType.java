/*
 * Integer constants 0 to 2 for a navigation type, with 0 meaning none.
 */
package com.talrirex.minenavi.navi;

public class NaviType {
	public static final int NONE = 0;
	public static final int GPS = 1;
	public static final int EMULATOR = 2;
}
