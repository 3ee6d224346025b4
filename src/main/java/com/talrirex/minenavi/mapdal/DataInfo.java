/*
 * Pairs a map data identifier with its expiry time, built from separate date and time parts.
 */
package com.talrirex.minenavi.mapdal;

public final class DataInfo {

	public String id;					//地图数据id
	public DateTime expiredTime;	//地图数据过期时间

	public DataInfo(String id, short year, short month, short day, short hour, short minute, short second) {
		set(id, year, month, day, hour, minute, second);
	}

	/**
	 * Each call replaces expiredTime with a new DateTime object, so references to the old one keep
	 * the old time.
	 */
	public void set(String id, short year, short month, short day, short hour, short minute, short second) {
		this.id = id;
		this.expiredTime = new DateTime(year, month, day, hour, minute, second);
	}

	@Override
	public String toString() {
		return "DataInfo [id=" + id + ", expiredTime=" + expiredTime + "]";
	}

}
