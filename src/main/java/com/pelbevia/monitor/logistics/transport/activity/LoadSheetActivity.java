/*
 * Lists the entries for one bill, whose code arrives as the billCode intent extra, ten per page
 * with pull-to-refresh and load-more. onRefresh and onLoadMore set page and call getDatas, which
 * sends a map with the bill code, page and limit. Successful pages are merged into list, which the
 * adapter shares. Any failure, or a missing network, rolls back the page of a load-more.
 */
package com.pelbevia.monitor.logistics.transport.activity;

import android.king.signature.R;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.LoadSheetBean;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.transport.adapter.LoadSheetAdapter;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.view.xlistview.XListView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 运输作业   作业单
 */

public class LoadSheetActivity extends BaseActivity implements XListView.IXListViewListener {

    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclickLayout_left)
    RelativeLayout onclickLayoutLeft;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclickLayout_right)
    Button onclickLayoutRight;
    @InjectView(com.pelbevia.monitor.logistics.R.id.lDlist)
    XListView lDlist;
    /**
     * 1-based page, sent as current; the callbacks use it to tell a refresh from a load-more.
     */
    private int page = 1;
    private LoadSheetAdapter adapter;
    /**
     * Shared with the adapter once setAdapter runs, so it is changed in place with clear and
     * addAll rather than reassigned.
     */
    private List<LoadSheetBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.pelbevia.monitor.logistics.R.layout.activity_loadsheet);
        ButterKnife.inject(this);
        initView();
        getDatas();
    }

    private void initView() {
        actionbarText.setText("装车作业单");
        onclickLayoutRight.setVisibility(View.INVISIBLE);
        lDlist.setPullLoadEnable(true);
        lDlist.setXListViewListener(this);
    }

    /**
     * Skips the request entirely when there is no network; the pull indicators are then stopped.
     */
    private void getDatas() {
        if (CommonUtils.getNetworkRequest(this)) {
            HashMap<String, String> map = new HashMap<>();
            // If the billCode extra is absent this puts a null value, which HashMap allows.
            map.put("saleTransportNo", getIntent().getStringExtra("billCode"));
            map.put("current", "" + page);
            map.put("limits", "" + "10");
            HttpUtils.selectLoadSheet(map, new Consumer<BaseBean<LoadSheetBean>>() {
                @Override
                public void accept(BaseBean<LoadSheetBean> bean) throws Exception {
                    if ("0".equals(bean.getCode())) {
                        // Example: a refresh clears the list and adds page 1, while a load-more
                        // with page 3 appends its rows after those of pages 1 and 2.
                        if (page == 1)
                            list.clear();
                        list.addAll(bean.getData());
                        if (adapter == null)
                            setAdapter();
                        else
                            adapter.notifyDataSetChanged();
                        if (page == 1)
                            lDlist.stopRefresh();
                        else
                            lDlist.stopLoadMore();
                    } else if ("2".equals(bean.getCode())) {
                        // Both indicators are stopped here whichever gesture started the request.
                        lDlist.stopRefresh();
                        lDlist.stopLoadMore();
                        if (page > 1)
                            page--;
                        CommonUtils.launchActivity(LoadSheetActivity.this, LoginActivity.class);
                    } else {
                        lDlist.stopRefresh();
                        lDlist.stopLoadMore();
                        if (page > 1)
                            page--;
                        MyToastView.showToast(bean.getMsg(), LoadSheetActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // page is decremented only in the else branch, where it is already above 1,
                    // which matches the page > 1 guard used elsewhere.
                    if (page == 1) {
                        lDlist.stopRefresh();
                    } else {
                        lDlist.stopLoadMore();
                        page--;
                    }
                }
            });

        } else {
            // With no network both indicators stop at once and the increment of a load-more is
            // undone, so a pull never stays spinning.
            lDlist.stopRefresh();
            lDlist.stopLoadMore();
            if (page > 1)
                page--;
        }
    }

    private void setAdapter() {
        // Built once; later pages only notify it, as it wraps the same list object.
        adapter = new LoadSheetAdapter(this, list);
        lDlist.setAdapter(adapter);
    }

    @OnClick(com.pelbevia.monitor.logistics.R.id.onclickLayout_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        page = 1;
        getDatas();

    }

    @Override
    public void onLoadMore() {
        // The page is incremented up front and is restored on failure.
        page++;
        getDatas();
    }
}
