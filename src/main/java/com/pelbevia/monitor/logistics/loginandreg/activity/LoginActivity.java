package com.pelbevia.monitor.logistics.loginandreg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.base.MyApplication;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.LoginEntity;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.loginandreg.network.LoginAndRegisterImpl;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.util.RSAUtil;

import java.util.HashMap;

import io.reactivex.functions.Consumer;

/**
 * 登录：账号密码登录、注册入口（承运商 / 承运人 / 排队车辆）、条约、忘记密码、绑定当前设备。
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_loginName;
    private EditText et_password;
    private Button subBtn;
    private LinearLayout ll_forget;
    private EditText et_forget_phone;
    private EditText et_forget_code;
    private EditText et_forget_password;
    private TextView tv_gainmessage;
    /**
     * Seconds left in the SMS countdown. It is set back to 60 when the countdown ends.
     */
    private int recLen = 60;
    /**
     * This value is passed by value into forgetGainmessage, so only the countdown's reset writes
     * this field.
     */
    private boolean timeOut;
    Handler handler = new Handler();
    /**
     * 验证码倒计时，与注册页相同。
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The value is decremented before the test. The first tick shows 59, and the text
            // counts down to 1. The tick that reaches 0 re-enables the button, restores its label
            // and resets to 60.
            recLen--;
            if (recLen >= 1) {
                tv_gainmessage.setEnabled(false);
                tv_gainmessage.setText(recLen + "秒后重新发送");
                handler.postDelayed(this, 1000);
            } else {
                tv_gainmessage.setEnabled(true);
                tv_gainmessage.setText("获取验证码");
                recLen = 60;
                timeOut = false;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        MyApplication.currentActivity = this;
        et_loginName = (EditText) findViewById(R.id.et_loginName);
        et_password = (EditText) findViewById(R.id.et_password);
        subBtn = (Button) findViewById(R.id.subBtn);
        ll_forget = (LinearLayout) findViewById(R.id.ll_forget);
        et_forget_phone = (EditText) findViewById(R.id.et_forget_phone);
        et_forget_code = (EditText) findViewById(R.id.et_forget_code);
        et_forget_password = (EditText) findViewById(R.id.et_forget_password);
        tv_gainmessage = (TextView) findViewById(R.id.tv_gainmessage);
        subBtn.setOnClickListener(this);
        tv_gainmessage.setOnClickListener(this);
        findViewById(R.id.btn_forget).setOnClickListener(this);
        findViewById(R.id.tv_forget).setOnClickListener(this);
        findViewById(R.id.tv_bind).setOnClickListener(this);
        findViewById(R.id.tv_notice).setOnClickListener(this);
        findViewById(R.id.tv_register_carrier).setOnClickListener(this);
        findViewById(R.id.tv_register_driver).setOnClickListener(this);
        findViewById(R.id.tv_register_queue).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Read for every click because both login and device binding use the account.
        String loginName = et_loginName.getText().toString().trim();
        switch (view.getId()) {
            case R.id.subBtn:
                String password = et_password.getText().toString().trim();
                if (TextUtils.isEmpty(loginName)) {
                    MyToastView.showToast("请输入账号", this);
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    MyToastView.showToast("请输入密码", this);
                    return;
                }
                // Blocks repeat taps while login runs; the button itself is also handed to login.
                subBtn.setClickable(false);
                LoginAndRegisterImpl.login(this, loginName, password, "1", subBtn);
                break;
            case R.id.tv_bind:
                if (TextUtils.isEmpty(loginName)) {
                    MyToastView.showToast("请输入账号", this);
                    return;
                }
                // Binding needs only the account, not the password.
                LoginAndRegisterImpl.bindDecived(this, loginName);
                break;
            case R.id.tv_forget:
                ll_forget.setVisibility(ll_forget.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.tv_gainmessage:
                String phone = et_forget_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    MyToastView.showToast("请输入手机号", this);
                    return;
                }
                // Made unclickable before the request. The handler and runnable go along so the
                // countdown can be started from there.
                tv_gainmessage.setClickable(false);
                LoginAndRegisterImpl.forgetGainmessage(this, phone, handler, runnable, timeOut, tv_gainmessage);
                break;
            case R.id.btn_forget:
                forgetPassword();
                break;
            case R.id.tv_notice:
                startActivity(new Intent(this, NoticeActivity.class));
                break;
            case R.id.tv_register_carrier:
                // The "flag" extra for RegisterActivity is "1" for the carrier button, "2" for the
                // driver button and "3" for the queue button.
                register("1");
                break;
            case R.id.tv_register_driver:
                register("2");
                break;
            case R.id.tv_register_queue:
                register("3");
                break;
        }
    }

    private void register(String flag) {
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("flag", flag);
        startActivity(intent);
    }

    /**
     * 忘记密码：手机号、短信验证码和新密码（与登录相同的公钥加密）。
     */
    private void forgetPassword() {
        String phone = et_forget_phone.getText().toString().trim();
        String code = et_forget_code.getText().toString().trim();
        String password = et_forget_password.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(password)) {
            MyToastView.showToast("请输入手机号、验证码和新密码", this);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // The phone number is sent under the key "carNo".
        map.put("carNo", phone);
        map.put("smsCode", code);
        // Only the new password is encrypted, with the same public key string used for login.
        // Phone and code are sent as typed.
        map.put("password", RSAUtil.encryptDataByPublicKey(password.getBytes(), RSAUtil.keyStrToPublicKey("MIGfMA0GCSvQZBj6KCMUSHALM5ZDYVPPyKWJrWXn6vL8UBl4mUfLMgxQmwWBdr7WGFI0nvcx+TgJ8vH9BLnRGmhpV1oVyItLUVGKuI+KRAUOWKgH9bre3LCFU2TC+Or74X/sETLNRidc++QigXc5kBPSfUxD9pNJ8cx1Rft8rv+wD5AeXMbtC3S7ZaZdvHuBG3nHSBT1wpx2kpf7FFREZJOO")));
        HttpUtils.setForgetPass(map, new Consumer<BaseBean<LoginEntity>>() {
            @Override
            public void accept(BaseBean<LoginEntity> loginEntityBaseBean) {
                MyToastView.showToast(loginEntityBaseBean.getMsg(), LoginActivity.this);
                // The server message is toasted for every reply. Only code "0" copies the phone
                // into the account field and closes the panel.
                if ("0".equals(loginEntityBaseBean.getCode())) {
                    et_loginName.setText(phone);
                    ll_forget.setVisibility(View.GONE);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                MyToastView.showToast(getResources().getString(R.string.net_exception), LoginActivity.this);
            }
        });
    }
}
