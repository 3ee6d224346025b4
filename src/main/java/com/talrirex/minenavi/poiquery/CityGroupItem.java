/*
 * Groups PoiItems under one administrative division, with a city name, a numeric admin code, a
 * fold index and an array of points. The constructor keeps the given array reference. toString
 * prints each item through Arrays.toString, which shows "null" when the array is missing.
 */
package com.talrirex.minenavi.poiquery;

import com.talrirex.minenavi.mapdal.BaseItem;
import com.talrirex.minenavi.mapdal.PoiItem;

import java.util.Arrays;

/**
 * POI聚合点
 */
class CityGroupItem extends BaseItem {

	/**
	 * 行政区划名
	 */
	protected String cityName;

	/**
	 * 行政区编码
	 */
	protected int adminCode;

	/**
	 * 折叠索引
	 */
	protected int foldIndex;

	/**
	 * poi点列表
	 */
	protected PoiItem[] poiItems = null;

	protected CityGroupItem(String cityName, int adminCode, int foldIndex,
                            PoiItem[] poiItems) {
		this.cityName = cityName;
		this.adminCode = adminCode;
		this.foldIndex = foldIndex;
		this.poiItems = poiItems;
	}

	/**
	 * @return String
	 */
	@Override
	public String toString() {
		return "CityGroupItem{" + "cityName='" + cityName + '\''
				+ "adminCode='" + adminCode + '\'' + "foldIndex='" + foldIndex
				+ '\'' + ", poiItems=" + Arrays.toString(poiItems) + '}';
	}
}
