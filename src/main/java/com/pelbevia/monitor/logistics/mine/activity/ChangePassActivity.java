package com.pelbevia.monitor.logistics.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.DriverBean;
import com.pelbevia.monitor.logistics.defaultView.LoadingDialog;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.home.activity.MainActivity;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.util.AppUtils;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.util.LoginUtils;
import com.pelbevia.monitor.logistics.util.PreforenceUtils;
import com.pelbevia.monitor.logistics.util.RSAUtil;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * 修改密码：本人密码（原密码 + 新密码，与登录相同的公钥加密），或承运商为司机重置密码（extra driveruserId）。
 */
public class ChangePassActivity extends BaseActivity implements View.OnClickListener {

    private EditText etOldPass;
    private EditText etNewPass;
    private EditText etConfirmPass;
    private Button subBtn;
    private LoadingDialog mLoadingDialog;
    /**
     * Set only when a carrier changes one of its drivers' passwords; then no old password is asked.
     */
    private String driveruserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pass);
        etOldPass = (EditText) findViewById(R.id.etOldPass);
        etNewPass = (EditText) findViewById(R.id.etNewPass);
        etConfirmPass = (EditText) findViewById(R.id.etConfirmPass);
        subBtn = (Button) findViewById(R.id.subBtn);
        driveruserId = getIntent().getStringExtra("driveruserId");
        ((TextView) findViewById(R.id.actionbarText)).setText(TextUtils.isEmpty(driveruserId) ? "修改密码" : "修改司机密码");
        // In driver mode the old password field is hidden and onClick skips its check.
        if (!TextUtils.isEmpty(driveruserId)) {
            etOldPass.setVisibility(View.GONE);
        }
        findViewById(R.id.onclick_layout_left).setOnClickListener(this);
        subBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.subBtn:
                String oldPass = etOldPass.getText().toString().trim();
                String newPass = etNewPass.getText().toString().trim();
                String confirm = etConfirmPass.getText().toString().trim();
                // The old password is required only when changing one's own password.
                if (TextUtils.isEmpty(driveruserId) && TextUtils.isEmpty(oldPass)) {
                    MyToastView.showToast("请输入原密码", this);
                    return;
                }
                if (TextUtils.isEmpty(newPass)) {
                    MyToastView.showToast("请输入新密码", this);
                    return;
                }
                // The length counts after trimming. 7 characters are rejected; 8 and 20 are
                // accepted.
                if (newPass.length() < 8 || newPass.length() > 20) {
                    MyToastView.showToast("请输入8-20位的密码", this);
                    return;
                }
                // The strength check follows the length check, so a wrong length is reported
                // first.
                if (!AppUtils.isStrength(newPass)) {
                    MyToastView.showToast("密码必须包含字母数字和特殊字符", this);
                    return;
                }
                // Checked last; both values are trimmed before comparing.
                if (!newPass.equals(confirm)) {
                    MyToastView.showToast("密码和确认密码不一致", this);
                    return;
                }
                changePass(oldPass, newPass);
                break;
        }
    }

    private void changePass(String oldPass, final String newPass) {
        // Without network it returns before the button is disabled or a dialog shown.
        if (!CommonUtils.getNetworkRequest(this)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // One handler serves both requests. It always dismisses the dialog and re-enables subBtn,
        // whatever the code.
        Consumer<BaseBean<DriverBean>> success = new Consumer<BaseBean<DriverBean>>() {
            @Override
            public void accept(BaseBean<DriverBean> baseBean) throws Exception {
                mLoadingDialog.dismiss();
                subBtn.setClickable(true);
                if ("0".equals(baseBean.getCode())) {
                    MyToastView.showToast(baseBean.getMsg(), ChangePassActivity.this);
                    if (TextUtils.isEmpty(driveruserId)) {
                        // The remembered login (WelcomeActivity) logs in again with this password.
                        PreforenceUtils.getSharedPreferences("loginInfo");
                        PreforenceUtils.setData("password", newPass);
                        // Opened by login instead of the main screen (password older than half a
                        // year): nothing lies below, so the main screen is opened now.
                        if (isTaskRoot()) {
                            CommonUtils.launchActivity(ChangePassActivity.this, MainActivity.class);
                        }
                    }
                    // Closes on success in both modes.
                    finish();
                } else if ("2".equals(baseBean.getCode())) {
                    CommonUtils.launchActivity(ChangePassActivity.this, LoginActivity.class);
                } else {
                    MyToastView.showToast(baseBean.getMsg(), ChangePassActivity.this);
                }
            }
        };
        Consumer<Throwable> error = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mLoadingDialog.dismiss();
                subBtn.setClickable(true);
                MyToastView.showToast(getResources().getString(R.string.net_exception), ChangePassActivity.this);
            }
        };
        // Disabled before the dialog and request. Both callbacks re-enable it.
        subBtn.setClickable(false);
        mLoadingDialog = LoginUtils.setDialog_wait(this, "17");
        if (TextUtils.isEmpty(driveruserId)) {
            String key = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDi7rF3EQk0mWbKTinTxpVOwl0WXAE6mycs+HmN1uY2CCqLMrxjJ2yNzQpTCNLVyL+REIDDOMiQ4zpt2DFGW1JB+Ih11R/qAKTSNwhy++CbpZi4zANNvEqU9lIF7ck9Xyw1mg+eV9SpARcgI6C2JpFziScJI0ePYYK7ywg9hpd4LQIDAQAB";
            // The old password is only checked for empty in this mode, and only this mode sends
            // it, encrypted like the new one with the login key.
            map.put("oldPassword", RSAUtil.encryptDataByPublicKey(oldPass.getBytes(), RSAUtil.keyStrToPublicKey(key)));
            map.put("newPassword", RSAUtil.encryptDataByPublicKey(newPass.getBytes(), RSAUtil.keyStrToPublicKey(key)));
            HttpUtils.getchagepass(map, success, error);
        } else {
            // Same shape as the driver password reset of the vehicle screens (userId, password).
            map.put("userId", driveruserId);
            map.put("password", newPass);
            HttpUtils.getDriverChangepass(map, success, error);
        }
    }
}
