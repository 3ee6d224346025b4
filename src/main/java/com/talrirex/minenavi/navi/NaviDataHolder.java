/*
 * Keeps the latest navigation data that native code pushes in through the private setters:
 * session, smooth-tracking, progress and TMC section data. Each setter creates its target object
 * on its first call and afterwards overwrites that same object's fields, so one object of each
 * kind lives as long as the holder. Until its setter first runs, a field stays null. The protected
 * fields let same-package classes such as NaviProgressMonitor read the current objects after a
 * native update.
 */
package com.talrirex.minenavi.navi;

import android.graphics.Rect;

/**
 * 导航数据持有类
 *
 */
public class NaviDataHolder {
    /**
     * These objects are reused rather than replaced. A reader that keeps one of these references
     * therefore sees its fields change on the next update.
     */
    protected NaviSessionData  naviSessionData;
    protected NaviProgressData naviProgressData;
    protected TmcSections tmcSections;
    protected SmoothNaviData smoothNaviData;

    // 以下方法由C++代码调用
    private void setNaviSessionData(int carX,
                                    int carY,
                                    short carOri,
                                    float speed,
                                    int displaySpeed,
                                    int speedLimit,
                                    String roadName,
                                    String tunnelName,
                                    String bridgeName,
                                    boolean drifting,
                                    boolean gpsPredicting,
                                    int routeLength,
                                    int travelledDistance,
                                    int turnIconProgress,
                                    int turnIconDistance,
                                    int suggestedMapScale,
                                    boolean hasTurn,
                                    int curManeuverLength,
                                    int distanceToTurn,
                                    String nextRoadName,
                                    String turnDistanceStr,
                                    int signInfo,
                                    int currentSegmentIndex,
                                    Maneuver[] maneuvers,
                                    int turnIcon){
        // The first update allocates the object and later updates reuse it. NaviSessionData.set
        // still builds a new Point for the car position on every call.
        if (naviSessionData == null){
            naviSessionData = new NaviSessionData();
        }
        naviSessionData.set(carX,
                carY,
                carOri,
                speed,
                displaySpeed,
                speedLimit,
                roadName,
                tunnelName,
                bridgeName,
                drifting,
                gpsPredicting,
                routeLength,
                travelledDistance,
                turnIconProgress,
                turnIconDistance,
                suggestedMapScale,
                hasTurn,
                curManeuverLength,
                distanceToTurn,
                nextRoadName,
                turnDistanceStr,
                signInfo,
                currentSegmentIndex,
                maneuvers,
                turnIcon);
    }

    /**
     * Same create-once-then-overwrite pattern, here for the smoothed position, speed,
     * acceleration, orientation and time stamp.
     */
    private void setSmoothNaviData(int posX,
                                   int posY,
                                   float speed,
                                   float accel,
                                   float ori,
                                   double timeStamp){
        if (smoothNaviData == null ){
            smoothNaviData = new SmoothNaviData();
        }
        smoothNaviData.set(posX, posY, speed, accel, ori, timeStamp);
    }


    private void setNaviProgressData(int currentSegmentIndex,
                                     int routeLength,
                                     int curDistance,
                                     long tripStartTime,
                                     int tripTime,
                                     int remainingTime,
                                     Rect remainingBoundingBox){
        // Lazily created like the others; the Rect argument is handed on without being copied.
        if (naviProgressData == null){
            naviProgressData = new NaviProgressData();
        }
        naviProgressData.set(currentSegmentIndex,
                routeLength,
                curDistance,
                tripStartTime,
                tripTime,
                remainingTime,
                remainingBoundingBox);
    }

    /**
     * Both arrays are passed on to TmcSections.set as given.
     */
    private void setTmcSections(int [] roadLengths,
                                int [] tmcStatues){
        if (tmcSections == null){
            tmcSections = new TmcSections();
        }
        tmcSections.set(roadLengths, tmcStatues);
    }
}
