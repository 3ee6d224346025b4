/*
 * Declares the HTTP endpoints a Retrofit client calls for this logistics app, so callers get typed
 * RxJava streams instead of building requests by hand. Retrofit turns each method into a request
 * path relative to the client's base URL. Arguments are sent in one of three ways: a HashMap as
 * query parameters, form fields, or multipart parts for file uploads. The reply is parsed into the
 * declared bean, most often wrapped in BaseBean. No request runs until the returned Observable is
 * subscribed, and this needs an RxJava call adapter on the Retrofit instance.
 */
package com.pelbevia.monitor.logistics.net;

import com.pelbevia.monitor.logistics.bean.AddCarBean;
import com.pelbevia.monitor.logistics.bean.AdmissionDriverBean;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.CarAdmissionListBean;
import com.pelbevia.monitor.logistics.bean.CarGoBean;
import com.pelbevia.monitor.logistics.bean.CarGoRequestBean;
import com.pelbevia.monitor.logistics.bean.CarGoRequestDetailsBean;
import com.pelbevia.monitor.logistics.bean.CarInformResultBean;
import com.pelbevia.monitor.logistics.bean.CarManageItemBean;
import com.pelbevia.monitor.logistics.bean.CarManageListEntity;
import com.pelbevia.monitor.logistics.bean.CarSignBean;
import com.pelbevia.monitor.logistics.bean.CarTypeBean;
import com.pelbevia.monitor.logistics.bean.CargoDetailsBean;
import com.pelbevia.monitor.logistics.bean.ChangeDriverInfoBean;
import com.pelbevia.monitor.logistics.bean.CheckBillBean;
import com.pelbevia.monitor.logistics.bean.DictListBean;
import com.pelbevia.monitor.logistics.bean.DispatchDetailBean;
import com.pelbevia.monitor.logistics.bean.DispatchInfoBean;
import com.pelbevia.monitor.logistics.bean.DoorInfoBean;
import com.pelbevia.monitor.logistics.bean.DriverAdmissionListBean;
import com.pelbevia.monitor.logistics.bean.DriverBean;
import com.pelbevia.monitor.logistics.bean.DriverBindCarBean;
import com.pelbevia.monitor.logistics.bean.DriverItemBean;
import com.pelbevia.monitor.logistics.bean.DriverManageListBean;
import com.pelbevia.monitor.logistics.bean.ExcuteResult;
import com.pelbevia.monitor.logistics.bean.FreightCarBean;
import com.pelbevia.monitor.logistics.bean.HistorySupplyBean;
import com.pelbevia.monitor.logistics.bean.InWardFreightBillBean;
import com.pelbevia.monitor.logistics.bean.InformationBean;
import com.pelbevia.monitor.logistics.bean.InformationEntity;
import com.pelbevia.monitor.logistics.bean.LineUpInfoBean;
import com.pelbevia.monitor.logistics.bean.LoadSheetBean;
import com.pelbevia.monitor.logistics.bean.LocationEntity;
import com.pelbevia.monitor.logistics.bean.LoginEntity;
import com.pelbevia.monitor.logistics.bean.NewSupplyBean;
import com.pelbevia.monitor.logistics.bean.NewSupplyDetailBean;
import com.pelbevia.monitor.logistics.bean.NormalEntity;
import com.pelbevia.monitor.logistics.bean.NormalResultBean;
import com.pelbevia.monitor.logistics.bean.OrderCountBean;
import com.pelbevia.monitor.logistics.bean.PhotoBean;
import com.pelbevia.monitor.logistics.bean.PhotoResultBean;
import com.pelbevia.monitor.logistics.bean.PlanCarBean;
import com.pelbevia.monitor.logistics.bean.PostingInfoBean;
import com.pelbevia.monitor.logistics.bean.PurChaseDetailBean;
import com.pelbevia.monitor.logistics.bean.PurchaseReveiverBean;
import com.pelbevia.monitor.logistics.bean.PurchaseReveiverDetailBean;
import com.pelbevia.monitor.logistics.bean.SWMapResultBean;
import com.pelbevia.monitor.logistics.bean.SaleDetailBean;
import com.pelbevia.monitor.logistics.bean.ScrapPredictionBean;
import com.pelbevia.monitor.logistics.bean.SeeCarBean;
import com.pelbevia.monitor.logistics.bean.SeeVehicleItemBean;
import com.pelbevia.monitor.logistics.bean.TranSportBean;
import com.pelbevia.monitor.logistics.bean.TransportDetailBean;
import com.pelbevia.monitor.logistics.bean.ViolationCarRecordBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

public interface QNewsService {


    /**
     *  账号密码校验码
     */
    @POST("app/system/validCode")
    Observable<BaseBean<LoginEntity>> gainmessage(@QueryMap HashMap<String, String> params);
    /**
     * 车辆管理账号密码校验码
     */
    @POST("app/system/validCode")
    Observable<BaseBean<LoginEntity>> gainCarManageMessage(@QueryMap HashMap<String, String> params);

    /**
     *忘记密码校验码
     */
    @POST("app/system/forgetPasswordVaildCode")
    Observable<BaseBean<LoginEntity>> forgetGainmessage(@QueryMap HashMap<String, String> params);

    /**
     *  获取基础数据
     */
    @FormUrlEncoded
    @POST("app/system/code")
    Observable<BaseBean<NormalEntity>> getBaseDatas(@Field("type") String type);

    /**
     *  获取基础数据  CODE码
     */
    @POST("app/system/code")
    Observable<BaseBean<DictListBean>> dictDate(@QueryMap HashMap<String, String> params);

    /**
     *  获取途经点
     */
    @POST("siwei/getViaPoint")
    Observable<BaseBean<DictListBean>> getViaPoint();

    /**
     * 根据车牌号获取当前车辆信息
     */
    @FormUrlEncoded
    @POST("app/member/getMemberCarData")
    Observable<BaseBean<NormalEntity>> getMemberCarData(@Field("carNo") String carNo);

    /**
     *  获取临时车基础数据 详情
     */
    @POST("app/member/getCarSignData")
    @FormUrlEncoded
    Observable<BaseBean<CarSignBean>> getCarSignData(@Field("id") String id);

    /**
     *  保存临时车基础数据
     */
    @POST("app/member/saveCarSignData")
    Observable<BaseBean<NormalEntity>> saveCarSignData(@QueryMap HashMap<String, String> params);

    /**
     * 根据车牌号获取个人车辆信息
     */
    @POST("app/member/getRegisterCar")
    Observable<ExcuteResult> tempCarInfo(@QueryMap HashMap<String, String> params);

    /**
     *登录账号
     */
    @POST("app/user/loginAction")
    Observable<BaseBean<LoginEntity>> login(@QueryMap HashMap<String, String> params);

    /**
     *忘记密码重置
     */
    @POST("app/system/saveForgetPassword")
    Observable<BaseBean<LoginEntity>> setForgetPass(@QueryMap HashMap<String, String> params);

    /**
     *临时注册车辆
     */
    @POST("app/member/saveCarPage")
    Observable<NormalResultBean> tempCarRegister(@QueryMap HashMap<String, String> params);

    /**
     * 审核通过处理
     */
    @POST("app/member/handlePassAudit")
    Observable<BaseBean<NormalEntity>> handlePassAudit(@QueryMap HashMap<String, String> params);

    /**
     *临时新注册个人
     */
    @POST("app/member/savePerPage")
    Observable<NormalResultBean> tempRerRegister(@QueryMap HashMap<String, String> params);

    /**
     *注册账号
     */
    @Multipart
    @POST("app/user/register")
    Observable<BaseBean<LoginEntity>> registerperson(@Part("person") RequestBody name,
                                                     @Part("replacePhone") RequestBody password,
                                                     @Part List<MultipartBody.Part> parts);

    /**
     *注册账号
     */
    @POST("app/user/register")
    Observable<BaseBean<LoginEntity>> registerbusiness(@QueryMap HashMap<String, String> params);

    /**
     * 绑定推送DeviceId
     */
    @POST("app/user/register")
    Observable<BaseBean<LoginEntity>> bindDeviceId(@QueryMap HashMap<String, String> params);
    //-----------------------------------新增接口---------------------------------------------------------

    /**
     * 车辆管理账号密码登陆校验
     */
    @POST("app/drivercar/carPassAudit")
    Observable<BaseBean<LoginEntity>> carPassAudit(@QueryMap HashMap<String, String> params);

    /**
     *车辆管理车辆信息列表
     */
    @POST("app/drivercar/listCarData")
    Observable<BaseBean<CarManageItemBean>> CarManageList(@QueryMap HashMap<String, String> params);

    /**
     *车辆管理司机列表
     */
    @POST("app/drivercar/listDriverData")
    Observable<BaseBean<DriverItemBean>> manageDriverList(@QueryMap HashMap<String, String> params);

    /**
     *车辆管理车辆状态修改
     */
    @POST("app/transport/modifyStatusData")
    Observable<BaseBean<DriverManageListBean>> driverfrozen(@QueryMap HashMap<String, String> params);

    /**
     *物流车入场申请 物流车辆列表
     */
    @POST("app/transport/listCarData")
    Observable<BaseBean<CarAdmissionListBean>> listCarData(@QueryMap HashMap<String, String> params);


    /**
     * 车辆管理添加车辆基础数据
     */
    @POST("app/transport/carList")
    Observable<BaseBean<CarManageListEntity.CarBean>> carManageList(@QueryMap HashMap<String, String> params);

    /**
     *车辆扫码信息
     */
    @POST("app/drivercar/carDetail")
    Observable<BaseBean<CarInformResultBean>> getcarInfoDetail();

    /**
     *更新车辆信息
     */
    @Multipart
    @POST("app/drivercar/updateCarDetail")
    Observable<NormalResultBean> updateCarDetail(@Part("carInfo") RequestBody name,
                                                 @Part List<MultipartBody.Part> parts);

    /**
     *上传异常车辆收集信息
     */
    @Multipart
    @POST("app/drivercar/errorCarAdd")
    Observable<NormalResultBean> errorCarAdd(@Part("submitData") RequestBody submitData,
                                             @Part List<MultipartBody.Part> parts);

    /**
     *异常车辆收集列表
     */
    @POST("app/drivercar/errorCarListData")
    Observable<BaseBean<ViolationCarRecordBean>> errorCarListData(@QueryMap HashMap<String, String> params);

    /**
     *异常车辆修改
     */
    @POST("app/drivercar/errorCarCheck")
    Observable<NormalResultBean> errorCarCheck(@QueryMap HashMap<String, String> params);

    /**
     *个人物流车信息查询
     */
    @POST("app/transport/accpetCar")
    Observable<BaseBean<AdmissionDriverBean>> accpetCar(@QueryMap HashMap<String, String> params);

    /**
     *企业车辆基础数据
     */
    @POST("app/transport/listCarKind")
    Observable<BaseBean<CarTypeBean>> listCarKind();

    /**
     *企业车辆基础数据
     */
    @POST("app/transport/listCarLength")
    Observable<BaseBean<CarTypeBean>> listCarLength();

    /**
     *企业物流车入场
     */
    @Multipart
    @POST("app/transport/saveCarData")
    Observable<NormalResultBean> saveCarData(@Part("car") RequestBody name,
                                             @Part List<MultipartBody.Part> parts);

    /**
     *物流车入场申请 司机列表
     */
    @POST("app/transport/listDriverData")
    Observable<BaseBean<DriverAdmissionListBean>> driverList(@QueryMap HashMap<String, String> params);

    /**
     *司机管理列表
     */
    @POST("app/transport/driverList")
    Observable<BaseBean<DriverManageListBean>> driverManageList(@QueryMap HashMap<String, String> params);

    /**
     *司机管理司机详情
     */
    @POST("app/transport/getDriverData")
    Observable<BaseBean<DriverManageListBean>> getDriverData(@QueryMap HashMap<String, String> params);

    /**
     *物流车入场司机基础数据
     */
    @POST("app/transport/queryDriverInfo")
    Observable<BaseBean<AdmissionDriverBean>> queryDriverInfo(@QueryMap HashMap<String, String> params);

    /**
     *接收司机
     */
    @POST("app/transport/accpetDriver")
    Observable<BaseBean<DriverBean>> setAccpetDriver(@QueryMap HashMap<String, String> params);

    /**
     *物流车入场申请
     */
    @Multipart
    @POST("app/transport/saveDriverData")
    Observable<NormalResultBean> saveDriverData(@Part("selfDriver") RequestBody selfDriver,
                                                @Part List<MultipartBody.Part> parts);

    /**
     *个人/企业/车辆关联司机
     */
    @POST("app/transport/unbindCar")
    Observable<BaseBean<CarManageListEntity.CarBean>> relieveBinding(@QueryMap HashMap<String, String> params);

    /**
     *车辆管理历史信息查询
     */
    @POST("app/transport/getCarData")
    Observable<BaseBean<CarManageListEntity>> getCarData(@QueryMap HashMap<String, String> params);

    /**
     *车辆管理车辆解冻
     */
    @POST("app/transport/removeData")
    Observable<BaseBean<DriverAdmissionListBean>> removeDriver(@QueryMap HashMap<String, String> params);

    /**
     *司机解冻
     */
    @POST("app/transport/modifyDriverData")
    Observable<BaseBean<DriverAdmissionListBean>> thawDriver(@QueryMap HashMap<String, String> params);

    /**
     *车辆管理车辆解除绑定
     */
    @POST("app/transport/unbindDriver")
    Observable<BaseBean<DriverManageListBean>> relieveRelevance(@QueryMap HashMap<String, String> params);

    /**
     *车辆解绑司机
     */
    @POST("app/transport/removeCarData")
    Observable<BaseBean<AdmissionDriverBean>> unbindDriver(@QueryMap HashMap<String, String> params);

    /**
     *驾驶员密码修改
     */
    @POST("app/transport/modifyPassword")
    Observable<BaseBean<DriverBean>> getDriverChangepass(@QueryMap HashMap<String, String> params);

    /**
     *车辆管理更换完善车辆
     */
    @POST("app/drivercar/getRegisterDriver")
    Observable<BaseBean<ChangeDriverInfoBean>> getRegisterDriver(@QueryMap HashMap<String, String> params);

    /**
     *车辆是否绑定成功
     */
    @POST("app/drivercar/checkBindDriver")
    Observable<NormalResultBean> checkBindDriver();

    /**
     *车辆管理密码修改
     */
    @POST("app/drivercar/modifyPassword")
    Observable<BaseBean<NormalEntity>> modifyPassword(@QueryMap HashMap<String, String> params);

    /**
     *车辆管理更换绑定车辆司机
     */
    @POST("app/drivercar/listDriverCarData")
    Observable<BaseBean<DriverBindCarBean>> bindCarList(@QueryMap HashMap<String, String> params);

    /**
     *导航上传异常车辆信息
     */
    @Multipart
    @POST("app/drivercar/navigationErrorCarAdd")
    Observable<NormalResultBean> navigationErrorCarAdd(@Part("submitData") RequestBody name);

    /**
     *车辆管理更换绑定车辆司机
     */
    @Multipart
    @POST("app/transport/saveChangeData")
    Observable<NormalResultBean> changeBindCar(@Part("car") RequestBody name,
                                               @Part List<MultipartBody.Part> parts);

    /**
     *车辆管理司机保存，更改信息
     */
    @POST("app/drivercar/replaceDriver")
    Observable<BaseBean<ChangeDriverInfoBean>> saveDriverInfo(@QueryMap HashMap<String, String> params);

    /**
     *用户密码修改
     */
    @POST("app/user/modifyPassword")
    Observable<BaseBean<DriverBean>> getchagepass(@QueryMap HashMap<String, String> params);

    /**
     *车辆管理密码修改校验验证码
     */
    @POST("app/drivercar/checkOldPhoneSms")
    Observable<BaseBean<LoginEntity>> checkOldPhoneSms(@QueryMap HashMap<String, String> params);

    //------------------调度信息-------------------------------------
    /**
     *调度中心调度单信息列表
     */
    @POST("app/transorder/listTransorderData")
    Observable<BaseBean<TranSportBean>> transportList(@QueryMap HashMap<String, String> params);

    /**
     *运输预约单查询
     */
    @POST("app/transport/queryCarInfo")
    Observable<BaseBean<AddCarBean>> queryCarInfo(@QueryMap HashMap<String, String> params);

    /**
     *调度执行预约
     */
    @POST("app/transorder/dispatch")
    Observable<BaseBean<DriverBean>> dispatch(@QueryMap HashMap<String, String> params);

    /**
     *撤销调度
     */
    @POST("app/transorder/cancelDispatch")
    Observable<BaseBean<DispatchInfoBean>> revokediaodu(@QueryMap HashMap<String, String> params);

    /**
     *调度中心调度单预约司机列表
     */
    @POST("app/transorder/listDriverData")
    Observable<BaseBean<DriverBean>> driverlist();

    /**
     *调度中心调度单预约司机信息
     */
    @POST("app/transorder/listCarData")
    Observable<BaseBean<DriverBean>> carlist(@QueryMap HashMap<String, String> params);

    /**
     *调度中心调度单更换车信息列表
     */
    @POST("app/transorder/changeCar")
    Observable<BaseBean<DriverBean>> changeCar(@QueryMap HashMap<String, String> params);

    /**
     *调度中心调度单设为默认
     */
    @POST("app/transport/modifyData")
    Observable<BaseBean<DriverBean>> defaultCar(@QueryMap HashMap<String, String> params);

    /**
     * 调度中心预约详情
     */
    @POST("/app/transorder/listDispatchDetailData")
    Observable<BaseBean<DispatchDetailBean>> dispatchDetailList(@QueryMap HashMap<String, String> params);

    //---------------------------------------压卸货--------------------------------------
    /**
     *上报截单完成
     */
    @POST("outerCarSequence/applyLineUpNew")
    Observable<NormalResultBean> saveLinePer(@QueryMap HashMap<String, String> params);

    /**
     *上报截单完成
     */
    @POST("outerCarSequence/applyLineUp")
    Observable<NormalResultBean> saveLinePerxs(@QueryMap HashMap<String, String> params);

    /**
     * 上报节点
     */
    @POST("orderTrace/saveDataCargo")
    Observable<NormalResultBean> submitTrace(@QueryMap HashMap<String, String> params);

    /**
     * 判断是否需要截单
     */
    @POST("outerCarSequence/getLongitudeAndLatitude")
    Observable<LocationEntity> getLongitudeAndLatitude(@QueryMap HashMap<String, String> params);

    /**
     * 查询订单
     */
    @POST("outerCarSequence/getOrderNo")
    Observable<LineUpInfoBean> getOrderNo();

    /**
     *车辆管理车辆收集信息
     */
    @POST("outerCarSequence/listGoodsCountData")
    @FormUrlEncoded
    Observable<BaseBean<FreightCarBean>> listGoodsCountData(@Field("loadingType") String loadingType,
                                                            @Field("current") String current,
                                                            @Field("limits") String limits);

    /**
     *车辆管理车辆收集信息
     */
    @POST("app/drivercar/listCarPlanData")
    @FormUrlEncoded
    Observable<BaseBean<PlanCarBean>> listCarPlanData(@Field("billOfLadingNo") String billOfLadingNo,
                                                      @Field("balanceUserName") String balanceUserName,
                                                      @Field("consignUserName") String consignUserName,
                                                      @Field("carrierName") String carrierName,
                                                      @Field("beginTime") String beginTime,
                                                      @Field("endTime") String endTime,
                                                      @Field("current") String current,
                                                      @Field("size") String size);

    /**
     *车辆管理车辆次信息
     */
    @POST("outerCarSequence/lineCarDetail")
    Observable<BaseBean<SeeVehicleItemBean>> seeCarInfoList(@QueryMap HashMap<String, String> params);

    /**
     *点击取消，进行文本描述
     */
    @POST("app/cargoorder/unlockLineUp")
    Observable<NormalResultBean> unlockLineUp(@QueryMap HashMap<String, String> params);

    /**
     *确认提货
     */
    @POST("app/cargoorder/modifyDataFinish")
    Observable<NormalResultBean> sureArrive(@QueryMap HashMap<String, String> params);

    /**
     *进行手动截单
     */
    @FormUrlEncoded
    @POST("app/cargoorder/manualObtainData")
    Observable<NormalResultBean> subMitCommonNum(@Field("billCode") String billCode);


    /**
     *物流车 签字信息
     */
    @POST("app/cargoorder/saveOrderComplete")
    Observable<BaseBean> upImageFinish(@QueryMap HashMap<String, String> params);

    /**
     *申请发起
     */
    @POST("dispatchorder/modifyDataFinish")
    Observable<BaseBean<DispatchInfoBean>> receiveGoods(@QueryMap HashMap<String, String> params);

    //-------------------------------------------查询----------------------------------------------------

    /**
     *历史车辆列表
     */
    @POST("app/transport/listAllCarData")
    Observable<BaseBean<SeeCarBean>> seeCarListAll(@QueryMap HashMap<String, String> params);

    /**
     *查询预约详细信息
     */
    @POST("app/transorder/listDataDispatch")
    Observable<BaseBean<TransportDetailBean>> listDataDispatch(@QueryMap HashMap<String, String> params);

    /**
     *车辆管理车辆接单信息
     */
    @POST("app/transorder/listDispatchData")
    Observable<BaseBean<DispatchInfoBean>> dispatchinfo(@QueryMap HashMap<String, String> params);


    //----------------------------------------------消息------------------------------------------
    /**
     * 消息类别
     */
    @POST("app/message/messageTitle")
    Observable<BaseBean<InformationEntity>> getTitleDatas();
    /**
     * 消息列表
     */
    @POST("app/message/listData")
    Observable<BaseBean<InformationEntity>> listData(@QueryMap HashMap<String, String> params);
    /**
     * 消息详情
     */
    @POST("app/user/getMessageInfo")
    Observable<BaseBean<InformationBean>> getMessageInfo();

    /**
     * 消息企业信息上传
     */
    @POST("app/user/saveMessageInfo")
    @Multipart
    Observable<NormalResultBean>  saveMessageCompany(@Part("corp") RequestBody corp,
                                                     @Part List<MultipartBody.Part> parts);
    //-----------------------------------------采购-----------------------------------------------
    /**
     *内部接卸货单证据列表
     */
    @POST("app/purchaseReverse/listDataPurchaseReverse")
    Observable<BaseBean<PurchaseReveiverBean>> purchaseReverseList(@QueryMap HashMap<String, String> params);

    /**
     *辆信息详情
     */
    @POST("app/purchaseReverse/detailDataPurchaseReverse")
    Observable<BaseBean<PurchaseReveiverDetailBean>> detailDataPurchaseReverse(@QueryMap HashMap<String, String> params);

    /**
     *确认操作
     */
    @POST("app/purchaseReverse/confirmOper")
    Observable<NormalResultBean> confirmOper(@QueryMap HashMap<String, String> params);

    /**
     *外部接收单上传照片列表
     */
    @POST("app/cargoorder/selectOrderImages")
    Observable<BaseBean<PhotoBean>> seeOrderImages(@QueryMap HashMap<String, String> params);

    /**
     *暂定计量
     */
    @POST("app/cargoorder/grossWeight")
    Observable<NormalResultBean> setGrossWeightSign(@QueryMap HashMap<String, String> params);

    /**
     * 实体接收
     */
    @POST("app/cargoorder/entityReceive")
    Observable<NormalResultBean> setPhysicalSign(@QueryMap HashMap<String, String> params);

    /**
     * 保存签字信息
     */
    @POST("app/cargoorder/signFor")
    Observable<NormalResultBean> saveSignFor(@QueryMap HashMap<String, String> params);

    /**
     * 采购内部运单证据列表
     */
    @POST("app/cargoorder/listImage")
    Observable<BaseBean<PhotoBean>> selectUploadedPhoto(@QueryMap HashMap<String, String> params);

    /**
     * 采购内部运单证据列表
     */
    @POST("app/cargoorder/listImage")
    Observable<BaseBean<PhotoResultBean>> selectPurChaseUploadedPhoto(@QueryMap HashMap<String, String> params);

    /**
     * 采购内部运单证据签字图片修改
     */
    @POST("app/cargoorder/orderEditImages")
    @Multipart
    Observable<NormalResultBean>  saveAutographImage(@Part("billNo") RequestBody billNo,
                                                     @Part List<MultipartBody.Part> parts);

    /**
     * 采购内部证据运单列表
     */
    @FormUrlEncoded
    @POST("app/cargoorder/listDataRequestDetail")
    Observable<BaseBean<PurChaseDetailBean>> purChaseDetailList(@Field("billCode") String billCode);


    /**
     * 内部证据图片上传
     */
    @POST("app/purchaseReverse/internalDecisionInfoImages")
    @Multipart
    Observable<BaseBean<PhotoBean>> uploadMorePhoto(@Part("buyTransportNo") RequestBody buyTransportNo,
                                                    @Part List<MultipartBody.Part> parts);

    /**
     * 采购内部单据详情
     */
    @POST("app/purchaseReverse/internalDecisionInfoListData")
    Observable<BaseBean<InWardFreightBillBean>> getInWardFreightList(@QueryMap HashMap<String, String> params);

    /**
     * 采购内部运单上传证据详情
     */
    @POST("app/purchaseReverse/selectDecisionInfoImages")
    Observable<BaseBean<InWardFreightBillBean>> getInWardPhotoList(@QueryMap HashMap<String, String> params);

    /**
     * 采购车辆核准
     */
    @POST("app/purchaseReverse/verifyCar")
    Observable<BaseBean<InWardFreightBillBean>> getVerifyCar(@QueryMap HashMap<String, String> params);

    /**
     * 采购内部车辆信息
     */
    @POST("app/purchaseReverse/internalDecisionInfoListData")
    Observable<BaseBean<InWardFreightBillBean>> getTest(@QueryMap HashMap<String, String> params);

    //--------------------------------------仓库---------------------------------------------------

    /**
     * 仓库管理车辆核准确定到达
     */
    @POST("app/checkBill/listBillMessage")
    Observable<BaseBean<CheckBillBean>> listBillMessage(@QueryMap HashMap<String, String> params);

    /**
     * 统计核准单
     */
    @POST("app/checkBill/countBillMessage")
    Observable<BaseBean<CheckBillBean>> countBillMessage(@QueryMap HashMap<String, String> params);

    /**
     *核准信息
     */
    @FormUrlEncoded
    @POST("app/checkBill/doorInfoList")
    Observable<BaseBean<DoorInfoBean>> DoorInfo(@Field("doorname") String doorname);

    /**
     *核准信息
     */
    @POST("app/checkBill/moniOutDoor")
    Observable<NormalResultBean> MoniOutDoor(@QueryMap HashMap<String, String> params);

    /**
     *该批放行车辆
     */
    @POST("app/checkBill/controlDoor")
    Observable<NormalResultBean> controlDoor(@QueryMap HashMap<String, String> params);

    /**
     *订单放行
     */
    @POST("app/checkBill/passBill")
    Observable<NormalResultBean> passBill(@QueryMap HashMap<String, String> params);

    /**
     *该门放行
     */
    @POST("app/checkBill/passAllBill")
    Observable<NormalResultBean> passAllBill(@QueryMap HashMap<String, String> params);

    //-----------------------------------销售---------------------------------------------------

    /**
     * 销售发货车辆详情
     */
    @FormUrlEncoded
    @POST("app/cargoorder/listDataDeliveryDetail")
    Observable<BaseBean<SaleDetailBean>> saleDetailList(@Field("billCode") String billCode);

    /**
     * 发货过账信息
     */
    @FormUrlEncoded
    @POST("app/cargoorder/deliveryPostInformation")
    Observable<BaseBean<PostingInfoBean>> postInformation(@Field("billCode") String billCode);

    //-----------------------------------物流拼单---------------------------------------------------
    /**
     * 物流拼单列表
     */
    @POST("app/cargoorder/listCargoRequestData")
    Observable<BaseBean<CarGoRequestBean>> selectCargoRequest(@QueryMap HashMap<String, String> params);

    /**
     * 物流拼单列表详情
     */
    @POST("app/cargoorder/listDataRequestDetail")
    Observable<BaseBean<CarGoRequestDetailsBean>> selectCargoRequestDetails(@QueryMap HashMap<String, String> params);



    //登车通知单------------
    /**
     * 开始登车
     */
    @POST("app/member/saveChangeStartStop")
    Observable<BaseBean<NormalEntity>> saveChangeStartStop(@QueryMap HashMap<String, String> params);

    /**
     * 登车通知单登录完成
     */
    @Multipart
    @POST("app/member/saveChangeCarData")
    Observable<BaseBean<PhotoBean>> saveChangeCarData(@Part("car") RequestBody car,
                                                      @Part List<MultipartBody.Part> parts);


    /**
     * 查看装车单
     */
    @POST("app/cargoorder/listLoadSheet")
    Observable<BaseBean<LoadSheetBean>> selectLoadSheet(@QueryMap HashMap<String, String> params);


    //---------------------------------------------物流拼单上传图片----------------------------

    /**
     * 物流拼单上传图片
     */
    @POST("app/cargoorder/saveOrderImages")
    @Multipart
    Observable<BaseBean<PhotoBean>> uploadPhoto(@Part("submitData") RequestBody billCode,
                                                @Part List<MultipartBody.Part> parts);

    //-------------------------------------------装卸货----------------------------------------------------

    /**
     * 装卸货 - 查询
     */
    @POST("app/cargoorder/listCargoDeliveryData")
    Observable<BaseBean<CarGoBean>> selectCargo(@QueryMap HashMap<String, String> params);

    /**
     * 滞港预测物料筛选
     */
    @FormUrlEncoded
    @POST("app/cargoorder/scrapMaterialList")
    Observable<BaseBean<ScrapPredictionBean>> getScrapPredictionList(@Field("billCode") String billCode,
                                                                     @Field("materialName") String materialName,
                                                                     @Field("current") String current,
                                                                     @Field("size") String size);

    /**
     * 装卸货 - 查询详情
     */
    @POST("app/cargoorder/listDataDeliveryDetail")
    Observable<BaseBean<CargoDetailsBean>> selectCargoDetails(@QueryMap HashMap<String, String> params);

    /**
     * 移动端地址搜索
     */
    @GET("search/poi")
    Observable<SWMapResultBean> getSWAddressList(@QueryMap HashMap<String, String> params);

    /**
     * 销售发货车牌信息修改
     */
    @POST("app/cargoorder/saveDataChangeCar")
    Observable<NormalResultBean> saveChangeCar(@QueryMap HashMap<String, String> params);

    /**
     * 获取当前环境
     */
    @POST("app/system/initConfig")
    Observable<BaseBean<OrderCountBean>> initConfig(@QueryMap HashMap<String, String> params);

    /**
     * 获取每天单据条数
     */
    @POST("app/newgoods/getOrderCount")
    Observable<BaseBean<OrderCountBean>> getOrderCount(@QueryMap HashMap<String, String> params);

    /**
     * 参与竞拍
     */
    @POST("app/newgoods/bidPrice")
    Observable<BaseBean<NewSupplyDetailBean>> bidPrice(@QueryMap HashMap<String, String> params);

    /**
     * 抢单
     */
    @POST("app/newgoods/raceOrder")
    Observable<BaseBean<NewSupplyDetailBean>> raceOrder(@QueryMap HashMap<String, String> params);

    /**
     * 新上供应单---列表
     */
    @POST("app/newgoods/listData")
    Observable<BaseBean<NewSupplyBean>> newsupplylist(@QueryMap HashMap<String, String> params);

    /**
     * 新上供单-----详情
     */
    @POST("app/newgoods/listDataGoodOrderDetail")
    Observable<BaseBean<NewSupplyDetailBean>> newsupplyDetail(@QueryMap HashMap<String, String> params);

    /**
     * 新上供单-----历史出价记录
     */
    @POST("app/newgoods/priceHistory")
    Observable<BaseBean<HistorySupplyBean>> historybidList(@QueryMap HashMap<String, String> params);

    /**
     * 物流拼单立即竞拍
     */
    @POST("app/cargoorder/anticipation")
    Observable<NormalResultBean> anticipation(@QueryMap HashMap<String, String> params);

    /**
     * 会员列表
     */
    @POST("app/member/memberListData")
    Observable<BaseBean<NormalEntity>> memberListData(@QueryMap HashMap<String, String> params);

    /**
     * 会员司机列表
     */
    @POST("app/member/driverListData")
    Observable<BaseBean<NormalEntity>> driverListData(@QueryMap HashMap<String, String> params);

    /**
     * 获取人员，设备列表
     */
    @POST("app/member/equipmentListData")
    Observable<BaseBean<NormalEntity>> equipmentListData(@QueryMap HashMap<String, String> params);

    /**
     * 删除设备或人员列表数据
     */
    @POST("app/member/removeEquipmentData")
    Observable<BaseBean<NormalEntity>> removeEquipmentData(@QueryMap HashMap<String, String> params);

    /**
     * 企业/个人绑定车辆数据删除
     */
    @POST("app/member/removeBindData")
    Observable<BaseBean<NormalEntity>> removeBindData(@QueryMap HashMap<String, String> params);
}
