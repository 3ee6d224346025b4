/*
 * Plain data holder for a vehicle profile: body size, weight limits, axle data, plate, energy type
 * and truck classification. Nested classes hold int constants for the coded fields. Fields are
 * public and mutable, and each constructor fills only the group it takes, leaving the rest at
 * their declared defaults. Most constant sets use powers of two, so every code sits in its own
 * bit. TruckFunction is the exception, with sequential codes from 1 to 9.
 */
package com.talrirex.minenavi.navi;

/**
 * 车辆信息
 */
public class VehicleInfo {

    /**
     * 车身长度
     */
    public float length = 0.0f;

    /**
     * 车身高度
     */
    public float height = 0.0f;

    /**
     * 车身宽度
     */
    public float width = 0.0f;

    /**
     * 限重
     */
    public int payload = 0;

    /**
     * 限轴重
     */
    public int axelWeight = 0;

    /**
     * 车轴数总数
     */
    public int axelCount = 0;

    /**
     * 车辆类型
     */
    public int purpose;

    /**
     * 车牌号
     */
    public String plateNumber;
    /**
     * 车牌颜色
     */
    public int plateColor;
    /**
     * 能源类型
     */
    public int energyType;
    /**
     * 有无通行证
     */
    public boolean hasPassport = true;
    public boolean isTemporaryPlate;
    /**
     * 额定乘客数量
     */
    public int seatNum;
    /**
     * 货车载重类型
     */
    public int truckLoadType;
    /**
     * These default to 0, the value named none in TruckType, TruckFunction and EmissionStandard.
     */
    public int truckType;
    public int truckFunction;
    public int emissionStandard;

    /**
     * Leaves every field at its default: zero sizes, weights and axles, purpose 0 (named car in
     * PurposeType), hasPassport true and plateNumber null.
     */
    public VehicleInfo() {

    }

    /**
     * Sets all seventeen fields, and is the only constructor that takes length.
     */
    private VehicleInfo(float length, float height, float width, int payload, int axelWeight, int axelCount, int purpose, boolean hasPassport, int seatNum, int truckLoadType, int truckType, int truckFunction, int energyType, int emissionStandard, String plateNumber, int plateColor, boolean isTemporaryPlate) {
        this.length = length;
        this.height = height;
        this.width = width;
        this.payload = payload;
        this.axelWeight = axelWeight;
        this.axelCount = axelCount;
        this.purpose = purpose;
        this.hasPassport = hasPassport;
        this.seatNum = seatNum;
        this.truckLoadType = truckLoadType;
        this.truckType = truckType;
        this.truckFunction = truckFunction;
        this.energyType = energyType;
        this.emissionStandard = emissionStandard;
        this.plateNumber = plateNumber;
        this.plateColor = plateColor;
        this.isTemporaryPlate = isTemporaryPlate;
    }

    /**
     * Truck profile: sets every field except length and seatNum, which stay 0. The argument order
     * differs from the field order (for example, axelCount comes before axelWeight and both are
     * int), so swapped arguments still compile.
     */
    public VehicleInfo(int purpose, String plateNumber, int plateColor, int energyType,
                       boolean hasPassport, boolean isTemporaryPlate, float height, float width,
                       int payload, int axelCount, int axelWeight,
                       int emissionStandard, int truckType, int truckLoadType,
                       int truckFunction){
        this.purpose = purpose;
        this.plateNumber = plateNumber;
        this.plateColor = plateColor;
        this.energyType = energyType;
        this.hasPassport = hasPassport;
        this.isTemporaryPlate = isTemporaryPlate;
        this.height = height;
        this.width = width;
        this.payload =payload;
        this.axelCount = axelCount;
        this.axelWeight = axelWeight;
        this.emissionStandard = emissionStandard;
        this.truckType = truckType;
        this.truckLoadType = truckLoadType;
        this.truckFunction = truckFunction;
    }

    /**
     * Passenger profile: sets identity, plate and seat fields only. Sizes, weights, axles and
     * truck codes stay 0, and hasPassport takes the passed value instead of its default true.
     */
    public VehicleInfo(int purpose, String plateNumber, int plateColor, int energyType,
                       boolean hasPassport, boolean isTemporaryPlate, int seatNum){
        this.purpose = purpose;
        this.plateNumber = plateNumber;
        this.plateColor = plateColor;
        this.energyType = energyType;
        this.hasPassport = hasPassport;
        this.isTemporaryPlate = isTemporaryPlate;
        this.seatNum = seatNum;
    }

    /**
     * plateNumber is wrapped in single quotes, so a null plate prints as 'null'.
     */
    @Override
    public String toString() {
        return "VehicleInfo{" +
                "length=" + length +
                ", height=" + height +
                ", width=" + width +
                ", payload=" + payload +
                ", axelWeight=" + axelWeight +
                ", axelCount=" + axelCount +
                ", purpose=" + purpose +
                ", hasPassport=" + hasPassport +
                ", seatNum=" + seatNum +
                ", truckLoadType=" + truckLoadType +
                ", truckType=" + truckType +
                ", truckFunction=" + truckFunction +
                ", energyType=" + energyType +
                ", emissionStandard=" + emissionStandard +
                ", plateNumber='" + plateNumber + '\'' +
                ", plateColor=" + plateColor +
                ", isTemporaryPlate=" + isTemporaryPlate +
                '}';
    }

    /**
     * Codes for purpose. car is 0, matching the field's default.
     */
    public class PurposeType {
        /**
         * 0表示小客车
         */
        public static final int car = 0;

        /**
         * 1表示货车
         */
        public static final int truck = 1;
    }

    /**
     * none is 0 and each other code is a distinct bit: 1, 2 and 4.
     */
    public class EnergyType {
        /**
         *  none
         */
        public static final int none = 0;
        /**
         * 油
         */
        public static final int fuel = 0x01;
        /**
         * 混动
         */
        public static final int fuelAndElectric = 0x02;
        /**
         * 电动
         */
        public static final int electric = 0x04;
    }

    /**
     * The literals mix hex and decimal, but every value other than none is a single bit: 1, 2, 4,
     * 8 and 16.
     */
    public class EmissionStandard {
        public static final int none = 0;

        /**
         * 国标一
         */
        public static final int national_1 = 0x01;
        /**
         * 国标二
         */
        public static final int national_2 = 2;
        /**
         * 国标三
         */
        public static final int national_3 = 4;
        /**
         * 国标四
         */
        public static final int national_4 = 8;
        /**
         * 国标五
         */
        public static final int national_5 = 0x10;
    }

    /**
     * Four single-bit load classes, 1, 2, 4 and 8, with none as 0.
     */
    public class TruckLoadType {
        /**
         *  none
         */
        public static final int none = 0;
        public static final int mini = 0x01;
        public static final int light = 0x02;
        public static final int medium = 0x04;
        public static final int heavy = 0x08;

    }

    /**
     * These codes are not single bits: facility is 3, which equals delivery (1) OR transport (2).
     * Values must therefore be compared for equality, not tested with bit masks.
     */
    public class TruckFunction {
        /**
         *  none
         */
        public static final int none = 0;
        /**
         * 运输
         */
        public static final int transport = 0x02;
        /**
         * 配送
         */
        public static final int delivery = 0x01;
        /**
         *  场站
         */
        public static final int facility = 0x03;
        /**
         *  农用
         */
        public static final int farm = 0x04;
        /**
         * 邮政快递
         */
        public static final int mail = 0x08;
        /**
         * 载有爆炸品
         */
        public static final int withAnExplosiveLoad = 0x05;
        /**
         * 载有水污染性货物
         */
        public static final int withAWaterPollutingLoad = 0x06;
        /**
         * 载有其他危险货物
         */
        public static final int withOtherDangerousLoads = 0x07;
        /**
         * 罐车
         */
        public static final int tanker = 0x09;
    }

    /**
     * Single-bit codes from 0x10 to 0x200. Note that trailer is 0x80 and semiTrailer is 0x40, the
     * reverse of their declaration order.
     */
    public class TruckType {
        /**
         *  none
         */
        public static final int none = 0;
        /**
         * 带挂
         */
        public static final int trailerTowing = 0x10;
        /**
         * 半挂
         */
        public static final int semiTrailerTowing = 0x20;
        /**
         * 挂车
         */
        public static final int trailer = 0x80;
        /**
         * 半挂车
         */
        public static final int semiTrailer = 0x40;
        /**
         * 专用车
         */
        public static final int specialTruck = 0x100;
        /**
         * 其它
         */
        public static final int other = 0x200;
    }

    /**
     * Single-bit codes 1, 2, 4, 8 and 16, with none as 0.
     */
    public class PlateColor {
        public static final int none = 0;

        /**
         * 蓝牌
         */
        public static final int blue = 1;

        /**
         * 黄牌
         */
        public static final int yellow = 2;

        /**
         * 黑牌
         */
        public static final int black = 4;

        /**
         * 白牌
         */
        public static final int white = 8;

        /**
         * 绿牌
         */
        public static final int green = 0x10;
    }
}
