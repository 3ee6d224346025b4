/*
 * Holds one snapshot of live guidance: car position and heading, speeds and the limit, the current
 * road, tunnel and bridge names, drift and GPS-prediction flags, route and turn distances, turn
 * icon data, the next road name, sign info, the segment index and the upcoming maneuvers. The
 * private constructor and NaviDataHolder both write through set, which assigns all 25 incoming
 * values and turns carX and carY into a new Point. Fields are public for direct reads, and
 * toString prints each one, including every Maneuver through Arrays.toString.
 */
package com.talrirex.minenavi.navi;

import android.graphics.Point;

import java.util.Arrays;

/**
 * 导航信息类
 *
 */
public final class NaviSessionData {
    /**
     * Replaced by a new Point on every set call, so a reference taken earlier keeps the old
     * position.
     */
    public Point carPos;
    public short carOri;
    public float speed;
    public int  displaySpeed;
    public int speedLimit;
    public String roadName;
    public String tunnelName;
    public String bridgeName;
    public boolean drifting;
    public boolean gpsPredicting;
    public int routeLength;
    public int travelledDistance;
    public int turnIconProgress;
    public int turnIconDistance;
    public int turnIcon;
    public int suggestedMapScale;
    public boolean hasTurn;
    public int curManeuverLength;
    public int distanceToTurn;
    public String nextRoadName;
    public String turnDistanceStr;
    public int signInfo;
    public int currentSegmentIndex;
    /**
     * Stored by reference; it may be null, which toString prints as "null".
     */
    public Maneuver[] maneuvers;


    /**
     * Codes for the signInfo field. The class is declared as an inner class, but its constants are
     * compile-time values, so NaviSessionData.SignInfo.IC is read without an instance.
     */
    public class SignInfo{
        public static final int None = 0;
        public static final int IC = 1;
        public static final int Direction = 2;
    }

    /**
     * Leaves carPos and every other reference null and every number 0 until set runs;
     * NaviDataHolder creates it this way.
     */
    public NaviSessionData(){

    }

    /**
     * Private, so no Java code outside this class can call it; it only forwards to set.
     */
    private NaviSessionData(int carX,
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
        this.set(carX,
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
     * Parameter order differs from field order: turnIcon comes last here, though its field sits
     * beside the other turn icon fields. Callers such as NaviDataHolder must therefore pass it
     * last.
     */
    protected void set(int carX,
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
        this.carPos = new Point(carX, carY);
        this.carOri = carOri;
        this.speed = speed;
        this.displaySpeed = displaySpeed;
        this.speedLimit = speedLimit;
        this.roadName = roadName;
        this.tunnelName = tunnelName;
        this.bridgeName = bridgeName;
        this.drifting = drifting;
        this.gpsPredicting = gpsPredicting;
        this.routeLength = routeLength;
        this.travelledDistance = travelledDistance;
        this.turnIconProgress = turnIconProgress;
        this.turnIconDistance = turnIconDistance;
        this.suggestedMapScale = suggestedMapScale;
        this.hasTurn = hasTurn;
        this.curManeuverLength = curManeuverLength;
        this.distanceToTurn = distanceToTurn;
        this.nextRoadName = nextRoadName;
        this.turnDistanceStr = turnDistanceStr;
        this.signInfo = signInfo;
        this.currentSegmentIndex = currentSegmentIndex;
        this.maneuvers = maneuvers;
        this.turnIcon = turnIcon;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, so an empty name prints as '' and a null one as
        // 'null'.
        return "NaviSessionData{" +
                "carPos=" + carPos +
                ", carOri=" + carOri +
                ", speed=" + speed +
                ", displaySpeed=" + displaySpeed +
                ", speedLimit=" + speedLimit +
                ", roadName='" + roadName + '\'' +
                ", tunnelName='" + tunnelName + '\'' +
                ", bridgeName='" + bridgeName + '\'' +
                ", drifting=" + drifting +
                ", gpsPredicting=" + gpsPredicting +
                ", routeLength=" + routeLength +
                ", travelledDistance=" + travelledDistance +
                ", turnIcon=" + turnIcon +
                ", turnIconProgress=" + turnIconProgress +
                ", turnIconDistance=" + turnIconDistance +
                ", suggestedMapScale=" + suggestedMapScale +
                ", hasTurn=" + hasTurn +
                ", curManeuverLength=" + curManeuverLength +
                ", distanceToTurn=" + distanceToTurn +
                ", nextRoadName='" + nextRoadName + '\'' +
                ", turnDistanceStr='" + turnDistanceStr + '\'' +
                ", signInfo=" + signInfo +
                ", currentSegmentIndex=" + currentSegmentIndex +
                ", maneuvers=" + Arrays.toString(maneuvers) +
                '}';
    }
}
