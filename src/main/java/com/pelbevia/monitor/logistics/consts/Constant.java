/*
 * Collects app-wide constants: the app name texts, request codes for permissions and photo
 * picking, photo category numbers, role and driver-type letter codes, and string status codes. Two
 * fields, currentActivity and PHOTOFLAG, are mutable static state shared by any code that touches
 * them.
 */
package com.pelbevia.monitor.logistics.consts;

import android.app.Activity;

/**
 * 此类存放整个项目常用的常量
 */
public class Constant {
    /**
     * 本地图片名
     */
    public static final String IMAGE_FILE_NAME = "image_pelbevia.jpg";

    /**
     * Single static slot, so it holds at most one Activity at a time and each assignment replaces
     * the previous one.
     */
    public static Activity currentActivity;

    // 权限请求相关常量
    public static final int REQUEST_CALL_PERMISSION=10111;
    /**
     * Kept distinct from REQUEST_CALL_PERMISSION so a permission result callback can tell the two
     * requests apart by code.
     */
    public static final int REQUEST_WRITE_READ_PERMISSION=10112;

    /**
     * Mutable and shared, unlike the final fields; it starts at 0 and keeps whatever the last
     * writer set.
     */
    public static int PHOTOFLAG=0;
    /**
     * 刷新收货单
     */
    public static final String refreshInwardFreightBillList = "refresh_InwardFreightList";

    /**
     * Held as text, not int, so numeric use needs parsing, e.g. Integer.parseInt gives 10.
     */
    public static final String PAGESIZE = "10";

    public static final String APPNAME = "涟钢物流监控";

    public static final String APPISRUNNING = "涟钢物流监控正在运行";

    public static final String LOGINTIMEOUT = "2";

    public static final String LOGINTHREE = "3";

    public static final int PFSTAGE = 10;

    /**
     * 信息维护 ->  企业图片
     */
    // 拍照
    public static final int SELECT_PIC_BY_TACK_PHOTO = 1;
    // 相册
    public static final int SELECT_PIC_BY_PICK_PHOTO = 2;
    // 截图
    public static final int REQUESTCODE_CUTTING = 3;

    /**
     * 车辆审核
     */
    // 税务照片
    public static final int TAXATIONPHOTO = 2;
    // 信用照片
    public static final int CREDITPHOTO = 3;
    // 业务照片
    public static final int BUSINESSPHOTO = 1;
    // 组织机构照片
    public static final int ORGPHOTO = 4;
    // 驾驶证照片
    public static final int DRIVERLICENSEPHOTO = 5;
    // 身份证照片
    public static final int IDCARDPHOTO = 6;
    // 车头照片
    public static final int CARPOHOTO = 7;
    // 拖车照片
    public static final int TRAILEPOHOTO = 8;
    //车辆跟踪
    public static final int CARFOLLOWLIST = 9;


    /**
     * Photo type codes are strings, so they compare with equals: "2" here, "1" for
     * PHOTOTYPELOADED.
     */
    public static final String PHOTOTYPENEW="2";

    public static final String PHOTOTYPELOADED="1";

    /**
     * Admin
     */
    public static final String ADMIN = "O";

    /**
     * Carrier
     */
    public static final String Carrier = "C";

    /**
     * Customer
     */
    public static final String Customer = "M";

    /**
     * Platform
     */
    public static final String Platform = "O";

    /**
     * Guard
     */
    public static final String Guard = "G";

    /**
     * Supplier
     */
    public static final String Supplier = "S";

    /**
     * TRAN
     */
    public static final String TRANS = "C";

    /**
     * TRANS_P
     */
    public static final String TRANSP = "P";

    /**
     * SENDER
     */
    public static final String SENDER = "S";

    /**
     * Vehicle
     */
    public static final String Vehicle ="P";

    /**
     * TRANBUSSNESS
     */
    public static final String TRANBUSSNESS ="0";

    /**
     *社会车辆司机
     */
    public static final String SOCIOLOGYDRIVER="1";

    public static final String PERSONDRIVER="2";

    /**
     * Status codes are text, so success is the string "0" and failure the string "1", not numbers.
     */
    public static final String HTTPSUCCESS="0";

    public static final String HTTPFAIL="1";

    public static final int  PHOTOTIMEOUT=600;
}
