/*
 * Shows one cargo order, passed in as the "data" extra, along with its detail rows fetched from
 * the server. onCreate binds views, fills the header fields from the bean and then requests
 * details by its cargoOrderCode. Both steps are skipped when the extra is absent. The left action
 * control closes the screen, and the right button opens TakePhotoActivity for the same order code.
 */
package com.pelbevia.monitor.logistics.transport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.CarGoBean;
import com.pelbevia.monitor.logistics.bean.CargoDetailsBean;
import com.pelbevia.monitor.logistics.defaultView.LoadingDialog;
import com.pelbevia.monitor.logistics.myview.MyList;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.transport.adapter.CargoDetailsListAdapter;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.util.LoginUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CargoDetailsActivity extends BaseActivity {

    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(R.id.returnimg)
    ImageView returnimg;
    @InjectView(R.id.onclickLayoutLeft)
    RelativeLayout onclickLayoutLeft;
    @InjectView(R.id.onclickLayoutRight)
    Button onclickLayoutRight;
    @InjectView(R.id.tv_cargo_code)
    TextView tvCargoCode;
    @InjectView(R.id.state)
    TextView state;
    @InjectView(R.id.tvSeller)
    TextView tvSeller;
    @InjectView(R.id.llCode)
    LinearLayout llCode;
    @InjectView(R.id.tvCarNo)
    TextView tvCarNo;
    @InjectView(R.id.tv_carrier)
    TextView tvCarrier;
    @InjectView(R.id.tv_driverName)
    TextView tvDriverName;
    @InjectView(R.id.tv_driver_phone)
    TextView tvDriverPhone;
    @InjectView(R.id.tv_creattime)
    TextView tvCreattime;
    @InjectView(R.id.tv_target)
    TextView tvTarget;
    @InjectView(R.id.tv_dischargePlace)
    TextView tvDischargePlace;
    @InjectView(R.id.tv_passby)
    TextView tvPassby;
    @InjectView(R.id.tv_warehouse)
    TextView tvWarehouse;
    @InjectView(R.id.tv_materiel)
    TextView tvMateriel;
    @InjectView(R.id.tv_weight)
    TextView tvWeight;
    @InjectView(R.id.tv_remarks)
    TextView tvRemarks;
    @InjectView(R.id.lvDetails)
    MyList lvDetails;

    /**
     * Order being shown. The detail request and the photo screen both use its cargoOrderCode.
     */
    private CarGoBean carGoBean;
    /**
     * Starts as an empty list and is replaced by the server rows after a code "0" response. A null
     * response list is turned into an empty one, so this field is never null.
     */
    private List<CargoDetailsBean> cargoDetailsBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cargo_details);
        ButterKnife.inject(this);
        carGoBean = (CarGoBean) getIntent().getSerializableExtra("data");
        cargoDetailsBeans=new ArrayList<>();
        // Without the extra, neither the header fields nor the detail request is filled in.
        if (carGoBean != null) {
            initView();
            initData();
        }
    }

    private void initView() {
        actionbarText.setText("交货单详情");
        // Relabels the right button, whose click opens the photo screen in onViewClicked.
        onclickLayoutRight.setText("查看图片");
        tvCargoCode.setText(carGoBean.getCargoOrderCode());
        state.setText(carGoBean.getStatusName());
        tvSeller.setText(carGoBean.getSeller());
        tvCarNo.setText(carGoBean.getCarNo());
        tvCarrier.setText(carGoBean.getCarrier());
        tvDriverName.setText(carGoBean.getUserName());
        tvDriverPhone.setText(carGoBean.getPhone());
        tvCreattime.setText(carGoBean.getCreateTime());
        tvTarget.setText(carGoBean.getTarget());
        tvDischargePlace.setText(carGoBean.getDischargePlace());//卸货地点(文字)
        tvPassby.setText(carGoBean.getPassby());//经过的道口
        tvWarehouse.setText(carGoBean.getWarehouse());
        tvMateriel.setText(carGoBean.getMateriel());//钢材型号
        tvTarget.setText(carGoBean.getTarget());
        tvWeight.setText(carGoBean.getWeight());
    }

    private void initData() {
        if (CommonUtils.getNetworkRequest(this)) {
            // The dialog is a final local rather than a field, so each request's callbacks dismiss
            // the dialog created for that same request.
            final LoadingDialog mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            HashMap<String, String> map = new HashMap<>();
            // Only the order code is sent; the response's data list becomes the rows of lvDetails.
            map.put("cargoOrderCode", carGoBean.getCargoOrderCode());
            HttpUtils.selectCargoDetails(map, new Consumer<BaseBean<CargoDetailsBean>>() {
                @Override
                public void accept(BaseBean<CargoDetailsBean> cargoDetailsBeanBaseBean) throws Exception {
                    mLoadingDialog.dismiss();
                    // Only code "0" sets an adapter. Any other code, or an error, just dismisses
                    // the dialog, and lvDetails gets no adapter from this method.
                    if("0".equals(cargoDetailsBeanBaseBean.getCode())){
                        cargoDetailsBeans=cargoDetailsBeanBaseBean.getData();
                        // A null data list is replaced with an empty one, so the adapter always
                        // receives a list.
                        if(cargoDetailsBeans==null){
                            cargoDetailsBeans= new ArrayList<>();
                        }
                        CargoDetailsListAdapter adapter=new CargoDetailsListAdapter(CargoDetailsActivity.this,cargoDetailsBeans);
                        lvDetails.setAdapter(adapter);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    mLoadingDialog.dismiss();
                }
            });
        }
    }
    /**
     * Both ids are wired to this method by the injector's listeners, which pass along the clicked
     * view.
     */
    @OnClick({R.id.onclickLayoutLeft, R.id.onclickLayoutRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.onclickLayoutLeft:
                finish();
                break;
            case R.id.onclickLayoutRight:
                Intent it=new Intent();
                it.setClass(CargoDetailsActivity.this,TakePhotoActivity.class);
                // The cargo order code is passed to TakePhotoActivity under the key
                // "dispatchOrderCode".
                it.putExtra("dispatchOrderCode", carGoBean.getCargoOrderCode());
                startActivity(it);
                break;
        }
    }
}
