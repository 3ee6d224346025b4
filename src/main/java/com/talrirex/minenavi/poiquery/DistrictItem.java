package com.talrirex.minenavi.poiquery;

import java.util.Arrays;
import java.util.List;

/**
 * 区域查询结果类
 * 
 */
public class DistrictItem {
	
	protected String mName;
	protected String mLevel;
	protected LatLonPoint mCenter;
	protected String mAdcode;
	protected List<DistrictItem> mSubDistrict;
	protected String[] mDistrictBoundary;

	/**
	 * 获取行政区名字
	 * @return String
	 */
	public String getName() {
		
		return mName;
		
	}

	/**
	 * 获取行政区级别
	 * @return String
	 */
	public String getLevel() {
		
		return mLevel;
	}

	/**
	 * 获取行政区中心点经纬度
	 * @return LatLonPoint
	 */
	public LatLonPoint getCenter() {
		
		return mCenter;
	}

	/**
	 * 获取行政区域编码
	 * @return String
	 */
	public String getAdcode() {
		
		return mAdcode;
	}
	
	/**
	 * 获取下一级行政区域
	 * @return List<DistrictItem>
	 */
	public List<DistrictItem> getSubDistrict() {

		return mSubDistrict;
		
	}
	
	/**
	 * 行政区边界坐标串，原数据以"|"分隔为多段
	 * @return String[]
	 */
	public String[] districtBoundary() {
		
		return mDistrictBoundary;
	}
	
	/**
	 *  用于判断两个行政区信息是否相同
	 */
	@Override
	public boolean equals(Object object) {
		DistrictItem districtItem = null;

		if (object instanceof DistrictItem) {
			districtItem = (DistrictItem) object;
            // Name, level, adcode, centre and sub districts are compared by value, allowing nulls.
            // The boundary is compared element by element. hashCode is not overridden to match.
            return districtItem != null
                    && equalsOrNull(districtItem.mName, mName)
                    && equalsOrNull(districtItem.mLevel, mLevel)
                    && equalsOrNull(districtItem.mAdcode, mAdcode)
                    && equalsOrNull(districtItem.mCenter, mCenter)
                    && equalsOrNull(districtItem.mSubDistrict, mSubDistrict)
                    && Arrays.equals(districtItem.mDistrictBoundary, mDistrictBoundary);
		}

		return false;
	}

	private static boolean equalsOrNull(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	@Override
	public String toString() {
		return "DistrictItem{" + "mName='" + mName + '\'' + ", mLevel='"
				+ mLevel + '\'' + ", mCenter=" + mCenter + ", mAdcode='"
				+ mAdcode + '\'' + ", mSubDistrict=" + mSubDistrict
				+ ", mDistrictBoundary=" + Arrays.toString(mDistrictBoundary)
				+ '}';
	}
}
