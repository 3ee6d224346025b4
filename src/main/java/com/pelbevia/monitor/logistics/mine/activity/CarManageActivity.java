/*
 * Shows a paged list of cars in an XListView, with a side drawer of five filter text fields.
 * getDate builds the query from the current page and the trimmed filter texts and sends it through
 * HttpUtils.CarManageList. Successful results go into one list that is shared with the adapter.
 * Pull-to-refresh, the filter confirm button and a "refresh_carManage" LiveDataBus event each
 * reset page to 1, while load-more increments it. If a request fails or cannot be sent, page is
 * rolled back so the same page is asked for next time.
 */
package com.pelbevia.monitor.logistics.mine.activity;

import android.app.Dialog;
import android.content.Intent;
import android.king.signature.R;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.base.MyApplication;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.CarManageItemBean;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.mine.adapter.CarManageListAdapter;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.util.LiveDataBus;
import com.pelbevia.monitor.logistics.view.xlistview.XListView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The listener interface lets XListView call onRefresh and onLoadMore once it is registered in
 * initview.
 */
public class CarManageActivity extends BaseActivity implements XListView.IXListViewListener {
    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclick_layout_right)
    Button onclickLayoutRight;


    @InjectView(com.pelbevia.monitor.logistics.R.id.xl_list)
    XListView xlList;

    @InjectView(com.pelbevia.monitor.logistics.R.id.etBindDriverName)
    EditText etBindDriverName;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etBindPhone)
    EditText etBindPhone;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etCarNo)
    EditText etCarNo;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etTrailerCarNo)
    EditText etTrailerCarNo;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etCarriersName)
    EditText etCarriersName;
    /**
     * Created on the first successful response and kept afterwards; it wraps the same list
     * instance, so later pages only need notifyDataSetChanged.
     */
    private CarManageListAdapter adapter;


    /**
     * Reused for every request and cleared first, so no filter value carries over from an earlier
     * call.
     */
    private HashMap<String, String> map = new HashMap<>();
    /**
     * One-based page index, sent as "current"; for example, page 3 sends "3".
     */
    private int page = 1;
    /**
     * Owned by this activity but read by the adapter, so it is cleared and appended in place
     * rather than replaced.
     */
    private List<CarManageItemBean> list = new ArrayList<>();

    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.pelbevia.monitor.logistics.R.layout.activity_carlist_manage);
        // Must come before initview and getDate, which read the injected fields.
        ButterKnife.inject(this);
        initview();
        intLiveData();
        // Runs the first load with empty filter fields, which sends empty strings for every
        // filter.
        getDate();
    }

    private void initview() {


        actionbarText.setText("车辆管理");
        onclickLayoutRight.setText("筛选");
        onclickLayoutRight.setVisibility(View.VISIBLE);

        // Enables the footer that triggers onLoadMore.
        xlList.setPullLoadEnable(true);
        xlList.setXListViewListener(this);


    }

    private void getDate() {
        if (CommonUtils.getNetworkRequest(this)) {
            map.clear();
            map.put("current", page + "");
            map.put("size", "10");
            map.put("carNo", etCarNo.getText().toString().trim());
            // The status is fixed at "3" on every request; it does not depend on any field.
            map.put("status", "3");
            map.put("userName", etBindDriverName.getText().toString().trim());
            map.put("phone", etBindPhone.getText().toString().trim());
            map.put("trailerCarNo", etTrailerCarNo.getText().toString().trim());
            map.put("carrierName", etCarriersName.getText().toString().trim());
            HttpUtils.CarManageList(map, new Consumer<BaseBean<CarManageItemBean>>() {
                @Override
                public void accept(BaseBean<CarManageItemBean> bean) throws Exception {
                    if ("1".equals(page)) {
                        list.clear();

                    }
                    // A non-"0" code while paging rolls page back: page 3 failing returns page to
                    // 2, so the next load-more asks for 3 again.
                    if (!"0".equals(bean.getCode()) && page > 1) {
                        page -= 1;
                    }
                    if ("0".equals(bean.getCode())) {
                        // A page-1 response replaces the list, while later pages append to it.
                        if (page == 1) {
                            list.clear();
                        }

                        list.addAll(bean.getData());
                        if (adapter == null) {
                            setAdapter(list);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        if (page == 1) {
                            xlList.stopRefresh();
                        } else {
                            xlList.stopLoadMore();
                        }
                    } else if ("2".equals(bean.getCode())) {
                        Intent intent = new Intent(CarManageActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        MyToastView.showToast(bean.getMsg(), CarManageActivity.this);
                    }
                }

            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(getResources().getString(com.pelbevia.monitor.logistics.R.string.net_exception), CarManageActivity.this);
                    // A network error rolls the page back the same way as a failed response code.
                    if (page > 1) {
                        page -= 1;
                    }
                }
            });


        } else if (page > 1) {
            page -= 1;
        }
    }

    private void setAdapter(List<CarManageItemBean> list) {
        adapter = new CarManageListAdapter(this, list);
        xlList.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        //注意这里在未来的某一时刻会调用被执行的传入的Runnable对象的run方法
        page = 1;
        getDate();
        // Stops the refresh header after 2000 ms whatever the response, so the header also stops
        // when the request is skipped or fails.
        MyApplication.mhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                xlList.stopRefresh();
            }
        }, 2000);

    }

    @Override
    public void onLoadMore() {
        page += 1;
        getDate();
        // Stops the footer straight after the request is issued, without waiting for its response.
        xlList.stopLoadMore();
    }

    @OnClick({com.pelbevia.monitor.logistics.R.id.onclick_layout_left, com.pelbevia.monitor.logistics.R.id.onclick_layout_right, com.pelbevia.monitor.logistics.R.id.resetButton, com.pelbevia.monitor.logistics.R.id.confirmButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.pelbevia.monitor.logistics.R.id.onclick_layout_left:
                this.finish();
                break;
            case com.pelbevia.monitor.logistics.R.id.onclick_layout_right:
                // The right action-bar button opens the filter drawer.
                drawerLayout.openDrawer(llRight);
                break;
            case com.pelbevia.monitor.logistics.R.id.resetButton:
                resetView();
                break;
            case com.pelbevia.monitor.logistics.R.id.confirmButton:
                // Starts again from page 1 so the filtered results replace the list rather than
                // append to it.
                page = 1;
                getDate();
                drawerLayout.closeDrawer(llRight);
                break;
        }
    }

    private void resetView() {

        // Only clears the filter fields; the list reloads when confirm is pressed.
        etBindDriverName.setText("");
        etBindPhone.setText("");
        etCarNo.setText("");
        etTrailerCarNo.setText("");
        etCarriersName.setText("");
    }

    private void intLiveData() {
        // The observer is bound to this activity's lifecycle, so any post to "refresh_carManage"
        // while the activity is active reloads from page 1.
        LiveDataBus.get().with("refresh_carManage", String.class).observe(this, new Observer<String>() {

            @Override
            public void onChanged(@Nullable String s) {
                page = 1;
                getDate();
            }
        });
    }






    /**
     * These fields are injected and cleared together with the ones declared above.
     */
    @InjectView(com.pelbevia.monitor.logistics.R.id.resetButton)
    TextView resetButton;
    @InjectView(com.pelbevia.monitor.logistics.R.id.confirmButton)
    TextView confirmButton;
    @InjectView(com.pelbevia.monitor.logistics.R.id.llRight)
    LinearLayout llRight;

    @InjectView(com.pelbevia.monitor.logistics.R.id.drawerLayout)
    DrawerLayout drawerLayout;

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
