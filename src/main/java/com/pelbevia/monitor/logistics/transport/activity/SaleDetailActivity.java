/*
 * Lists the detail lines of one sale waybill, identified by the billCode passed in the launching
 * intent. onCreate binds the views, then initView sets the title, hides the right-hand button and
 * reads billCode, and only after that does getData request the lines through HttpUtils. A reply
 * with code "0" and data replaces the list and builds a new adapter for it. Code "2" opens the
 * login screen, and other codes show the server message.
 */
package com.pelbevia.monitor.logistics.transport.activity;

import android.king.signature.R;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.SaleDetailBean;
import com.pelbevia.monitor.logistics.defaultView.LoadingDialog;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.transport.adapter.SaleDetailAdapter;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.util.LoginUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class SaleDetailActivity extends BaseActivity {

    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclickLayoutRight)
    Button onclickLayoutRight;
    @InjectView(com.pelbevia.monitor.logistics.R.id.lvDetails)
    ListView lvDetails;
    /**
     * Starts empty in initView and is replaced wholesale by the server's list on success. The
     * adapter is rebuilt from whichever list the latest successful reply supplied.
     */
    private List<SaleDetailBean> list;
    private SaleDetailAdapter adapter;
    /**
     * Stays empty until initView reads the intent extra, so getData must run after that for the
     * request to carry the right code.
     */
    private String billCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.pelbevia.monitor.logistics.R.layout.activity_sale_detail);
        ButterKnife.inject(this);
        initView();
        getData();
    }

    private void initView() {
        actionbarText.setText("销售运单详情");
        onclickLayoutRight.setVisibility(View.GONE);
        list = new ArrayList<>();
        billCode = getIntent().getStringExtra("billCode");
    }

    private void getData() {
        if (CommonUtils.getNetworkRequest(this)) {//判断网络是否可用
            // Held in a final local rather than a field, so each request's callbacks dismiss the
            // dialog that request opened.
            final LoadingDialog loadingDialog = LoginUtils.setDialog_wait(this, "8");
            HttpUtils.saleDetailList(billCode, new Consumer<BaseBean<SaleDetailBean>>() {
                @Override
                public void accept(BaseBean<SaleDetailBean> bean) throws Exception {
                    loadingDialog.dismiss();
                    if ("0".equals(bean.getCode())) {
                        if (bean.getData() != null) {
                            list = bean.getData();
                            setAdapter();
                        } else {
                            // With no data, the local list is emptied but no adapter is created or
                            // notified, so the list view keeps whatever it showed before.
                            list.clear();
                        }
                    } else if ("2".equals(bean.getCode())) {
                        CommonUtils.launchActivity(SaleDetailActivity.this, LoginActivity.class);
                    } else {
                        MyToastView.showToast(bean.getMsg(), SaleDetailActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Failures only close the dialog. No message is shown and the list is left
                    // unchanged.
                    loadingDialog.dismiss();
                }
            });
        }
    }

    private void setAdapter() {
        adapter = new SaleDetailAdapter(this, list);
        lvDetails.setAdapter(adapter);
    }


    @OnClick(com.pelbevia.monitor.logistics.R.id.onclickLayoutLeft)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.pelbevia.monitor.logistics.R.id.onclickLayoutLeft:
                finish();
                break;
        }
    }
}
