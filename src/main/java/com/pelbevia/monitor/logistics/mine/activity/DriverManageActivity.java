/*
 * Shows a paged list of drivers, filtered by the user name and phone typed into a side drawer.
 * Views are bound in onCreate, then getDate sends the current page number, a page size of 10 and
 * the filter text. Its callback either replaces the shown rows (page 1) or appends to them.
 * Pull-to-refresh, the drawer's confirm button and a broadcast all reset to page 1 before calling
 * getDate, while load-more asks for the page after pageInt. page and pageInt are the paging state
 * that the callback reads when the response arrives.
 */
package com.pelbevia.monitor.logistics.mine.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.king.signature.R;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.base.MyApplication;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.DriverItemBean;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.mine.adapter.DriverListAdapter;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.view.xlistview.XListView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DriverManageActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @InjectView(com.pelbevia.monitor.logistics.R.id.xl_list)
    XListView xlList;
    @InjectView(com.pelbevia.monitor.logistics.R.id.reset_button)
    TextView resetButton;
    @InjectView(com.pelbevia.monitor.logistics.R.id.confirm_button)
    TextView confirmButton;
    @InjectView(com.pelbevia.monitor.logistics.R.id.menu_right)
    LinearLayout menuRight;
    @InjectView(com.pelbevia.monitor.logistics.R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etUserName)
    EditText etUserName;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etPhone)
    EditText etPhone;

    /**
     * Registered in onCreate and unregistered in onDestroy, and reloads the list when the action
     * "driverManagelistRefresh" is broadcast.
     */
    private RefreshReceiver refreshReceiver;
    /**
     * page is the number sent with the next request, and pageInt is the last page that returned
     * rows, so load-more asks for pageInt + 1.
     */
    private String page = "1";
    private int pageInt = 1;
    /**
     * Static, so it is shared by every instance of this activity, and getDate clears it before
     * filling each request.
     */
    private static HashMap<String, String> map = new HashMap<String, String>();
    private DriverListAdapter adapter;
    /**
     * list holds the newest response's rows and alllist the rows gathered across pages; after a
     * non-empty first page both refer to the list the adapter shows.
     */
    private List<DriverItemBean> list = new ArrayList<>();
    private List<DriverItemBean> alllist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, and inject must run before initview,
        // which uses the bound fields.
        setContentView(com.pelbevia.monitor.logistics.R.layout.activity_driver_manage);
        ButterKnife.inject(this);
        refreshReceiver = new RefreshReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("driverManagelistRefresh");
        registerReceiver(refreshReceiver, intentFilter);
        initview();
        getDate();
    }

    private void initview() {
        actionbarText.setText("司机管理");
        onclickLayoutLeft.setOnClickListener(this);
        onclickLayoutRight.setText("筛选");
        onclickLayoutRight.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Turns on the footer that calls onLoadMore when the list is pulled up.
        xlList.setPullLoadEnable(true);
        xlList.setXListViewListener(this);
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Marks the open drawer clickable so touches on it are consumed by the drawer
                // instead of reaching the list beneath.
                drawerView.setClickable(true);
            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.pelbevia.monitor.logistics.R.id.onclick_layout_left:
                finish();
                break;
            case com.pelbevia.monitor.logistics.R.id.onclick_layout_right:
                drawerLayout.openDrawer(menuRight);
                break;
            // Confirm restarts from page 1 with the filter text, then closes the drawer.
            case com.pelbevia.monitor.logistics.R.id.confirm_button:
                page = "1";
                pageInt = 1;
                getDate();
                drawerLayout.closeDrawer(menuRight);
                break;
            // Reset only empties the two fields, and the list keeps its rows until confirm is
            // pressed.
            case com.pelbevia.monitor.logistics.R.id.reset_button:
                resetdata();
                break;
        }
    }

    private void resetdata() {
        etUserName.setText("");
        etPhone.setText("");
    }

    private void getDate() {
        String phone = etPhone.getText().toString().trim();
        String userName = etUserName.getText().toString().trim();
        // When the check returns false no request is sent and the shown list stays as it is.
        if (CommonUtils.getNetworkRequest(this)) {
            map.clear();
            map.put("current", page);
            map.put("size", "10");
            map.put("userName", userName);
            map.put("phone", phone);
            HttpUtils.manageDriverList(map, new Consumer<BaseBean<DriverItemBean>>() {
                @Override
                public void accept(BaseBean<DriverItemBean> bean) throws Exception {
                    // On page 1 alllist is cleared and the adapter notified before the result code
                    // is checked, so this happens even for an error response.
                    if (("1").equals(page)) {
                        alllist.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    if ("0".equals(bean.getCode())) {
                        list = bean.getData();
                        if (list != null && list.size() > 0) {
                            if (page.equals("1")) {
                                // The response's own list becomes alllist and a fresh adapter
                                // wraps it, so later pages appended to alllist show after
                                // notifyDataSetChanged.
                                alllist = list;
                                setAdapter(alllist);
                            } else if (adapter != null) {
                                // Example: pageInt is 1, load-more sends page "2" and ten rows
                                // arrive, so alllist grows from 10 to 20 and pageInt becomes 2,
                                // and the next pull asks for page 3. This branch needs an adapter
                                // already built from a first page.
                                alllist.addAll(list);
                                pageInt = Integer.parseInt(page);
                                adapter.notifyDataSetChanged();
                                //调用此方法，底部显示“加载完成”
                                xlList.stopLoadMore();
                            }
                        } else {
                            if (("1").equals(page)) {
                                // An empty first page gets an adapter over the empty list, which
                                // replaces the rows shown before.
                                setAdapter(list);
                            } else {
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    } else if ("2".equals(bean.getCode())) {
                        // Result code "2" opens LoginActivity, and any code other than "0" or "2"
                        // shows the response's message as a toast.
                        Intent intent = new Intent(DriverManageActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        MyToastView.showToast(bean.getMsg(), DriverManageActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // A failed request shows the network-exception string resource.
                    MyToastView.showToast(getResources().getString(com.pelbevia.monitor.logistics.R.string.net_exception), DriverManageActivity.this);
                }
            });
        }
    }

    private void setAdapter(List<DriverItemBean> list) {
        // Builds a new adapter on each call, replacing the one the list showed.
        adapter = new DriverListAdapter(this, list);
        xlList.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        pageInt = 1;
        page = "1";
        getDate();
        // Hides the refresh header after 2000 ms on the application handler, whether or not the
        // response has arrived.
        MyApplication.mhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                xlList.stopRefresh();
            }
        }, 2000);

    }

    @Override
    public void onLoadMore() {
        // The next page is requested here; the counter advances only once that page returns rows,
        // so an empty or failed page is requested again on the next pull.
        page = String.valueOf(pageInt + 1);
        getDate();
        // Stops the footer right after the request is sent, and a non-empty later page stops it
        // again in the callback.
        xlList.stopLoadMore();
    }

    /**
     * An inner class, so it can reset the activity's paging fields. Any broadcast with the
     * registered action reloads page 1 with the current filter text.
     */
    class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            page = "1";
            pageInt = 1;
            getDate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the same receiver instance that was registered in onCreate.
        unregisterReceiver(refreshReceiver);
    }
}
