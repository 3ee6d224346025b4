/*
 * Data holder for one area traffic restriction: an int type, a text description, an int attribute,
 * the restricted shapes, an avoidance state and an area title. The constructor is private, so no
 * code outside this class can call it directly. Three nested classes define int code sets whose
 * names match the type, attribute and avoidanceState fields. toString prints every field and
 * formats shapes with Arrays.toString.
 */
package com.talrirex.minenavi.navi;

import java.util.Arrays;

/**
 * 区域限行数据结构
 * 
 * 
 */
public class RegulationRestriction {
    /**
     * 
     * 限行的车辆类型
     */
    public int type;

    /**
     * 
     * 限行的文字描述
     */
    public String description;

    /**
     * 
     * 限行的属性
     */
    public int attribute;

    /**
     * 
     * 限行的区域
     */
    public RestrictionShape[] shapes;

    /**
     * 
     * 避让的状态
     */
    public int avoidanceState;

    /**
     * 
     * 限行的区域名
     */
    public String title;

    /**
     * Stores the shapes array by reference, and it may be null; toString then prints "null" for
     * it.
     */
    private RegulationRestriction(int type, String description, int attribute, RestrictionShape[] shapes, int avoidanceState, String title) {
        this.type = type;
        this.description = description;
        this.attribute = attribute;
        this.shapes = shapes;
        this.avoidanceState = avoidanceState;
        this.title = title;
    }

    @Override
    public String toString() {
        return "RegulationRestriction{" +
                "type=" + type +
                ", description='" + description + '\'' +
                ", attribute=" + attribute +
                ", shapes=" + Arrays.toString(shapes) +
                ", avoidanceState=" + avoidanceState +
                ", title='" + title + '\'' +
                '}';
    }

    /**
     * The codes run from 0 to 6. Values 1 to 4 split local and non-local cars and trucks, and 5
     * and 6 cover every car or every truck.
     */
    public class RestrictedVehicleType {
        /**
         * 
         * none
         */
        public static final int none = 0;

        /**
         * 
         * 本地车
         */
        public static final int localCar = 1;

        /**
         * 
         * 本地货车
         */
        public static final int localTruck = 2;

        /**
         * 
         * 外地车
         */
        public static final int outCar = 3;

        /**
         * 
         * 外地货车
         */
        public static final int outTruck = 4;

        /**
         * 
         * 所有车
         */
        public static final int allCar = 5;

        /**
         * 
         * 所有货车
         */
        public static final int allTruck = 6;
    }

    public static class RegulationRestrictionAttribute {
        /**
         * 
         * 无
         */
        public static final int none = 0;

        /**
         * 
         * 包含小型客车的其他限制
         */
        public static final int containsSmallPassengerCarRestriction = 1;
    }

    /**
     * Codes 0 to 3. Here 0 means no state, and the rest tell unavoidable, avoided and latent
     * apart.
     */
    public static class RegulationAvoidanceState {
        /**
         * 
         * none
         */
        public static final int none = 0;

        /**
         * 
         * 无法避让
         */
        public static final int unavoidable = 1;

        /**
         * 
         * 可避让
         */
        public static final int avoided = 2;

        /**
         * 
         * 可能有限行
         */
        public static final int latent = 3;
    }
}
