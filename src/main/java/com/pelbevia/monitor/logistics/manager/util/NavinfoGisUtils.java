/*
 * Reports whether a moving position has stopped and whether it lies inside any no-parking area.
 * Builder.build creates the instance and starts a background fetch of WKT polygon strings, one
 * from each item's "geom" field in the JSON array "data". The caller then passes each fix to
 * onLocationChanged, which compares it with the previous fix against noParkDistance and tests it
 * against the polygons. polygonList is written by the fetch thread and read on location updates.
 * geometryFactory is created only in initNoParkingPolygon, so build must run before the first
 * location.
 */
package com.pelbevia.monitor.logistics.manager.util;

import android.content.Context;
import android.location.Location;

import com.github.kevinsawicki.http.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.io.WKTReader;

public class NavinfoGisUtils {
    /**
     * Metres, since it is compared with the result of Location.distanceBetween.
     */
    private static final int DEFAULT_DISTANCE = 2;
    private NoParkingCheckListener listener;
    private GeometryFactory geometryFactory;
    private List<String> polygonList;
    private Point lastPoint;
    /**
     * Default fetch address, kept when setBaseUrl receives null.
     */
    private String baseUrl = "http://203.0.113.9:8101/search/fbdFace?specId=902238&ak=YOUR_AK";
    private Context mContext;
    private double noParkDistance = DEFAULT_DISTANCE;


    /**
     * Private, so instances come only from Builder.build.
     */
    private NavinfoGisUtils(Context context) {
        mContext = context;
    }

    private void setNoParkDistance(double noParkDistance) {
        this.noParkDistance = noParkDistance;
    }

    public void setListener(NoParkingCheckListener listener) {
        this.listener = listener;
    }

    public void setBaseUrl(String url) {
        if (url != null)
            this.baseUrl = url;
    }

    protected void initNoParkingPolygon(NoParkingPolygonInitListener listener) {
        geometryFactory = new GeometryFactory();
        // The listener used in this method is the init callback parameter, not the check listener
        // field, and both of its callbacks run on this background thread.
        Thread polygonThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String responseBody = HttpRequest.get(baseUrl).body("utf-8");
                    if (responseBody != null) {
                        if (polygonList == null) {
                            polygonList = new ArrayList<>();
                        }
                        // The list is cleared before parsing, so each fetch replaces the polygons
                        // instead of adding to them. A null body skips parsing and still reports
                        // success with the current list.
                        polygonList.clear();
                        JSONObject jsonObject = new JSONObject(responseBody);
                        if (jsonObject.has("data") && jsonObject.optJSONArray("data") != null) {
                            JSONArray array = jsonObject.optJSONArray("data");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject dataObject = array.getJSONObject(i);
                                // optString yields an empty string for an item without geom;
                                // createGeometry later turns that into null and the containment
                                // check skips it.
                                String polygonStr = dataObject.optString("geom");
                                polygonList.add(polygonStr);
                            }
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    // Any failure in the request or in JSON parsing reports initFail and skips
                    // initSuccess, and polygons parsed before the failure stay in the list.
                    listener.initFail();
                    return;
                }
                listener.initSuccess(polygonList);
            }
        });
        polygonThread.start();
    }

    public List<String> getPolygonList() {
        return polygonList;
    }

    public void setPolygonList(List<String> polygonList) {
        this.polygonList = polygonList;
    }

    public void onLocationChanged(double latitude, double longitude) {

        // JTS coordinates take x as longitude and y as latitude, which is why lastPoint.getY() is
        // passed as the latitude below.
        final Coordinate coordinate = new Coordinate(longitude, latitude);
        Geometry thisPoint = geometryFactory.createPoint(coordinate);
        // The first fix only becomes lastPoint. No callbacks fire until a second fix arrives, and
        // none fire without a check listener.
        if (listener != null && lastPoint != null) {
            float[] distance = new float[1];
            Location.distanceBetween(lastPoint.getY(), lastPoint.getX(), latitude, longitude, distance);
            // With the default threshold of 2, a move of 1.5 m reports isStop(true) and a move of
            // 3 m reports isStop(false); the polygon test follows in both cases.
            if (distance[0] <= noParkDistance) {
                listener.isStop(true);
            } else {
                listener.isStop(false);
            }
            currentIsInPolygon(thisPoint);
        }
        lastPoint = (Point) thisPoint.copy();
    }

    public void currentIsInPolygon(Geometry point) {
        if (listener != null) {
            if (getPolygonList() != null) {
                // Each WKT string is parsed again on every call, and only plain Polygon geometries
                // are tested. The first polygon that contains the point reports true and ends the
                // scan. JTS contains does not count a point lying exactly on the boundary.
                for (String polygonStr : getPolygonList()) {
                    Geometry polygon = NavinfoGisUtils.createGeometry(polygonStr);
                    if (polygon != null && polygon.getGeometryType().equals("Polygon")) {
                        boolean contains = polygon.contains(point);
                        if (contains) {
                            listener.isStopInNoParking(true);
                            return;
                        }
                    }
                }
                // Reached when no polygon contains the point, including when the list is empty.
                listener.isStopInNoParking(false);
            } else {
                listener.isStopInNoParking(false);
            }
        }
    }


    public static Geometry createGeometry(String wktString) {
        // Null or empty input and unparseable WKT all yield null.
        if (wktString == null || wktString.equals("")) {
            return null;
        }
        WKTReader reader = new WKTReader();
        try {
            Geometry geom = reader.read(wktString);
            if (geom != null)
                return geom;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static class Builder {
        private NavinfoGisUtils navGisUtils;
        /**
         * Static, so a URL set through one Builder is also used by every later build on any
         * Builder until it is changed.
         */
        private static String baseUrl;
        private NoParkingCheckListener listener;
        private double noParkDistance = DEFAULT_DISTANCE;

        public Builder setNoParkDistance(double noParkDistance) {
            this.noParkDistance = noParkDistance;
            return this;
        }

        public Builder setBaseUrl(String baseUrl) {
            Builder.baseUrl = baseUrl;
            return this;
        }

        public Builder setStopListener(NoParkingCheckListener listener) {
            this.listener = listener;
            return this;
        }

        public NavinfoGisUtils build(Context context, NoParkingPolygonInitListener listener) {
            // The instance is cached per Builder, so building again returns the same object with
            // the current settings and starts another polygon fetch.
            if (navGisUtils == null) {
                navGisUtils = new NavinfoGisUtils(context);
            }
            navGisUtils.setBaseUrl(baseUrl);
            navGisUtils.setNoParkDistance(noParkDistance);
            navGisUtils.setListener(this.listener);
            navGisUtils.initNoParkingPolygon(listener);
            return navGisUtils;
        }
    }

    public interface NoParkingCheckListener {
        void isStop(boolean isStop);

        void isStopInNoParking(boolean isInNoParking);
    }

    public interface NoParkingPolygonInitListener {
        void initSuccess(List<String> poly);

        public void initFail();
    }
}
