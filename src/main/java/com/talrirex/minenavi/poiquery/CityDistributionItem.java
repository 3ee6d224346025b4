/*
 * Holds one administrative division entry: a type stored in the inherited field, a name, an admin
 * code, a centre built as an Android Point from integer x and y, and the number of points within
 * that division.
 */
package com.talrirex.minenavi.poiquery;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.BaseItem;

/**
 * 行政区划数据
 */
class CityDistributionItem extends BaseItem{
	
	/**
	 * 行政区划名称
	 */
	protected String name = null;
	
	/**
	 * 行政区划编码
	 */
	protected String adminCode = null;
	
	/**
	 * 中心点
	 */
	protected Point center = null;
	
	/**
	 * 该行政区划下的点数量
	 */
	protected int num = 0;
	
	/*
	 * 构造方法
	 */
	protected CityDistributionItem(int type, String name, String adminCode,
			int x, int y, int num) {
		this.type = type;
		this.name = name;
		this.adminCode = adminCode;
		this.center = new Point(x, y);
		this.num = num;
	}
	
	/**
	 * @return String
	 */
	@Override
	public String toString() {
		return "CityDistribution [name=" + name + ", adminCode=" + adminCode
				+ ", center=" + center + ", num=" + num + "]";
	}
}
