package com.pelbevia.monitor.logistics.transport.activity;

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
import com.pelbevia.monitor.logistics.bean.TranSportBean;
import com.pelbevia.monitor.logistics.consts.Constant;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.transport.adapter.TransportAdapter;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.view.xlistview.XListView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The carrier's transport orders (app/transorder/listTransorderData), 10 per page, in
 * TransportAdapter's rows (调度信息 opens DispatchInfoActivity, 调度 opens DispatchActivity).
 * Pulling down reloads page 1, pulling up loads the next page; a "refreshtransport" broadcast, sent
 * after a dispatch, a change of car or a revoked dispatch, reloads page 1.
 */
public class TransportActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

    private XListView xlList;
    private TransportAdapter adapter;
    /**
     * Rows shown so far; the adapter keeps this same list, page 1 replaces its content and later
     * pages append to it.
     */
    private List<TranSportBean> list = new ArrayList<>();
    /**
     * This is the page being loaded or last loaded, starting from 1; a failed load of a later page
     * steps it back, so the next pull-up asks for it again.
     */
    private int page = 1;
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onRefresh();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispatchinfo);
        ((TextView) findViewById(R.id.actionbarText)).setText("运输单");
        findViewById(R.id.onclick_layout_left).setOnClickListener(this);
        findViewById(R.id.onclick_layout_right).setVisibility(View.GONE);
        xlList = (XListView) findViewById(R.id.xl_list);
        xlList.setPullLoadEnable(true);
        xlList.setXListViewListener(this);
        adapter = new TransportAdapter(this, list);
        xlList.setAdapter(adapter);
        // Unregistered in onDestroy; each broadcast reloads page 1 through onRefresh.
        registerReceiver(refreshReceiver, new IntentFilter("refreshtransport"));
        getDate();
    }

    private void getDate() {
        if (CommonUtils.getNetworkRequest(this)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("current", "" + page);
            map.put("size", Constant.PAGESIZE);
            HttpUtils.transportList(map, new Consumer<BaseBean<TranSportBean>>() {
                @Override
                public void accept(BaseBean<TranSportBean> bean) throws Exception {
                    // Both are stopped whichever pull started the load, so no header or footer
                    // keeps spinning.
                    xlList.stopRefresh();
                    xlList.stopLoadMore();
                    if ("0".equals(bean.getCode())) {
                        // Rows are cleared only when a page 1 reply succeeds, so old rows stay
                        // visible if the refresh fails.
                        if (page == 1) {
                            list.clear();
                        }
                        // Null data adds nothing but the list is still redrawn.
                        if (bean.getData() != null) {
                            list.addAll(bean.getData());
                        }
                        adapter.notifyDataSetChanged();
                    } else if ("2".equals(bean.getCode())) {
                        // Undoes the page++ of onLoadMore; page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        startActivity(new Intent(TransportActivity.this, LoginActivity.class));
                    } else {
                        if (page > 1) {
                            page--;
                        }
                        MyToastView.showToast(bean.getMsg(), TransportActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    xlList.stopRefresh();
                    xlList.stopLoadMore();
                    if (page > 1) {
                        page--;
                    }
                    MyToastView.showToast(getResources().getString(R.string.net_exception), TransportActivity.this);
                }
            });
        } else {
            // Same recovery without network: stop both indicators and step the page back.
            xlList.stopRefresh();
            xlList.stopLoadMore();
            if (page > 1) {
                page--;
            }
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
        // Raised before the request; getDate lowers it again on any failure.
        page++;
        getDate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(refreshReceiver);
    }
}
