/*
 * A mutable 2D point with double coordinates that can be built from an Android Point or PointF and
 * sent through a Parcel. set, negate and offset change the point in place. equals and hashCode let
 * it serve as a key. writeToParcel and readFromParcel must handle the fields in the same order, x
 * and then y.
 */
package com.talrirex.minenavi.mapdal;

import android.graphics.Point;
import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

public class PointD implements Parcelable {

	public double x;
	public double y;

	public PointD() {

	}

	public PointD(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public PointD(PointD point) {
		this.x = point.x;
		this.y = point.y;
	}

	public PointD(PointF point) {
		this.x = point.x;
		this.y = point.y;
	}

	public PointD(Point point) {
		this.x = point.x;
		this.y = point.y;
	}

	public final void set(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public final void set(PointD src) {
		this.x = src.x;
		this.y = src.y;
	}

	public final void negate() {
		x = -x;
		y = -y;
	}

	public final void offset(double dx, double dy) {
		x += dx;
		y += dy;
	}

	/**
	 * Uses ==, so this is unlike equals(Object): NaN never matches, and 0.0 matches -0.0.
	 */
	public final boolean equals(double x, double y) {
		return this.x == x && this.y == y;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;

		PointD pointD = (PointD) obj;

		// Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
		if (Double.compare(pointD.x, x) != 0 || Double.compare(pointD.y, y) != 0)
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Any zero coordinate, including -0.0, adds 0 bits. So the point (0, 0) hashes to 0, and
		// the combined long is truncated to int.
		long xBits = (x != 0.0d) ? Double.doubleToLongBits(x) : 0L;
		long yBits = (y != 0.0d) ? Double.doubleToLongBits(y) : 0L;
		return (int) (xBits * 31L + yBits);
	}

	@Override
	public String toString() {
		return "PointD(" + x + ", " + y + ")";
	}

	public final double length() {
		return length(x, y);
	}

	public static double length(double x, double y) {
		// This is the distance from the origin; for example, (3, 4) gives sqrt(9 + 16) = 5.
		return Math.sqrt(x * x + y * y);
	}

	@Override
	public int describeContents() {

		return 0;
	}
	
	public static final Parcelable.Creator<PointD> CREATOR = new Parcelable.Creator<PointD>() {
		@Override
		public PointD createFromParcel(Parcel in) {
			// The Creator builds an empty point and fills it from the parcel, reading x then y.
			PointD point= new PointD();
			point.readFromParcel(in);
			return point;
		}

		@Override
		public PointD[] newArray(int size) {
			return new PointD[size];
		}
	};

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeDouble(x);
		out.writeDouble(y);
		
	}
	
	public void readFromParcel(Parcel in) {
		x = in.readDouble();
        y = in.readDouble();
	}
}
