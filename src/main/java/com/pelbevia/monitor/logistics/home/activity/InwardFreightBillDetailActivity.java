package com.pelbevia.monitor.logistics.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.bean.InWardFreightBillBean;

/**
 * 内倒运单详情: shows the InWardFreightBillBean passed by the list row in the "bean" extra; no
 * request is made.
 */
public class InwardFreightBillDetailActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inward_freight_bill_detail);
        ((TextView) findViewById(R.id.actionbarText)).setText("详细信息");
        findViewById(R.id.onclick_layout_left).setOnClickListener(this);
        // The right action-bar button is hidden; back is the only action on this screen.
        findViewById(R.id.onclick_layout_right).setVisibility(View.GONE);

        // Callers must put the row's InWardFreightBillBean under "bean". Every field below is read
        // from it with no fallback.
        InWardFreightBillBean bean = (InWardFreightBillBean) getIntent().getSerializableExtra("bean");
        setText(R.id.tvInwardFreight, bean.getBuyTransportNo());
        setText(R.id.tvState, bean.getOpFlagName());
        setText(R.id.tvCarNo, bean.getChbm());
        setText(R.id.tvPlanNo, bean.getYsjhh());
        setText(R.id.tvWaybillNo, bean.getYdh());
        setText(R.id.tvMaterial, bean.getTranItemName());
        setText(R.id.tvStartAddress, bean.getDistributionPointBName());
        setText(R.id.tvEndAddress, bean.getDistributionPointEName());
        setText(R.id.tvSendOrg, bean.getOrgCodeBName());
        setText(R.id.tvReceiveOrg, bean.getOrgCodeEName());
        setText(R.id.tvMetageMan, bean.getWeighBy());
        setText(R.id.tvMetageTime, bean.getWeighTime());
        setText(R.id.tvNetWeight, bean.getQrl());
        setText(R.id.tvSignInMan, bean.getStockBy());
        setText(R.id.tvSignInTime, bean.getStockTime());
        setText(R.id.tvConfirmStatus, bean.getConfmStatusName());
        setText(R.id.tvRemark, bean.getRemark());
    }

    /**
     * Each id must name a TextView in activity_inward_freight_bill_detail.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the back area is registered with this listener.
            case R.id.onclick_layout_left:
                finish();
                break;
        }
    }
}
