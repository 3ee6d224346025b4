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
            // Name, level, adcode and centre are compared by value and throw if this object's copy
            // is null. Sub districts and boundary are compared by reference, so two parsed copies
            // of the same data are not equal. hashCode is not overridden to match.
            return districtItem != null
                    && districtItem.mName.equals(mName)
                    && districtItem.mLevel.equals(mLevel)
                    && districtItem.mAdcode.equals(mAdcode)
                    && districtItem.mCenter.equals(mCenter)
                    && districtItem.mSubDistrict == mSubDistrict
                    && districtItem.mDistrictBoundary == mDistrictBoundary;
		}

		return false;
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
