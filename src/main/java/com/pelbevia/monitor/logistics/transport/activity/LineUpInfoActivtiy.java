/*
 * Shows one LineUpInfoBean result as a one-row list and reloads it on pull-to-refresh, with
 * load-more disabled. initData fetches the bean, and setView wraps its result in a new one-element
 * list and a new adapter on each call. On codes other than "0" or "2" the row is either redrawn
 * blank or the list is emptied. Every callback path stops the refresh indicator.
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
import com.pelbevia.monitor.logistics.bean.LineUpInfoBean;
import com.pelbevia.monitor.logistics.defaultView.LoadingDialog;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.transport.adapter.LineUpAdapter;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.util.LoginUtils;
import com.pelbevia.monitor.logistics.view.xlistview.XListView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class LineUpInfoActivtiy extends BaseActivity implements XListView.IXListViewListener {

    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclickLayout_left)
    RelativeLayout onclickLayoutLeft;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclickLayout_right)
    Button onclickLayoutRight;
    @InjectView(com.pelbevia.monitor.logistics.R.id.listView)
    XListView xListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.pelbevia.monitor.logistics.R.layout.activity_lineup_info);
        ButterKnife.inject(this);
        initView();
        initData();
    }

    private void initData() {
        if (CommonUtils.getNetworkRequest(this)) {
            // The dialog is local and captured by both callbacks, so each request dismisses its
            // own dialog.
            final LoadingDialog mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            // With no network nothing is requested, no dialog is created, and a running pull
            // refresh is not stopped.
            HttpUtils.getOrderNo(new Consumer<LineUpInfoBean>() {
                @Override
                public void accept(LineUpInfoBean bean) throws Exception {
                    mLoadingDialog.dismiss();
                    if ("0".equals(bean.getCode())) {
                        // A success with no result object leaves the current list as it is.
                        if (bean.getResult() != null) {
                            setView(bean);
                        }

                    } else if ("2".equals(bean.getCode())) {
                        // Code "2" opens LoginActivity without a toast.
                        CommonUtils.launchActivity(LineUpInfoActivtiy.this, LoginActivity.class);
                    } else {
                        // On any code other than "0" or "2" the fields are blanked and redrawn as
                        // an empty row; with no result object the list is emptied instead.
                        if (bean.getResult() != null) {
                            bean.getResult().setCarNo("");
                            bean.getResult().setBillCode("");
                            bean.getResult().setEndDateTime("");
                            bean.getResult().setEntranceGate("");
                            bean.getResult().setFactory("");
                            bean.getResult().setStatus("");
                            bean.getResult().setNumberNo("");
                            bean.getResult().setLineUpTime("");
                            setView(bean);
                        } else {
                            xListView.setAdapter(new LineUpAdapter(LineUpInfoActivtiy.this,
                                    new ArrayList<LineUpInfoBean.ResultBean>()));
                        }
                        MyToastView.showToast(bean.getMsg(), LineUpInfoActivtiy.this);
                    }
                    // Placed after all branches so the indicator stops for every code, including
                    // "2".
                    xListView.stopRefresh();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Errors show no message; only the dialog and the indicator are cleared.
                    mLoadingDialog.dismiss();
                    xListView.stopRefresh();
                }
            });
        }
    }

    private void setView(LineUpInfoBean bean) {
        // A fresh list and adapter are built on each call, so the previous row is replaced rather
        // than added to.
        List<LineUpInfoBean.ResultBean> beans = new ArrayList<>();
        beans.add(bean.getResult());
        LineUpAdapter lineUpAdapter = new LineUpAdapter(this, beans);
        xListView.setAdapter(lineUpAdapter);
    }

    private void initView() {
        actionbarText.setText("排队信息");
        onclickLayoutRight.setVisibility(View.INVISIBLE);
        // Load-more is off because the response holds a single result, and onLoadMore is left
        // empty only to satisfy the listener interface.
        xListView.setPullLoadEnable(false);
        xListView.setXListViewListener(this);
    }

    @OnClick(com.pelbevia.monitor.logistics.R.id.onclickLayout_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        // A pull refresh repeats the full request, including the network check and a new loading
        // dialog.
        initData();
    }

    @Override
    public void onLoadMore() {

    }
}
