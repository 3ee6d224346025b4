/*
 * Shows the purchase waybill details ("采购运单详情") for the bill code passed in the "billCode" extra.
 * onCreate injects the views, runs initView to set the title and an empty list, then runs getData.
 * When a network check passes, getData shows a wait dialog and calls HttpUtils.purChaseDetailList.
 * Both callbacks close the dialog. The success callback fills the ListView through setAdapter,
 * sends the user to LoginActivity, or toasts the server message, depending on the response code.
 * The left layout's click finishes the screen.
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
import com.pelbevia.monitor.logistics.bean.PurChaseDetailBean;
import com.pelbevia.monitor.logistics.defaultView.LoadingDialog;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.transport.adapter.PurchaseDetailAdapter;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.util.LoginUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class PurChaseDetailActivity extends BaseActivity {
    /**
     * Replaced in initView by the intent extra, which is null if the extra is absent.
     */
    private String billCode ="";
    /**
     * Starts as an empty list in initView and is replaced wholesale by the server's list on
     * success.
     */
    private List<PurChaseDetailBean> list;
    private PurchaseDetailAdapter adapter;
    @InjectView(R.id.actionbarText)
    TextView actionbarText;// 中间的标题
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @InjectView(com.pelbevia.monitor.logistics.R.id.lvDetails)
    ListView lvDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.pelbevia.monitor.logistics.R.layout.activity_purchase_detail);
        ButterKnife.inject(this);
        // initView must run first, because getData sends billCode and its callback may call
        // list.clear().
        initView();
        getData();
    }

    private void initView() {
        actionbarText.setText("采购运单详情");
        onclickLayoutRight.setVisibility(View.GONE);
        list = new ArrayList<PurChaseDetailBean>();
        billCode = getIntent().getStringExtra("billCode");
    }

    private void getData() {
        // 有网络就加载
        if (CommonUtils.getNetworkRequest(this)) {
            final LoadingDialog mLoadingDialog = LoginUtils.setDialog_wait(
                    this, "8");
            HttpUtils.purChaseDetailList(billCode, new Consumer<BaseBean<PurChaseDetailBean>>() {
                        @Override
                        public void accept(BaseBean<PurChaseDetailBean> bean) throws Exception {
                            mLoadingDialog.dismiss();
                            // Code "0" with data: the list is shown. "0" with null data: the held
                            // list is cleared. "2": LoginActivity is launched. Any other code,
                            // such as "1": bean.getMsg() is toasted.
                            if ("0".equals(bean.getCode())) {
                                if (bean.getData() != null) {
                                    list = bean.getData();
                                    setAdapter();
                                } else {
                                    // Only the local list is emptied. setAdapter is not called on
                                    // this path.
                                    list.clear();
                                }
                            } else if ("2".equals(bean.getCode())) {
                                CommonUtils.launchActivity(PurChaseDetailActivity.this, LoginActivity.class);
                            } else {
                                MyToastView.showToast(bean.getMsg(), PurChaseDetailActivity.this);
                            }
                        }
                    },
                    new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A failed request only closes the dialog and shows nothing to the
                            // user.
                            mLoadingDialog.dismiss();
                        }
                    }
            );
        }
    }

    private void setAdapter() {
        // A fresh adapter wraps the current list reference each time data arrives.
        adapter = new PurchaseDetailAdapter(this, list);
        lvDetails.setAdapter(adapter);
    }


    @OnClick(com.pelbevia.monitor.logistics.R.id.onclick_layout_left)
    public void onViewClicked(View view) {
        {
            // The injector binds this method only to the left layout, so this id check matches
            // every click it delivers.
            if (view.getId() == com.pelbevia.monitor.logistics.R.id.onclick_layout_left) {
                finish();
            }
        }
    }
}
