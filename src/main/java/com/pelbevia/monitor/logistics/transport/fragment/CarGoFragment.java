/*
 * Shows a paged list of CarGoBean rows in an XListView, loaded ten at a time through
 * HttpUtils.selectCargo with the filter map held in hashMap. A single page counter is shared by
 * pull-to-refresh, load-more, two LiveDataBus keys and two EventBus subscribers. Each of these
 * either resets the counter to 1 or raises it, and then calls initData. Failed loads roll the
 * counter back. Row actions come back through the CargoAdapter callback: changing the car number,
 * applying to queue (only when the current location lies inside the waiting-area polygon), and
 * unlocking the queue. After each successful action, page 1 is reloaded.
 */
package com.pelbevia.monitor.logistics.transport.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.pelbevia.monitor.logistics.bean.CarGoBean;
import com.pelbevia.monitor.logistics.bean.NormalResultBean;
import com.pelbevia.monitor.logistics.consts.Constant;
import com.pelbevia.monitor.logistics.defaultView.LoadingDialog;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.transport.adapter.CargoAdapter;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.util.DialogUtils;
import com.pelbevia.monitor.logistics.util.LiveDataBus;
import com.pelbevia.monitor.logistics.util.LoginUtils;
import com.pelbevia.monitor.logistics.view.xlistview.XListView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarGoFragment extends Fragment implements XListView.IXListViewListener {
    /**
     * The fragment owns this list and hands it to the adapter. It is cleared whenever a page-1
     * reply arrives.
     */
    private List<CarGoBean> carGoBeanList;
    private LoadingDialog mLoadingDialog;
    /**
     * A 1-based page number, sent as "current" with each request.
     */
    private int page = 1;
    private CargoAdapter cargoAdapter;
    @InjectView(R.id.xlvCargo)
    XListView xlvCargo;

    /**
     * Holds the filter parameters plus the paging keys. It is replaced by search events and
     * created empty by initData when still null.
     */
    private HashMap<String, String> hashMap;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Views must be injected before xlvCargo is used on the next lines.
        View view = View.inflate(getActivity(), R.layout.fragment_cargo, null);
        ButterKnife.inject(this, view);
        xlvCargo.setPullLoadEnable(true);
        xlvCargo.setXListViewListener(this);
        carGoBeanList = new ArrayList<>();
        page = 1;
        initData();
        // The isRegistered check stops a second registration when the view is recreated while the
        // fragment instance lives on.
        if (!EventBus.getDefault().isRegistered(this)) {
            //加载EventBus
            EventBus.getDefault().register(this);
        }
        intLiveDatas();
        return view;
    }

    private void intLiveDatas() {

        // The observers are tied to the view lifecycle, so they stop with the view. A null map is
        // ignored here. Otherwise the map becomes the new filter and page 1 reloads.
        LiveDataBus.get().with("refresh_carGoFragment", HashMap.class).observe(getViewLifecycleOwner(), new Observer<HashMap>() {
            @Override
            public void onChanged(@Nullable HashMap s) {
                if(s!=null){
                    hashMap = s;
                    page = 1;
                    initData();
                }
            }
        });

        // Any value reloads page 1; the string's content is not checked.
        LiveDataBus.get().with("refreshList", String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                page = 1;
                initData();
            }
        });

    }

    /**
     * Replaces any visible loading dialog with a new one, so only one is shown at a time. The
     * whole filter map is sent, with "current" set to page and "limits" fixed at 10.
     */
    public void initData() {
        if (CommonUtils.getNetworkRequest(getActivity())) {
            if (hashMap == null)
                hashMap = new HashMap<>();
            if (mLoadingDialog != null)
                mLoadingDialog.dismiss();
            mLoadingDialog = LoginUtils.setDialog_wait(getActivity(), "10");
            hashMap.put("current", "" + page);
            hashMap.put("limits", "" + "10");
            HttpUtils.selectCargo(hashMap, new Consumer<BaseBean<CarGoBean>>() {
                @Override
                public void accept(BaseBean<CarGoBean> bean) throws Exception {
                    if (mLoadingDialog != null)
                        mLoadingDialog.dismiss();
                    // A page-1 reply clears the list before the code is checked, so even a failed
                    // refresh empties it. Dropping the adapter makes a successful reply build a
                    // new one. For example, with 25 rows shown, a refresh clears them, and a reply
                    // of 10 rows creates a fresh adapter over those 10.
                    if (page == 1) {
                        carGoBeanList.clear();
                        if (cargoAdapter != null)
                            cargoAdapter.notifyDataSetChanged();
                        cargoAdapter = null;
                    }
                    if ("0".equals(bean.getCode())) {
                        // On later pages the new rows are appended after the ones already loaded.
                        carGoBeanList.addAll(bean.getData());
                        if (cargoAdapter == null) {
                            setAdapter();
                        } else {
                            cargoAdapter.notifyDataSetChanged();
                        }

                        if (page == 1) {
                            xlvCargo.stopRefresh();
                        } else {
                            xlvCargo.stopLoadMore();
                        }

                    } else if ("2".equals(bean.getCode())) {
                        xlvCargo.stopRefresh();
                        xlvCargo.stopLoadMore();
                        CommonUtils.launchActivity(getActivity(), LoginActivity.class);
                    } else {
                        xlvCargo.stopRefresh();
                        xlvCargo.stopLoadMore();
                        // Rolling back means a failed load-more of page 3 leaves page at 2, so the
                        // next load-more asks for page 3 again.
                        if (page > 1)
                            page--;
                        MyToastView.showToast(bean.getMsg(), getActivity());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (mLoadingDialog != null)
                        mLoadingDialog.dismiss();
                    // After a failed load-more the page is lowered again, so the next load-more
                    // retries that page.
                    if (page == 1) {
                        xlvCargo.stopRefresh();
                    } else {
                        page--;
                        xlvCargo.stopLoadMore();
                    }

                }

            });

        } else {
            // Without network no request is made; the indicators stop and a raised page is lowered
            // again.
            xlvCargo.stopRefresh();
            xlvCargo.stopLoadMore();
            if (page > 1)
                page--;
        }
    }

    /**
     * dealtag "1" applies to queue, "2" changes the car number and "3" unlocks. Other tags are
     * ignored. position indexes carGoBeanList.
     */
    private void setAdapter() {
        cargoAdapter = new CargoAdapter(getActivity(), carGoBeanList, new CargoAdapter.DealLisener() {
            @Override
            public void deal(final int position, String dealtag) {
                if ("2".equals(dealtag)) {
                    // On confirm, changeCar gets the row's bill code and reads the typed car
                    // number itself.
                    DialogUtils.showCargoDialog(getActivity(), "0", "修改车号", "请输入车号", new DialogClickInterface() {
                        @Override
                        public void onClick() {
                            changeCar(carGoBeanList.get(position).getBillCode());
                        }

                        @Override
                        public void nagtiveOnClick() {

                        }
                    });

                } else if ("1".equals(dealtag)) {
                    setLinePer(position);

                } else if ("3".equals(dealtag)) {//解锁
                    queueUnlock(carGoBeanList.get(position).getBillCode());
                }
            }


        });
        xlvCargo.setAdapter(cargoAdapter);
    }

    /**
     * After confirmation it sends billType "1" with the bill code. On success it reloads page 1
     * and calls playerMethod. The local loading dialog shadows the field, so the list's own dialog
     * is left alone.
     */
    private void queueUnlock(final String billCode) {
        DialogUtils.showCargoDialog(getActivity(), "1", "排队解锁", "确定排队解锁？", new DialogClickInterface() {
            @Override
            public void onClick() {
                final LoadingDialog mLoadingDialog = LoginUtils.setDialog_wait(getActivity(), "10");
                HashMap<String, String> paramMs = new HashMap<>();
                paramMs.put("billType", "1");
                paramMs.put("billCode", billCode);
                HttpUtils.unlockLineUp(paramMs, new Consumer<NormalResultBean>() {
                    @Override
                    public void accept(NormalResultBean bean) throws Exception {
                        MyToastView.showToast(bean.getMsg(), getActivity());
                        mLoadingDialog.dismiss();
                        if ("0".equals(bean.getCode())) {
                            page = 1;
                            initData();
                            CommonUtils.playerMethod();
                        } else if ("2".equals(bean.getCode())) {
                            CommonUtils.launchActivity(getActivity(), LoginActivity.class);
                        } else {
                            MyToastView.showToast(bean.getMsg(), getActivity());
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
     * MyApplication.lat and lon must be numeric strings, or parseDouble throws. The point is
     * tested against waitLocationList. Only a point inside that polygon leads to the confirmation
     * and the request; otherwise a dialog asks the user to go to the area.
     */
    private void setLinePer(final int position) {
        LatLng latLng = new LatLng(Double.parseDouble(MyApplication.lat), Double.parseDouble(MyApplication.lon));
        boolean tag = SpatialRelationUtil.isPolygonContainsPoint(MyApplication.getInstance().waitLocationList, latLng);
        if (tag) {
            DialogUtils.showCargoDialog(getActivity(), "1", "排队申请确认", "销售运单号：" + carGoBeanList.get(position).getBillCode(),

                    new DialogClickInterface() {
                        @Override
                        public void onClick() {
                            final LoadingDialog mLoadingDialog = LoginUtils.setDialog_wait(getActivity(), "10");
                            HashMap<String, String> paramMs = new HashMap<>();
                            // The request sends the row's bill code, billType "1", stockName as
                            // factory, carNo and prodClassName as material.
                            paramMs.put("billCode", carGoBeanList.get(position).getBillCode());
                            paramMs.put("billType", "1");
                            paramMs.put("factory", carGoBeanList.get(position).getStockName());
                            paramMs.put("carNo", carGoBeanList.get(position).getCarNo());
                            paramMs.put("material", carGoBeanList.get(position).getProdClassName());
                            HttpUtils.saveLinePerxs(paramMs, new Consumer<NormalResultBean>() {
                                @Override
                                public void accept(NormalResultBean bean) throws Exception {
                                    MyToastView.showToast(bean.getMsg(), getActivity());
                                    mLoadingDialog.dismiss();
                                    if ("0".equals(bean.getCode())) {
                                        page = 1;
                                        initData();
                                        CommonUtils.playerMethod();
                                    } else if ("2".equals(bean.getCode())) {
                                        CommonUtils.launchActivity(getActivity(), LoginActivity.class);
                                    } else {
                                        // A rejected application shows the server's message in a
                                        // dialog on Constant.currentActivity, not as a toast.
                                        DialogUtils.lineUpDialog(Constant.currentActivity, "提示", bean.getMsg(), new DialogClickInterface() {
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the xlvCargo reference when the view is destroyed and unregisters from EventBus.
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);

    }


    /**
     * Refresh always starts again from page 1 and keeps the current filters.
     */
    @Override
    public void onRefresh() {
        page = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; a failed page lowers it again.
        page++;
        initData();
    }

    /**
     * carNo comes from DialogUtils.msg as it is at call time, which holds whatever the dialog last
     * stored. When the network check fails, nothing is sent.
     */
    public void changeCar(String dateBackMsg) {
        HashMap<String, String> paramMs = new HashMap<>();
        paramMs.put("billCode", dateBackMsg);
        paramMs.put("carNo", DialogUtils.msg);
        if (CommonUtils.getNetworkRequest(getActivity())) {
            final LoadingDialog mLoadingDialog = LoginUtils.setDialog_wait(getActivity(), "10");


            HttpUtils.saveChangeCar(paramMs, new Consumer<NormalResultBean>() {
                @Override
                public void accept(NormalResultBean bean) throws Exception {
                    mLoadingDialog.dismiss();
                    MyToastView.showToast(bean.getMsg(), getActivity());

                    if ("0".equals(bean.getCode())) {
                        page = 1;
                        initData();
                    } else if ("2".equals(bean.getCode())) {
                        CommonUtils.launchActivity(getActivity(), LoginActivity.class);
                    } else {
                        MyToastView.showToast(bean.getMsg(), getActivity());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    mLoadingDialog.dismiss();
                    MyToastView.showToast("操作失败", getActivity());

                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSearchData(HashMap<String, String> hashMap) {
        this.hashMap = hashMap;
        // The map must contain "position", or get returns null and equals throws. Only "0" keeps
        // the received filters. Any other value swaps in an empty map, clearing all filters. The
        // kept map is then changed by initData, which adds the paging keys.
        if (!this.hashMap.get("position").equals("0")) {
            this.hashMap = new HashMap<>();
        }
        page = 1;
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(String content) {
        // Only the exact string "refreshData" reloads. Any other string posted on the bus is
        // ignored.
        if ("refreshData".equals(content)) {
            page = 1;
            initData();
        }
    }
}
