/*
 * Holds one city suggestion: a type stored in the inherited field, a full name and a short name,
 * an admin code, and a centre made into an Android Point from integer x and y. Its toString lists
 * every field except the type.
 */
package com.talrirex.minenavi.poiquery;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.BaseItem;

class CitySuggestionItem extends BaseItem{
	
	/**
	 * 名称
	 */
	protected String name = null;
	
	/**
	 * 简称
	 */
	protected String simpleName = null;
	
	/**
	 * 中心点
	 */
	protected Point center = null;
	
	/**
	 * 行政区划编码
	 */
	protected String adminCode = null;
	
	protected CitySuggestionItem(int type, String name, String simpleName,
			String adminCode, int x, int y) {
		this.type = type;
		this.name = name;
		this.simpleName = simpleName;
		this.center = new Point(x, y);
		this.adminCode = adminCode;
	}
	
	/**
	 * @return String
	 */
	@Override
	public String toString() {
		return "CitySuggestion [name=" + name + ", simpleName=" + simpleName
				+ ", center=" + center + ", adminCode=" + adminCode + "]";
	}
}
