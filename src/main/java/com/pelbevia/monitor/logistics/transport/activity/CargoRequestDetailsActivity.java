/*
 * Shows one cargo request, received as a serialized bean in the "data" intent extra, together with
 * its line items. onCreate binds the views and reads the bean, and only when the bean is present
 * does it fill the header text views from it and request the items by cargo order code. The
 * response callback swaps in a fresh adapter on lvDetails, and both callbacks close the loading
 * dialog opened before the request. The left header control closes the screen, and the right one
 * starts TakePhotoActivity with the order code.
 */
package com.pelbevia.monitor.logistics.transport.activity;

import android.content.Intent;
import android.king.signature.R;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.CarGoRequestBean;
import com.pelbevia.monitor.logistics.bean.CarGoRequestDetailsBean;
import com.pelbevia.monitor.logistics.defaultView.LoadingDialog;
import com.pelbevia.monitor.logistics.myview.MyList;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.transport.adapter.CargoRequestDetailsListAdapter;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.util.LoginUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The annotated fields are assigned by the generated CargoRequestDetailsActivity$$ViewInjector and
 * must keep the same names and types as in that class.
 */
public class CargoRequestDetailsActivity extends BaseActivity  {
    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(com.pelbevia.monitor.logistics.R.id.returnimg)
    ImageView returnimg;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclickLayout_left)
    RelativeLayout onclickLayoutLeft;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclickLayout_right)
    Button onclickLayoutRight;
    @InjectView(com.pelbevia.monitor.logistics.R.id.lvDetails)
    MyList lvDetails;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tv_cargo_code)
    TextView tvCargoCode;
    @InjectView(com.pelbevia.monitor.logistics.R.id.state)
    TextView state;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tv_carNo)
    TextView tvCarNo;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tv_carrier)
    TextView tvCarrier;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tv_driver_phone)
    TextView tvDriverPhone;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tv_driverName)
    TextView tvDriverName;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tv_purchasePlace)
    TextView tvPurchasePlace;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tv_responseTime)
    TextView tvResponseTime;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tv_portWeight)
    TextView tvPortWeight;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tv_materiel)
    TextView tv_materiel;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tv_supplier)
    TextView tvSupplier;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tv_receiver)
    TextView tvReceiver;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tv_address)
    TextView tvAddress;




    /**
     * Read by initView, initData and the right-button branch; if it is null, the screen shows only
     * the layout's defaults and makes no request.
     */
    private  CarGoRequestBean carGoRequestBean;
    /**
     * Holds the items shown in lvDetails; the response either replaces it or sets it to an empty
     * list, so after onCreate it is not null.
     */
    private List<CarGoRequestDetailsBean> cargoDetailsBeans;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
               // setContentView must come before ButterKnife.inject, because inject searches the
               // content view for every bound id.
               setContentView(com.pelbevia.monitor.logistics.R.layout.activity_cargorequest_details);
        ButterKnife.inject(this);
        // getSerializableExtra returns null when the extra is missing, which the check below
        // handles; a value of another type would fail at this cast.
        carGoRequestBean= (CarGoRequestBean) getIntent().getSerializableExtra("data");
        cargoDetailsBeans=new ArrayList<>();
        if (carGoRequestBean!=null){
            initView();
            initData();
        }
    }

    private void initView() {
        actionbarText.setText("请检单详情");
        onclickLayoutRight.setText("查看图片");
        // An INVISIBLE view keeps its layout space but receives no touches, so the photo branch of
        // onViewClicked cannot be reached by tapping it.
        onclickLayoutRight.setVisibility(View.INVISIBLE);
        // Each header view shows the bean's getter value as it is, with no formatting.
        tvCargoCode.setText(carGoRequestBean.getCargoOrderCode());
        state.setText(carGoRequestBean.getStatusName());
        tvCargoCode.setText(carGoRequestBean.getCargoOrderCode());
        tvReceiver.setText(carGoRequestBean.getReceiver());
        tvCarNo.setText(carGoRequestBean.getCarNo());
        tvCarrier.setText(carGoRequestBean.getCarrier());//承运商
        tvDriverName.setText(carGoRequestBean.getUserName());
        tvDriverPhone.setText( carGoRequestBean.getPhone());
        tv_materiel.setText(carGoRequestBean.getMateriel()); //品种
        tvSupplier.setText( carGoRequestBean.getSupplier());
        tvReceiver.setText( carGoRequestBean.getReceiver());
        tvResponseTime.setText( carGoRequestBean.getResponseTime());
        tvAddress.setText( carGoRequestBean.getAddress());
        tvPortWeight.setText(carGoRequestBean.getPortWeight());
        tvPurchasePlace.setText(carGoRequestBean.getPurchasePlace());
    }

    private void initData() {
        // With no network the method returns before any dialog is shown, so the list stays empty.
        if (!CommonUtils.getNetworkRequest(this)) {
            return;
        }
      // The dialog is shown before the request is sent, and the success and error callbacks each
      // dismiss it.
      final LoadingDialog mLoadingDialog = LoginUtils
                .setDialog_wait(this, "17");
        HashMap<String,String> map=new HashMap<>();
        // The server looks up the items by this single key, the order code of the request passed
        // in.
        map.put("cargoOrderCode",carGoRequestBean.getCargoOrderCode());
        HttpUtils.selectCargoRequestDetails(map, new Consumer<BaseBean<CarGoRequestDetailsBean>>() {
            @Override
            public void accept(BaseBean<CarGoRequestDetailsBean> bean) throws Exception {
                mLoadingDialog.dismiss();
                // Only code "0" counts as success; any other code leaves the list without an
                // adapter and shows no message.
                if ("0".equals(bean.getCode())) {
                    cargoDetailsBeans = bean.getData();
                    // A missing data list becomes an empty list, so the adapter always receives a
                    // non-null list.
                    if (cargoDetailsBeans == null) {
                        cargoDetailsBeans = new ArrayList<CarGoRequestDetailsBean>();
                    }
                    CargoRequestDetailsListAdapter adapter = new CargoRequestDetailsListAdapter(CargoRequestDetailsActivity.this, cargoDetailsBeans);
                    lvDetails.setAdapter(adapter);
                }
            }
        }, new Consumer<java.lang.Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failed request only closes the dialog; the user sees no error and the list
                // stays empty.
                mLoadingDialog.dismiss();
            }
        });


    }

    /**
     * The injector wires both ids to this method, so the annotation and the injector must list the
     * same ids.
     */
    @OnClick({com.pelbevia.monitor.logistics.R.id.onclickLayout_left, com.pelbevia.monitor.logistics.R.id.onclickLayout_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.pelbevia.monitor.logistics.R.id.onclickLayout_left:
                this.finish();
                break;
            case com.pelbevia.monitor.logistics.R.id.onclickLayout_right:
                Intent intent = new Intent();
                intent.setClass(CargoRequestDetailsActivity.this, TakePhotoActivity.class);
                // The cargo order code is passed under the key "dispatchOrderCode", which the
                // photo screen reads.
                intent.putExtra("dispatchOrderCode", carGoRequestBean.getCargoOrderCode());
                startActivity(intent);
                break;
        }
    }
}
