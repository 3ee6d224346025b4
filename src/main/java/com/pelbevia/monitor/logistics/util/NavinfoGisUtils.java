/*
 * Detects when a vehicle has stopped and whether it stands inside a no-parking area. Builder.build
 * creates the instance, copies the URL, stop distance and check listener into it, and starts a
 * background download of polygon WKT strings into polygonList. initNoParkingPolygon must run
 * before onLocationChanged because it creates the geometryFactory that onLocationChanged uses.
 * Each later fix is compared with the previous one for the stop test and then checked against the
 * polygons, with results going to the NoParkingCheckListener.
 */
package com.pelbevia.monitor.logistics.util;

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

    private String baseUrl = "http://203.0.113.9:8101/search/fbdFace?specId=902238&ak=YOUR_API_KEY";
    private List<String> polygonList;
    private static final int DEFAULT_DISTANCE = 2;
    /**
     * Metres; fixes this close or closer count as a stop. For example, 1.5 m apart with the
     * default 2 gives isStop(true), and 3 m gives false.
     */
    private double noParkDistance = DEFAULT_DISTANCE;
    private Point lastPoint;
    private GeometryFactory geometryFactory;
    private NoParkingCheckListener listener;
    private Context mContext;


    private NavinfoGisUtils(Context context) {
        this.mContext = context;
    }

    private void setNoParkDistance(double noParkDistance) {
        this.noParkDistance = noParkDistance;
    }

    public void setListener(NoParkingCheckListener listener) {
        this.listener = listener;
    }

    public void setBaseUrl(String baseUrl) {
        if (baseUrl != null) {
            this.baseUrl = baseUrl;
        }
    }

    /**
     * The listener parameter shadows the field, so the callbacks inside the thread go to this init
     * listener, and both run on the background thread. polygonList is cleared and refilled there
     * while currentIsInPolygon may read it.
     */
    protected void initNoParkingPolygon(NoParkingPolygonInitListener listener) {
        geometryFactory = new GeometryFactory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String requestResult = HttpRequest.get(baseUrl).body("utf-8");
                    // If the body is null, polygonList is left as it was, possibly null, and
                    // initSuccess still receives it. Entries without geom are added as empty
                    // strings, which createGeometry turns into null.
                    if ((requestResult != null)) {
                        if (polygonList == null) {
                            polygonList = new ArrayList<>();
                        }
                        polygonList.clear();
                        JSONObject rootObject = new JSONObject(requestResult);
                        if (rootObject.has("data") && rootObject.optJSONArray("data") != null) {
                            JSONArray dataArr = rootObject.optJSONArray("data");
                            for (int i = 0; i < dataArr.length(); i++) {
                                JSONObject geoJSONObject = dataArr.getJSONObject(i);
                                String geom = geoJSONObject.optString("geom");
                                polygonList.add(geom);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.initFail();
                    return;
                }
                listener.initSuccess(polygonList);
            }
        }).start();
    }


    public List<String> getPolygonList() {
        return polygonList;
    }

    public void setPolygonList(List<String> polygonList) {
        this.polygonList = polygonList;
    }

    public void onLocationChanged(double latitude, double longitude) {
        // JTS coordinates are x = longitude, y = latitude, which is why lastPoint.getY() is passed
        // as the latitude to distanceBetween.
        Coordinate coordinate = new Coordinate(longitude, latitude);
        Point point = geometryFactory.createPoint(coordinate);
        // The first fix only records lastPoint, so neither callback fires until a second fix
        // arrives. Without a listener nothing is reported, but lastPoint still advances.
        if (listener != null && lastPoint != null) {
            float[] results = new float[1];
            Location.distanceBetween(lastPoint.getY(), lastPoint.getX(), latitude, longitude, results);
            if (results[0] <= noParkDistance) {
                listener.isStop(true);
            } else {
                listener.isStop(false);
            }
            currentIsInPolygon(point);
        }
        lastPoint = (Point) point.copy();
    }

    public void currentIsInPolygon(Geometry pointGeometry) {
        if (listener != null) {
            if (getPolygonList() != null) {
                for (String polygon : getPolygonList()) {
                    Geometry polygonGeometry = createGeometry(polygon);
                    // Only plain Polygon geometries count, so MultiPolygon and unparsable entries
                    // are skipped. JTS contains is false for a point on the boundary, and each WKT
                    // string is parsed again on every call.
                    if (polygonGeometry != null && polygonGeometry.getGeometryType().equals("Polygon") && polygonGeometry.contains(pointGeometry)) {
                        listener.isStopInNoParking(true);
                        return;
                    }
                }
            }
            listener.isStopInNoParking(false);
        }
    }

    public static Geometry createGeometry(String wktStr) {
        if (wktStr == null || wktStr.equals(""))
            return null;

        Geometry geometry = null;
        WKTReader reader = new WKTReader();
        try {
            geometry = reader.read(wktStr);
            if (geometry != null)
                return geometry;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public interface NoParkingCheckListener {
        void isStopInNoParking(boolean isNoParking);

        void isStop(boolean isStop);

    }

    public interface NoParkingPolygonInitListener {
        void initSuccess(List<String> polygonList);

        void initFail();
    }


    public static class Builder {
        private NavinfoGisUtils navGisUtils;
        private NoParkingCheckListener listener;
        /**
         * Static, so a URL set on any Builder applies to every Builder's later build. If it is
         * never set it stays null, and setBaseUrl keeps the default.
         */
        private static String baseUrl;
        private double noParkDistance = DEFAULT_DISTANCE;


        public Builder setNoParkDistance(double distanceInMeters) {
            this.noParkDistance = distanceInMeters;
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

        public NavinfoGisUtils build(Context context, NoParkingPolygonInitListener initListener) {
            // Repeated builds on one Builder return the same instance, re-applying its settings
            // and starting a new download each time.
            if (navGisUtils == null) {
                navGisUtils = new NavinfoGisUtils(context);
            }
            navGisUtils.setBaseUrl(baseUrl);
            navGisUtils.setNoParkDistance(noParkDistance);
            navGisUtils.setListener(listener);
            navGisUtils.initNoParkingPolygon(initListener);
            return navGisUtils;
        }
    }
}
