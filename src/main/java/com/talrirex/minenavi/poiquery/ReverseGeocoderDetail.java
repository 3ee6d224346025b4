/*
 * Carries a position, a second navigation position, two distances, a type code, region strings,
 * POI strings and road strings, and turns them into a PoiFavorite through native code. The
 * constructor packs the raw x and y ints into Point objects. toPoiFavorite unpacks them again and
 * passes every value to nativeToPoiFavorite in the constructor's parameter order. toString lists
 * every field for logging.
 */
package com.talrirex.minenavi.poiquery;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.PoiFavorite;

class ReverseGeocoderDetail {
	protected Point pos;
	protected int distance;
	protected int roadDistance;
	protected Point naviPos;
	protected int type;
	protected String province;
	protected String city;
	protected String area;
	protected String typeName;
	protected String poiDirection;
	protected String poiArea;
	protected String poiCity;
	protected String poiName;
	protected String poiAddress;
	protected String roadName;
	protected String roadDirection;
	protected String roadLevel;
	
	/**
	 * Coordinates arrive as separate ints: x and y become pos, and xnavi and ynavi become naviPos.
	 * Strings are stored as given, nulls included.
	 */
	protected ReverseGeocoderDetail(int x, int y, int distance, int roadDistance, int xnavi, int ynavi, int type, String province, String city, String area, String typeName,
			String poiDirection, String poiArea, String poiCity, String poiName, String poiAddress, String roadName, String roadDirection, String roadLevel) {
		super();
		this.pos = new Point(x, y);
		this.distance = distance;
		this.roadDistance = roadDistance;
		this.naviPos = new Point(xnavi, ynavi);
		this.type = type;
		this.province = province;
		this.city = city;
		this.area = area;
		this.typeName = typeName;
		this.poiDirection = poiDirection;
		this.poiArea = poiArea;
		this.poiCity = poiCity;
		this.poiName = poiName;
		this.poiAddress = poiAddress;
		this.roadName = roadName;
		this.roadDirection = roadDirection;
		this.roadLevel = roadLevel;
	}
	
	/**
	 * Arguments must follow the native signature's order exactly. The strings are all positional,
	 * so swapping two of them would still compile but would hand the native side the wrong fields.
	 */
	protected PoiFavorite toPoiFavorite() {
		return nativeToPoiFavorite(pos.x, pos.y, distance, roadDistance, naviPos.x, naviPos.y, type, province, city, area, 
				typeName, poiDirection, poiArea, poiCity, poiName, poiAddress, roadName, roadDirection, roadLevel);
	}

	@Override
	public String toString() {
		return "ReverseGeocoderDetail [pos=" + pos + ", distance=" + distance + ", roadDistance=" + roadDistance + ", naviPos=" + naviPos + ", type=" + type + ", province=" + province
				+ ", city=" + city + ", area=" + area + ", typeName=" + typeName + ", poiDirection=" + poiDirection + ", poiArea=" + poiArea + ", poiCity=" + poiCity + ", poiName=" + poiName
				+ ", poiAddress=" + poiAddress + ", roadName=" + roadName + ", roadDirection=" + roadDirection + ", roadLevel=" + roadLevel + "]";
	}


	/**
	 * Implemented in native code; calling it before the matching native library is loaded throws
	 * UnsatisfiedLinkError.
	 */
	private static native PoiFavorite nativeToPoiFavorite(int x, int y, int distance, int roadDistance, int xnavi, int ynavi, int type, String province, String city, String area, String typeName,
			String poiDirection, String poiArea, String poiCity, String poiName, String poiAddress, String roadName, String roadDirection, String roadLevel);
}
