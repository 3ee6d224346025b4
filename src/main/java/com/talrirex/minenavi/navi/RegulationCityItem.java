/*
 * Plain holder pairing a restricted city's name with its administrative division code. getCityList
 * in RegulationRestrictionBrowser returns these in arrays.
 */
package com.talrirex.minenavi.navi;

public class RegulationCityItem {
	/**
	 * 
	 * 限行城市名
	 */
	public String mCityName;
	/**
	 * 
	 * 城市行政区划码
	 */
	public int mAdminCode;

	public RegulationCityItem(String cityName, int adminCode) {
		this.mCityName = cityName;
		this.mAdminCode = adminCode;
	}

	@Override
	public String toString() {
		return "RegulationCityItem [mCityName=" + mCityName + ", mAdminCode=" + mAdminCode + "]";
	}
}
