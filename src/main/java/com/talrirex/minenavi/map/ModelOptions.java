/*
 * Parcelable builder for model overlay settings: a model file, a position, a heading, a scale
 * factor, a keep-scale size, a layer and visibility. Callers chain the fluent setters and read the
 * values back through getters. CREATOR and the Parcel constructor rebuild an instance in the same
 * field order that writeToParcel writes.
 */
package com.talrirex.minenavi.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.talrirex.minenavi.mapdal.LatLng;

public class ModelOptions implements Parcelable {
	
	/**
	 * Android uses this to rebuild instances, passing the Parcel to the protected constructor.
	 */
	public static final Parcelable.Creator<ModelOptions> CREATOR = new Parcelable.Creator<ModelOptions>() {
		@Override
		public ModelOptions createFromParcel(Parcel source) {
			return new ModelOptions(source);
		}

		@Override
		public ModelOptions[] newArray(int size) {
			return new ModelOptions[size];
		}
	};
	
	private String objFile;
	protected LatLng position;
	protected float heading;
	protected float scaleFactor;
	protected float keepScaleSize;
	/**
	 * Defaults: heading, scaleFactor and keepScaleSize start at 0, layer at 0, and visibility at
	 * true.
	 */
	protected int layer = 0;
	protected boolean isVisible = true;
	
	public ModelOptions() {
	}
	
	/**
	 * Reads fields in exactly the order writeToParcel writes them; swapping any two, such as
	 * heading and scaleFactor, would give each the other's value.
	 */
	protected ModelOptions(Parcel in) {
		objFile = in.readString();
		position = in.readParcelable(LatLng.class.getClassLoader());
		heading = in.readFloat();
		scaleFactor = in.readFloat();
		keepScaleSize = in.readFloat();
		layer = in.readInt();
		// Booleans travel as one byte: true is written as 1 and false as 0, and any nonzero byte
		// reads back as true.
		isVisible = in.readByte() != 0 ? true : false;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(objFile);
		// LatLng is written with writeParcelable and read with its own class loader, so position
		// may be null on both sides.
		dest.writeParcelable(position, flags);
		dest.writeFloat(heading);
		dest.writeFloat(scaleFactor);
		dest.writeFloat(keepScaleSize);
		dest.writeInt(layer);
		dest.writeByte((byte)(isVisible ? 1 : 0));
	}
	
	/**
	 * 获取模型文件
	 * @return 模型文件
	 */
	public String getObjFile() {
		return objFile;
	}
	
	/**
	 * 设置模型文件
	 * @param objFile 模型文件
	 * @return
	 */
	public ModelOptions objFile(String objFile) {
		// Returning this lets calls chain, e.g. new
		// ModelOptions().objFile(f).position(p).heading(90f).
		this.objFile = objFile;
		return this;
	}
	
	/**
	 * 获取地址点位置
	 * @return 地址点位置
	 */
	public LatLng getPosition() {
		return position;
	}
	
	/**
	 * 设置地址点位置
	 * @param position 地址点位置
	 * @return
	 */
	public ModelOptions	position(LatLng position) {
		this.position = position;
		return this;
	}
	
	/**
	 * 获取模型朝向角度
	 * @return 模型朝向角度
	 */
	public float getHeading() {
		return heading;
	}
	
	/**
	 * 设置模型朝向角度
	 * @param heading 模型朝向角度
	 * @return
	 */
	public ModelOptions heading(float heading) {
		this.heading = heading;
		return this;
	}
	
	/**
	 * 获取缩放因子
	 * @return 缩放因子
	 */
	public float getScaleFactor() {
		return scaleFactor;
	}
	
	public ModelOptions scaleFactor(float scaleFactor) {
		this.scaleFactor = scaleFactor;
		return this;
	}
	
	/**
	 * 获取等比缩放尺寸
	 * @return 等比缩放尺寸
	 */
	public float getKeepScaleSize() {
		return keepScaleSize;
	}
	
	/**
	 * 设置等比缩放尺寸
	 * @param keepScaleSize 等比缩放尺寸
	 * @return
	 */
	public ModelOptions keepScaleSize(float keepScaleSize) {
		this.keepScaleSize = keepScaleSize;
		return this;
	}
	
	/**
	 * 获取地标层级
	 * @return 地标层级
	 */
	public int getLayer() {
		return layer;
	}
	
	/**
	 * 设置地标层级
	 * @param layer 地标层级
	 * @return
	 */
	public ModelOptions	layer(int layer) {
		this.layer = layer;
		return this;
	}

	/**
	 * 获取地标图层显示情况
	 * true:显示  false:隐藏
	 * @return 显示或隐藏
	 */
	public boolean isVisible() {
		return isVisible;
	}

	/**
	 * 设置地标图层显示情况
	 * true:显示  false:隐藏
	 * @param isVisible 显示或隐藏
	 * @return
	 */
	public ModelOptions	visible(boolean isVisible) {
		this.isVisible = isVisible;
		return this;
	}
}
