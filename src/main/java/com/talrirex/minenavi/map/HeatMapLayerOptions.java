/*
 * Collects the settings for building a heat-map layer. These are a zoom range of 0 to 19 by
 * default, a radius of 0.5, a style sheet asset path, a visibility flag and a list of LatLng
 * items. Setters return the object so calls can be chained. The item list starts empty rather than
 * null, and getItems returns the held list itself, so changes a caller makes to it show up here.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 创建热力图层的选项
 */
public class HeatMapLayerOptions {
  protected int minZoom = 0;
  protected int maxZoom = 19;
  protected float radius = 0.5F;
  /**
   * Default style sheet path. styleSheetFile replaces it as given, with no check.
   */
  protected String styleSheetFile = "map3d/heatmap_style_sheet.json.png";

  protected List<HeatMapItem> items = new ArrayList<>();
  protected boolean isVisible = true;

  public HeatMapLayerOptions() {

  }

  public HeatMapLayerOptions minZoom(int zoom) {
    minZoom = zoom;
    return this;
  }

  public HeatMapLayerOptions maxZoom(int zoom) {
    maxZoom = zoom;
    return this;
  }

  public HeatMapLayerOptions radius(float radius) {
    this.radius = radius;
    return this;
  }

  public HeatMapLayerOptions styleSheetFile(String styleSheetFile) {
    this.styleSheetFile = styleSheetFile;
    return this;
  }

  public HeatMapLayerOptions visible(boolean visible) {
    this.isVisible = visible;
    return this;
  }

  public void add(HeatMapItem newItem) {
    if (equals(newItem)) return;

    if (items == null) {
      items = new ArrayList<HeatMapItem>();
    }
    items.add(newItem);
  }

  /**
   * Appends every element of addItems. The null check only matters if the protected field was set
   * to null from a subclass or the same package, since it starts as an empty list.
   */
  public void addAll(List<HeatMapItem> addItems) {
    if (items == null) {
      items = new ArrayList<HeatMapItem>();
    }
    items.addAll(addItems);
  }

  public int getMinZoom() {
    return minZoom;
  }

  public int getMaxZoom() {
    return maxZoom;
  }

  public float getRadius() {
    return radius;
  }

  public String getStyleSheetFile() {
    return styleSheetFile;
  }

  public List<HeatMapItem> getItems() {
    return items;
  }

  public boolean isVisible() {
    return isVisible;
  }

  public static class HeatMapItem {
    protected LatLng latLng;

    public HeatMapItem() {}

    public HeatMapItem(LatLng point) {
      latLng = point;
    }

    public LatLng getLatLng() {
      return latLng;
    }

    public void setLatLng(LatLng latLng) {
      this.latLng = latLng;
    }
  }
}
