/*
 * Integer point in the NDS coordinate space, with native conversions to and from
 * android.graphics.Point and PointD. Integer constructors and the int and NdsPoint set overloads
 * copy x and y directly. The Point, double and PointD paths pass this object to native code, which
 * fills its fields. It is Parcelable, writing x then y, and CREATOR reads them back in the same
 * order.
 */
package com.talrirex.minenavi.mapdal;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

public class NdsPoint implements Parcelable {

    public int x;

    public int y;

    /**
     * Leaves x and y at 0; CREATOR relies on this before readFromParcel fills them.
     */
    public NdsPoint() {
        // Just no-op
    }

    public NdsPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public NdsPoint(NdsPoint ndsPoint) {
        this.x = ndsPoint.x;
        this.y = ndsPoint.y;
    }

    public NdsPoint(Point point) {
        // Unlike the int-pair constructor, the Point's coordinates go through native conversion
        // instead of being assigned directly.
        nativeFromPoint(this, point.x, point.y);
    }

    public NdsPoint(double x, double y) {
        nativeFromDouble(this, x, y);
    }

    public NdsPoint(PointD pointD) {
        nativeFromDouble(this, pointD.x, pointD.y);
    }

    public Point toPoint() {
        return nativeToPoint(this.x, this.y);
    }

    public PointD toPointD() {
        return nativeToDouble(this.x, this.y);
    }

    public void set(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Overload choice matters: set(1, 2) stores 1 and 2 as they are, while set(1.0, 2.0) converts
     * them through native code.
     */
    public void set(double x, double y) {
        nativeFromDouble(this, x, y);
    }

    public void set(NdsPoint ndsPoint) {
        this.x = ndsPoint.x;
        this.y = ndsPoint.y;
    }

    /**
     * Compares two Points for equality.
     *
     * @return true if the two Points have exactly the same values for x and y
     */
    public final boolean equals(int px, int py) {
        return this.x == px && this.y == py;
    }

    /**
     * {@inheritDoc}
     * Compares two Points for equality.
     *
     * @return true if the two Points have exactly the same values for x and y
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass() instead of using instanceof means an NdsPoint never equals an
        // instance of a subclass, which keeps equals symmetric.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final NdsPoint point = (NdsPoint) obj;

        if (x != point.x) {
            return false;
        }
        return y == point.y;

    }

    @Override
    public int hashCode() {
        // Example: for (2, 3) the result is 31 * 2 + 3 = 65, consistent with equals, which
        // compares exactly x and y.
        int result = x;
        result = 31 * result + y;
        return result;
    }

    @Override
    public String toString() {
        return "NdsPoint(" + this.x + ", " + this.y + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order, x then y, must match the read order in readFromParcel or the
        // coordinates come back swapped.
        out.writeInt(this.x);
        out.writeInt(this.y);
    }

    public void readFromParcel(Parcel in) {
        this.x = in.readInt();
        this.y = in.readInt();
    }

    private static native Point nativeToPoint(int x, int y);

    private static native void nativeFromPoint(NdsPoint ndsPoint, int x, int y);

    private static native PointD nativeToDouble(int x, int y);

    private static native void nativeFromDouble(NdsPoint ndsPoint, double x, double y);

    public static final Parcelable.Creator<NdsPoint> CREATOR = new Parcelable.Creator<NdsPoint>() {
        @Override
        public NdsPoint createFromParcel(Parcel in) {
            NdsPoint rect = new NdsPoint();
            rect.readFromParcel(in);
            return rect;
        }

        @Override
        public NdsPoint[] newArray(int size) {
            return new NdsPoint[size];
        }
    };
}
