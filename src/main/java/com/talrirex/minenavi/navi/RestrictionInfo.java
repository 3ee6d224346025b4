/*
 * Vehicle restriction values: height and width in metres, weight, payload and axle weight in
 * kilograms, axle count, and a flag for whether any restriction exists. The only constructor sets
 * every field, so the zero initializers are always overwritten.
 */
package com.talrirex.minenavi.navi;

public class RestrictionInfo {

	/**
	 * 
	 * 限高 单位m
	 */
	public float height = 0;

	/**
	 * 
	 * 限重 单位kg
	 */
	public int weight = 0;

	/**
	 * 
	 * 限宽 单位m
	 */
	public float width = 0;

	/**
	 * 
	 * 限载 单位kg
	 */
	public int payload = 0;

	/**
	 * 
	 * 轴限重 单位kg
	 */
	public int axelWeight = 0;

	/**
	 * 
	 * 轴数
	 */
	public int axelCount = 0;

	/**
	 * 
	 * true 有限制信息
	 */
	public boolean hasRestrictionInfo = false;

	/**
	 * Takes values in field order, with two floats for height and width and ints for the rest. No
	 * range checks are made.
	 */
	public RestrictionInfo(float height, int weight, float width, int payload,int axelWeight,int axelCount, boolean hasRestrictionInfo){
		this.height = height;
		this.weight = weight;
		this.width = width;
		this.payload = payload;
		this.axelWeight = axelWeight;
		this.axelCount = axelCount;
		this.hasRestrictionInfo = hasRestrictionInfo;
	}

	@Override
	public String toString() {
		return "VehicleInfo [height=" + height + ", weight=" + weight + ", width=" + width + ", payload=" + payload + ", axelWeight=" + axelWeight + ", axelCount=" + axelCount + ", hasRestriction =" + hasRestrictionInfo + "]";
	}

	
	
}
