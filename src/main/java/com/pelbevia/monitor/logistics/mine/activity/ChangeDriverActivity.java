package com.pelbevia.monitor.logistics.mine.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelbevia.monitor.logistics.R;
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
import com.pelbevia.monitor.logistics.util.LiveDataBus;
import com.pelbevia.monitor.logistics.util.LoginUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * 车辆管理/车辆审核：更换车辆（extra carCode）的司机。按手机号查找已注册司机并带出姓名、身份证号，
 * 找不到时手工填写；提交后列表经 LiveDataBus "refresh_carManage" 刷新。
 */
public class ChangeDriverActivity extends BaseActivity implements View.OnClickListener {

    private EditText etPhone;
    private EditText et_messagecode;
    private EditText etDriverName;
    private EditText etIdCard;
    private TextView tv_gainmessage;
    private LoadingDialog mLoadingDialog;
    private String carCode;
    /**
     * Driver found by the lookup of the current phone; null when none was found or the phone was edited since.
     */
    private ChangeDriverInfoBean.ChangeDriverBean bean;
    /**
     * This value is passed by value into gainCarManageMessage, so only the countdown's reset
     * writes this field.
     */
    private boolean timeOut;
    private int recLen = 60;//60秒
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Same countdown as on login. Text shows 59 down to 1; at 0 the button is re-enabled
            // and the count goes back to 60.
            recLen--;
            if (recLen < 1) {
                tv_gainmessage.setEnabled(true);
                timeOut = false;
                tv_gainmessage.setText("获取验证码");
                recLen = 60;
            } else {
                tv_gainmessage.setEnabled(false);
                tv_gainmessage.setText(recLen + "秒后重新发送");
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_driver);
        ((TextView) findViewById(R.id.actionbarText)).setText("更换司机");
        // Read once. On save it is sent unchanged as carCode.
        carCode = getIntent().getStringExtra("carCode");
        etPhone = (EditText) findViewById(R.id.etPhone);
        et_messagecode = (EditText) findViewById(R.id.et_messagecode);
        etDriverName = (EditText) findViewById(R.id.etDriverName);
        etIdCard = (EditText) findViewById(R.id.etIdCard);
        tv_gainmessage = (TextView) findViewById(R.id.tv_gainmessage);
        findViewById(R.id.onclick_layout_left).setOnClickListener(this);
        findViewById(R.id.subBtn).setOnClickListener(this);
        tv_gainmessage.setOnClickListener(this);
        // Leaving a filled phone field looks the driver up.
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Every loss of focus with a non-empty phone starts a new lookup, even when the
                // number is unchanged.
                if (!hasFocus && !TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    getDriverInfoData();
                }
            }
        });
        // Editing the phone drops the driver found for the previous number.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs only when a driver had been found. A name and ID typed by hand are kept
                // while the phone is edited.
                if (bean != null) {
                    bean = null;
                    etDriverName.setText("");
                    etIdCard.setText("");
                    etDriverName.setEnabled(true);
                    etIdCard.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        String phone = etPhone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.tv_gainmessage:
                // The phone is checked for empty first, then for format. Only a valid number
                // requests a code.
                if (TextUtils.isEmpty(phone)) {
                    MyToastView.showToast("请先输入手机号", this);
                } else if (AppUtils.isPhoneNumberValid(phone)) {
                    // Made unclickable before the request; the countdown itself is started with
                    // the handler and runnable passed along.
                    tv_gainmessage.setClickable(false);
                    LoginAndRegisterImpl.gainCarManageMessage(this, phone, handler, runnable, timeOut, tv_gainmessage);
                } else {
                    MyToastView.showToast("请输入正确的手机号", this);
                }
                break;
            case R.id.subBtn:
                // Phone, name and ID card are required, checked in that order; the first empty one
                // toasts and stops. The SMS code is sent as typed.
                if (TextUtils.isEmpty(phone)) {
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
        }
    }

    private void getDriverInfoData() {
        if (!CommonUtils.getNetworkRequest(this)) {
            return;
        }
        // The dialog is kept in the field so both callbacks can dismiss it.
        mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
        HashMap<String, String> map = new HashMap<>();
        map.put("linkmanMobile", etPhone.getText().toString().trim());
        HttpUtils.getRegisterDriver(map, new Consumer<BaseBean<ChangeDriverInfoBean>>() {
            @Override
            public void accept(BaseBean<ChangeDriverInfoBean> baseBean) throws Exception {
                mLoadingDialog.dismiss();
                // Code "2" opens login and returns before bean or the fields change.
                if ("2".equals(baseBean.getCode())) {
                    CommonUtils.launchActivity(ChangeDriverActivity.this, LoginActivity.class);
                    return;
                }
                // Any other code, or a null result, counts as no registered driver.
                if ("0".equals(baseBean.getCode()) && baseBean.getResult() != null) {
                    bean = baseBean.getResult().getDriver();
                } else {
                    bean = null;
                }
                // A registered driver fills in and locks name and ID card; otherwise they are typed.
                if (bean != null) {
                    etDriverName.setText(bean.getDriverName());
                    etIdCard.setText(bean.getIdCard());
                }
                // Name and ID are editable exactly when no driver was found.
                etDriverName.setEnabled(bean == null);
                etIdCard.setEnabled(bean == null);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mLoadingDialog.dismiss();
                MyToastView.showToast(getResources().getString(R.string.net_exception), ChangeDriverActivity.this);
            }
        });
    }

    private void saveDriverInfo() {
        if (!CommonUtils.getNetworkRequest(this)) {
            return;
        }
        mLoadingDialog = LoginUtils.setDialog_wait(this, "17");
        HashMap<String, String> map = new HashMap<>();
        map.put("carCode", carCode);
        // driverCode is sent only when a registered driver matched the current phone. Otherwise
        // the server gets only the typed name and ID.
        if (bean != null) {
            map.put("driverCode", bean.getDriverCode());
        }
        map.put("linkmanMobile", etPhone.getText().toString().trim());
        map.put("smsCode", et_messagecode.getText().toString().trim());
        map.put("driverName", etDriverName.getText().toString().trim());
        map.put("idCard", etIdCard.getText().toString().trim());
        HttpUtils.saveDriverInfo(map, new Consumer<BaseBean<ChangeDriverInfoBean>>() {
            @Override
            public void accept(BaseBean<ChangeDriverInfoBean> baseBean) throws Exception {
                mLoadingDialog.dismiss();
                if ("0".equals(baseBean.getCode())) {
                    MyToastView.showToast(baseBean.getMsg(), ChangeDriverActivity.this);
                    // Tells the vehicle list to refresh before this screen closes; the empty value
                    // is only a signal.
                    LiveDataBus.get().with("refresh_carManage").setValue("");
                    finish();
                } else if ("2".equals(baseBean.getCode())) {
                    CommonUtils.launchActivity(ChangeDriverActivity.this, LoginActivity.class);
                } else {
                    MyToastView.showToast(baseBean.getMsg(), ChangeDriverActivity.this);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mLoadingDialog.dismiss();
                MyToastView.showToast(getResources().getString(R.string.net_exception), ChangeDriverActivity.this);
            }
        });
    }
}
