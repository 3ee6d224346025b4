/*
 * Declares the callbacks a map view's client implements to hear about scroll start and end, camera
 * changes and raw touch events. It also reports taps on markers, POIs, favorites, search-result
 * POIs, route-explorer layers and overlays, as well as empty-space, long and two-finger clicks,
 * and hands over the GL10 when the map is created. It holds no code; each method is a notification
 * with no return value.
 */
package com.talrirex.minenavi.map;

import android.graphics.Point;
import android.view.MotionEvent;

import com.talrirex.minenavi.mapdal.NcPoiFavoriteItem;
import com.talrirex.minenavi.mapdal.PoiItem;

import javax.microedition.khronos.opengles.GL10;

public interface OnMapViewListener 
{
	public void onScrollStarted();

	public void onScrollFinished(boolean changedLevel);

	public void onTrafficEventIconClicked(int type, TrafficEventInfo info);

	public void onClickOnSpace();

	public void onCameraChanged(int reason);

	public void onMarkerClicked(Marker marker, int type);

	public void onMarkerDeselected(Marker marker);

	public void onMapViewTouchEvent(MotionEvent event);

	// for poi
	public void onPoiClicked(MapPoiDetail poiDetail);

	// for favorite
	public void onFavPoiClicked(NcPoiFavoriteItem poiDetail);
	
	public void onPoiCLickedOnPoiSearchResultLayer(PoiItem poiItem,
			boolean noMapPOI);

	// for explorer
	public void onRouteExplorerLayerClicked(int type);

	public void onOverlayClicked(Overlay overlay);
	
	// 双指点击
	public void onDoubleFingerClicked();

	public void onMineMapCreated(GL10 gl);

	public void onLongClick(Point point);

	public void onMapGestureControllerRequestStoppingExternalAnimations();
}
