/*
 * Holds network paths and the home-screen menu tables. Image URLs are built by concatenation from
 * BASEURL, each adding one path segment, while the trajectory paths are kept relative with no base
 * prefix. Each role's menu is a pair of parallel arrays, resource ids and titles, matched by
 * index.
 */
package com.pelbevia.monitor.logistics.consts;

import com.pelbevia.monitor.logistics.R;

/**
 * 接口URL
 */
public class NetURL {

    /**
     * Permission request codes and the activity result codes below reach separate callbacks, so
     * this 3 does not collide with result codes of the same value.
     */
    public static final int CAMERA_PERMISSIONS_REQUEST_CODE = 3;// 相机权限常量-用户头像

    public static final int STORAGE_PERMISSIONS_REQUEST_CODE = 4;// 读取内存权限常量-用户头像

    /**
     * Hex values 0xa0, 0xa1 and 0xa2 are 160, 161 and 162, so gallery, camera and crop results
     * stay distinct.
     */
    public static final int CODE_GALLERY_REQUEST = 0xa0;// 相册常量-用户头像
    public static final int CODE_CAMERA_REQUEST = 0xa1;// 拍照常量-用户头像
    public static final int CODE_RESULT_REQUEST = 0xa2;// 剪切常量-用户头像

    /**
     * 基础URL
     */
    public static final String BASEURL = "http://203.0.113.40:8000/lgwl/";
    /**
     * No constant in this class is built from this base.
     */
    public static final String SWBASEURL="http://203.0.113.9:8101/";


    public static final String URL_IMAGE = BASEURL+"file/";//图片地址

    public static final String URL_IMAGE_LS=URL_IMAGE+"ls/";
    /**轨迹上传图片*/
    public static final String URL_TRACK_IMAGE = BASEURL+"arrivalPhoto/";

    /**
     * Builds on URL_IMAGE_LS, so the full path is BASEURL + "file/" + "ls/" + "arrivalPhoto/".
     */
    public static final String URL_IMAGE_TRACK_LS=URL_IMAGE_LS+"arrivalPhoto/";

    /**
     * 物流监控-轨迹
     */
    public static final String TRAJECTORYURL="orderTrace/listPageTraceCargo";

    /**
     * 轨迹
     */
    public static final String NDYDTRAJECTORYURL="app/purchaseReverse/truckvTrajectoryPage";


    /**
     * Pairs by position with HOME_Platform_TITLES_S, both 13 long, e.g. index 2 is carcheck with
     * the vehicle-audit title; an insert in one array needs the matching insert in the other.
     */
    public static int[] HOME_Platform_IMAGES_S = {
            R.mipmap.purchase,
            R.mipmap.trainnumber,
            R.mipmap.carcheck,
            R.mipmap.drivermanage,
            R.mipmap.carmanage,
            R.mipmap.saleorder,
            R.mipmap.plancar,
            R.mipmap.trainnumber,
            R.mipmap.lineup,
            R.mipmap.purchase,
            R.mipmap.trainnumber,
            R.mipmap.lineup,
            R.mipmap.trainnumber

    };

    public static String[] HOME_Platform_TITLES_S = {
            "采购运单",
            "货场车次",
            "车辆审核",
            "司机管理",
            "车辆管理",
            "销售运单",
            "计划配车",
            "违规车辆",
            "车辆导航",
            "厂内转储运单",
            "内倒运单",
            "临时人员申请",
            "临时车辆申请"
    };
    /**
     * Four entries, aligned one to one with HOME_GRIDVIEW_TITLES_C; these arrays are not final, so
     * any code can replace or change them.
     */
    public static int[] HOME_GRIDVIEW_IMAGES_C = {
            R.mipmap.purchase,
            R.mipmap.information,
            R.mipmap.saleorder,
            R.mipmap.plancar
    };

    public static String[] HOME_GRIDVIEW_TITLES_C = {
            "采购运单",
            "信息维护",
            "销售运单",
            "计划配车"
    };

    public static int[] HOME_Supplier_IMAGES_S = {
            R.mipmap.purchase,
            R.mipmap.information
    };

    public static String[] HOME_Supplier_TITLES_S = {
            "采购运单",
            "信息维护"
    };

    public static int[] HOME_Guard_IMAGES_S = {
            R.mipmap.purchase
    };

    public static String[] HOME_Guard_TITLES_S = {
            "出厂核单"
    };

    public static int[] HOME_GRIDVIEW_IMAGES_S = {
            R.mipmap.purchase,
            R.mipmap.trainnumber,
            R.mipmap.saleorder,
            R.mipmap.lineup,
            R.mipmap.lineup,
            R.mipmap.purchase,
            R.mipmap.trainnumber
    };

    public static String[] HOME_GRIDVIEW_TITLES_S = {
            "采购运单",
            "货场车次",
            "销售运单",
            "排队信息",
            "车辆导航",
            "厂内转储运单",
            "内倒运单"
    };

    public static int[] HOME_Customer_IMAGES_S = {
            R.mipmap.saleorder,
            R.mipmap.information
    };

    public static String[] HOME_Customer_TITLES_S = {
            "销售运单",
            "信息维护"
    };

    public static int[] HOME_Visitor_IMAGES_S = {
            R.mipmap.saleorder,
            R.mipmap.purchase
    };

    public static String[] HOME_Visitor_TITLES_S = {
            "销售运单",
            "采购运单"
    };
}
