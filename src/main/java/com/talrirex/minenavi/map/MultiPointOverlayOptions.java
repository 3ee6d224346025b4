package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.LatLng;

import java.util.ArrayList;
import java.util.List;

/** 多簇点构建参数 */
public class MultiPointOverlayOptions {

    /** The minimum visible map scale of the layer. */
    protected int minZoom = 0;
    /** The maximum visible map scale of the layer.*/
    protected int maxZoom = 15;
    /** The radius of the clustering range of layers. */
    protected float radius = 0.5f;
    /** The style sheet file of layer */
    protected String styleSheetFile = "map3d/multipointmap_style_sheet.json";
    /** The items of layer */
    protected List<MultiPointItem> items = new ArrayList<>();
    /** Indicate whether or not the layer is visible. */
    protected boolean isVisible = true;

    /**
     * Specifies the minimum visible map scale for the layer
     *
     * @param zoom -
     * @return The modified options object.
     */
    public MultiPointOverlayOptions minZoom(int zoom) {
        this.minZoom = zoom;
        return this;

    }

    /**
     * Specifies the maximum visible map scale for the layer
     *
     * @param zoom -
     * @return The modified options object.
     */
    public MultiPointOverlayOptions maxZoom(int zoom) {
        this.maxZoom = zoom;
        return this;

    }

    /**
     * Specifies the radius of the clustering range of layers.
     *
     * @param radius -
     * @return The modified options object.
     */
    public MultiPointOverlayOptions radius(float radius) {
        this.radius = radius;
        return this;
    }

    /**
     * The style sheet file of layer
     * @param file -
     * @return The modified options object.
     */
    public MultiPointOverlayOptions styleSheetFile(String file) {
        this.styleSheetFile = file;
        return this;
    }

    /**
     *  add multipointmap item
     * @param item -
     */
    public void add( MultiPointItem item){
        // This compares the options object with the item, which are different types, so the early
        // return does not skip duplicate items; the same item can be added twice.
        if( this.equals(item) ){
            return;
        }
        // The list is recreated if it is null, so adding still works afterwards.
        if(null == items){
            items = new ArrayList<>();
        }
        items.add( item );
    }

    /**
     * add all multipointmap item
     * @param items -
     */
    public void addAll( List<MultiPointItem> items ){
        if(null == this.items){
            this.items = new ArrayList<>();
        }
        // A null argument throws here; the given items are appended in their own order.
        this.items.addAll( items );
    }

    /**
     * Set the layer visible.
     *
     * @param visible true: show this layer, false: not show
     * @return The modified options object.
     */
    public MultiPointOverlayOptions visible(boolean visible) {
        this.isVisible = visible;
        return this;
    }

    /**
     * Gets the minimum visible map scale for the layer
     *
     * @return {@link int}
     */
    public int getMinZoom() {
        return minZoom;
    }

    /**
     * Gets the max visible map scale for the layer
     *
     * @return {@link int}
     */
    public int getMaxZoom() {
        return maxZoom;
    }

    /**
     * Gets the radius of the clustering range of layers.
     *
     * @return {@link float}
     */
    public float getRadius() {
        return radius;
    }

    /**
     * Gets the style sheet file of layer
     *
     * @return {@link String}
     */
    public String getStyleSheetFile() {
        return styleSheetFile;
    }

    /**
     * Gets the multipoint items
     *
     * @return {@link List}
     */
    public List<MultiPointItem> getItems() {
        // Returns the live list, so changes made by the caller show up in these options.
        return items;
    }

    /**
     * Gets the layer visible
     *
     * @return {@link boolean}
     */
    public boolean isVisible() {
        return isVisible;
    }

    /**
     * MultiPointItem */
    public static class MultiPointItem{

        /** The latitude and longitude of the item */
        protected LatLng latLng;

        public MultiPointItem() {
        }

        public MultiPointItem( LatLng latLng ) {
            this.latLng = latLng;
        }

        /**
         * Gets the LatLng of the item
         *
         * @return {@link LatLng}
         */
        public LatLng getLatLng() {
            return latLng;
        }

        /**
         * Set the LatLng of the item
         *
         * @return {@link MultiPointItem}
         */
        public MultiPointItem latLng( LatLng latLng ) {
            this.latLng = latLng;
            return this;
        }
    }
}
