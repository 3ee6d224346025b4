/*
 * Shows one transport order by filling a list header from the serialized bean passed in the
 * launching intent. It then requests detail rows keyed by the bean's goods order code and shows
 * them in the list below that header. onCreate fixes the order: set the layout, inject views, set
 * up the header from the bean, then send the request. The success callback fills the list, opens
 * the login screen on server code 2, or shows the server message. A request failure shows a
 * network-error toast, and both callbacks close the shared loading dialog.
 */
package com.pelbevia.monitor.logistics.transport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.NewSupplyDetailBean;
import com.pelbevia.monitor.logistics.bean.TranSportBean;
import com.pelbevia.monitor.logistics.defaultView.LoadingDialog;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.newsupply.adapter.SupplyDetailAdapter;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.util.LoginUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TransportDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by ButterKnife.inject in onCreate and null until then.
     */
    @InjectView(R.id.onclickLayoutLeft)
    RelativeLayout onclickLayoutLeft;
    @InjectView(android.king.signature.R.id.actionbarText)
    TextView actionbarText;
    @InjectView(R.id.onclickLayoutRight)
    Button onclickLayoutRight;

    @InjectView(R.id.lv_list)
    ListView lv_list;

    private TextView tvNumber,tv_contract_number, tvGoodsNo,tv_residuequantity;
    private  TextView tv_customer, tv_residueweight;//数量重量
    private TextView tv_targetPlace, tv_targetname, tv_targetphone, tv_putGoodsPlace, tv_putgoodname, tv_putgoodphone;//发货地点 接收地点
    private TextView tv_allweight;// 重量、
    private TextView tv_sendform, tv_privcetype, tv_transportprice, tv_allprice,tv_allquantity;//发货形式 单价类型 单价 总运费 总件数
    private TextView tv_creattime;
    private LoadingDialog mLoadingDialog;
    private LinearLayout ll_corpName, ll_residue;
    private TextView state;
    /**
     * Read from the intent in initview; initheadview fills the header only when this is non-null.
     */
    private TranSportBean tranSportBean;
    private TextView tvCodeType,tvCode;
    private LinearLayout llCode;

    /**
     * Holds the request parameters for the detail call; getDate clears and refills it on every
     * call, so no keys from an earlier call are sent.
     */
    private HashMap<String, String> map = new HashMap<>();

    /**
     * Replaced wholesale by the response data on success, and that list is handed to the adapter.
     */
    private List<NewSupplyDetailBean> list = new ArrayList<>();
    private SupplyDetailAdapter adapter;

    /**
     * Inflated without a parent and added to the list, so its child views are found through it
     * rather than through the activity.
     */
    private View headview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transportdetail);
        // Injection must come before initview, which uses the injected views right away.
        ButterKnife.inject(this);

        initview();
        // Runs after initview because the request reads tranSportBean set there, and the response
        // handler sets an adapter on the list that already carries the header.
        getDate();
    }

    private void initview() {
        // getSerializableExtra returns null when the intent has no "bean" extra.
        tranSportBean = (TranSportBean) getIntent().getSerializableExtra("bean");

        actionbarText.setText("货物详情");

        onclickLayoutLeft.setOnClickListener(this);
        // The right button is hidden, so the left layout is the only control given this click
        // listener.
        onclickLayoutRight.setVisibility(View.GONE);

        headview = LayoutInflater.from(this).inflate(R.layout.supplydetail_headlayout, null);

        llCode = headview.findViewById(R.id.llCode);
        tvCodeType = headview.findViewById(R.id.tvCodeType);
        tvCode = headview.findViewById(R.id.tvCode);

        // The header is added here, before the response handler calls setAdapter, and scrolls as
        // the list's first row.
        lv_list.addHeaderView(headview);

        ll_corpName = (LinearLayout) headview.findViewById(R.id.ll_corpName);
        ll_residue = (LinearLayout) headview.findViewById(R.id.ll_residue);
        // The company-name row is hidden and the remaining-amount row shown, because this screen
        // fills tv_residueweight and never sets a company name.
        ll_corpName.setVisibility(View.GONE);
        ll_residue.setVisibility(View.VISIBLE);
        initheadview();
    }

    private void initheadview() {
        tvNumber = (TextView) headview.findViewById(R.id.tvNumber);
        tv_contract_number = (TextView) headview.findViewById(
                R.id.tv_contract_number);
        tvGoodsNo = (TextView) headview.findViewById(
                R.id.tvGoodsNo);

        tv_customer = (TextView) headview.findViewById(R.id.tv_customer);

        tv_targetPlace = (TextView) headview.findViewById(R.id.tv_targetPlace);
        tv_targetname = (TextView) headview.findViewById(R.id.tv_targetname);
        tv_targetphone = (TextView) headview.findViewById(R.id.tv_targetphone);

        tv_putGoodsPlace = (TextView) headview.findViewById(
                R.id.tv_putGoodsPlace);
        tv_putgoodname = (TextView) headview.findViewById(R.id.tv_putgoodname);
        tv_putgoodphone = (TextView) headview.findViewById(
                R.id.tv_putgoodphone);

        tv_allweight = (TextView) headview.findViewById(R.id.tv_allweight);
        tv_sendform = (TextView) headview.findViewById(R.id.tv_sendform);
        tv_privcetype = (TextView) headview.findViewById(R.id.tv_privcetype);
        tv_transportprice = (TextView) headview.findViewById(
                R.id.tv_transportprice);
        tv_creattime = (TextView) headview.findViewById(R.id.tv_creattime);

        tv_allprice = (TextView) headview.findViewById(R.id.tv_allprice);

        tv_residueweight = (TextView) headview.findViewById(R.id.tv_residueweight);


        state = (TextView) headview.findViewById(R.id.state);
        state.setVisibility(View.VISIBLE);

        // Labels the first number row as a transport order number; the value next to it is the
        // transport order code.
        tvNumber.setText("运输单号：");
        if (null != tranSportBean) {
            tv_contract_number.setText(tranSportBean.getTransOrderCode());
            tvGoodsNo.setText(tranSportBean.getGoodsOrderCode());
            tv_customer.setText(tranSportBean.getCustomerName());
            tv_targetPlace.setText(tranSportBean.getTargetPlace());
            tv_putGoodsPlace.setText(tranSportBean.getPutGoodsPlace());
            tv_targetname.setText(tranSportBean.getLinkmanTp());
            tv_targetphone.setText(tranSportBean.getLinkmanMobileTp());
            tv_putgoodname.setText(tranSportBean.getLinkman());
            tv_putgoodphone.setText(tranSportBean.getLinkmanMobile());
            // Weight and count are concatenated into one text, for example weight 12.5 and
            // quantity 40 give "12.5吨/40件"; the remaining amounts below use the same format.
            tv_allweight.setText(
                    tranSportBean.getTotalWeight() + "吨/" + tranSportBean.getTotalQuantity() + "件");
            tv_sendform.setText(tranSportBean.getGoodsOrderType());
            tv_privcetype.setText(tranSportBean.getItemPriceType());
            tv_transportprice.setText(tranSportBean.getItemPrice());
            tv_allprice.setText(tranSportBean.getTotalFare());
            tv_creattime.setText(tranSportBean.getCreateTime());
            tv_residueweight.setText(tranSportBean.getLeftWeight() + "吨/" + tranSportBean.getLeftQuantity() +
                    "件");
            state.setText(tranSportBean.getStatusName());

            // The code row is hidden only when both the delivery code and the inspection code are
            // null or empty. For example, delivery "" with inspection "X1" skips this branch and
            // shows the inspection label with X1.
            if ((null == tranSportBean.getDeliveryCode() || "".equals(
                   tranSportBean.getDeliveryCode()))&&(null == tranSportBean.getInspectCode() || "".equals(
                    tranSportBean.getInspectCode()))){
                llCode.setVisibility(View.GONE);
            } else {
                // The delivery code wins when both codes are present; the inspection branch runs
                // only when the delivery code is null or empty.
                if (null != tranSportBean.getDeliveryCode() && !"".equals(
                        tranSportBean.getDeliveryCode())){
                    tvCodeType.setText("交货单号：");
                    tvCode.setText(tranSportBean.getDeliveryCode());
                    llCode.setVisibility(View.VISIBLE);
                } else if (null != tranSportBean.getInspectCode() && !"".equals(
                        tranSportBean.getInspectCode())){
                    tvCodeType.setText("请检单号：");
                    tvCode.setText(tranSportBean.getInspectCode());
                    llCode.setVisibility(View.VISIBLE);
                }
            }

        }
    }


    @Override
    public void onClick(View v) {
        // Only the back layout is handled; any other id falls to the default branch and does
        // nothing.
        switch (v.getId()) {
            case R.id.onclick_layout_left://返回
                finish();
                break;
            default:
                break;
        }
    }

    private void getDate() {
        // When this check returns false, no request is sent and no dialog is shown, so the list
        // keeps only its header.
        if (CommonUtils.getNetworkRequest(TransportDetailActivity.this)) {
            map.clear();
            map.put("goodsOrderCode", tranSportBean.getGoodsOrderCode());
            // This dialog is dismissed in both the success callback and the failure callback.
            mLoadingDialog = LoginUtils.setDialog_wait(TransportDetailActivity.this, "10");
            HttpUtils.newsupplydetail(map
                    , new Consumer<BaseBean<NewSupplyDetailBean>>() {
                        @Override
                        public void accept(BaseBean<NewSupplyDetailBean> listBaseBean) throws Exception {
                            mLoadingDialog.dismiss();
                            // Response codes are compared as strings: "0" means success, "2" opens
                            // the login screen, and any other code shows the server's message.
                            if (("0").equals(listBaseBean.getCode())) {
                                list = listBaseBean.getData();
                                setAdapter(list);

                            } else if (("2").equals(listBaseBean.getCode())) {
                                // The login screen is started without finishing this activity, so
                                // this activity stays on the back stack beneath it.
                                Intent intent = new Intent(TransportDetailActivity.this, LoginActivity.class);
                                startActivity(intent);
                                MyToastView.showToast(listBaseBean.getMsg(),
                                        TransportDetailActivity.this);

                            } else {
                                MyToastView.showToast(listBaseBean.getMsg(),
                                        TransportDetailActivity.this);
                            }
                        }
                    }
                    , new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Request failures show a fixed network-error string from resources
                            // rather than any server message.
                            MyToastView.showToast(
                                    getResources().getString(R
                                            .string.net_exception)
                                    , TransportDetailActivity.this);
                            mLoadingDialog.dismiss();
                            mLoadingDialog.dismiss();
                        }
                    });
        }
    }

    private void setAdapter(List<NewSupplyDetailBean> list) {
        // Each call builds a new adapter instead of updating an existing one, so the list always
        // reflects the latest response.
        adapter = new SupplyDetailAdapter(this, list);
        lv_list.setAdapter(adapter);

    }
}
