package com.pelbevia.monitor.logistics.mine.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.LoginEntity;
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
 * 原司机手机号验证：短信验证码校验通过后进入“申请更换司机”。
 */
public class OldDriverPhoneActivity extends BaseActivity implements View.OnClickListener {

    private EditText etPhone;
    private EditText et_messagecode;
    private TextView tv_gainmessage;
    private Button subBtn;
    private LoadingDialog mLoadingDialog;
    /**
     * Passed to gainCarManageMessage. The countdown sets it back to false when it ends.
     */
    private boolean timeOut;
    /**
     * Seconds left before a new code may be requested. It is reset to 60 at the end, so the next
     * countdown starts full.
     */
    private int recLen = 60;//60秒
    Handler handler = new Handler();
    /**
     * 验证码倒计时，与申请更换司机页相同。
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each run takes off one second. The first run shows "59秒后重新发送", and the 60th run
            // brings recLen to 0, which enables the button again.
            recLen--;
            if (recLen < 1) {
                tv_gainmessage.setEnabled(true);
                timeOut = false;
                tv_gainmessage.setText("获取验证码");
                recLen = 60;
            } else {
                tv_gainmessage.setEnabled(false);
                tv_gainmessage.setText(recLen + "秒后重新发送");
                // Reschedules itself one second later until the count reaches 0.
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_driver_phone);
        ((TextView) findViewById(R.id.actionbarText)).setText("原司机手机号验证");
        etPhone = (EditText) findViewById(R.id.etPhone);
        et_messagecode = (EditText) findViewById(R.id.et_messagecode);
        tv_gainmessage = (TextView) findViewById(R.id.tv_gainmessage);
        subBtn = (Button) findViewById(R.id.subBtn);
        findViewById(R.id.onclick_layout_left).setOnClickListener(this);
        tv_gainmessage.setOnClickListener(this);
        subBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Read once for every button. Trimming stops surrounding spaces from failing the empty and
        // format checks.
        String phone = etPhone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.tv_gainmessage:
                if (TextUtils.isEmpty(phone)) {
                    MyToastView.showToast("请先输入手机号", this);
                } else if (AppUtils.isPhoneNumberValid(phone)) {
                    // Blocks further taps while the code request is out, so one tap sends only one
                    // request.
                    tv_gainmessage.setClickable(false);
                    LoginAndRegisterImpl.gainCarManageMessage(this, phone, handler, runnable, timeOut, tv_gainmessage);
                } else {
                    MyToastView.showToast("请输入正确的手机号", this);
                }
                break;
            case R.id.subBtn:
                // Submitting checks only that the fields are not empty. The phone format is
                // checked only when a code is requested.
                if (TextUtils.isEmpty(phone)) {
                    MyToastView.showToast("手机号不能为空", this);
                    return;
                }
                if (TextUtils.isEmpty(et_messagecode.getText().toString().trim())) {
                    MyToastView.showToast("验证码不能为空", this);
                    return;
                }
                checkOldPhoneSms(phone);
                break;
        }
    }

    /**
     * Without a network it returns before the loading dialog is shown and sends nothing.
     */
    private void checkOldPhoneSms(String phone) {
        if (!CommonUtils.getNetworkRequest(this)) {
            return;
        }
        mLoadingDialog = LoginUtils.setDialog_wait(this, "17");
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("smsCode", et_messagecode.getText().toString().trim());
        HttpUtils.checkOldPhoneSms(map, new Consumer<BaseBean<LoginEntity>>() {
            @Override
            public void accept(BaseBean<LoginEntity> baseBean) throws Exception {
                // The dialog is dismissed first on every outcome, before any navigation or toast.
                mLoadingDialog.dismiss();
                if ("0".equals(baseBean.getCode())) {
                    // This page finishes on success, so going back from
                    // CarRoleChangeDriverActivity skips the verification.
                    CommonUtils.launchActivity(OldDriverPhoneActivity.this, CarRoleChangeDriverActivity.class);
                    finish();
                } else if ("2".equals(baseBean.getCode())) {
                    CommonUtils.launchActivity(OldDriverPhoneActivity.this, LoginActivity.class);
                } else {
                    MyToastView.showToast(baseBean.getMsg(), OldDriverPhoneActivity.this);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mLoadingDialog.dismiss();
                MyToastView.showToast(getResources().getString(R.string.net_exception), OldDriverPhoneActivity.this);
            }
        });
    }
}
