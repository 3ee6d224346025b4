/*
 * Wraps the app's server calls as static methods that take two callbacks instead of returning a
 * stream. Each public method asks the QClitent singleton for a reactive request and subscribes to
 * it on RxJava's io scheduler. The outcome is delivered to the caller's success or error Consumer
 * on the Android main thread. Text arguments that go out as multipart become text/plain bodies,
 * and file lists become image/png parts; three private helpers build these on the calling thread
 * before anything is subscribed. The class keeps no state and does not hold the Disposable that
 * subscribe returns.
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
import com.pelbevia.monitor.logistics.bean.SaleDetailBean;
import com.pelbevia.monitor.logistics.bean.ScrapPredictionBean;
import com.pelbevia.monitor.logistics.bean.SeeCarBean;
import com.pelbevia.monitor.logistics.bean.SeeVehicleItemBean;
import com.pelbevia.monitor.logistics.bean.TranSportBean;
import com.pelbevia.monitor.logistics.bean.TransportDetailBean;
import com.pelbevia.monitor.logistics.bean.ViolationCarRecordBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Every member is static and there are no fields, so no instance is needed. Concurrent calls share
 * nothing here except the QClitent instance they look up. Each public method builds one request,
 * starts it and returns at once, and the result arrives later through the two Consumers.
 */
public class HttpUtils {

    /**登陆
     *
     * @param params
     */
    public static void login(HashMap<String,String> params,Consumer<BaseBean<LoginEntity>> success ,Consumer<Throwable> error){
        // getInstance is looked up on each call rather than kept in a field, so whichever client
        // QClitent hands out at that moment serves the request. subscribeOn(Schedulers.io()) runs
        // the work done on subscription on the io pool. observeOn(AndroidSchedulers.mainThread())
        // has to sit downstream of the source so that both success and error run on the main
        // thread, where they may touch views. login itself returns before any response exists.
        QClitent.getInstance().login(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**短信验证登陆
     *
     * @param params
     * @param success
     * @param error
     */
    public static void gainmessage(HashMap<String,String> params,Consumer<BaseBean<LoginEntity>> success ,Consumer<Throwable> error){
        // If success throws, RxJava's lambda observer disposes the stream and hands that exception
        // to error. error can therefore see failures raised inside the caller's own handler as
        // well as failures of the request.
        QClitent.getInstance().gainmessage(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**
     * 获取配置基础字段
     * @param params
     * @param success
     * @param error
     */
    public static void initConfig(HashMap<String,String> params,Consumer<BaseBean<OrderCountBean>> success ,Consumer<Throwable> error){
        // Shares BaseBean<OrderCountBean> with getOrderCount further down, so one success handler
        // type fits both. Each of the two reaches a different QClitent method.
        QClitent.getInstance().initConfig(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**
     * The params map goes to QClitent as given; this class checks, adds and encodes no keys. A
     * missing or misspelled field therefore only shows up in what comes back, or in error.
     */
    public static void registerbusiness(HashMap<String,String> params,Consumer<BaseBean<LoginEntity>> success ,Consumer<Throwable> error){
        QClitent.getInstance().registerbusiness(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }


    /**
     * The two strings become two separate text/plain bodies, and each PhotoBean becomes one part
     * named by its photo name. For example, photos named a and b give parts a and b, each holding
     * its file as image/png. All of this is built on the caller's thread before subscription. A
     * null string or a null list therefore throws straight out of this method, and error never
     * runs.
     */
    public static void registerperson(String params,String params1,List<PhotoBean> files,Consumer<BaseBean<LoginEntity>> success ,Consumer<Throwable> error){
        QClitent.getInstance().registerperson(convertToRequestBody(params),convertToRequestBody(params1),filesToMultipartBodyPartsWithName(files))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    public static void bindDeviceId(HashMap<String,String> params,Consumer<BaseBean<LoginEntity>> success ,Consumer<Throwable> error){
        // Forwards to QClitent's bindDeviceId, with the same params map and result type as
        // registerbusiness above.
        QClitent.getInstance().bindDeviceId(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }




    /**新货订单列表
     *
     * @param params
     * @param success
     * @param error
     */
    public static void newsupplylist(HashMap<String,String> params,Consumer<BaseBean<NewSupplyBean>> success,Consumer<Throwable> error){
        // Because observeOn fixes the delivery thread, success runs on the main thread even when
        // newsupplylist is called from a worker thread.
        QClitent.getInstance().newsupplylist(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**新货详情
     *
     * @param params
     * @param success
     * @param error
     */
    public static void newsupplydetail(HashMap<String,String> params,Consumer<BaseBean<NewSupplyDetailBean>> success,Consumer<Throwable> error){
        // The client method is spelled newsupplyDetail with a capital D. Searching QClitent for
        // this wrapper's exact name will not find it.
        QClitent.getInstance().newsupplyDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**抢单价
     * 抢单价格
     * @param params
     * @param success
     * @param error
     */
    public static void raceOrder(HashMap<String,String> params,Consumer<BaseBean<NewSupplyDetailBean>> success,Consumer<Throwable> error){
        // raceOrder, bidPrice and newsupplydetail all deliver BaseBean<NewSupplyDetailBean>, so
        // one success handler type fits all three. Only the QClitent method behind each differs.
        QClitent.getInstance().raceOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**
     * Each call starts its own request. Nothing here drops or merges a second call made while the
     * first is still running, so guarding against repeated taps is left to the caller.
     */
    public static void bidPrice(HashMap<String,String> params,Consumer<BaseBean<NewSupplyDetailBean>> success,Consumer<Throwable> error){
        QClitent.getInstance().bidPrice(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**历史供货记录列表
     *
     * @param params
     * @param success
     * @param error
     */
    public static void historybidList(HashMap<String,String> params,Consumer<BaseBean<HistorySupplyBean>> success,Consumer<Throwable> error){
        // subscribe(success, error) runs success once for each item the stream emits and error at
        // most once. Completion is ignored, so a stream that ends with no item and no error calls
        // neither Consumer.
        QClitent.getInstance().historybidList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**运输中列表
     *
     * @param params
     * @param success
     * @param error
     */
    public static void transportList(HashMap<String,String> params,Consumer<BaseBean<TranSportBean>> success,Consumer<Throwable> error){
        // Nothing is cached between calls, so a refresh or a next page means calling again with
        // new params. When calls overlap, each runs independently on the io pool, and their
        // results may reach success in either order.
        QClitent.getInstance().transportList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**
     * Delivers the detail type BaseBean<TransportDetailBean>, not the TranSportBean that
     * transportList above uses.
     */
    public static void listDataDispatch(HashMap<String,String> params,Consumer<BaseBean<TransportDetailBean>> success,Consumer<Throwable> error){
        QClitent.getInstance().listDataDispatch(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**派车调度安排运输
     *
     * @param params
     * @param success
     * @param error
     */
    public static void dispatchinfo(HashMap<String,String> params,Consumer<BaseBean<DispatchInfoBean>> success,Consumer<Throwable> error){
        // dispatchinfo, revokediaodu and receiveGoods all report through
        // BaseBean<DispatchInfoBean>. Only the QClitent method behind each differs.
        QClitent.getInstance().dispatchinfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**撤销调度
     *
     * @param params
     * @param success
     * @param error
     */
    public static void revokediaodu(HashMap<String,String> params,Consumer<BaseBean<DispatchInfoBean>> success,Consumer<Throwable> error){
        // A failure reaches error as whatever Throwable QClitent's stream raised. This class
        // neither wraps it nor translates it.
        QClitent.getInstance().revokediaodu(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**收货
     *
     * @param params
     * @param success
     * @param error
     */
    public static void receiveGoods(HashMap<String,String> params,Consumer<BaseBean<DispatchInfoBean>> success,Consumer<Throwable> error){
        // This wrapper never reads the returned bean. Whatever it holds reaches success
        // unexamined, and only exceptions from the stream reach error.
        QClitent.getInstance().receiveGoods(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**
     * Uses BaseBean<DispatchDetailBean>; no other wrapper here takes that result type.
     */
    public static void dispatchDetailList(HashMap<String,String> params,Consumer<BaseBean<DispatchDetailBean>> success,Consumer<Throwable> error){
        QClitent.getInstance().dispatchDetailList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**
     * Takes no arguments, so the request is formed entirely inside QClitent's driverlist.
     */
    public static void driverlist(Consumer<BaseBean<DriverBean>> success,Consumer<Throwable> error){
        QClitent.getInstance().driverlist()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }
    /**绑定车牌数据
     *
     * @param params
     * @param success
     * @param error
     */
    public static void carlist(HashMap<String,String> params,Consumer<BaseBean<DriverBean>> success,Consumer<Throwable> error){
        // driverlist, carlist, changeCar, dispatch, getchagepass, setAccpetDriver,
        // getDriverChangepass and defaultCar all deliver BaseBean<DriverBean>. A shared handler
        // therefore cannot tell by type which of them answered.
        QClitent.getInstance().carlist(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    public static void changeCar(HashMap<String,String> params,Consumer<BaseBean<DriverBean>> success,Consumer<Throwable> error){
        QClitent.getInstance().changeCar(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    public static void dispatch(HashMap<String,String> params,Consumer<BaseBean<DriverBean>> success,Consumer<Throwable> error){
        QClitent.getInstance().dispatch(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**
     * success takes NormalResultBean directly, not wrapped in BaseBean, so this result has a
     * different shape from the list calls above.
     */
    public static void submitTrace(HashMap<String,String> params,Consumer<NormalResultBean> success,Consumer<Throwable> error){
        QClitent.getInstance().submitTrace(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**上传运单
     *
     * @param bsId
     * @param files
     * @param success
     * @param error
     */
    public static void uploadPhoto(String bsId,List<File> files,Consumer<BaseBean<PhotoBean>> success,Consumer<Throwable> error){
        // bsId becomes a text/plain part, and the files become parts named image0, image1 and so
        // on, in list order. For example, [a.png, b.jpg] gives image0 with filename a.png and
        // image1 with filename b.jpg, both labelled image/png. File contents are read only when
        // OkHttp writes the body on the io thread, so the files must still exist at that time.
        QClitent.getInstance().uploadPhoto(convertToRequestBody(bsId),filesToMultipartBodyParts(files))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    public static void getchagepass(HashMap<String,String> params,Consumer<BaseBean<DriverBean>> success,Consumer<Throwable> error){
        QClitent.getInstance().getchagepass(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }


    /**
     * No arguments. The result is BaseBean<InformationBean>, not the InformationEntity that
     * getTitleDatas and listData use.
     */
    public static void getMessageInfo(Consumer<BaseBean<InformationBean>> success,Consumer<Throwable> error){
        QClitent.getInstance().getMessageInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    public static void setAccpetDriver(HashMap<String,String> params,Consumer<BaseBean<DriverBean>> success,Consumer<Throwable> error){
        QClitent.getInstance().setAccpetDriver(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**准入登记搜索司机信息
     *
     * @param params   {"req":"","oper":"","data":{"driver_mobile":"司机手机号码","manage_user_id":"当前登录人"}}
     * @param success
     * @param error
     */
    public static void queryDriverInfo(HashMap<String,String> params,Consumer<BaseBean<AdmissionDriverBean>> success,Consumer<Throwable> error){
        // queryDriverInfo, accpetCar and unbindDriver share BaseBean<AdmissionDriverBean>, while
        // queryCarInfo below answers with AddCarBean.
        QClitent.getInstance().queryDriverInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**准入登记搜索车辆信息
     *
     * @param params
     * @param success
     * @param error
     */
    public static void accpetCar(HashMap<String,String> params,Consumer<BaseBean<AdmissionDriverBean>> success,Consumer<Throwable> error){
        QClitent.getInstance().accpetCar(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }


    /**准入登记搜索车辆是否绑定信息
     *
     * @param params
     * @param success
     * @param error
     */
    public static void queryCarInfo(HashMap<String,String> params,Consumer<BaseBean<AddCarBean>> success,Consumer<Throwable> error){
        QClitent.getInstance().queryCarInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**
     * Delivers BaseBean<CarAdmissionListBean>; no other wrapper in this class uses that type.
     */
    public static void listCarData(HashMap<String,String> params,Consumer<BaseBean<CarAdmissionListBean>> success,Consumer<Throwable> error){
        QClitent.getInstance().listCarData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }


    /**解绑车牌与司机
     *
     * @param params   {"req":"","oper":"","data":{"driver_mobile":"司机手机号码","manage_user_id":"当前登录人","unbindingReason”:"解绑原因"}}
     * @param success
     * @param error
     */
    public static void unbindDriver(HashMap<String,String> params,Consumer<BaseBean<AdmissionDriverBean>> success,Consumer<Throwable> error){
        QClitent.getInstance().unbindDriver(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**
     * thawDriver, removeDriver and driverList share BaseBean<DriverAdmissionListBean>, so one
     * success handler type serves all three.
     */
    public static void thawDriver(HashMap<String,String> params,Consumer<BaseBean<DriverAdmissionListBean>> success,Consumer<Throwable> error){
        QClitent.getInstance().thawDriver(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }



    public static void removeDriver(HashMap<String,String> params,Consumer<BaseBean<DriverAdmissionListBean>> success,Consumer<Throwable> error){
        QClitent.getInstance().removeDriver(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**查车list
     *
     * @param params   {"req":"","oper":"","data":{car_length: 车长，typeVehicleBody：车型，couldBeArranged：1可派、0不可派}}
     * @param success
     * @param error
     */
    public static void seeCarListAll(HashMap<String,String> params,Consumer<BaseBean<SeeCarBean>> success,Consumer<Throwable> error){
        // The map holds only Strings, so numeric filters such as couldBeArranged must be put in as
        // text, for example "1" or "0".
        QClitent.getInstance().seeCarListAll(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**准入登记全部司机列表
     *
     * @param params
     * @param success
     * @param error
     */
    public static void driverList(HashMap<String,String> params,Consumer<BaseBean<DriverAdmissionListBean>> success,Consumer<Throwable> error){
        QClitent.getInstance().driverList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }


    /**
     * 准入登记车辆列表
     * @param params
     * @param success
     * @param error
     */
    public static void carManageList(HashMap<String,String> params,Consumer<BaseBean<CarManageListEntity.CarBean>> success,Consumer<Throwable> error){
        // The result type is the nested CarManageListEntity.CarBean, shared with relieveBinding.
        // getCarData below receives the outer CarManageListEntity instead.
        QClitent.getInstance().carManageList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**解除绑定
     *
     * @param params   {"req":"","oper":"","data":{carId:车辆id}}
     * @param success
     * @param error
     */
    public static void relieveBinding(HashMap<String,String> params,Consumer<BaseBean<CarManageListEntity.CarBean>> success,Consumer<Throwable> error){
        QClitent.getInstance().relieveBinding(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**
     * 车长数据
     * @param success
     * @param error
     */
    public static void listCarLength(Consumer<BaseBean<CarTypeBean>> success,Consumer<Throwable> error){
        // listCarLength and listCarKind take no arguments and share BaseBean<CarTypeBean>. Neither
        // waits for the other, so both can be started together and may finish in either order.
        QClitent.getInstance().listCarLength()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**
     * 车型数据
     * @param success
     * @param error
     */
    public static void listCarKind(Consumer<BaseBean<CarTypeBean>> success,Consumer<Throwable> error){
        QClitent.getInstance().listCarKind()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**
     * 司机列表
     * @param params
     * @param success
     * @param error
     */
    public static void driverManageList(HashMap<String,String> params,Consumer<BaseBean<DriverManageListBean>> success,Consumer<Throwable> error){
        // driverManageList, driverfrozen, relieveRelevance and getDriverData all deliver
        // BaseBean<DriverManageListBean>.
        QClitent.getInstance().driverManageList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    public static void driverfrozen(HashMap<String,String> params,Consumer<BaseBean<DriverManageListBean>> success,Consumer<Throwable> error){
        QClitent.getInstance().driverfrozen(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    public static void relieveRelevance(HashMap<String,String> params,Consumer<BaseBean<DriverManageListBean>> success,Consumer<Throwable> error){
        QClitent.getInstance().relieveRelevance(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**司机修改密码
     *
     * @param params
     * @param success
     * @param error
     */
    public static void getDriverChangepass(HashMap<String,String> params,Consumer<BaseBean<DriverBean>> success,Consumer<Throwable> error){
        // Shares BaseBean<DriverBean> with getchagepass, though each calls its own QClitent
        // method.
        QClitent.getInstance().getDriverChangepass(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**司机设置默认绑定车辆
     *
     * @param params
     * @param success
     * @param error
     */
    public static void defaultCar(HashMap<String,String> params,Consumer<BaseBean<DriverBean>> success,Consumer<Throwable> error){
        QClitent.getInstance().defaultCar(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**保存公司信息
     *
     * @param params
     * @param success
     * @param error
     */
    public static void saveMessageCompany(String params,List<PhotoBean> photoBeans,Consumer<NormalResultBean> success,Consumer<Throwable> error){
        // The "corp" text part and the named photo parts go out in one multipart request.
        QClitent.getInstance().saveMessageCompany(convertToRequestBody(params),filesToMultipartBodyPartsWithName(photoBeans))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }
    /**司机保存信息
     *
     * @param params
     * @param success
     * @param error
     */
    public static void saveDriverData(String params, List<PhotoBean> photoBeans, Consumer<NormalResultBean> success, Consumer<Throwable> error){
        // Uses the same multipart shape as saveMessageCompany: one text/plain body plus one
        // image/png part per PhotoBean. An empty photo list gives an empty parts list, so only the
        // text body is passed with it.
        QClitent.getInstance().saveDriverData(convertToRequestBody(params),filesToMultipartBodyPartsWithName(photoBeans))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    public static void getDriverData(HashMap<String,String> params,Consumer<BaseBean<DriverManageListBean>> success,Consumer<Throwable> error){
        QClitent.getInstance().getDriverData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**车辆数据
     *
     * @param params
     * @param success
     * @param error
     */
    public static void getCarData(HashMap<String,String> params,Consumer<BaseBean<CarManageListEntity>> success,Consumer<Throwable> error){
        // Receives the outer CarManageListEntity, where the carManageList calls deliver its nested
        // CarBean.
        QClitent.getInstance().getCarData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**保存车辆信息
     *
     * @param params
     * @param success
     * @param error
     */
    public static void saveCarData(String params, List<PhotoBean> photoBeans, Consumer<NormalResultBean> success, Consumer<Throwable> error){
        // The photo parts are built before subscription, but their files are streamed from disk
        // only during the upload on the io thread.
        QClitent.getInstance().saveCarData(convertToRequestBody(params),filesToMultipartBodyPartsWithName(photoBeans))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**
     * This is the second caller of the OrderCountBean result type, next to initConfig.
     */
    public static void getOrderCount(HashMap<String,String> params,Consumer<BaseBean<OrderCountBean>> success,Consumer<Throwable> error){
        QClitent.getInstance().getOrderCount(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**
     * Shares BaseBean<DictListBean> with getViaPoint, which takes no params.
     */
    public static void dictDate(HashMap<String,String> params,Consumer<BaseBean<DictListBean>> success,Consumer<Throwable> error){
        QClitent.getInstance().dictDate(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    public static void changeBindCar(String params, List<PhotoBean> photoBeans, Consumer<NormalResultBean> success, Consumer<Throwable> error){
        // Multipart like saveCarData, with a NormalResultBean answer; the part names come from
        // each PhotoBean's getPhotoName.
        QClitent.getInstance().changeBindCar(convertToRequestBody(params),filesToMultipartBodyPartsWithName(photoBeans))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**查货
     *
     * @param params
     * @param success
     * @param error
     */
    public static void selectCargo(HashMap<String,String> params,Consumer<BaseBean<CarGoBean>> success,Consumer<Throwable> error){
        // selectCargo, selectLoadSheet, selectCargoRequest and their two detail calls each have
        // their own result type, so their handlers are not interchangeable.
        QClitent.getInstance().selectCargo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**查装运
     *
     * @param params
     * @param success
     * @param error
     */
    public static void selectLoadSheet(HashMap<String,String> params,Consumer<BaseBean<LoadSheetBean>> success,Consumer<Throwable> error){
        QClitent.getInstance().selectLoadSheet(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**查货请求
     *
     * @param params
     * @param success
     * @param error
     */
    public static void selectCargoRequest(HashMap<String,String> params,Consumer<BaseBean<CarGoRequestBean>> success,Consumer<Throwable> error){
        QClitent.getInstance().selectCargoRequest(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    public static void selectCargoDetails(HashMap<String,String> params,Consumer<BaseBean<CargoDetailsBean>> success,Consumer<Throwable> error){
        QClitent.getInstance().selectCargoDetails(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    public static void selectCargoRequestDetails(HashMap<String,String> params,Consumer<BaseBean<CarGoRequestDetailsBean>> success,Consumer<Throwable> error){
        QClitent.getInstance().selectCargoRequestDetails(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**确认到达
     *
     * @param params
     * @param success
     * @param error
     */
    public static void sureArrive(HashMap<String,String> params,Consumer<NormalResultBean> success,Consumer<Throwable> error){
        // The caller receives a bare NormalResultBean, as submitTrace does.
        QClitent.getInstance().sureArrive(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    public static void getLongitudeAndLatitude(HashMap<String,String> params,Consumer<LocationEntity> success,Consumer<Throwable> error){
        // success receives a bare LocationEntity, with no BaseBean around it.
        QClitent.getInstance().getLongitudeAndLatitude(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    public static void getOrderNo(Consumer<LineUpInfoBean> success,Consumer<Throwable> error){
        // No arguments; success receives a bare LineUpInfoBean.
        QClitent.getInstance().getOrderNo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**返回该物资在选择时间的提货车辆数
     * statDate 查询时间段起始点
     * endDate 查询时间段结束点
     * goodsId 物资id
     * @param success
     * @param error
     */
    public static void listGoodsCountData(String statDate,String endDate,String goodsId,Consumer<BaseBean<FreightCarBean>> success,Consumer<Throwable> error){
        // The three strings pass through positionally without conversion. Because all three share
        // a type, swapped arguments still compile, so keep the order statDate, endDate, goodsId in
        // step with QClitent.
        QClitent.getInstance().listGoodsCountData(statDate, endDate,goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**
     * MediaType.parse("text/plain") carries no charset, so OkHttp encodes the text as UTF-8 and
     * labels it text/plain; charset=utf-8. The bytes are taken from the string right here, so a
     * null string throws NullPointerException on the caller's thread.
     */
    private static RequestBody convertToRequestBody(String text){
        return RequestBody.create(MediaType.parse("text/plain"),text);
    }

    /**
     * 装饰Multipart
     * */
    private static List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files) {
        // The list is presized to files.size(). A null list throws here, and an empty list yields
        // an empty parts list.
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        // An index loop is used because the index becomes part of each form name.
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            // Every file is labelled image/png, whatever its real format. The body only refers to
            // the file and reads it when the request is written.
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            // The form name is image plus the index, and the filename is the file's own name. For
            // example, index 2 for /x/y/c.jpg gives form name image2 and filename c.jpg.
            MultipartBody.Part part = MultipartBody.Part.createFormData("image"+i, file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    /**
     * 装饰Multipart
     * */
    private static List<MultipartBody.Part> filesToMultipartBodyPartsWithName(List<PhotoBean> files) {
        // Same construction as filesToMultipartBodyParts, except that each part's form name comes
        // from the PhotoBean rather than from the index.
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (int i = 0; i < files.size(); i++) {
            // A PhotoBean whose getFile returns null makes this loop throw on the caller's thread,
            // before any request is made.
            File file = files.get(i).getFile();
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            // Two PhotoBeans with the same photo name give two parts with that same form name.
            // Both are kept in the list.
            MultipartBody.Part part = MultipartBody.Part.createFormData(files.get(i).getPhotoName(), file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }


    public static void subMitCommonNum(String params,Consumer<NormalResultBean> success,Consumer<Throwable> error){
        // The String goes to QClitent as is, without convertToRequestBody, so how it is encoded is
        // decided there.
        QClitent.getInstance().subMitCommonNum(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }


    /**
     * getBaseDatas and getMemberCarData take one String, while the other BaseBean<NormalEntity>
     * calls below take a map. The result type is the same for all of them.
     */
    public static void getBaseDatas(String params,Consumer<BaseBean<NormalEntity>> success,Consumer<Throwable> error){
        QClitent.getInstance().getBaseDatas(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**
     * memberListData, handlePassAudit, saveChangeStartStop, removeBindData, driverListData,
     * equipmentListData, removeEquipmentData, modifyPassword and saveCarSignData all deliver
     * BaseBean<NormalEntity>.
     */
    public static void memberListData(HashMap<String,String> params,Consumer<BaseBean<NormalEntity>> success,Consumer<Throwable> error){
        QClitent.getInstance().memberListData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    public static void getMemberCarData(String params,Consumer<BaseBean<NormalEntity>> success,Consumer<Throwable> error){
        QClitent.getInstance().getMemberCarData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    public static void saveChangeCarData(String params, List<PhotoBean> photoBeans, Consumer<BaseBean<PhotoBean>> success,Consumer<Throwable> error){
        // Posts multipart like saveCarData but answers with BaseBean<PhotoBean> rather than
        // NormalResultBean.
        QClitent.getInstance().saveChangeCarData(convertToRequestBody(params),filesToMultipartBodyPartsWithName(photoBeans))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }


    public static void handlePassAudit(HashMap<String,String> params,Consumer<BaseBean<NormalEntity>> success,Consumer<Throwable> error){
        QClitent.getInstance().handlePassAudit(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    public static void saveChangeStartStop(HashMap<String,String> params,Consumer<BaseBean<NormalEntity>> success,Consumer<Throwable> error){
        QClitent.getInstance().saveChangeStartStop(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }


    public static void removeBindData(HashMap<String,String> params,Consumer<BaseBean<NormalEntity>> success,Consumer<Throwable> error){
        QClitent.getInstance().removeBindData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    public static void driverListData(HashMap<String,String> params,Consumer<BaseBean<NormalEntity>> success,Consumer<Throwable> error){
        QClitent.getInstance().driverListData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }


    public static void equipmentListData(HashMap<String,String> params,Consumer<BaseBean<NormalEntity>> success,Consumer<Throwable> error){
        QClitent.getInstance().equipmentListData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    public static void removeEquipmentData(HashMap<String,String> params,Consumer<BaseBean<NormalEntity>> success,Consumer<Throwable> error){
        QClitent.getInstance().removeEquipmentData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }
    /**
     * Delivers BaseBean<SeeVehicleItemBean>, a different type from the SeeCarBean of
     * seeCarListAll.
     */
    public static void seeCarInfoList(HashMap<String,String> params,Consumer<BaseBean<SeeVehicleItemBean>> success,Consumer<Throwable> error){
        QClitent.getInstance().seeCarInfoList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }


    /**派车信息列表
     *
     * @param success
     * @param error
     */
    public static void listCarPlanData(String statDate,String endDate,String start,String page,String limit,String stockOrg,String goodsId,String brandId,Consumer<BaseBean<PlanCarBean>> success,Consumer<Throwable> error){
        // Eight String arguments pass straight through in the same order. Since they all share one
        // type, the compiler cannot catch two swapped arguments, so keep statDate, endDate, start,
        // page, limit, stockOrg, goodsId, brandId aligned with QClitent.
        QClitent.getInstance().listCarPlanData(statDate, endDate,start,page,limit,stockOrg,goodsId,brandId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }
    /**
     * manageDriverList delivers DriverItemBean, and bindCarList below delivers DriverBindCarBean.
     */
    public static void manageDriverList(HashMap<String,String> params,Consumer<BaseBean<DriverItemBean>> success,Consumer<Throwable> error){
        QClitent.getInstance().manageDriverList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }
    public static void bindCarList(HashMap<String,String> params,Consumer<BaseBean<DriverBindCarBean>> success,Consumer<Throwable> error){
        QClitent.getInstance().bindCarList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**
     * 准入登记车辆列表
     * @param params
     * @param success
     * @param error
     */
    public static void CarManageList(HashMap<String,String> params,Consumer<BaseBean<CarManageItemBean>> success,Consumer<Throwable> error){
        // Differs from carManageList only by its capital C. Java names are case-sensitive, so
        // these are two separate methods with different results; this one yields
        // CarManageItemBean.
        QClitent.getInstance().CarManageList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }
    /**
     *   修改密码
     * @param params
     * @param success
     * @param error
     */
    public static void modifyPassword(HashMap<String,String> params,Consumer<BaseBean<NormalEntity>> success,Consumer<Throwable> error){
        QClitent.getInstance().modifyPassword(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**
     * Takes a String and reads CarSignBean. saveCarSignData below takes a map and answers with
     * NormalEntity.
     */
    public static void getCarSignData(String params,Consumer<BaseBean<CarSignBean>> success,Consumer<Throwable> error){
        QClitent.getInstance().getCarSignData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    public static void saveCarSignData(HashMap<String,String> params,Consumer<BaseBean<NormalEntity>> success,Consumer<Throwable> error){
        QClitent.getInstance().saveCarSignData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }
    /**
     * getRegisterDriver and saveDriverInfo share BaseBean<ChangeDriverInfoBean>.
     */
    public static void getRegisterDriver(HashMap<String,String> params,Consumer<BaseBean<ChangeDriverInfoBean>> success,Consumer<Throwable> error){
        QClitent.getInstance().getRegisterDriver(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }
    public static void saveDriverInfo(HashMap<String,String> params,Consumer<BaseBean<ChangeDriverInfoBean>> success,Consumer<Throwable> error){
        QClitent.getInstance().saveDriverInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**采购单列表
     *
     * @param success
     * @param error
     */
    public static void purChaseDetailList(String params,Consumer<BaseBean<PurChaseDetailBean>> success,Consumer<Throwable> error){
        // Takes a String rather than a map, like saleDetailList, and passes it unconverted.
        QClitent.getInstance().purChaseDetailList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    public static void selectUploadedPhoto(HashMap<String,String> params,Consumer<BaseBean<PhotoBean>> success,Consumer<Throwable> error){
        // Returns BaseBean<PhotoBean>, while selectPurChaseUploadedPhoto below returns
        // PhotoResultBean.
        QClitent.getInstance().selectUploadedPhoto(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    public static void selectPurChaseUploadedPhoto(HashMap<String,String> params,Consumer<BaseBean<PhotoResultBean>> success,Consumer<Throwable> error){
        QClitent.getInstance().selectPurChaseUploadedPhoto(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    public static void saveLinePer(HashMap<String,String> params,Consumer<NormalResultBean> success,Consumer<Throwable> error){
        // saveLinePer and saveLinePerxs have the same signature but call separate QClitent
        // methods.
        QClitent.getInstance().saveLinePer(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    public static void saveLinePerxs(HashMap<String,String> params,Consumer<NormalResultBean> success,Consumer<Throwable> error){
        QClitent.getInstance().saveLinePerxs(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    public static void setGrossWeightSign(HashMap<String,String> params,Consumer<NormalResultBean> success,Consumer<Throwable> error){
        // setGrossWeightSign, setPhysicalSign, saveSignFor and saveChangeCar all answer with a
        // bare NormalResultBean.
        QClitent.getInstance().setGrossWeightSign(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    public static void setPhysicalSign(HashMap<String,String> params,Consumer<NormalResultBean> success,Consumer<Throwable> error){
        QClitent.getInstance().setPhysicalSign(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    public static void saveSignFor(HashMap<String,String> params,Consumer<NormalResultBean> success,Consumer<Throwable> error){
        QClitent.getInstance().saveSignFor(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    public static void saveChangeCar(HashMap<String,String> params,Consumer<NormalResultBean> success,Consumer<Throwable> error){
        QClitent.getInstance().saveChangeCar(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    public static void saleDetailList(String params,Consumer<BaseBean<SaleDetailBean>> success,Consumer<Throwable> error){
        // Passes its String as is to QClitent's saleDetailList.
        QClitent.getInstance().saleDetailList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }
    /**发布消息
     *
     * @param success
     * @param error
     */
    public static void postInformation(String params,Consumer<BaseBean<PostingInfoBean>> success,Consumer<Throwable> error){
        // postInformation passes its String as is and reads BaseBean<PostingInfoBean>.
        QClitent.getInstance().postInformation(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    public static void checkBindDriver(Consumer<NormalResultBean> success,Consumer<Throwable> error){
        // No arguments; the answer is a bare NormalResultBean.
        QClitent.getInstance().checkBindDriver()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }
    /**短信验证登陆
     *
     * @param params
     * @param success
     * @param error
     */
    public static void gainCarManageMessage(HashMap<String,String> params,Consumer<BaseBean<LoginEntity>> success ,Consumer<Throwable> error){
        // gainCarManageMessage and checkOldPhoneSms return the same BaseBean<LoginEntity> type as
        // login.
        QClitent.getInstance().gainCarManageMessage(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**短信验证登陆 修改登录手机号和获取更换手机
     *
     * @param params
     * @param success
     * @param error
     */
    public static void checkOldPhoneSms(HashMap<String,String> params,Consumer<BaseBean<LoginEntity>> success ,Consumer<Throwable> error){
        QClitent.getInstance().checkOldPhoneSms(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }


    /**保存车辆信息准入登记
     *
     * @param params
     * @param success
     * @param error
     */
    public static void carPassAudit(HashMap<String,String> params,Consumer<BaseBean<LoginEntity>> success ,Consumer<Throwable> error){
        // carPassAudit also answers with BaseBean<LoginEntity>, like the login-related calls.
        QClitent.getInstance().carPassAudit(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**获取顶部标题list
     *
     * @param success
     * @param error
     */
    public static void getTitleDatas(Consumer<BaseBean<InformationEntity>> success ,Consumer<Throwable> error){
        // getTitleDatas takes no arguments, and listData takes a map; both deliver
        // BaseBean<InformationEntity>.
        QClitent.getInstance().getTitleDatas()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }
    /**获信息list
     *
     * @param params
     * @param success
     * @param error
     */
    public static void listData(HashMap<String,String> params,Consumer<BaseBean<InformationEntity>> success ,Consumer<Throwable> error){
        QClitent.getInstance().listData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }


    /**违规记录list
     *
     * @param params
     * @param success
     * @param error
     */
    public static void errorCarListData(HashMap<String,String> params,Consumer<BaseBean<ViolationCarRecordBean>> success ,Consumer<Throwable> error){
        // Delivers BaseBean<ViolationCarRecordBean>; no other wrapper in this class uses that
        // type.
        QClitent.getInstance().errorCarListData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    public static void getcarInfoDetail(Consumer<BaseBean<CarInformResultBean>> success ,Consumer<Throwable> error){
        // No arguments; the result is BaseBean<CarInformResultBean>.
        QClitent.getInstance().getcarInfoDetail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    public static void updateCarDetail(String params, List<PhotoBean> photoBeans, Consumer<NormalResultBean> success,Consumer<Throwable> error){
        // The text body and the named photo parts are built here, on the caller's thread, before
        // subscription.
        QClitent.getInstance().updateCarDetail(convertToRequestBody(params),filesToMultipartBodyPartsWithName(photoBeans))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    public static void unlockLineUp(HashMap<String,String> params,Consumer<NormalResultBean> success ,Consumer<Throwable> error){
        // The answer is a bare NormalResultBean.
        QClitent.getInstance().unlockLineUp(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }
    /**违规车辆新增
     *
     * @param params
     * @param success
     * @param error
     */
    public static void errorCarAdd(String params,List<PhotoBean> files,Consumer<NormalResultBean> success ,Consumer<Throwable> error){
        // The PhotoBean names become the form field names, so they must match what the server side
        // expects.
        QClitent.getInstance().errorCarAdd(convertToRequestBody(params),filesToMultipartBodyPartsWithName(files))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**违规车辆检查
     *
     * @param params
     * @param success
     * @param error
     */
    public static void errorCarCheck(HashMap<String,String> params,Consumer<NormalResultBean> success ,Consumer<Throwable> error){
        // The answer is a bare NormalResultBean.
        QClitent.getInstance().errorCarCheck(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**忘记密码获取验证码
     *
     * @param params
     * @param success
     * @param error
     */
    public static void forgetGainmessage(HashMap<String,String> params,Consumer<BaseBean<LoginEntity>> success ,Consumer<Throwable> error){
        // forgetGainmessage and setForgetPass share BaseBean<LoginEntity> with the login calls.
        QClitent.getInstance().forgetGainmessage(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }
    /**setForgetPass 忘记密码接口
     *
     * @param params
     * @param success
     * @param error
     */
    public static void setForgetPass(HashMap<String,String> params,Consumer<BaseBean<LoginEntity>> success ,Consumer<Throwable> error){
        QClitent.getInstance().setForgetPass(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**
     * 消息中心新增违规车辆（运营）
     * @param params
     * @param success
     * @param error
     */
    public static void navigationErrorCarAdd(String params,Consumer<NormalResultBean> success ,Consumer<Throwable> error){
        // This is the only use of convertToRequestBody with no file list; a single text/plain body
        // is sent.
        QClitent.getInstance().navigationErrorCarAdd(convertToRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**获取所有送货点
     *
     * @param success
     * @param error
     */
    public static void getViaPoint(Consumer<BaseBean<DictListBean>> success ,Consumer<Throwable> error){
        // No arguments; shares DictListBean with dictDate.
        QClitent.getInstance().getViaPoint()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }


    /**采购委托单列表
     *
     * @param params
     * @param success
     * @param error
     */
    public static void purchaseReverseList(HashMap<String,String> params,Consumer<BaseBean<PurchaseReveiverBean>> success ,Consumer<Throwable> error){
        // purchaseReverseList and detailDataPurchaseReverse have separate list and detail result
        // types.
        QClitent.getInstance().purchaseReverseList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**采购委托单详情
     *
     * @param params
     * @param success
     * @param error
     */
    public static void detailDataPurchaseReverse(HashMap<String,String> params,Consumer<BaseBean<PurchaseReveiverDetailBean>> success ,Consumer<Throwable> error){
        QClitent.getInstance().detailDataPurchaseReverse(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**采购委托单回执
     *
     * @param params
     * @param success
     * @param error
     */
    public static void confirmOper(HashMap<String,String> params,Consumer<NormalResultBean> success ,Consumer<Throwable> error){
        // The answer is a bare NormalResultBean.
        QClitent.getInstance().confirmOper(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }


    /**
     *预报接口
     * type 类型：
     * 年元7天：1-7
     * 月元30天：8-30
     * 季元90天：31-90
     * 半年元180天：91-180
     * @param options1  类型
     * @param options2
     * @param options3
     * @param options4
     * @param success
     * @param error
     */
    public static void getScrapPredictionList(String options1, String options2, String options3, String options4, Consumer<BaseBean<ScrapPredictionBean>> success ,Consumer<Throwable> error){
        // The four strings are passed unparsed. No range check on options1 is made here, so any
        // value reaches QClitent.
        QClitent.getInstance().getScrapPredictionList( options1,options2,options3, options4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }


    /**
     * anticipation 配货接口
     * @param params typeStr 请求类型 data 请求数据
     * @param success
     * @param error
     */
    public static void anticipation(HashMap<String,String> params,Consumer<NormalResultBean> success ,Consumer<Throwable> error){
        // The map passes unchanged; success receives a bare NormalResultBean.
        QClitent.getInstance().anticipation(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**保存签名及认证图片等信息
     *
     * @param params
     * @param files
     * @param success
     * @param error
     */
    public static void saveAutographImage(String params,List<PhotoBean> files,Consumer<NormalResultBean> success ,Consumer<Throwable> error){
        // Multipart send of a text body plus one named image/png part per PhotoBean.
        QClitent.getInstance().saveAutographImage(convertToRequestBody(params),filesToMultipartBodyPartsWithName(files))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }


    /**查看图片
     *
     * @param params
     * @param success
     * @param error
     */
    public static void seeOrderImages(HashMap<String,String> params,Consumer<BaseBean<PhotoBean>> success ,Consumer<Throwable> error){
        // Same result type, BaseBean<PhotoBean>, as selectUploadedPhoto.
        QClitent.getInstance().seeOrderImages(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**入库车list
     *
     * @param success
     * @param error
     */
    public static void getInWardFreightList(HashMap<String,String> params,Consumer<BaseBean<InWardFreightBillBean>> success ,Consumer<Throwable> error){
        // getInWardFreightList, getTest, getInWardPhotoList and getVerifyCar all deliver
        // BaseBean<InWardFreightBillBean>.
        QClitent.getInstance().getInWardFreightList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    
    /**
     * Calls QClitent's getTest with the same map and result type as getInWardFreightList.
     */
    public static void getTest(HashMap<String,String> params,Consumer<BaseBean<InWardFreightBillBean>> success ,Consumer<Throwable> error){
        QClitent.getInstance().getTest(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }
    public static void getInWardPhotoList(HashMap<String,String> params,Consumer<BaseBean<InWardFreightBillBean>> success ,Consumer<Throwable> error){
        // Takes a map and answers with InWardFreightBillBean.
        QClitent.getInstance().getInWardPhotoList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**多图上传
     *
     * @param success
     * @param error
     */
    public static void uploadMorePhoto(String bsId,List<File> files,Consumer<BaseBean<PhotoBean>> success,Consumer<Throwable> error){
        // Uses the same index-named helper as uploadPhoto, so the parts are again image0, image1
        // and so on; only the QClitent method differs.
        QClitent.getInstance().uploadMorePhoto(convertToRequestBody(bsId),filesToMultipartBodyParts(files))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    public static void getVerifyCar(HashMap<String,String> params,Consumer<BaseBean<InWardFreightBillBean>> success ,Consumer<Throwable> error){
        // Takes a map and answers with InWardFreightBillBean.
        QClitent.getInstance().getVerifyCar(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**
     * The Consumer takes the raw BaseBean with no type argument, so any payload it carries comes
     * without a declared type.
     */
    public static void upImageFinish(HashMap<String,String> params,Consumer<BaseBean> success ,Consumer<Throwable> error){
        QClitent.getInstance().upImageFinish(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**时分查看
     *
     * @param success
     * @param error
     */
    public static void listBillMessage(HashMap<String,String> params,Consumer<BaseBean<CheckBillBean>> success ,Consumer<Throwable> error){
        // listBillMessage and countBillMessage share BaseBean<CheckBillBean>.
        QClitent.getInstance().listBillMessage(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**
     * 门禁模拟开门
     * @param params
     * @param success
     * @param error
     */
    public static void moniInfo(HashMap<String,String> params,Consumer<NormalResultBean> success ,Consumer<Throwable> error){
        // Calls QClitent's MoniOutDoor, whose name differs from this wrapper's.
        QClitent.getInstance().MoniOutDoor(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**
     * 放行list
     * @param params
     * @param success
     * @param error
     */
    public static void passBill(HashMap<String,String> params,Consumer<NormalResultBean> success ,Consumer<Throwable> error){
        // passBill and passAllBill call separate QClitent methods, and both answer with a bare
        // NormalResultBean.
        QClitent.getInstance().passBill(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**
     * 放行Alllist
     * @param params
     * @param success
     * @param error
     */
    public static void passAllBill(HashMap<String,String> params,Consumer<NormalResultBean> success ,Consumer<Throwable> error){
        QClitent.getInstance().passAllBill(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**查看门禁数据
     *
     * @param success
     * @param error
     */
    public static void getDoorInfo(String params,Consumer<BaseBean<DoorInfoBean>> success ,Consumer<Throwable> error){
        // Calls QClitent's DoorInfo with an unconverted String.
        QClitent.getInstance().DoorInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**开门信号
     *
     * @param success
     * @param error
     */
    public static void doorSignal(HashMap<String,String> params,Consumer<NormalResultBean> success ,Consumer<Throwable> error){
        // Calls QClitent's controlDoor, whose name differs from this wrapper's.
        QClitent.getInstance().controlDoor(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }


    public static void countBillMessage(HashMap<String,String> params,Consumer<BaseBean<CheckBillBean>> success ,Consumer<Throwable> error){
        // Shares CheckBillBean with listBillMessage.
        QClitent.getInstance().countBillMessage(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**施工车临时出入门相关
     *
     * @param params
     * @param success
     * @param error
     */
    public static void tempRerRegister(HashMap<String,String> params,Consumer<NormalResultBean> success ,Consumer<Throwable> error){
        // The answer is a bare NormalResultBean.
        QClitent.getInstance().tempRerRegister(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**施工车相关
     *
     * @param params
     * @param success
     * @param error
     */
    public static void tempCarInfo(HashMap<String,String> params,Consumer<ExcuteResult> success ,Consumer<Throwable> error){
        // This is the only wrapper whose success takes ExcuteResult.
        QClitent.getInstance().tempCarInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }

    /**施工车相关
     *
     * @param params
     * @param success
     * @param error
     */
    public static void tempCarRegister(HashMap<String,String> params,Consumer<NormalResultBean> success ,Consumer<Throwable> error){
        // The answer is a bare NormalResultBean, like tempRerRegister.
        QClitent.getInstance().tempCarRegister(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success,error );
    }
}
