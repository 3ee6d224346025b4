/*
 * Shows a paged list of vehicles for the factory named in the launching intent, split into three
 * tabs (queued, called, in the factory area). Tab changes, pull-to-refresh and load-more each set
 * page or currentPosition and then call getDatas. getDatas sends those values with a page size of
 * 10 to HttpUtils.seeCarInfoList, and the reply adds rows to list, which SeeVehicleAdapter
 * displays. Each request records its page and tab, and a reply whose pair no longer matches the
 * current one is ignored, so an answer for an old tab or page never mixes into what is shown.
 */
package com.pelbevia.monitor.logistics.home.activity;

import android.king.signature.R;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.SeeVehicleItemBean;
import com.pelbevia.monitor.logistics.defaultView.LoadingDialog;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.home.adapter.SeeVehicleAdapter;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.view.xlistview.XListView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SeeVehicleActivity extends BaseActivity implements XListView.IXListViewListener {
    @InjectView(R.id.actionbarText)//标题
            TextView actionbarText;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclickLayoutLeft)//返回
            RelativeLayout onclickLayoutLeft;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclickLayoutRight)
    Button onclickLayoutRight;
    @InjectView(com.pelbevia.monitor.logistics.R.id.xlList)
    XListView xlList;//列表内容

    private int page = 1;//当前页
    private List<SeeVehicleItemBean> list;
    private SeeVehicleAdapter adapter;
    /**
     * Equals the selected tab index plus one and is sent as "type"; for example, tab index 2 sends
     * type 3.
     */
    private int currentPosition = 1;//当前所在的位置 1 排队 2 已叫号 3 厂区
    private LoadingDialog mLoadingDialog;//加载提示框
    /**
     * The same map is reused for every request; each call overwrites all four keys before sending.
     */
    private HashMap<String, String> hashMap;
    private String typeCode = "";
    private String factoryName="";
    private List<String> mTitleList;//标题栏
    @InjectView(com.pelbevia.monitor.logistics.R.id.mainTabLayout)
    TabLayout mainTabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.pelbevia.monitor.logistics.R.layout.activity_seevehicle);
        // Must run before initView, which calls methods on the injected views.
        ButterKnife.inject(this);
        initView();
        initData();
        // Loads page 1 of the first tab, because the tab listener is not yet registered when the
        // first tab is selected in initData.
        getDatas();

    }

    /**
     * 初始化控件
     */
    private void initView() {
        actionbarText.setText("查看车辆");
        onclickLayoutRight.setVisibility(View.GONE);
        mainTabLayout.setTabMode(TabLayout.MODE_FIXED);
        xlList.setPullLoadEnable(true);
        xlList.setXListViewListener(this);
        typeCode = this.getIntent().getStringExtra("typeCode");
        // getStringExtra gives null when the extra is absent, and that value is then sent as
        // factoryName.
        factoryName = this.getIntent().getStringExtra("factoryName");
        list = new ArrayList<>();

    }

    /**
     * 初始化数据
     */
    private void initData() {

        mTitleList = new ArrayList<>();
        mTitleList.add("排队车辆");
        mTitleList.add("已叫号车辆");
        mTitleList.add("厂区车辆");
        mainTabLayout.removeAllTabs();
        for (int i = 0; i < mTitleList.size(); i++) {
            mainTabLayout.addTab(mainTabLayout.newTab().setText(mTitleList.get(i)));
        }
        // The listener is added after the tabs, so the first tab's automatic selection does not
        // start a request.
        mainTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentPosition = tab.getPosition() + 1;
                // Resetting to page 1 makes the reply clear the old tab's rows and build a fresh
                // adapter.
                page = 1;
                getDatas();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }


    /**
     * When CommonUtils reports no network, only stops the running indicator and lowers a raised
     * page.
     */
    private void getDatas() {
        if (CommonUtils.getNetworkRequest(this)) {
            if (hashMap == null) {
                hashMap = new HashMap<>();
            }
            hashMap.put("current", page + "");
            hashMap.put("size", "10");
            hashMap.put("factoryName", factoryName);
            hashMap.put("type", currentPosition+"");
            // Captured so the callbacks can tell whether the user has since refreshed, loaded more
            // or switched tabs.
            final int requestPage = page;
            final int requestType = currentPosition;
            HttpUtils.seeCarInfoList(hashMap, new Consumer<BaseBean<SeeVehicleItemBean>>() {
                @Override
                public void accept(BaseBean<SeeVehicleItemBean> bean) throws Exception {
                    // Example: a load-more for page 2 of tab 1 is pending when the user picks tab
                    // 2 (page 1, type 2); the reply for (2, 1) is dropped and only its load-more
                    // indicator is stopped, while the newer request stops the refresh.
                    if (requestPage != page || requestType != currentPosition) {
                        if (requestPage != 1) {
                            xlList.stopLoadMore();
                        }
                        return;
                    }
                    // The list is cleared and the adapter dropped so that setAdapter creates a new
                    // one carrying the current tab's currentPosition.
                    if (page == 1) {
                        list.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        adapter = null;
                    }
                    if ("0".equals(bean.getCode())) {
                        list.addAll(bean.getData());
                        if (adapter == null) {
                            setAdapter();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else if ("2".equals(bean.getCode())) {
                        //需要重新登录
                        CommonUtils.launchActivity(SeeVehicleActivity.this, LoginActivity.class);
                    } else {
                        // On any other code, the list is shown as it is (empty after a first-page
                        // reset) and the server message is shown as a toast.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        } else {
                            setAdapter();
                        }
                        MyToastView.showToast(bean.getMsg(), SeeVehicleActivity.this);
                    }
                    // This stops the indicator that matches the kind of request; page 1 is a
                    // refresh and later pages are load-more.
                    if (page == 1) {
                        xlList.stopRefresh();
                    } else {
                        xlList.stopLoadMore();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // This is the same staleness check as on the success path.
                    if (requestPage != page || requestType != currentPosition) {
                        if (requestPage != 1) {
                            xlList.stopLoadMore();
                        }
                        return;
                    }
                    // On failure a raised page is lowered again, so the next load-more retries it.
                    if (page == 1) {
                        xlList.stopRefresh();
                    } else {
                        page = page - 1;
                        xlList.stopLoadMore();
                    }
                }
            });
        } else if (page == 1) {
            xlList.stopRefresh();
        } else {
            page = page - 1;
            xlList.stopLoadMore();
        }
    }

    private void setAdapter() {
        // The adapter receives the tab at construction, so it must be rebuilt whenever the tab
        // changes; the page-1 reset ensures that.
        adapter = new SeeVehicleAdapter(this, list, currentPosition);
        xlList.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        page = 1;
        getDatas();
    }

    @Override
    public void onLoadMore() {
        // Example: going from page 3 to 4; if the request fails or there is no network, getDatas
        // lowers it back to 3.
        page = page + 1;
        getDatas();
    }


    @OnClick({com.pelbevia.monitor.logistics.R.id.onclickLayoutLeft})
    public void onViewClicked(View view) {
        // Only the back layout is bound to this method, and clicking it closes the activity.
        switch (view.getId()) {
            case com.pelbevia.monitor.logistics.R.id.onclickLayoutLeft://返回
                finish();
                break;
        }
    }

}
