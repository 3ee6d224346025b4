/*
 * Lets the user pan a map to choose a point and returns that point to the calling activity. init
 * looks up the views and registers a map-ready callback, which stores the MineMap, sets zoom
 * bounds and the starting center, and listens for camera and draw events. Each camera change
 * refreshes the compass and scale and reschedules regeocodeRunnable on the handler, which writes
 * the map center's latitude/longitude text into the name and address views. initE prepares a
 * GeocodeSearch whose callback can replace that text with a POI title and snippet. The confirm
 * button returns the displayed name plus the world x/y of the map center, and the lifecycle
 * methods pass pause, resume and destroy on to the MapView.
 */
package com.pelbevia.monitor.logistics.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelbevia.monitor.logistics.R;
import com.talrirex.minenavi.map.CompassView;
import com.talrirex.minenavi.map.MapPoiDetail;
import com.talrirex.minenavi.map.MapView;
import com.talrirex.minenavi.map.Marker;
import com.talrirex.minenavi.map.MineMap;
import com.talrirex.minenavi.map.Overlay;
import com.talrirex.minenavi.map.ScaleView;
import com.talrirex.minenavi.map.TrafficEventInfo;
import com.talrirex.minenavi.map.ZoomView;
import com.talrirex.minenavi.mapdal.LatLng;
import com.talrirex.minenavi.mapdal.NdsPoint;
import com.talrirex.minenavi.mapdal.PoiItem;
import com.talrirex.minenavi.mapdal.Tools;
import com.talrirex.minenavi.poiquery.GeocodeResult;
import com.talrirex.minenavi.poiquery.GeocodeSearch;
import com.talrirex.minenavi.poiquery.LatLonPoint;
import com.talrirex.minenavi.poiquery.RegeocodeAddress;
import com.talrirex.minenavi.poiquery.RegeocodeQuery;
import com.talrirex.minenavi.poiquery.RegeocodeResult;

public class ChooseMapPointActivity extends AppCompatActivity {
    private TextView mNameTextView;
    private TextView mAddressTextView;
    private Button mConfirmButton;
    private ScaleView mScaleView;
    private MapView mMapView;
    private MineMap mMineMap;
    private ZoomView mZoomView;
    private CompassView mCompassView;
    /**
     * Written by the draw listener and read on each camera change to pick the delay before
     * regeocodeRunnable runs; it starts false, so changes before the first finished draw wait the
     * longer 1000 ms.
     */
    private boolean isDrawEnd = false;
    private GeocodeSearch geocoderSearch;
    /**
     * Built when the activity is constructed, so it is bound to the main thread's looper and the
     * posted runnable runs where it may update views.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_map_point);
        init();
        initE();
    }

    /**
     * Looks up and configures every view; the map itself arrives later through the ready callback,
     * so nothing here may use mMineMap.
     */
    public void init() {
        mNameTextView = (TextView) findViewById(R.id.tv_name);
        mAddressTextView = (TextView) findViewById(R.id.tv_address);
        mConfirmButton = (Button) findViewById(R.id.btn_confirm);
        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is the world-coordinate center of the map, not a geocoded address. If
                // the map has not reported ready yet, there is no center to return, so the tap is ignored.
                if (mMineMap == null) {
                    return;
                }
                Intent intent = new Intent();
                // The name extra carries whatever the name view shows at the moment of the tap:
                // either the coordinate text from regeocodeRunnable or a POI title from the
                // geocoder callback.
                Point point = mMineMap.getWorldCenter();
                intent.putExtra("name", mNameTextView.getText().toString());
                intent.putExtra("poiX", point.x);
                intent.putExtra("poiY", point.y);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        mMapView = (MapView) findViewById(R.id.mapView);
        // The map is delivered asynchronously; mMineMap stays null until this callback runs, which
        // the confirm button and the runnable rely on.
        mMapView.addMapRenderCallback(new MapView.OnMapReadyListener() {
            @Override
            public void onMapReady(MineMap mineMap) {
                mMineMap = mineMap;

                //设置地图最小和最大级别
                mMineMap.setMinZoomLevel(0f);
                mMineMap.setMaxZoomLevel(17f);

                // setPointToCenter takes world coordinates, so the fixed starting
                // latitude/longitude is converted to a world point first.
                Point point = Tools.latLngToPoint(new LatLng(27.74703, 111.97854));
                mMineMap.setPointToCenter(point.x, point.y);
                mMineMap.setZoomLevel(11f);
                mMineMap.addListener(new MineMap.Listener() {
                    @Override
                    public void onCameraChanged(int itemToCenter) {
                        //地图移动或缩放，刷新指南针和比例尺
                        mCompassView.updateHeading(mMineMap.getHeading());
                        mScaleView.updateScale(mineMap.getZoomLevel());

                        // Removing before reposting debounces the update: with isDrawEnd true and
                        // camera events at 0, 50 and 80 ms, only one run happens, at 180 ms.
                        handler.removeCallbacks(regeocodeRunnable);
                        if (isDrawEnd) {
                            handler.postDelayed(regeocodeRunnable, 100);
                        } else {
                            handler.postDelayed(regeocodeRunnable, 1000);
                        }
                    }

                    @Override
                    public void onCameraAnimationEnded() {}

                    @Override
                    public void onGestureAnimationEvent(boolean started) {}

                    @Override
                    public void onGridTypesLoaded(int[] gridTypes) {}

                    @Override
                    public void onGridTypesReadyForDraw(int[] gridTypes) {}

                    @Override
                    public void onMarkerClicked(Marker marker, int part) {}

                    @Override
                    public void onMarkerDeselected(Marker marker) {}

                    @Override
                    public void onMarkerSelected(Marker marker) {}

                    @Override
                    public void onNeedsDisplay() {}

                    @Override
                    public void onOnlineDataVersionChecked(boolean hasNewVersion) {}

                    @Override
                    public void onOverlayDeselected(Overlay overlay) {}

                    @Override
                    public void onOverlaySelected(Overlay overlay, Point point) {}

                    @Override
                    public void onOverlaySelectedNds(Overlay overlay, NdsPoint point) {}

                    @Override
                    public void onPoiClicked(MapPoiDetail detail) {}

                    @Override
                    public void onPoiDeselected(String name, Point point) {}

                    @Override
                    public void onPoiDeselectedNds(String name, NdsPoint point) {}

                    @Override
                    public void onPoiSelected(String name, Point point) {}

                    @Override
                    public void onPoiSelectedNds(String name, NdsPoint point) {}

                    @Override
                    public void onRouteExplorerLayerClicked(int index) {}

                    @Override
                    public void onTileLoadingFinished() {}

                    @Override
                    public void onTrafficEventIconClicked(int eventId, TrafficEventInfo info) {}

                    @Override
                    public void onUserRasterDataUpdated(int dataId) {}
                });

                // Registered only after the map is ready, so isDrawEnd stays false until the first
                // draw that follows.
                mMapView.addOnDrawListener(new MapView.OnDrawListener() {
                    @Override
                    public void onDrawBegin() {
                        isDrawEnd = false;
                    }

                    @Override
                    public void onDrawEnd() {
                        isDrawEnd = true;
                    }
                });
            }
        });

        mCompassView = (CompassView) findViewById(R.id.compassView);
        mCompassView.setMapView(mMapView);

        mZoomView = (ZoomView) findViewById(R.id.zoomView);
        mZoomView.setMapView(mMapView);
        String[] imageZoomOut = {
                "navicore/res/zoomButton/zoom_out_normal.png",
                "navicore/res/zoomButton/zoom_out_disable.png",
                "navicore/res/zoomButton/zoom_out_pressed.png"};
        String[] imageZoomIn = {
                "navicore/res/zoomButton/zoom_in_normal.png",
                "navicore/res/zoomButton/zoom_in_disable.png",
                "navicore/res/zoomButton/zoom_in_pressed.png"};
        // The same state array is passed for both zoom buttons, each of which gets three image
        // paths.
        int[] state = {2, 1, 0};
        mZoomView.setZoomOutBackground(imageZoomOut, state);
        mZoomView.setZoomInBackground(imageZoomIn, state);

        mScaleView = (ScaleView) findViewById(R.id.scaleView);
        mScaleView.setMapView(mMapView);
        mScaleView.setDrawPos(1);
    }

    /**
     * Only ever posted from onCameraChanged, which is registered after mMineMap is assigned, so
     * the map is set when this runs. It shows the same latitude/longitude string in both views and
     * does not start a reverse geocode.
     */
    Runnable regeocodeRunnable = new Runnable() {
        public void run() {
            Point point = mMineMap.getWorldCenter();
            LatLonPoint latlonPoint = Tools.pointToLatLonPoint(point);
            mNameTextView.setText(latlonPoint.toString());
            mAddressTextView.setText(latlonPoint.toString());
        }
    };


    @Override
    protected void onPause() {
        if (this.mMapView != null) {
            this.mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (this.mMapView != null) {
            this.mMapView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (this.mMapView != null) {
            this.mMapView.onDestroy();
        }

        // Drops any pending update so the runnable cannot touch the map or views after they are
        // torn down.
        if (this.handler != null) {
            this.handler.removeCallbacks(this.regeocodeRunnable);
        }

        super.onDestroy();
    }

    private void initE() {
        // Sets up the reverse-geocode listener; results come back only after reGeocode sends a
        // query.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

            }

            @Override
            public void onRegeocodeSearched(com.talrirex.minenavi.poiquery.RegeocodeResult regeocodeResult, int rCode) {
                // A result code of 0 is treated as success; any other code leaves the text views
                // as they are.
                if (rCode == (0)) {

                    //获取逆地理编码地址
                    RegeocodeAddress aoi = regeocodeResult.getRegeocodeAddressList().get(0);
                    PoiItem address = aoi.getPois().get(0);

                    StringBuffer sb = new StringBuffer();
                    sb.append("geo城市:").append(address.cityName).append("\n");
                    sb.append("geo所在点名称:").append(address.title).append("\n");
                    sb.append("geo所在地址:").append(address.snippet).append("\n");
                    sb.append("geo坐标:").append(address.location.getLatitude() + "," + address.location.getLongitude()).append("\n");
                    sb.append("geo方向:").append(address.direction).append("\n");
                    sb.append("geo距离:").append(address.distance);

                    // The title and snippet overwrite the coordinate text, so a later confirm
                    // returns the POI title as the name.
                    mNameTextView.setText(address.title);
                    mAddressTextView.setText(address.snippet);
                }
            }
        });
    }

    //逆地址编码
    private void reGeocode(LatLonPoint latLonPoint) {
        // The query runs asynchronously; its result arrives in onRegeocodeSearched set up in
        // initE.
        RegeocodeQuery reGeocodeQuery = new RegeocodeQuery(latLonPoint);
        geocoderSearch.getFromLocationAsyn(reGeocodeQuery);
    }
}
