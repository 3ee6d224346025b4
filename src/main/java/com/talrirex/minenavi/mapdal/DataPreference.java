/*
 * Integer codes that choose offline or online map data, as a preference or a strict requirement.
 */
package com.talrirex.minenavi.mapdal;

public class DataPreference {
	/** 偏好离线数据 */
	public static final int preferOffline = 2;
	/** 偏好在线数据 */
	public static final int preferOnline = 3;
	/** 强制使用离线数据 */
	public static final int offlineOnly = 0;
	/** 强制使用在线数据 */
	public static final int onlineOnly = 1;
}
