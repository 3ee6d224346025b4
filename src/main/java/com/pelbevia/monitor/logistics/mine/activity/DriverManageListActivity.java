package com.pelbevia.monitor.logistics.mine.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.DriverManageListBean;
import com.pelbevia.monitor.logistics.consts.Constant;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.mine.adapter.DriverManageListAdapter;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.view.xlistview.XListView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 司机管理列表: the carrier's drivers (app/transport/driverList), 10 per page, in
 * DriverManageListAdapter's rows (edit, freeze/unfreeze, unbind). Pulling down reloads page 1,
 * pulling up loads the next page; a "driverManagelistRefresh" broadcast, sent by the row actions
 * and ChangeDriverInfoActivity, reloads page 1.
 */
public class DriverManageListActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

    private XListView xlList;
    private DriverManageListAdapter adapter;
    /**
     * Rows shown so far; the adapter keeps this same list, page 1 replaces its content and later
     * pages append to it.
     */
    private List<DriverManageListBean> list = new ArrayList<>();
    private int page = 1;
    private RefreshReceiver refreshReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindcar);
        ((TextView) findViewById(R.id.actionbarText)).setText("司机管理");
        findViewById(R.id.onclick_layout_left).setOnClickListener(this);
        findViewById(R.id.onclick_layout_right).setVisibility(View.GONE);
        xlList = (XListView) findViewById(R.id.xlList);
        xlList.setPullLoadEnable(true);
        xlList.setXListViewListener(this);
        adapter = new DriverManageListAdapter(this, list);
        xlList.setAdapter(adapter);
        refreshReceiver = new RefreshReceiver();
        registerReceiver(refreshReceiver, new IntentFilter("driverManagelistRefresh"));
        getDate();
    }

    /**
     * Requests page `page`. If there is no network or the request fails, it undoes the increment
     * from onLoadMore, so the next pull-up asks for the same page again. Page 1 is never
     * decremented.
     */
    private void getDate() {
        if (CommonUtils.getNetworkRequest(this)) {
            HashMap<String, String> map = new HashMap<>();
            // The page number starts at 1 and is sent as a string.
            map.put("current", "" + page);
            map.put("size", Constant.PAGESIZE);
            HttpUtils.driverManageList(map, new Consumer<BaseBean<DriverManageListBean>>() {
                @Override
                public void accept(BaseBean<DriverManageListBean> bean) throws Exception {
                    // Both indicators are stopped on every reply, because either a refresh or a
                    // load-more may be waiting on this request.
                    xlList.stopRefresh();
                    xlList.stopLoadMore();
                    if ("0".equals(bean.getCode())) {
                        // Page 1 replaces the rows. After pages 1 to 3 have loaded, a refresh
                        // leaves only page 1's rows.
                        if (page == 1) {
                            list.clear();
                        }
                        // A successful reply with null data still clears the list on page 1, so
                        // the list is left empty.
                        if (bean.getData() != null) {
                            list.addAll(bean.getData());
                        }
                        adapter.notifyDataSetChanged();
                    } else if ("2".equals(bean.getCode())) {
                        startActivity(new Intent(DriverManageListActivity.this, LoginActivity.class));
                    } else {
                        MyToastView.showToast(bean.getMsg(), DriverManageListActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    xlList.stopRefresh();
                    xlList.stopLoadMore();
                    // For example, if page 3 fails, page goes back to 2, and the next pull-up asks
                    // for 3 again.
                    if (page > 1) {
                        page--;
                    }
                    MyToastView.showToast(getResources().getString(R.string.net_exception), DriverManageListActivity.this);
                }
            });
        } else if (page > 1) {
            page--;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        getDate();
    }

    @Override
    public void onLoadMore() {
        // Page moves forward before the request; getDate moves it back if the request is not sent
        // or fails.
        page++;
        getDate();
    }

    /**
     * Any broadcast on the "driverManagelistRefresh" filter reloads page 1. The intent's extras
     * are ignored.
     */
    class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            page = 1;
            getDate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in onCreate. Without it, the receiver would outlive the
        // activity.
        unregisterReceiver(refreshReceiver);
    }
}
