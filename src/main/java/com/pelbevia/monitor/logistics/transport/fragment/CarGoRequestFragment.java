/*
 * Shows a paged list of cargo request rows fetched from the server and runs per-row actions on
 * them. Every reload path (view creation, pull-to-refresh, load-more, EventBus search maps, two
 * LiveDataBus keys, and each successful action) sets page and calls initData. initData sends the
 * shared hashMap filter with current and size added, then appends the response rows to
 * carGoRequestBeanList. A page-1 response clears the list and drops the adapter, so setAdapter
 * builds a fresh one; later pages only notify the existing adapter. Row buttons reach the
 * adapter's DealLisener, which dispatches by type string to dialogs whose confirmed request
 * reloads page 1 when the server returns code "0".
 */
package com.pelbevia.monitor.logistics.transport.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.SpatialRelationUtil;
import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.appinterface.DialogClickInterface;
import com.pelbevia.monitor.logistics.base.MyApplication;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.CarGoRequestBean;
import com.pelbevia.monitor.logistics.bean.DictListBean;
import com.pelbevia.monitor.logistics.bean.NormalResultBean;
import com.pelbevia.monitor.logistics.consts.Constant;
import com.pelbevia.monitor.logistics.defaultView.LoadingDialog;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.transport.adapter.CargoRequestAdapter;
import com.pelbevia.monitor.logistics.transport.adapter.DictAdapter;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.util.DialogUtils;
import com.pelbevia.monitor.logistics.util.LiveDataBus;
import com.pelbevia.monitor.logistics.util.LoginUtils;
import com.pelbevia.monitor.logistics.util.PreforenceUtils;
import com.pelbevia.monitor.logistics.util.ScreenSizeUtil;
import com.pelbevia.monitor.logistics.view.xlistview.XListView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the XListView listener so pull gestures call onRefresh and onLoadMore;
 * receiveSearchData also makes it an EventBus subscriber while its view exists.
 */
public class CarGoRequestFragment extends Fragment implements XListView.IXListViewListener {

    @InjectView(R.id.xlvCargoRequest)
    XListView xlvCargoRequest;

    /**
     * Accumulates rows across pages; it is cleared only when a page-1 response succeeds, so a
     * failed refresh leaves the old rows on screen.
     */
    private List<CarGoRequestBean> carGoRequestBeanList;
    private CargoRequestAdapter cargoRequestAdapter;
    private Dialog dialog;
    /**
     * 1-based page index sent as "current"; every refresh path resets it to 1 and only onLoadMore
     * increments it.
     */
    private int page = 1;
    private String corpType;
    /**
     * Filter reused by every request; initData overwrites only its current and size entries, so
     * any other keys from a search or LiveDataBus post stay in effect until the map is replaced.
     */
    private HashMap<String, String> hashMap;
    /**
     * Holds only the list-load wait dialog; the action methods use their own local wait dialogs.
     */
    private LoadingDialog mLoadingDialog;//数据加载等待loading

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_cargorequest, null);
        ButterKnife.inject(this, view);
        // The list must exist before initData runs, because its success callback clears and fills
        // it.
        carGoRequestBeanList = new ArrayList<>();
        page = 1;
        initData();
        corpType = PreforenceUtils.getStringData("loginInfo", "corpType");
        // Enables the load-more footer so scrolling to the end triggers onLoadMore.
        xlvCargoRequest.setPullLoadEnable(true);
        xlvCargoRequest.setXListViewListener(this);
        // The guard prevents a second registration, because EventBus throws if the same subscriber
        // is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        intLiveDatas();
        return view;
    }

    private void intLiveDatas() {
        // Observing with the view lifecycle owner removes the observer when the view is
        // destroyed, so a recreated view does not add another observer for the same key.
        LiveDataBus.get().with("refresh_carGoRequestFragment", HashMap.class).observe(getViewLifecycleOwner(), new Observer<HashMap>() {
            @Override
            public void onChanged(@Nullable HashMap hashMap) {
                // A null payload is ignored; otherwise the posted map replaces the current filter
                // as a whole and the list restarts from page 1.
                if (hashMap != null) {
                    CarGoRequestFragment.this.hashMap = hashMap;
                    page = 1;
                    initData();
                }
            }
        });
        // The string payload is never read; any post on this key reloads page 1 with the filter
        // already held.
        LiveDataBus.get().with("refreshcarGoList", String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                page = 1;
                initData();
            }
        });
    }

    /**
     * Loads one page of 10 rows; does not load without a network, stopping any
     * pull-to-refresh spinner.
     */
    private void initData() {
        boolean isConnect = CommonUtils.getNetworkRequest(getActivity());
        if (isConnect) {
            if (hashMap == null) {
                hashMap = new HashMap<>();
            }
            // A new load can start before an earlier one returns, and the field keeps only one
            // dialog, so the previous one is dismissed before it is overwritten.
            if (null != mLoadingDialog) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = LoginUtils.setDialog_wait(getActivity(), "10");
            // Example: after two load-mores page is 3, so the request carries current=3 and
            // size=10, asking for the third page of ten rows.
            hashMap.put("current", page + "");
            hashMap.put("size", "10");
            HttpUtils.selectCargoRequest(hashMap,
                    new Consumer<BaseBean<CarGoRequestBean>>() {
                        @Override
                        public void accept(final BaseBean<CarGoRequestBean> carGoRequestBeanBaseBean) throws Exception {
                            if (null != mLoadingDialog) {
                                mLoadingDialog.dismiss();
                            }
                            // Only code "0" changes the list; code "2" opens LoginActivity, and
                            // any other code shows the server message.
                            if ("0".equals(carGoRequestBeanBaseBean.getCode())) {
                                // A page-1 response replaces the rows: clearing the list and
                                // nulling the adapter makes the branch below build a new adapter
                                // instead of notifying the old one.
                                if (page == 1) {
                                    carGoRequestBeanList.clear();
                                    cargoRequestAdapter = null;
                                }
                                carGoRequestBeanList.addAll(carGoRequestBeanBaseBean.getData());
                                if (cargoRequestAdapter == null) {
                                    setAdapter();
                                } else {
                                    cargoRequestAdapter.notifyDataSetChanged();
                                }
                                // The response can arrive after onDestroyView has reset this field
                                // to null, so the view is checked before use.
                                if (null != xlvCargoRequest) {
                                    // The page number tells which gesture started the load, so
                                    // only that spinner is stopped.
                                    if (page == 1) {
                                        xlvCargoRequest.stopRefresh();
                                    } else {
                                        xlvCargoRequest.stopLoadMore();
                                    }
                                }
                            } else if ("2".equals(carGoRequestBeanBaseBean.getCode())) {
                                CommonUtils.launchActivity(getActivity(), LoginActivity.class);
                            } else {
                                MyToastView.showToast(carGoRequestBeanBaseBean.getMsg(), getActivity());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (null != mLoadingDialog) {
                                mLoadingDialog.dismiss();
                            }
                            // Failure rolls back page so the next load-more asks for the same
                            // page again.
                            if (null != xlvCargoRequest) {
                                if (page == 1) {
                                    xlvCargoRequest.stopRefresh();
                                } else {
                                    xlvCargoRequest.stopLoadMore();
                                }
                            }
                            if (page > 1) {
                                page--;
                            }
                        }
                    });
        } else {
            // Without a network the caller could be either a refresh or a load-more, so both
            // spinners are stopped, and a load-more's increment is undone.
            xlvCargoRequest.stopRefresh();
            xlvCargoRequest.stopLoadMore();
            if (page > 1) {
                page--;
            }
        }
    }

    private void setAdapter() {
        // Dispatches on the type string the adapter passes; position indexes carGoRequestBeanList
        // directly, and any type other than "1" to "5" does nothing.
        cargoRequestAdapter = new CargoRequestAdapter(getActivity(), carGoRequestBeanList, new CargoRequestAdapter.DealLisener() {
            @Override
            public void deal(int position, String type) {
                if ("1".equals(type)) {
                    lineUp(position);// 排队申请
                } else if ("2".equals(type)) {
                    signFor(position);// 签收状态
                } else if ("3".equals(type)) {// 排队解锁
                    queueUnlock(carGoRequestBeanList.get(position).getBillCode());
                } else if ("4".equals(type)) {//设置毛重签收
                    setGrossWeightSign(carGoRequestBeanList.get(position).getBillCode());
                } else if ("5".equals(type)) {//设置实物签收
                    physicalSign(carGoRequestBeanList.get(position).getBillCode());
                }
            }
        });
        // setAdapter can run from a late response after the view is reset, so the list view is
        // checked for null first.
        if (null != xlvCargoRequest) {
            xlvCargoRequest.setAdapter(cargoRequestAdapter);
        }
    }

    //实物签收
    private void physicalSign(final String BillCode) {
        // The first argument passed to showCargoDialog here is "1"; queueUnlock passes "0".
        DialogUtils.showCargoDialog(getActivity(), "1", "实物签收确认 ", "确定要实物签收吗？", new DialogClickInterface() {
            @Override
            public void onClick() {
                // This local dialog shadows the field, so the initData call in the callback
                // dismisses only the list-load dialog and never this one.
                LoadingDialog mLoadingDialog = LoginUtils.setDialog_wait(getActivity(), "10");
                HashMap<String, String> datas = new HashMap<>();
                datas.put("billCode", BillCode);
                HttpUtils.setPhysicalSign(datas, new Consumer<NormalResultBean>() {
                    @Override
                    public void accept(NormalResultBean commonBean) throws Exception {
                        // The server message is toasted for every response before the code is
                        // checked.
                        MyToastView.showToast(commonBean.getMsg(), getActivity());
                        mLoadingDialog.dismiss();
                        // Code "0" reloads the list from page 1 so the row reflects its new state.
                        if ("0".equals(commonBean.getCode())) {
                            page = 1;
                            initData();
                        } else if ("2".equals(commonBean.getCode())) {
                            CommonUtils.launchActivity(getActivity(), LoginActivity.class);
                        } else {
                            MyToastView.showToast(commonBean.getMsg(), getActivity());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mLoadingDialog.dismiss();
                    }
                });
            }

            @Override
            public void nagtiveOnClick() {

            }
        });
    }

    /**
     * 排队解锁
     */
    private void queueUnlock(final String BillCode) {
        DialogUtils.showCargoDialog(getActivity(), "0", "排队解锁", "确定排队解锁？", new DialogClickInterface() {
            @Override
            public void onClick() {
                LoadingDialog mLoadingDialog = LoginUtils.setDialog_wait(getActivity(), "10");
                HashMap<String, String> datas = new HashMap<>();
                // Sends billType "2", the same value lineUp sends when it queues a row.
                datas.put("billType", "2");
                datas.put("billCode", BillCode);
                HttpUtils.unlockLineUp(datas, new Consumer<NormalResultBean>() {
                    @Override
                    public void accept(NormalResultBean commonBean) throws Exception {
                        MyToastView.showToast(commonBean.getMsg(), getActivity());
                        mLoadingDialog.dismiss();
                        if ("0".equals(commonBean.getCode())) {
                            page = 1;
                            initData();
                            // On success, besides reloading, this also calls
                            // CommonUtils.playerMethod, as lineUp does; the sign-for actions do
                            // not.
                            CommonUtils.playerMethod();
                        } else if ("2".equals(commonBean.getCode())) {
                            CommonUtils.launchActivity(getActivity(), LoginActivity.class);
                        } else {
                            MyToastView.showToast(commonBean.getMsg(), getActivity());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mLoadingDialog.dismiss();
                    }
                });
            }

            @Override
            public void nagtiveOnClick() {

            }
        });
    }

    /**
     * 毛重签收
     */
    private void setGrossWeightSign(final String BillNo) {
        DialogUtils.showCargoDialog(getActivity(), "1", "毛重签收确认", "是否确定进行毛重签收", new DialogClickInterface() {
            @Override
            public void onClick() {
                LoadingDialog mLoadingDialog = LoginUtils.setDialog_wait(getActivity(), "10");
                HashMap<String, String> datas = new HashMap<>();
                datas.put("billCode", BillNo);
                // checkStatus is fixed at "1" here, unlike setSignFor, which takes it from the
                // chooser or from the row's current status.
                datas.put("checkStatus", "1");
                HttpUtils.setGrossWeightSign(datas, new Consumer<NormalResultBean>() {
                    @Override
                    public void accept(NormalResultBean commonBean) throws Exception {
                        MyToastView.showToast(commonBean.getMsg(), getActivity());
                        mLoadingDialog.dismiss();
                        if ("0".equals(commonBean.getCode())) {
                            page = 1;
                            initData();
                        } else if ("2".equals(commonBean.getCode())) {
                            CommonUtils.launchActivity(getActivity(), LoginActivity.class);
                        } else {
                            MyToastView.showToast(commonBean.getMsg(), getActivity());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mLoadingDialog.dismiss();
                    }
                });
            }

            @Override
            public void nagtiveOnClick() {

            }
        });
    }

    private void lineUp(final int position) {
        // Parses the application-wide lat and lon strings, so a null or non-numeric value throws
        // before any dialog appears; the point must fall inside the waitLocationList polygon for
        // the queue request to proceed.
        LatLng p1 = new LatLng(Double.parseDouble(MyApplication.lat), Double.parseDouble(MyApplication.lon));
        boolean flag = SpatialRelationUtil.isPolygonContainsPoint(MyApplication.getInstance().waitLocationList, p1);
        if (flag) {
            // materialFlag is later turned into a string with toString, so a row with a null flag
            // cannot complete the request.
            final Integer materialFlag = carGoRequestBeanList.get(position).getMaterialFlag();
            DialogUtils.showDriverDialog(getActivity(), materialFlag, "排队申请确认", "采购运单号：" + carGoRequestBeanList.get(position).getBillCode(), new DialogClickInterface() {
                @Override
                public void onClick() {
                    final LoadingDialog mLoadingDialog = LoginUtils.setDialog_wait(getActivity(), "10");
                    final HashMap<String, String> datas = new HashMap<>();
                    // Row fields are read by position when confirm is pressed, not when the dialog
                    // opened.
                    datas.put("billCode", carGoRequestBeanList.get(position).getBillCode());
                    datas.put("billType", "2");
                    datas.put("factory", carGoRequestBeanList.get(position).getWarehouse());
                    datas.put("carNo", carGoRequestBeanList.get(position).getCarNo());
                    datas.put("material", carGoRequestBeanList.get(position).getPurchaseMateriel());
                    // driverName and idCard come from static fields on DialogUtils, read at the
                    // moment confirm runs.
                    datas.put("driverName", DialogUtils.name);
                    datas.put("idCard", DialogUtils.idCard);
                    datas.put("materialFlag", materialFlag.toString());
                    HttpUtils.saveLinePer(datas, new Consumer<NormalResultBean>() {
                        @Override
                        public void accept(NormalResultBean commonBean) throws Exception {
                            MyToastView.showToast(commonBean.getMsg(), getActivity());
                            mLoadingDialog.dismiss();
                            if ("0".equals(commonBean.getCode())) {
                                page = 1;
                                initData();
                                CommonUtils.playerMethod();
                            } else if ("2".equals(commonBean.getCode())) {
                                CommonUtils.launchActivity(getActivity(), LoginActivity.class);
                            } else {
                                // Rejections other than code "2" show the server message in a
                                // dialog on Constant.currentActivity; both of its buttons do
                                // nothing.
                                DialogUtils.lineUpDialog(Constant.currentActivity, "提示", commonBean.getMsg(), new DialogClickInterface() {
                                    @Override
                                    public void onClick() {

                                    }

                                    @Override
                                    public void nagtiveOnClick() {

                                    }
                                });
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            mLoadingDialog.dismiss();
                        }
                    });
                }

                @Override
                public void nagtiveOnClick() {

                }
            });
        } else {
            // Outside the polygon no request is sent; only an informational dialog with no-op
            // buttons appears.
            DialogUtils.lineUpDialog(Constant.currentActivity, "提示", "请前往指定区域进行排队", new DialogClickInterface() {
                @Override
                public void onClick() {

                }

                @Override
                public void nagtiveOnClick() {

                }
            });
        }
    }

    /**
     * Builds the two choices offered for an unchecked row; each codeValue ("2" or "1") is sent as
     * checkStatus by setSignFor when its label is tapped.
     */
    private List<DictListBean> signForList() {
        List<DictListBean> list = new ArrayList<>();
        DictListBean bean0 = new DictListBean();
        bean0.setCodeKey("直接签收");
        bean0.setCodeValue("2");
        list.add(bean0);
        DictListBean bean = new DictListBean();
        bean.setCodeKey("待定签收");
        bean.setCodeValue("1");
        list.add(bean);
        return list;
    }

    /**
     * 签收状态
     */
    private void signFor(int position) {
        // Status "0" lets the user pick a status; otherwise the status toggles: "1" sends "2" and
        // "2" sends "1", while any other status sends an empty string.
        if ("0".equals(carGoRequestBeanList.get(position).getCheckStatus())) {
            String billCode = carGoRequestBeanList.get(position).getBillCode();
            showBottomDialog(signForList(), billCode);
        } else {
            String typeParam = "";
            if ("1".equals(carGoRequestBeanList.get(position).getCheckStatus())) {
                typeParam = "2";
            } else if ("2".equals(carGoRequestBeanList.get(position).getCheckStatus())) {
                typeParam = "1";
            }
            setSignFor(carGoRequestBeanList.get(position).getBillCode(), typeParam);
        }
    }

    //底部弹窗
    private void showBottomDialog(final List<DictListBean> list, final String billCode) {
        // Kept in a field so the cancel and item-click listeners can dismiss it; each call
        // replaces it with a new dialog.
        dialog = new Dialog(getActivity(), R.style.dialog_bottom_style);
        View view = View.inflate(getActivity(), R.layout.bottom_dialog, null);
        LinearLayout ll_type = view.findViewById(R.id.ll_type);
        // The shared bottom layout is switched to list mode by hiding the type section and showing
        // the list.
        ll_type.setVisibility(View.GONE);
        ListView lv_list = view.findViewById(R.id.lv_list);
        lv_list.setVisibility(View.VISIBLE);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        DictAdapter adapter = new DictAdapter(getActivity(), list);
        lv_list.setAdapter(adapter);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Example: on a 1080-pixel-wide screen the width becomes (int)(1080 * 0.93) = 1004 pixels.
        wl.width = (int) (ScreenSizeUtil.getScreenWidth(getActivity()) * 0.93);
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_select_pic);
        dialog.show();
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The ListView has no header rows here, so the clicked position is also the index
                // into list.
                setSignFor(billCode, list.get(position).getCodeValue());
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends the chosen checkStatus immediately without a confirmation dialog; on code "0" it
     * reloads page 1 like the other actions.
     */
    private void setSignFor(String billCode, String type) {
        HashMap<String, String> datas = new HashMap<>();
        datas.put("billCode", billCode);
        datas.put("checkStatus", type);
        final LoadingDialog mLoadingDialog = LoginUtils.setDialog_wait(getActivity(), "10");
        HttpUtils.saveSignFor(datas, new Consumer<NormalResultBean>() {
            @Override
            public void accept(NormalResultBean commonBean) throws Exception {
                // The wait dialog is dismissed before any outcome is handled, so it closes even
                // when LoginActivity is launched.
                mLoadingDialog.dismiss();
                MyToastView.showToast(commonBean.getMsg(), getActivity());
                if ("0".equals(commonBean.getCode())) {
                    page = 1;
                    initData();
                } else if ("2".equals(commonBean.getCode())) {
                    CommonUtils.launchActivity(getActivity(), LoginActivity.class);
                } else {
                    MyToastView.showToast(commonBean.getMsg(), getActivity());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mLoadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // reset sets xlvCargoRequest to null, which is why the async callbacks check it;
        // unregister pairs with the registration in onCreateView.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收搜索数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSearchData(HashMap<String, String> hashMap) {
        // The map must contain a position entry: when it equals "1", the whole posted map,
        // including position, becomes the filter sent with later requests; any other value
        // replaces the filter with an empty map.
        this.hashMap = hashMap;
        if (!this.hashMap.get("position").equals("1")) {
            this.hashMap = new HashMap<>();
        }
        // Either way the list restarts from page 1 so results reflect the new filter.
        page = 1;
        initData();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh keeps the current filter and reloads from page 1; the old rows are
        // replaced only if the response succeeds.
        page = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; undone in initData if the request fails or cannot start.
        page++;
        initData();
    }
}
