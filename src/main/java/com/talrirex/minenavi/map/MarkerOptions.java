package com.talrirex.minenavi.map;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.talrirex.minenavi.mapdal.LatLng;

/**
 * Encapsulates options that can be used to create an Marker.
 */
public class MarkerOptions implements Parcelable {

    /**
     * Parcel round-trips rebuild the options through the protected Parcel constructor, so that
     * constructor must read fields in exactly the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<MarkerOptions> CREATOR = new Parcelable.Creator<MarkerOptions>() {
        @Override
        public MarkerOptions createFromParcel(Parcel source) {
            return new MarkerOptions(source);
        }

        @Override
        public MarkerOptions[] newArray(int size) {
            return new MarkerOptions[size];
        }
    };

    /**
     * Position starts null and is never defaulted here; a marker built without calling position()
     * carries a null location.
     */
    protected LatLng position;
    /**
     * -1 marks "no icon resource chosen"; fileName is the other way to give the marker a look.
     */
    protected int iconId = -1;
    protected String fileName;
    protected float offsetX;
    protected float offsetY;
    /**
     * The anchor defaults to the image centre, (0.5, 0.5) in the unit square described on
     * anchor().
     */
    protected float anchorU = 0.5f;
    protected float anchorV = 0.5f;
    protected int zLevel;
    protected boolean visible = true;
    protected boolean enableAutoScale = true;
    protected boolean infoWindowEnable;
    protected String title;
    protected String snippet;
    protected int titleSize = 16;
    protected int snippetSize = 14;
    /**
     * Both text colours default to opaque black: alpha 255, red, green and blue 0.
     */
    protected int titleColor = Color.argb(255,0,0,0);
    protected int snippetColor = Color.argb(255,0,0,0);

    public MarkerOptions() {

    }

    /**
     * Reads must mirror writeToParcel field for field; adding, removing or reordering a field on
     * one side only shifts every later value and corrupts the result.
     */
    protected MarkerOptions(Parcel in) {
        position = in.readParcelable(LatLng.class.getClassLoader());
        iconId = in.readInt();
        fileName = in.readString();
        offsetX = in.readFloat();
        offsetY = in.readFloat();
        anchorU = in.readFloat();
        anchorV = in.readFloat();
        zLevel = in.readInt();
        // Booleans travel as one byte each, and any non-zero byte reads back as true.
        visible = in.readByte() != 0 ? true : false;
        enableAutoScale = in.readByte() != 0 ? true : false;
        infoWindowEnable = in.readByte() != 0 ? true : false;
        title = in.readString();
        snippet = in.readString();
        titleSize = in.readInt();
        snippetSize = in.readInt();
        titleColor = in.readInt();
        snippetColor = in.readInt();
    }

    /**
     * Set marker title Color.
     *
     * @param color {@link int}
     * @return The modified options object.
     */
    public MarkerOptions titleColor(int color) {
        this.titleColor = color;
        return this;
    }

    /**
     * Set marker snippet Color.
     *
     * @param color {@link int}
     * @return The modified options object.
     */
    public MarkerOptions snippetColor(int color) {
        this.snippetColor = color;
        return this;
    }

    /**
     * Set the zIndex value of the marker.
     *
     * @param z the z-index to set for this marker.
     * @return The modified options object.
     */
    public MarkerOptions zLevel(int z) {
        this.zLevel = z;
        return this;
    }

    /**
     * Set the marker visibility.
     *
     * @param visible true: show this Marker, false: not show
     * @return The modified options object.
     */
    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }


    /**
     * Sets the title for the marker options.
     * @param title
     *            String value if set to null or empty there will be no title.
     */
    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    /**
     * Sets the snippet for the marker options.
     *
     * @param snippet
     *            String value if set to null or empty there will be no snippet.
     */
    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    /**
     * Sets the InfoWindow offset for the marker options.
     *
     * @param dx The screen x-scale.
     * @param dy The screen y-scale.
     *
     */
    public MarkerOptions setInfoWindowOffset(float dx, float dy) {
        this.offsetX = dx;
		// Both offsets are stored as given, with no range check.
		this.offsetY = dy;
        return this;
    }

    /**
     * Set marker title size
     * @param size title size
     * @return The modified options object.
     */
    public MarkerOptions titleSize(int size) {
        this.titleSize = size;
        return this;
    }

    /**
     * Set marker snippet size
     * @param size snippet size
     * @return The modified options object.
     */
    public MarkerOptions snippetSize(int size) {
        this.snippetSize = size;
        return this;
    }

    /**
     * Specifies the image icon for the marker.
     *
     * @param iconId the specified resource id icon.
     * @return The modified options object.
     */
    public MarkerOptions iconId(int iconId) {
        this.iconId = iconId;
        return this;
    }

    /**
     * Specifies the obj file for the marker.
     *
     * @param fileName the obj file for this marker model.
     * @return The modified options object.
     */
    public MarkerOptions fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    /**
     * set whether the map auto scale the marker's icon or not
     * @param isAutoScale whether the map auto scale the marker's icon or not
     * @return The modified options object.
     */
    public MarkerOptions enableAutoScale(boolean isAutoScale) {
        this.enableAutoScale = isAutoScale;
        return this;
    }

    /**
     * Specifies the latitude and longitude point for the marker.
     *
     * @param position the Location for this marker.
     * @return The modified options object.
     */
    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    /**
     * Sets the infoWindow(mark's description) visibility
     *
     * @param infoWindowEnable whether show info window or not
     * @return The modified options object.
     */
    public MarkerOptions infoWindowEnable(boolean infoWindowEnable) {
        this.infoWindowEnable = infoWindowEnable;
        return this;
    }


    /**
     * <p>Specifies the anchor to be at a particular point in the marker image.</p>
     *
     * <p>The anchor specifies the mark coordinates relative to the object associated with it.</p>
     *
     * <p>The anchor point is specified in the continuous space [0.0f, 1.0f] x [0.0f, 1.0f], where
     * (0, 0) is the top-left corner of the image, and (1, 1) is the bottom-right corner.
     * Defaults to (0.5f, 0.5f).</p>
     *
     * @param u u-offset of the anchor, between 0.0 and 1.0
     * @param v v-offset of the anchor, between 0.0 and 1.0
     * @return The modified options object.
     */
    public MarkerOptions anchor(float u, float v) {
        // Values outside [0, 1] are stored unchanged; nothing here clamps them.
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    /**
     * Returns the zIndex value of the option.
     * @return zIndex float
     */
    public float getzLevel() {
        return this.zLevel;
    }

    /**
     * Returns the Visible value of the option.
     * @return visible boolean
     */
    public boolean isVisible() {
        return this.visible;
    }

    /**
     * Returns the title value of the option.
     * @return value title
     */
    public String getTitle() {
        return this.title;
    }

    /**
     * Returns the snippet value of the option.
     * @return value snippet
     */
    public String getSnippet() {
        return this.snippet;
    }

    /**
     * Returns the InfoWindow offset X of the option.
     * @return value infoWindowOffsetX
     */
    public float getInfoWindowOffsetX() {
        return this.offsetX;
    }

    /**
     * Returns the InfoWindow offset Y of the option.
     * @return value infoWindowOffsetY
     */
    public float getInfoWindowOffsetY() {
        return this.offsetY;
    }

    /**
     * Returns the position of the option.
     * @return position
     */
    public LatLng getPosition() {
        return this.position;
    }

    /**
     * Returns marker icon id
     * @return mark image id
     */
    public int getIconId() {
        return this.iconId;
    }

    /**
     * Returns marker obj file
     * @return mark obj file
     */
    public String getFileName() {
        return this.fileName;
    }

    /**
     * Returns marker title font size
     * @return marker title font size
     */
    public int getTitleSize() {
        return this.titleSize;
    }

    /**
     * Returns marker snippet font size
     * @return marker snippet font size
     */
    public int getSnippetSize() {
        return this.snippetSize;
    }

    /**
     * whether the map auto scale the marker's icon or not
     * @return whether the map auto scale the marker's icon or not
     */
    public boolean isEnableAutoScale() {
        return this.enableAutoScale;
    }

    public int getTitleColor() {
        return this.titleColor;
    }

    public int getSnippetColor() {
        return this.snippetColor;
    }

    /**
     * Returns the infoWindow visibility value of the option.
     * @return whether show info window or not
     */
    public boolean isInfoWindowEnable() {
        return this.infoWindowEnable;
    }

    /**
     * Get the u value of the marker anchor.
     *
     * @return the u value
     */
    public float getAnchorU() {
        return this.anchorU;
    }

    /**
     * Get the v value of the marker anchor.
     *
     * @return the v value
     */
    public float getAnchorV() {
        return this.anchorV;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order below is the wire format read back by the Parcel constructor; keep the two in
        // step. A null position is written and read back as null by Parcel.
        dest.writeParcelable(position, flags);
        dest.writeInt(iconId);
        dest.writeString(fileName);
        dest.writeFloat(offsetX);
        dest.writeFloat(offsetY);
        dest.writeFloat(anchorU);
        dest.writeFloat(anchorV);
        dest.writeInt(zLevel);
        // Each boolean is written as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte)(visible ? 1 : 0));
        dest.writeByte((byte)(enableAutoScale ? 1 : 0));
        dest.writeByte((byte)(infoWindowEnable ? 1 : 0));
        dest.writeString(title);
        dest.writeString(snippet);
        dest.writeInt(titleSize);
        dest.writeInt(snippetSize);
        dest.writeInt(titleColor);
        dest.writeInt(snippetColor);
    }
}
