/*
 * Screen for applying to change a vehicle's driver: the user enters the driver's phone number, an
 * SMS code, the driver's name and an ID card number. When the phone field loses focus with text in
 * it, the driver is looked up by phone. A found driver fills in name and ID and locks both fields;
 * otherwise they are unlocked for typing. Saving checks the fields are not empty and posts them,
 * adding the looked-up driver's code when there is one. A handler and a countdown runnable are
 * handed to the SMS request and relabel the resend view once a second. In both server replies,
 * code "0" means success and code "2" opens the login screen.
 */
package com.pelbevia.monitor.logistics.mine.activity;

import android.content.Intent;
import android.king.signature.R;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.ChangeDriverInfoBean;
import com.pelbevia.monitor.logistics.defaultView.LoadingDialog;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.loginandreg.network.LoginAndRegisterImpl;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.util.AppUtils;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.util.LoginUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * 描述：申请更换新司机
 */

public class CarRoleChangeDriverActivity extends BaseActivity {

    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclickLayoutRight)
    Button onclickLayoutRight;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etPhone)
    EditText etPhone;
    @InjectView(com.pelbevia.monitor.logistics.R.id.et_messagecode)
    EditText et_messagecode;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etDriverName)
    EditText etDriverName;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etIdCard)
    EditText etIdCard;
    @InjectView(com.pelbevia.monitor.logistics.R.id.btnSave)
    TextView btnSave;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tv_gainmessage)
    TextView tv_gainmessage;
    @InjectView(com.pelbevia.monitor.logistics.R.id.llMianView)
    LinearLayout llMianView;
    /**
     * Replaced on every request, so each callback dismisses whichever dialog the latest request
     * opened.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Request parameters for the driver lookup only, cleared before each lookup. Saving builds its
     * own map.
     */
    private HashMap<String, String> hashMap;
    /**
     * Driver found by the last lookup. It is null until a lookup succeeds and is reset when a new
     * lookup starts. It supplies driverCode on save.
     */
    private ChangeDriverInfoBean.ChangeDriverBean bean;
    /**
     * Passed by value to gainCarManageMessage, so that call cannot change this field. Only the
     * countdown writes it here, setting it false at the end.
     */
    private boolean timeOut;
    private int recLen = 60;//60秒
    Handler handler = new Handler();
    /**
     * Each run decrements first and then reposts itself after 1000 ms. For example, with recLen at
     * 60 the first run shows "59秒后重新发送". The run that brings it to 0 re-enables the label,
     * restores its text and resets recLen to 60 for the next countdown.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            recLen--;
            if (recLen < 1) {
                tv_gainmessage.setEnabled(true);
                timeOut = false;
                tv_gainmessage.setVisibility(View.VISIBLE);
                tv_gainmessage.setText("获取验证码");
                recLen = 60;
            } else {
                tv_gainmessage.setEnabled(false);
                String str = recLen + "秒后重新发送";
                tv_gainmessage.setText(str);
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set before inject, because inject looks the views up in it.
        // initView runs last because it uses the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(com.pelbevia.monitor.logistics.R.layout.activity_carchange_driver);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        hashMap = new HashMap<>();
        actionbarText.setText("申请更换司机");
        onclickLayoutRight.setVisibility(View.GONE);
        // Making the phone field unfocusable takes focus away from it, which fires its focus
        // listener and so the lookup. Returning false lets the touch carry on to the layout's
        // other handlers.
        llMianView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etPhone.setFocusable(false);
                return false;
            }
        });
        // With no phone number yet, the name field is disabled. It stays disabled until a lookup
        // calls isOnclick(true).
        etDriverName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                        etDriverName.setEnabled(false);
                        MyToastView.showToast("请先输入手机号", CarRoleChangeDriverActivity.this);
                    }

                } else {
                    etDriverName.clearFocus();
                }
            }
        });
        etIdCard.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                        etIdCard.setEnabled(false);
                        MyToastView.showToast("请先输入手机号", CarRoleChangeDriverActivity.this);
                    }
                } else {
                    etIdCard.clearFocus();
                }
            }
        });
        // The lookup fires only when the phone field loses focus while it holds text. Clearing the
        // field and leaving it does not reset bean.
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                        getDriverInfoData();
                    }
                }
            }
        });
        // Restores the focusability that the layout's touch listener removes, so the field can be
        // edited again. Returning false keeps the EditText's own touch handling.
        etPhone.setOnTouchListener(new View.OnTouchListener() {//注意，此处为OnTouchListener，而不是SetOnCLickListener。
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etPhone.setCursorVisible(true);
                etPhone.findFocus();
                etPhone.setFocusable(true);
                etPhone.setFocusableInTouchMode(true);
                etPhone.requestFocus();
                return false;
            }

        });
    }

    @OnClick({com.pelbevia.monitor.logistics.R.id.btnSave, com.pelbevia.monitor.logistics.R.id.etDriverName,
            com.pelbevia.monitor.logistics.R.id.back, com.pelbevia.monitor.logistics.R.id.etIdCard,
            com.pelbevia.monitor.logistics.R.id.tv_gainmessage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.pelbevia.monitor.logistics.R.id.back:
                finish();
                break;
            case com.pelbevia.monitor.logistics.R.id.tv_gainmessage:
                // Requires a non-empty, valid phone number. On success the label is made
                // unclickable before the request, which receives the handler, runnable and label.
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    MyToastView.showToast("请先输入手机号", this);
                } else {
                    if (AppUtils.isPhoneNumberValid(etPhone.getText().toString().trim())) {
                        tv_gainmessage.setClickable(false);
                        LoginAndRegisterImpl.gainCarManageMessage(this, etPhone.getText().toString().trim()
                                , handler, runnable, timeOut, tv_gainmessage);
                    } else {
                        MyToastView.showToast("请输入正确的手机号", this);
                    }
                }
                break;
            case com.pelbevia.monitor.logistics.R.id.btnSave:
                // The checks run in order and stop at the first empty field. The SMS code is not
                // checked here and is sent as typed, even when empty.
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    MyToastView.showToast("手机号不能为空", this);
                    return;
                }
                if (TextUtils.isEmpty(etDriverName.getText().toString().trim())) {
                    MyToastView.showToast("司机姓名不能为空", this);
                    return;
                }
                if (TextUtils.isEmpty(etIdCard.getText().toString().trim())) {
                    MyToastView.showToast("身份证号不能为空", this);
                    return;
                }
                saveDriverInfo();
                break;
            // These clicks only warn when the phone number is missing. The focus listeners do the
            // disabling.
            case com.pelbevia.monitor.logistics.R.id.etDriverName:
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    MyToastView.showToast("请先输入手机号", this);
                    return;
                }
                break;
            case com.pelbevia.monitor.logistics.R.id.etIdCard:
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    MyToastView.showToast("请先输入手机号", this);
                    return;
                }
                break;
        }
    }

    private void saveDriverInfo() {
        // No request is made and nothing is shown when the network check fails.
        if (CommonUtils.getNetworkRequest(this)) {
            mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            HashMap<String, String> hashMap1 = new HashMap<>();
            // driverCode is sent only when the last lookup found a driver. Otherwise the request
            // carries just the typed fields.
            if (bean != null) {
                hashMap1.put("driverCode", bean.getDriverCode());
            }
            hashMap1.put("linkmanMobile", etPhone.getText().toString().trim());
            hashMap1.put("smsCode", et_messagecode.getText().toString().trim());
            hashMap1.put("driverName", etDriverName.getText().toString().trim());
            hashMap1.put("idCard", etIdCard.getText().toString().trim());
            HttpUtils.saveDriverInfo(hashMap1, new Consumer<BaseBean<ChangeDriverInfoBean>>() {
                        @Override
                        public void accept(BaseBean<ChangeDriverInfoBean> baseBean) throws Exception {
                            mLoadingDialog.dismiss();
                            // Success closes the screen. Code "2" opens login without finishing
                            // this activity. Any other code shows the server message.
                            if ("0".equals(baseBean.getCode())) {
                                finish();
                            } else if ("2".equals(baseBean.getCode())) {
                                Intent intent = new Intent(CarRoleChangeDriverActivity.this, LoginActivity.class);
                                startActivity(intent);
                            } else {
                                MyToastView.showToast(baseBean.getMsg(), CarRoleChangeDriverActivity.this);
                            }
                        }
                    },
                    new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A failed request shows a network error. It leaves the fields and
                            // bean as they were.
                            MyToastView.showToast(getResources().getString(com.pelbevia.monitor.logistics.R.string.net_exception), CarRoleChangeDriverActivity.this);
                            mLoadingDialog.dismiss();
                        }
                    });

        }
    }

    private void getDriverInfoData() {
        // The previous result is dropped before the network check, so a failed lookup or no
        // network leaves bean null and the next save sends no driverCode.
        hashMap.clear();
        bean = null;
        if (CommonUtils.getNetworkRequest(this)) {
            mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            hashMap.put("linkmanMobile", etPhone.getText().toString().trim());
            HttpUtils.getRegisterDriver(hashMap, new Consumer<BaseBean<ChangeDriverInfoBean>>() {
                        @Override
                        public void accept(BaseBean<ChangeDriverInfoBean> baseBean) throws Exception {
                            mLoadingDialog.dismiss();
                            if ("0".equals(baseBean.getCode())) {
                                // A found driver fills and locks the name and ID fields. A success
                                // without a driver, or any code other than "0" and "2", unlocks
                                // them for manual entry.
                                if (baseBean.getResult() != null && baseBean.getResult().getDriver() != null) {
                                    bean = baseBean.getResult().getDriver();
                                    setView();
                                } else {
                                    isOnclick(true);
                                }
                            } else if ("2".equals(baseBean.getCode())) {
                                Intent intent = new Intent(CarRoleChangeDriverActivity.this, LoginActivity.class);
                                startActivity(intent);
                            } else {
                                isOnclick(true);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            MyToastView.showToast(getResources().getString(com.pelbevia.monitor.logistics.R.string.net_exception), CarRoleChangeDriverActivity.this);
                            mLoadingDialog.dismiss();
                        }
                    }
            );
        }
    }

    /**
     * Fields are filled only from a found driver and are then locked against edits. A null bean
     * just unlocks them.
     */
    private void setView() {
        if (bean != null) {
            etDriverName.setText(bean.getDriverName());
            etIdCard.setText(bean.getIdCard());
            isOnclick(false);
        } else {
            isOnclick(true);
        }
    }

    /**
     * Sets the name and ID fields together, so they are always both editable or both locked.
     */
    private void isOnclick(Boolean enabled) {
        etDriverName.setEnabled(enabled);
        etIdCard.setEnabled(enabled);
    }
}
