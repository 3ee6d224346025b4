/*
 * Shows the full record of one purchase transport entry fetched from the server. onCreate inflates
 * the layout and binds the views, then initview reads the entry passed in the launching intent,
 * sets the title, hides the right-hand button and calls getdate. getdate sends the entry's id
 * through HttpUtils while a loading dialog is shown. On a reply with code "0", setData copies the
 * first returned detail record into the text views; code "2" opens the login screen, and any other
 * code or a failure shows a toast. No request is made when CommonUtils reports no network, so the
 * fields keep their layout defaults.
 */
package com.pelbevia.monitor.logistics.transport.activity;

import android.content.Intent;
import android.king.signature.R;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.PurchaseReveiverBean;
import com.pelbevia.monitor.logistics.bean.PurchaseReveiverDetailBean;
import com.pelbevia.monitor.logistics.defaultView.LoadingDialog;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.util.LoginUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class PurchaseTransDeteilActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclickLayoutLeft)
    RelativeLayout onclickLayoutLeft;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclickLayoutRight)
    Button onclickLayoutRight;
    @InjectView(com.pelbevia.monitor.logistics.R.id.buyTransportNo)
    TextView buyTransportNo;
    @InjectView(com.pelbevia.monitor.logistics.R.id.orderLineId)
    TextView orderLineId;
    @InjectView(com.pelbevia.monitor.logistics.R.id.warehouse)
    TextView warehouse;
    @InjectView(com.pelbevia.monitor.logistics.R.id.warehouseCode)
    TextView warehouseCode;
    @InjectView(com.pelbevia.monitor.logistics.R.id.purchasePlaceCode)
    TextView purchasePlaceCode;
    @InjectView(com.pelbevia.monitor.logistics.R.id.purchasePlace)
    TextView purchasePlace;
    @InjectView(com.pelbevia.monitor.logistics.R.id.matName)
    TextView matName;
    @InjectView(com.pelbevia.monitor.logistics.R.id.grossWeight)
    TextView grossWeight;
    @InjectView(com.pelbevia.monitor.logistics.R.id.grossWeightTime)
    TextView grossWeightTime;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tare)
    TextView tare;
    @InjectView(com.pelbevia.monitor.logistics.R.id.netWeight)
    TextView netWeight;
    @InjectView(com.pelbevia.monitor.logistics.R.id.netWeightTime)
    TextView netWeightTime;
    @InjectView(com.pelbevia.monitor.logistics.R.id.slagWeight)
    TextView slagWeight;
    @InjectView(com.pelbevia.monitor.logistics.R.id.carNo)
    TextView carNo;
    @InjectView(com.pelbevia.monitor.logistics.R.id.driverName)
    TextView driverName;
    @InjectView(com.pelbevia.monitor.logistics.R.id.driverPhone)
    TextView driverPhone;
    @InjectView(com.pelbevia.monitor.logistics.R.id.confirmName)
    TextView confirmName;
    @InjectView(com.pelbevia.monitor.logistics.R.id.confirmTime)
    TextView confirmTime;
    /**
     * Entry handed over by the launching screen. Only its id is used, as the request key in
     * getdate.
     */
    private PurchaseReveiverBean mDetailBean;
    /**
     * Request parameters reused across calls. getdate clears it first so only the id key is sent.
     */
    private HashMap<String, String> map = new HashMap<>();
    /**
     * Created in getdate and dismissed by whichever callback fires, so both callbacks rely on
     * getdate having assigned it before the request starts.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.pelbevia.monitor.logistics.R.layout.activity_purchase_trans_detail);
        // Binding has to follow setContentView, since the views are looked up in the inflated
        // layout. It must also come before initview, which writes to them.
        ButterKnife.inject(this);
        initview();

    }

    private void initview() {
        // The launching intent must carry a PurchaseReveiverBean under the key "bean". Without it
        // this is null and getdate has no id to send.
        mDetailBean = (PurchaseReveiverBean) getIntent().getSerializableExtra("bean");
        actionbarText.setText("详细信息");
        onclickLayoutLeft.setOnClickListener(this);
        onclickLayoutRight.setVisibility(View.GONE);
        getdate();
    }

    /**
     * Copies each field of the detail record into the view of the same name, one to one, passing
     * the getters' values straight to setText.
     */
    private void setData(PurchaseReveiverDetailBean bean) {

        buyTransportNo.setText(bean.getBuyTransportNo());
        orderLineId.setText(bean.getOrderLineId());
        warehouse.setText(bean.getWarehouse());
        warehouseCode.setText(bean.getWarehouseCode());
        purchasePlaceCode.setText(bean.getPurchasePlaceCode());
        purchasePlace.setText(bean.getPurchasePlace());
        matName.setText(bean.getMatName());
        grossWeight.setText(bean.getGrossWeight());
        grossWeightTime.setText(bean.getGrossWeightTime());
        tare.setText(bean.getTare());
        netWeight.setText(bean.getNetWeight());
        netWeightTime.setText(bean.getNetWeightTime());
        slagWeight.setText(bean.getSlagWeight());
        carNo.setText(bean.getCarNo());
        driverName.setText(bean.getDriverName());
        driverPhone.setText(bean.getDriverPhone());
        confirmName.setText(bean.getConfirmName());
        confirmTime.setText(bean.getConfirmTime());
    }

    /**
     * Only the left action-bar area registers this listener, in initview, so its case closes the
     * screen and any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.pelbevia.monitor.logistics.R.id.onclickLayoutLeft:
                finish();
                break;
        }
    }

    private void getdate() {
        if (CommonUtils.getNetworkRequest(this)) {//有网
            map.clear();
            map.put("id", mDetailBean.getId());
            // The dialog is shown before the request is sent, so each callback below dismisses it.
            mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            HttpUtils.detailDataPurchaseReverse(map, new Consumer<BaseBean<PurchaseReveiverDetailBean>>() {
                @Override
                public void accept(BaseBean<PurchaseReveiverDetailBean> bean) throws Exception {
                    mLoadingDialog.dismiss();
                    if ("0".equals(bean.getCode())) {
                        // Only the first element of the returned list is shown, so a code of "0"
                        // is expected to come with at least one record.
                        setData(bean.getData().get(0));
                    } else if ("2".equals(bean.getCode())) {
                        // Code "2" sends the user to the login screen and shows the server
                        // message. This screen is not finished, so it stays on the back stack.
                        Intent intent = new Intent(PurchaseTransDeteilActivity.this, LoginActivity.class);
                        startActivity(intent);
                        MyToastView.showToast(bean.getMsg(), PurchaseTransDeteilActivity.this);
                    } else {
                        MyToastView.showToast(bean.getMsg(), PurchaseTransDeteilActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // A transport failure shows the generic network message from resources rather
                    // than a server message, then closes the dialog.
                    MyToastView.showToast(getResources().getString(com.pelbevia.monitor.logistics.R.string.net_exception), PurchaseTransDeteilActivity.this);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }
}
