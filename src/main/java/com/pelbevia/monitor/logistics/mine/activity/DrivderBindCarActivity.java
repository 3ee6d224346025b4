/*
 * Shows the cars bound to one driver in a pull-to-refresh list. onCreate inflates the layout,
 * injects the views, reads the driver code from the starting Intent, and fetches once. Refresh and
 * load-more gestures run the same fetch again. Each successful response replaces the whole list
 * contents. The adapter is made on the first success and only notified after that.
 */
package com.pelbevia.monitor.logistics.mine.activity;

import android.king.signature.R;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.DriverBindCarBean;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.mine.adapter.DriverBindCarAdapter;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.view.xlistview.XListView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DrivderBindCarActivity extends BaseActivity implements XListView.IXListViewListener{

    @InjectView(R.id.actionbarText)
    TextView actionbarText;

    @InjectView(com.pelbevia.monitor.logistics.R.id.onclick_layout_right)
    Button onclickLayoutRight;

    @InjectView(com.pelbevia.monitor.logistics.R.id.xlList)
    XListView xlList;

    /**
     * Reset to 1 on refresh and raised on load-more, but never sent with the request; it only
     * picks which XListView indicator to stop.
     */
    private int page = 1;
    /**
     * Static, so every instance of this screen shares one request map; getData clears it before
     * each use.
     */
    private static HashMap<String, String> map = new HashMap<>();
    private List<DriverBindCarBean> list = new ArrayList<>();
    private DriverBindCarAdapter adapter;
    /**
     * Overwritten in initView by the Intent extra, which is null when the caller did not put one.
     */
    private String driverCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.pelbevia.monitor.logistics.R.layout.activity_bindcar);
        // Injection must come before initView, which uses the bound views.
        ButterKnife.inject(this);
        initView();
        getData();
    }

    private void initView() {

        actionbarText.setText("查看绑定车辆");
        onclickLayoutRight.setVisibility(View.GONE);
        xlList.setPullLoadEnable(true);
        xlList.setXListViewListener(this);

        driverCode = getIntent().getStringExtra("driverCode");
    }

    private void getData() {
        // With no network the method returns without sending a request.
        if (CommonUtils.getNetworkRequest(this)) {
            map.clear();
            map.put("driverCode", driverCode);
            HttpUtils.bindCarList(map, new Consumer<BaseBean<DriverBindCarBean>>() {
                        @Override
                        public void accept(BaseBean<DriverBindCarBean> stringBaseBean) throws Exception {
                            // Code "0" is success, "2" opens the login screen, and any other code
                            // shows the server message as a toast.
                            if ("0".equals(stringBaseBean.getCode())) {
                                // Clearing and refilling the same list object the adapter holds
                                // lets notifyDataSetChanged show the new rows; a load-more
                                // therefore also replaces the rows.
                                list.clear();
                                list.addAll(stringBaseBean.getData());
                                if (adapter == null) {
                                    setAdapter();
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                                // page 1 means the call came from the first load or a refresh, and
                                // any higher value means load-more.
                                if (page == 1) {
                                    xlList.stopRefresh();
                                } else {
                                    xlList.stopLoadMore();
                                }
                            } else if ("2".equals(stringBaseBean.getCode())) {
                                CommonUtils.launchActivity(DrivderBindCarActivity.this, LoginActivity.class);

                            } else {
                                MyToastView.showToast(stringBaseBean.getMsg(), DrivderBindCarActivity.this);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // On failure only the matching indicator is stopped; page keeps its
                            // raised value.
                            if (page == 1) {
                                xlList.stopRefresh();
                            } else {
                                xlList.stopLoadMore();
                            }
                        }
                    });
        }
    }

    private void setAdapter() {
        adapter = new DriverBindCarAdapter(this,list);
        xlList.setAdapter(adapter);
    }

    @OnClick({com.pelbevia.monitor.logistics.R.id.onclick_layout_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.pelbevia.monitor.logistics.R.id.onclick_layout_left:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // Each load-more raises page by one, e.g. 1 to 2 to 3, with no upper limit.
        page++;
        getData();
    }
}
