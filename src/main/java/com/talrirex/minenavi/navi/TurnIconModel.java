/*
 * Describes one turn icon for TurnIconDrawView: the kind of icon, the target direction as a
 * 16-step index, every exit index and the traffic side.
 */
package com.talrirex.minenavi.navi;

import java.util.Arrays;

public class TurnIconModel {
    /**
     * Right-hand makes the roundabout arc run from the exit to the bottom; left-hand sweeps from
     * the bottom.
     */
    public static class TrafficDirection {
        public static final int rightHand = 0;//靠右行驶
        public static final int leftHand = 1;//靠左行驶
    }
    /**
     * The view draws only junction and rotary; other values leave it blank.
     */
    public static class Type {
        public static final int none = 0;
        public static final int junction = 1;//路口
        public static final int rotary = 2;//转盘
        public static final int iconId = 3;//前端图标
    }
    public boolean valid;
    public int type;
    /***
     * 方向顺时针 北方为0  东方为4 南方为8 西方为12
     */
    public int toDirection;
    public int iconId;
    public int trafficDirection;//交通方向，靠右或者靠左
    /***
     * 路口所有道路
     */
    public byte[] allExits;

    /**
     * The exits array is stored as passed, and the view reads it on every draw.
     */
    private TurnIconModel(boolean valid, int type, int toDirection, byte[] allExits, int iconId, int trafficDirection) {
        this.valid = valid;
        this.type = type;
        this.toDirection = toDirection;
        this.allExits = allExits;
        this.iconId = iconId;
        this.trafficDirection = trafficDirection;
    }

    @Override
    public String toString() {
        return "TurnIconModel{" +
                "valid=" + valid +
                ", type=" + type +
                ", toDirection=" + toDirection +
                ", iconId=" + iconId +
                ", trafficDirection=" + trafficDirection +
                ", allExits=" + Arrays.toString(allExits) +
                '}';
    }
}
