package com.pelbevia.monitor.logistics.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.InWardFreightBillBean;
import com.pelbevia.monitor.logistics.consts.Constant;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.home.adapter.InwardFreightBillAdapter;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.util.LiveDataBus;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 内倒运单: paged list (10 per page) of internal waybills. Pulling down reloads page 1, scrolling
 * to the end loads the next page. Rows (InwardFreightBillAdapter) open the detail, take photos
 * (拍照) or show the track (查看轨迹); a photo upload posts refreshInwardFreightBillList, which
 * reloads page 1.
 */
public class InwardFreightBillActivity extends BaseActivity implements View.OnClickListener {

    private SwipeRefreshLayout srlRefresh;
    private InwardFreightBillAdapter adapter;
    /**
     * Rows shown so far; the adapter keeps this same list, page 1 replaces its content and later
     * pages append to it.
     */
    private List<InWardFreightBillBean> list = new ArrayList<>();
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inward_freight_bill);
        ((TextView) findViewById(R.id.actionbarText)).setText("内倒运单");
        findViewById(R.id.onclick_layout_left).setOnClickListener(this);
        findViewById(R.id.onclick_layout_right).setVisibility(View.GONE);

        RecyclerView rvInwardFreight = (RecyclerView) findViewById(R.id.rvInwardFreight);
        rvInwardFreight.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InwardFreightBillAdapter(this, list);
        rvInwardFreight.setAdapter(adapter);
        rvInwardFreight.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Fires when scrolling stops at the end of the list. canScrollVertically(1) is
                // also false when the rows do not fill the screen, so a short list asks for the
                // next page after any scroll that comes to rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    // page moves forward before the request. Every failure path in getData steps
                    // it back, so a retry asks for the same page again.
                    page++;
                    getData();
                }
            }
        });
        srlRefresh = (SwipeRefreshLayout) findViewById(R.id.srlRefresh);
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset to 1 so the reply replaces the list instead of appending to it.
                page = 1;
                getData();
            }
        });
        // A photo upload on another screen posts this key. Reloading page 1 shows the rows in
        // their new state.
        LiveDataBus.get().with(Constant.refreshInwardFreightBillList, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                page = 1;
                getData();
            }
        });
        getData();
    }

    private void getData() {
        // When offline, stop the spinner and undo the page step so the next scroll retries the
        // same page. page never drops below 1.
        if (!CommonUtils.getNetworkRequest(this)) {
            srlRefresh.setRefreshing(false);
            if (page > 1) page--;
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // current counts from 1. At 10 rows per page, page 3 asks for rows 21-30.
        map.put("current", "" + page);
        map.put("size", Constant.PAGESIZE);
        HttpUtils.getInWardFreightList(map, new Consumer<BaseBean<InWardFreightBillBean>>() {
            @Override
            public void accept(BaseBean<InWardFreightBillBean> bean) throws Exception {
                // The spinner stops on every reply, whatever the code.
                srlRefresh.setRefreshing(false);
                if ("0".equals(bean.getCode())) {
                    // Clear and addAll work on the adapter's own list. Assigning a new list here
                    // would leave the adapter showing the old rows.
                    if (page == 1) {
                        list.clear();
                    }
                    // An empty page adds nothing but leaves page advanced, so the next scroll at
                    // the end asks for the page after it.
                    list.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                } else if ("2".equals(bean.getCode())) {
                    if (page > 1) page--;
                    startActivity(new Intent(InwardFreightBillActivity.this, LoginActivity.class));
                } else {
                    if (page > 1) page--;
                    MyToastView.showToast(bean.getMsg(), InwardFreightBillActivity.this);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                srlRefresh.setRefreshing(false);
                // A network or parsing error steps back the same way as the other failures.
                if (page > 1) page--;
                MyToastView.showToast(getResources().getString(R.string.net_exception), InwardFreightBillActivity.this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
        }
    }
}
