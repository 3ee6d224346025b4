/*
 * Holds one vehicle's registration record as a set of String fields, each read and written only
 * through its own getter and setter, with no validation, defaults or derived values, so every
 * field is null until set. Most attributes come as a code and name pair, such as validMarkCode
 * with validMarkName, and nothing here keeps the two halves in step: a caller that changes a code
 * must also set the matching name. Even the empty weight is a String, so parsing, unit handling
 * and null checks fall to whoever reads it.
 */
package com.pelbevia.monitor.logistics.bean;

/**
 * No constructor is declared, so the implicit no-argument one is the only way to create an
 * instance, and fields are filled afterwards through the setters.
 */
public class CarSignBean {


    /**
     * oneWayMineCode : string
     * oneWayMineName : string
     * oneWayCarrierCode : string
     * oneWayCarrierName : string
     * carWeight : string
     * validMarkCode : string
     * validMarkName : string
     * carKindCode : string
     * carKindName : string
     * carFlagMarking : string
     * id : string
     * carNo : string
     * gpsMarkCode : string
     * gpsMarkName : string
     * shutMarkCode : string
     * shutMarkName : string
     * transportMarkCode : string
     * transportMarkName : string
     * shippedMarkCode : string
     * shippedMarkName : string
     * oreMarkCode : string
     * oreMarkName : string
     * trailerCarNo : string
     * carriersCode : string
     * carriersName : string
     * remarks : string
     * carCode : string
     */

    private String oneWayMineCode;// 发货矿山
    /**
     * Display half of the shipping-mine pair whose code is held in oneWayMineCode just above; the
     * two are set independently.
     */
    private String oneWayMineName;// 发货矿山
    private String oneWayCarrierCode;// 承运单位
    private String oneWayCarrierName;// 承运单位
    /**
     * Kept as text: the class enforces no unit or number format, so a reader must parse it and
     * cope with null or non-numeric values.
     */
    private String carWeight;// 空车重量
    private String validMarkCode;// 有效标记
    private String validMarkName;// 有效标记
    private String carKindCode;// 车型
    private String carKindName;// 车型
    private String carFlagMarking;// 车牌标志
    /**
     * Name half of the plate-marking pair; this field, the four below it and the carNoColor pair
     * are not in the name : type list above, so that list does not cover every field.
     */
    private String carFlagMarkingName;// 车牌标志
    private String carFlag;// 车牌类型
    private String carFlagName;// 车牌类型
    private String oneWayMineFlag;// 单程发货标记
    private String oneWayMineFlagName;// 单程发货标记
    /**
     * Record id, held apart from carCode and carNo; nothing here ties the three together or checks
     * any of them for uniqueness.
     */
    private String id;//id
    private String carNo;//车号
    private String gpsMarkCode;//GPS标记
    private String gpsMarkName;//GPS标记
    private String shutMarkCode;//车箱密封
    private String shutMarkName;//车箱密封
    private String transportMarkCode;//验收是否合格标识
    private String transportMarkName;//验收是否合格标识
    private String shippedMarkCode;//运单标记
    private String shippedMarkName;//运单标记
    private String oreMarkCode;//矿运周转标记
    private String oreMarkName;//矿运周转标记
    /**
     * Trailer plate, separate from carNo and not derived from it; it stays null unless
     * setTrailerCarNo is called.
     */
    private String trailerCarNo;//挂车车号
    /**
     * A second carrier pair, independent of oneWayCarrierCode and oneWayCarrierName; setting one
     * pair leaves the other unchanged.
     */
    private String carriersCode;//物流承运单位编码
    private String carriersName;//物流承运单位名字
    private String remarks;//备注
    private String carCode;//车辆编码
    private String carNoColor; //车牌颜色
    private String carNoColorName; //车牌颜色

    /**
     * Accessors do not follow field order and start with the carNoColor pair, which is declared
     * last, so look members up by name when adding or removing a field.
     */
    public String getCarNoColor() {
        return carNoColor;
    }

    public void setCarNoColor(String carNoColor) {
        this.carNoColor = carNoColor;
    }

    public String getCarNoColorName() {
        return carNoColorName;
    }

    public void setCarNoColorName(String carNoColorName) {
        this.carNoColorName = carNoColorName;
    }

    /**
     * Returns the raw marking value; the text that goes with it comes from getCarFlagMarkingName,
     * not from this getter.
     */
    public String getCarFlagMarking() {
        return carFlagMarking;
    }

    public void setCarFlagMarking(String carFlagMarking) {
        this.carFlagMarking = carFlagMarking;
    }

    public String getCarFlagMarkingName() {
        return carFlagMarkingName;
    }

    public void setCarFlagMarkingName(String carFlagMarkingName) {
        this.carFlagMarkingName = carFlagMarkingName;
    }

    public String getCarFlag() {
        return carFlag;
    }

    public void setCarFlag(String carFlag) {
        this.carFlag = carFlag;
    }

    public String getCarFlagName() {
        return carFlagName;
    }

    public void setCarFlagName(String carFlagName) {
        this.carFlagName = carFlagName;
    }

    public String getOneWayMineFlag() {
        return oneWayMineFlag;
    }

    public void setOneWayMineFlag(String oneWayMineFlag) {
        this.oneWayMineFlag = oneWayMineFlag;
    }

    public String getOneWayMineFlagName() {
        return oneWayMineFlagName;
    }

    public void setOneWayMineFlagName(String oneWayMineFlagName) {
        this.oneWayMineFlagName = oneWayMineFlagName;
    }

    /**
     * getCarKindName sits here while getCarKindCode comes much later; both only return what their
     * setters stored.
     */
    public String getCarKindName() {
        return carKindName;
    }

    public void setCarKindName(String carKindName) {
        this.carKindName = carKindName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCarNo() {
        return carNo;
    }

    /**
     * Stores the reference as given, with no trimming, format check or null check; the same holds
     * for every setter in the class.
     */
    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getCarCode() {
        return carCode;
    }

    public void setCarCode(String carCode) {
        this.carCode = carCode;
    }

    public String getShutMarkCode() {
        return shutMarkCode;
    }

    public void setShutMarkCode(String shutMarkCode) {
        this.shutMarkCode = shutMarkCode;
    }

    public String getShutMarkName() {
        return shutMarkName;
    }

    public void setShutMarkName(String shutMarkName) {
        this.shutMarkName = shutMarkName;
    }

    public String getValidMarkCode() {
        return validMarkCode;
    }

    public void setValidMarkCode(String validMarkCode) {
        this.validMarkCode = validMarkCode;
    }

    public String getValidMarkName() {
        return validMarkName;
    }

    public void setValidMarkName(String validMarkName) {
        this.validMarkName = validMarkName;
    }

    public String getTransportMarkCode() {
        return transportMarkCode;
    }

    public void setTransportMarkCode(String transportMarkCode) {
        this.transportMarkCode = transportMarkCode;
    }

    public String getTransportMarkName() {
        return transportMarkName;
    }

    public void setTransportMarkName(String transportMarkName) {
        this.transportMarkName = transportMarkName;
    }

    public String getShippedMarkCode() {
        return shippedMarkCode;
    }

    public void setShippedMarkCode(String shippedMarkCode) {
        this.shippedMarkCode = shippedMarkCode;
    }

    public String getShippedMarkName() {
        return shippedMarkName;
    }

    public void setShippedMarkName(String shippedMarkName) {
        this.shippedMarkName = shippedMarkName;
    }

    public String getOreMarkCode() {
        return oreMarkCode;
    }

    public void setOreMarkCode(String oreMarkCode) {
        this.oreMarkCode = oreMarkCode;
    }

    public String getOreMarkName() {
        return oreMarkName;
    }

    public void setOreMarkName(String oreMarkName) {
        this.oreMarkName = oreMarkName;
    }

    public String getGpsMarkCode() {
        return gpsMarkCode;
    }

    public void setGpsMarkCode(String gpsMarkCode) {
        this.gpsMarkCode = gpsMarkCode;
    }

    public String getGpsMarkName() {
        return gpsMarkName;
    }

    public void setGpsMarkName(String gpsMarkName) {
        this.gpsMarkName = gpsMarkName;
    }

    public String getOneWayMineCode() {
        return oneWayMineCode;
    }

    public void setOneWayMineCode(String oneWayMineCode) {
        this.oneWayMineCode = oneWayMineCode;
    }

    public String getOneWayMineName() {
        return oneWayMineName;
    }

    public void setOneWayMineName(String oneWayMineName) {
        this.oneWayMineName = oneWayMineName;
    }

    public String getOneWayCarrierCode() {
        return oneWayCarrierCode;
    }

    public void setOneWayCarrierCode(String oneWayCarrierCode) {
        this.oneWayCarrierCode = oneWayCarrierCode;
    }

    public String getOneWayCarrierName() {
        return oneWayCarrierName;
    }

    public void setOneWayCarrierName(String oneWayCarrierName) {
        this.oneWayCarrierName = oneWayCarrierName;
    }

    public String getCarriersCode() {
        return carriersCode;
    }

    public void setCarriersCode(String carriersCode) {
        this.carriersCode = carriersCode;
    }

    public String getCarriersName() {
        return carriersName;
    }

    public void setCarriersName(String carriersName) {
        this.carriersName = carriersName;
    }

    public String getCarKindCode() {
        return carKindCode;
    }

    public void setCarKindCode(String carKindCode) {
        this.carKindCode = carKindCode;
    }

    /**
     * Returns the weight string exactly as stored; for example "15.2" stays text and must be
     * parsed before any arithmetic.
     */
    public String getCarWeight() {
        return carWeight;
    }

    public void setCarWeight(String carWeight) {
        this.carWeight = carWeight;
    }

    public String getTrailerCarNo() {
        return trailerCarNo;
    }

    public void setTrailerCarNo(String trailerCarNo) {
        this.trailerCarNo = trailerCarNo;
    }

    public String getRemarks() {
        return remarks;
    }

    /**
     * Free-text remark; any length or content is accepted.
     */
    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
