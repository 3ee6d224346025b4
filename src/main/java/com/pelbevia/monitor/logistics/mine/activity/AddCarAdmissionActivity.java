/*
 * Lets the user admit a car by plate: leaving the plate field runs a lookup that fills the owner
 * and car fields, and the confirm button then sends the found car's code. The two requests share
 * the static parameter map, which each one clears before use, and the loading dialog, which is
 * made on the first request and dismissed by every response and error handler. The car from the
 * latest lookup is the only link between the two steps, so a lookup must return a car before
 * confirm sends anything. A successful admission broadcasts "carAdmissionRefresh" and closes the
 * screen, while a code of "2" from either request opens login instead.
 */
package com.pelbevia.monitor.logistics.mine.activity;

import android.content.Intent;
import android.king.signature.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.bean.AddCarBean;
import com.pelbevia.monitor.logistics.bean.AdmissionCarBean;
import com.pelbevia.monitor.logistics.bean.AdmissionDriverBean;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.defaultView.LoadingDialog;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.util.LoginUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class AddCarAdmissionActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etCarNo)
    EditText etCarNo;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etTransCard)
    EditText etTransCard;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etOwnerName)
    EditText etOwnerName;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etPhone)
    EditText etPhone;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etCarType)
    EditText etCarType;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etCarLength)
    EditText etCarLength;
    @InjectView(com.pelbevia.monitor.logistics.R.id.llMainAll)
    LinearLayout llMainAll;
    /**
     * Built lazily on the first request made with network and reused after that; every success and
     * error callback dismisses it.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Static, so it is shared by every instance of this activity. Each request clears it and puts
     * its single key, so a plate sent by a lookup is never carried into the admission request.
     */
    private static HashMap<String, String> map = new HashMap<>();
    /**
     * Set only when a plate lookup returns a car and cleared when a new lookup starts; confirm
     * reads its car code and is refused while it is null.
     */
    AdmissionCarBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout has to be set before ButterKnife.inject, whose view lookups need it, and
        // initview runs last because it uses the injected fields.
        super.onCreate(savedInstanceState);
        setContentView(com.pelbevia.monitor.logistics.R.layout.activity_addcar_amission);
        ButterKnife.inject(this);
        initview();
    }

    private void initview() {
        actionbarText.setText("添加收纳");
        onclickLayoutLeft.setOnClickListener(this);
        onclickLayoutRight.setText("确定");
        onclickLayoutRight.setOnClickListener(this);

        // Touching the page makes the plate field unfocusable, which drops its focus and so fires
        // the focus listener below with hasFocus false, running the lookup. Returning false leaves
        // the touch for other handlers.
        llMainAll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etCarNo.setFocusable(false);//失去焦点
                return false;
            }
        });

        // 车牌号输入框失去焦点时查询车辆信息
        etCarNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String telNo = etCarNo.getText().toString().trim();
                // Only a focus loss with a non-blank trimmed plate starts a lookup, and each such
                // loss starts a fresh one even for the same plate. A blank plate starts none and
                // leaves the current car as it is.
                if (!hasFocus) {
                    if (!TextUtils.isEmpty(telNo)) {
                        getData(telNo);
                    }
                }
            }
        });
        //点击事件
        etCarNo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the field gives back the focusability that the page touch removed, and
                // requestFocus comes after setFocusable so the field can accept focus again.
                etCarNo.setCursorVisible(true);
                etCarNo.findFocus();
                etCarNo.setFocusable(true);
                etCarNo.setFocusableInTouchMode(true);
                etCarNo.requestFocus();
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.pelbevia.monitor.logistics.R.id.onclick_layout_left:
                this.finish();
                break;
            case com.pelbevia.monitor.logistics.R.id.onclick_layout_right:
                // Fields are trimmed and checked in the order plate, owner, phone, car type,
                // length, and the first blank one shows its toast and stops. With a plate but no
                // owner, for example, only the owner prompt shows and no request is made.
                String carNo = etCarNo.getText().toString().trim();
                String ownerName = etOwnerName.getText().toString().trim();
                String Phone = etPhone.getText().toString().trim();
                String carType = etCarType.getText().toString().trim();
                String carLength = etCarLength.getText().toString().trim();
                if (TextUtils.isEmpty(carNo)) {
                    MyToastView.showToast("请输入车牌号", this);
                    return;
                }
                if (TextUtils.isEmpty(ownerName)) {
                    MyToastView.showToast("请输入货主名称", this);
                    return;
                }
                if (TextUtils.isEmpty(Phone)) {
                    MyToastView.showToast("请输入货主手机号", this);
                    return;
                }
                if (TextUtils.isEmpty(carType)) {
                    MyToastView.showToast("请输入车型", this);
                    return;
                }
                if (TextUtils.isEmpty(carLength)) {
                    MyToastView.showToast("请输入车长", this);
                    return;
                }
                // The typed fields are only checked for being empty and are not sent; the request
                // carries only the car code from the latest lookup, if it returned a car.
                if (bean == null) {
                    MyToastView.showToast("请先查询车辆信息", this);
                    return;
                }
                // The car checked just above is non-null at this point, which the request needs
                // for its car code.
                setAccpetCarDate();

                break;
        }
    }

    /**
     * Looks up a car by plate, clearing any earlier car first. Code "0" with a car fills the form;
     * "0" without a car leaves the form as it is; "2" opens login; "3" clears only the plate; any
     * other code clears all six fields.
     * Every code except "0" with no car shows nothing for "2", and the server message for "3" and
     * the rest.
     */
    private void getData(String telNo) {
        // With no network nothing happens, and the earlier car and the form stay as they were.
        if (CommonUtils.getNetworkRequest(this)) {
            if (mLoadingDialog == null) {
                mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            }
            map.clear();
            map.put("carNo", telNo);
            // Dropping the earlier car before the request means confirm is refused while this
            // lookup is pending, and also after it fails or finds no car.
            bean = null;
            HttpUtils.queryCarInfo(map, new Consumer<BaseBean<AddCarBean>>() {
                @Override
                public void accept(BaseBean<AddCarBean> carBeanBaseBean) throws Exception {
                    mLoadingDialog.dismiss();
                    if ("0".equals(carBeanBaseBean.getCode())) {
                        if (carBeanBaseBean.getResult().getCar() != null) {
                            bean = carBeanBaseBean.getResult().getCar();
                            // Each found value is copied into its field, while the plate field
                            // keeps what the user typed.
                            etTransCard.setText(bean.getCarTransportNo());
                            etOwnerName.setText(bean.getCarOwnerName());
                            etPhone.setText(bean.getCarOwnerMobile());
                            etCarType.setText(bean.getCarKindCode());
                            etCarLength.setText(bean.getCarLengthCode());
                        }
                    } else if ("2".equals(carBeanBaseBean.getCode())) {
                        Intent intent = new Intent(AddCarAdmissionActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else if ("3".equals(carBeanBaseBean.getCode())) {
                        // The car stays null here because it was cleared before the request.
                        etCarNo.setText("");
                        MyToastView.showToast(carBeanBaseBean.getMsg(), AddCarAdmissionActivity.this);
                    } else {
                        etCarNo.setText("");
                        etTransCard.setText("");
                        etOwnerName.setText("");
                        etPhone.setText("");
                        etCarType.setText("");
                        etCarLength.setText("");
                        MyToastView.showToast(carBeanBaseBean.getMsg(), AddCarAdmissionActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // A failed request leaves the car null, so confirm stays refused until a later
                    // lookup returns a car.
                    MyToastView.showToast(getResources().getString(com.pelbevia.monitor.logistics.R.string.net_exception), AddCarAdmissionActivity.this);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * Sends the car code of the latest lookup. On code "0" it broadcasts "carAdmissionRefresh"
     * with no receiver permission and finishes. On "2" it opens login and keeps this screen open,
     * and on any other code it shows the server message and leaves the form for another try.
     */
    private void setAccpetCarDate() {
        if (CommonUtils.getNetworkRequest(this)) {
            if (mLoadingDialog == null) {
                mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            }
            // Clearing first removes the carNo key left by the lookup, so the request carries only
            // carCode.
            map.clear();
            map.put("carCode", bean.getCarCode());
            HttpUtils.accpetCar(map, new Consumer<BaseBean<AdmissionDriverBean>>() {
                @Override
                public void accept(BaseBean<AdmissionDriverBean> contentBean) throws Exception {
                    mLoadingDialog.dismiss();
                    if ("0".equals(contentBean.getCode())) {
                        Intent intent = new Intent();
                        intent.setAction("carAdmissionRefresh");
                        sendBroadcast(intent, null);
                        AddCarAdmissionActivity.this.finish();
                    } else if ("2".equals(contentBean.getCode())) {
                        Intent intent = new Intent(AddCarAdmissionActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        MyToastView.showToast(contentBean.getMsg(), AddCarAdmissionActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // On a network error the screen stays open with the same car, so pressing
                    // confirm again resends the same code.
                    MyToastView.showToast(getResources().getString(com.pelbevia.monitor.logistics.R.string.net_exception), AddCarAdmissionActivity.this);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }
}
