/*
 * Shows the list of past quotes for one goods order. onCreate inflates the layout, binds the
 * views, reads the company code from stored login info and then calls initview and getData.
 * getData sends the goods order code and company code through HttpUtils.historybidList and keeps a
 * wait dialog up until either callback closes it. A success code fills the ListView through
 * HistorySupplyAdapter. Code "2" opens the login screen, and any other code shows the server
 * message.
 */
package com.pelbevia.monitor.logistics.newsupply.activity;

import android.content.Intent;
import android.king.signature.R;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.HistorySupplyBean;
import com.pelbevia.monitor.logistics.defaultView.LoadingDialog;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.newsupply.adapter.HistorySupplyAdapter;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.util.LoginUtils;
import com.pelbevia.monitor.logistics.util.PreforenceUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HistorySupplyActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(R.id.onclickLayoutLeft)
    RelativeLayout onclickLayoutLeft;
    @InjectView(R.id.onclickLayoutRight)
    Button onclickLayoutRight;
    @InjectView(com.pelbevia.monitor.logistics.R.id.lv_historylist)
    ListView lv_historylist;



    private String goodcode;
    private LoadingDialog mLoadingDialog;
    private String corpCode;
    private HistorySupplyAdapter adapter;
    private HashMap<String, String> map = new HashMap<>();
    private List<HistorySupplyBean> list = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, because inject looks the bound views
        // up in it.
        setContentView(com.pelbevia.monitor.logistics.R.layout.historysupplyactivity);
        ButterKnife.inject(this);
        // corpCode is read here, before getData runs, because the request sends it as auctionCorp.
        corpCode = PreforenceUtils.getStringData("loginInfo", "corpCode");
        initview();
        getData();
    }

    private void initview() {
        // If the launching intent has no "goodcode" extra, getStringExtra returns null and that
        // null goes out as goodsOrderCode.
        goodcode = getIntent().getStringExtra("goodcode");
        actionbarText.setText("历史报价");
        onclickLayoutLeft.setOnClickListener(this);
        onclickLayoutRight.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only the left layout has this listener set in initview, so any other id falls through
        // and nothing happens.
        switch (v.getId()) {
            case R.id.onclickLayoutLeft:
                finish();
                break;

        }
    }

    private void getData() {
        // When the network check fails, no request is made and the list stays empty with no
        // message shown.
        if (CommonUtils.getNetworkRequest(HistorySupplyActivity.this)) {
            // The map is a shared field, so it is cleared before each request to drop stale keys.
            map.clear();
            map.put("goodsOrderCode", goodcode);
            map.put("auctionCorp", corpCode);
            // The dialog is created before the request, so both callbacks can dismiss it.
            mLoadingDialog = LoginUtils.setDialog_wait(HistorySupplyActivity.this, "10");
            HttpUtils.historybidList(map, new Consumer<BaseBean<HistorySupplyBean>>() {
                @Override
                public void accept(BaseBean<HistorySupplyBean> bean) throws Exception {
                    mLoadingDialog.dismiss();
                    // The response replaces the field list. A null list shows the no-data toast,
                    // while an empty list leaves the ListView without an adapter and shows
                    // nothing.
                    if ("0".equals(bean.getCode())) {
                        list = bean.getData();
                        if (list != null) {
                            if (list.size() > 0) {
                                setAdapter(list);
                            }
                        } else {
                            MyToastView.showToast(getResources().getString(com.pelbevia.monitor.logistics.R.string.nodatestring), HistorySupplyActivity.this);
                        }
                    } else {
                        // Code "2" opens LoginActivity and shows the server message, but this
                        // activity is not finished and stays on the back stack.
                        if ("2".equals(bean.getCode())) {
                            Intent intent = new Intent(HistorySupplyActivity.this, LoginActivity.class);
                            startActivity(intent);
                            MyToastView.showToast(bean.getMsg(), HistorySupplyActivity.this);
                        } else {
                            MyToastView.showToast(bean.getMsg(), HistorySupplyActivity.this);
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // On a request error, a generic network message is shown instead of a server
                    // message, and the dialog is closed.
                    MyToastView.showToast(getResources().getString(com.pelbevia.monitor.logistics.R.string.net_exception), HistorySupplyActivity.this);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }
    private void setAdapter(List<HistorySupplyBean> list) {
        // A new adapter is built from the given list on each call, rather than updating an
        // existing one.
        adapter = new HistorySupplyAdapter(HistorySupplyActivity.this, list);
        lv_historylist.setAdapter(adapter);
    }
}
