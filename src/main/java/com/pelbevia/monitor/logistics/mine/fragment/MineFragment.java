/*
 * Builds the "mine" tab, which shows the stored user's name, login code, review status and app
 * version and opens account screens. onCreateView inflates the layout, injects the views and calls
 * initview. initview reads the login fields from the "loginInfo" preferences, lets showView choose
 * the visible rows by user type and review status, and registers click handling. onClick checks
 * the stored isLogin flag before most actions and otherwise opens LoginActivity. Exit asks for
 * confirmation before clearing the stored login data. The driver-change row first asks the server,
 * through checkBindDriver, which screen to open.
 */
package com.pelbevia.monitor.logistics.mine.fragment;

import android.content.Intent;
import android.king.signature.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.pelbevia.monitor.logistics.base.MyApplication;
import com.pelbevia.monitor.logistics.bean.NormalResultBean;
import com.pelbevia.monitor.logistics.defaultView.LoadingDialog;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.loginandreg.network.LoginAndRegisterImpl;
import com.pelbevia.monitor.logistics.mine.activity.CarInformationActivity;
import com.pelbevia.monitor.logistics.mine.activity.CarRoleChangeDriverActivity;
import com.pelbevia.monitor.logistics.mine.activity.ChangePassActivity;
import com.pelbevia.monitor.logistics.mine.activity.OldDriverPhoneActivity;
import com.pelbevia.monitor.logistics.mine.activity.PersonInfoActivity;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.util.LoginUtils;
import com.pelbevia.monitor.logistics.util.PreforenceUtils;

import io.reactivex.functions.Consumer;

/**
 * 我的页面
 */
public class MineFragment extends Fragment implements View.OnClickListener {
    /**
     * The bare R here is the imported android.king.signature one, so only this id comes from it;
     * every other id and layout is written out against the app's own R.
     */
    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclickLayoutLeft)
    RelativeLayout onclickLayoutLeft;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclickLayoutRight)
    Button onclickLayoutRight;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tvname)
    TextView tvname;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tvLoginCode)
    TextView tvLoginCode;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tvCheckStatus)
    TextView tvCheckStatus;
    @InjectView(com.pelbevia.monitor.logistics.R.id.llInfo)
    LinearLayout llInfo;  //个人信息
    @InjectView(com.pelbevia.monitor.logistics.R.id.llNews)
    LinearLayout llNews;
    @InjectView(com.pelbevia.monitor.logistics.R.id.llChangePass)
    LinearLayout llChangePass;  //修改密码
    @InjectView(com.pelbevia.monitor.logistics.R.id.llAll)
    LinearLayout llAll;
    @InjectView(com.pelbevia.monitor.logistics.R.id.llTitle)
    LinearLayout llTitle;
    @InjectView(com.pelbevia.monitor.logistics.R.id.llversion)
    LinearLayout llversion; // 版本号
    @InjectView(com.pelbevia.monitor.logistics.R.id.llChangeDriver)
    LinearLayout llChangeDriver;
    @InjectView(com.pelbevia.monitor.logistics.R.id.llNewsNotifi)
    LinearLayout llNewsNotifi;
    @InjectView(com.pelbevia.monitor.logistics.R.id.llInfoChange)
    LinearLayout llInfoChange;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tvExit)
    TextView tvExit;

    @InjectView(com.pelbevia.monitor.logistics.R.id.tvVersion)
    TextView tvVersion;
    private View view;
    private String loginName;
    private String userName;
    /**
     * User type read from preferences; the code tests it against "P", "O", "C", "S" and "M".
     */
    private String corpType;

    /**
     * Review status read from preferences; showView maps "0", "1" and "2" to status texts.
     */
    private String checkStatus;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params are not resolved against the
        // container.
        view = View.inflate(getActivity(), com.pelbevia.monitor.logistics.R.layout.minefragment,null);
        // Must run before initview, which reads the injected fields.
        ButterKnife.inject(this,view);
        initview();
        return view;
    }

    private void initview() {
        // These reads must come before showView, which decides visibility from corpType and
        // checkStatus.
        loginName = PreforenceUtils.getStringData("loginInfo", "loginName");
        userName = PreforenceUtils.getStringData("loginInfo","userName");
        corpType = PreforenceUtils.getStringData("loginInfo","corpType");
        checkStatus = PreforenceUtils.getStringData("loginInfo","checkStatus");
        showView();
        actionbarText.setText("我的");
        onclickLayoutLeft.setVisibility(View.GONE);
        onclickLayoutRight.setVisibility(View.GONE);
        tvVersion.setText(MyApplication.getInstance().localVersion);
        tvname.setText(userName);
        tvLoginCode.setText(loginName);

        // Each of these eight views routes to onClick, which dispatches on the view id.
        llInfo.setOnClickListener(this);
        llInfoChange.setOnClickListener(this);
        tvExit.setOnClickListener(this);
        llChangePass.setOnClickListener(this);
        llChangeDriver.setOnClickListener(this);
        llTitle.setOnClickListener(this);
        llversion.setOnClickListener(this);
        llNewsNotifi.setOnClickListener(this);
    }

    private void showView() {
        // Opens the login screen when isLogin is false, yet the method still goes on to fill the
        // views from whatever is stored.
        if (!PreforenceUtils.getBooleanData("loginInfo", "isLogin")) {
            CommonUtils.launchActivity(getActivity(), LoginActivity.class);
        }

        // Any other status value leaves tvCheckStatus's text as it was.
        if ("2".equals(checkStatus)) {
            tvCheckStatus.setText("已审核");
        } else if ("0".equals(checkStatus)) {
            tvCheckStatus.setText("未审核");
        } else if ("1".equals(checkStatus)) {
            tvCheckStatus.setText("审核未通过");
        }
        // Only "P" and "O" change visibility here, and other types keep the layout's own settings.
        // For "P", llInfoChange shows only while the status is "0" or "1", so a status of "2"
        // hides it.
        if ("P".equals(corpType)) {
            // 个人
            tvname.setVisibility(View.GONE);
            llInfo.setVisibility(View.GONE);
            if("0".equals(checkStatus) ||"1".equals(checkStatus)){
                llInfoChange.setVisibility(View.VISIBLE);
            }else{
                llInfoChange.setVisibility(View.GONE);
            }
            llChangeDriver.setVisibility(View.VISIBLE);
            tvCheckStatus.setVisibility(View.VISIBLE);
        } else if ("O".equals(corpType)) {
            llInfo.setVisibility(View.GONE);
        }
        tvname.setText(userName);
        tvLoginCode.setText(loginName);
    }

    /**
     * Re-reads the four preference values, then initview reads them again and sets the same
     * listeners, which replaces them rather than adding more. It may only be called while the view
     * exists, since onDestroyView nulls the injected fields.
     */
    public void refreshMefragment(){
        loginName = PreforenceUtils.getStringData("loginInfo", "loginName");
        userName = PreforenceUtils.getStringData("loginInfo","userName");
        checkStatus = PreforenceUtils.getStringData("loginInfo","checkStatus");
        corpType = PreforenceUtils.getStringData("loginInfo","corpType");
        initview();

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After reset, the injected fields stay null until the next onCreateView injects them.
        ButterKnife.reset(this);
    }

    @Override
    public void onClick(View v) {
        // Every case except llNewsNotifi first requires the stored isLogin flag and opens
        // LoginActivity without it.
        switch (v.getId()) {
            case com.pelbevia.monitor.logistics.R.id.llChangeDriver:
                if (PreforenceUtils.getBooleanData("loginInfo", "isLogin")) {
                    checkBindDriver();
                } else {
                    CommonUtils.launchActivity(getActivity(), LoginActivity.class);
                }
                break;
            case com.pelbevia.monitor.logistics.R.id.llTitle:  //个人信息1
                if (PreforenceUtils.getBooleanData("loginInfo", "isLogin")) {
                    // The header opens PersonInfoActivity only for types C, S and M; other
                    // logged-in types get no action.
                    if ("C".equals(corpType) || "S".equals(corpType)|| "M".equals(corpType)) {
                        Intent intent = new Intent(getActivity(), PersonInfoActivity.class);
                        getActivity().startActivity(intent);
                    }
                } else {
                    CommonUtils.launchActivity(getActivity(), LoginActivity.class);
                }
                break;
            case com.pelbevia.monitor.logistics.R.id.llInfo:  //个人信息
                if (PreforenceUtils.getBooleanData("loginInfo", "isLogin")) {
                        // Unlike llTitle, this row opens PersonInfoActivity for any logged-in
                        // type; showView hides it for "P" and "O".
                        Intent intent = new Intent(getActivity(), PersonInfoActivity.class);
                        getActivity().startActivity(intent);
                } else {
                    CommonUtils.launchActivity(getActivity(), LoginActivity.class);
                }
                break;
            case com.pelbevia.monitor.logistics.R.id.llInfoChange: //个人信息 2
                if (PreforenceUtils.getBooleanData("loginInfo", "isLogin")) {
                    // Only type "P" opens CarInformationActivity; showView sets this row visible
                    // only for "P".
                    if ("P".equals(corpType)) {
                        CommonUtils.launchActivity(getActivity(), CarInformationActivity.class);  //跟车信息
                    }
                } else {
                    CommonUtils.launchActivity(getActivity(), LoginActivity.class);
                }
                break;
            case com.pelbevia.monitor.logistics.R.id.llChangePass:   //修改密码
                if (PreforenceUtils.getBooleanData("loginInfo", "isLogin")) {
                    Intent intent = new Intent(getActivity(), ChangePassActivity.class);
                    startActivity(intent);
                } else {
                    CommonUtils.launchActivity(getActivity(), LoginActivity.class);
                }
                break;
            case com.pelbevia.monitor.logistics.R.id.llNewsNotifi:  // 消息通知
                MyToastView.showToast("消息通知正在开发中。",getActivity());
                break;
            case com.pelbevia.monitor.logistics.R.id.llversion:   //版本检测
                if (PreforenceUtils.getBooleanData("loginInfo", "isLogin")) {
                    // Set before checkVersion, so the flag is already true when the check runs.
                    MyApplication.getInstance().version_Toast = true;
                    LoginAndRegisterImpl.checkVersion(getActivity());
                } else {
                    CommonUtils.launchActivity(getActivity(), LoginActivity.class);
                }
                break;
            case com.pelbevia.monitor.logistics.R.id.tvExit:
                if (PreforenceUtils.getBooleanData("loginInfo", "isLogin")) {
                    exitDialog();
                } else {
                    CommonUtils.launchActivity(getActivity(), LoginActivity.class);
                }
                break;
        }
    }
    private void exitDialog() {
        // Shown before its window content is replaced, because AlertDialog installs its own
        // content when first shown and would overwrite an earlier setContentView.
        final AlertDialog dlg = new AlertDialog.Builder(getActivity(), com.pelbevia.monitor.logistics.R.style.custom_dialog).create();
        dlg.show();
        // With both cancel paths turned off, only the two buttons below can close the dialog.
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(false);
        Window window = dlg.getWindow();
        window.setContentView(com.pelbevia.monitor.logistics.R.layout.dialog_normal);
        TextView bt1 = (TextView) window.findViewById(com.pelbevia.monitor.logistics.R.id.bt1_quxiao);
        TextView bt2 = (TextView) window.findViewById(com.pelbevia.monitor.logistics.R.id.bt2_queding);
        TextView text1 = (TextView) window.findViewById(com.pelbevia.monitor.logistics.R.id.text1);
        TextView title = (TextView) window.findViewById(com.pelbevia.monitor.logistics.R.id.title);
        title.setText("提示");
        text1.setVisibility(View.VISIBLE);
        text1.setText("确认退出登录？");
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.cancel();
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On confirm, empty strings are written over nine stored login fields and
                // setchecklogin(false) is called, so a later initview finds no user data.
                PreforenceUtils.getSharedPreferences("loginInfo");
                PreforenceUtils.setData("userName", "");
                PreforenceUtils.setData("loginName", "");
                PreforenceUtils.setData("userCode", "");
                PreforenceUtils.setData("corpCode", "");
                PreforenceUtils.setData("corpName", "");
                PreforenceUtils.setData("corpType", "");
                PreforenceUtils.setData("driverType", "");
                PreforenceUtils.setData("password", "");
                PreforenceUtils.setData("checkStatus","");
                PreforenceUtils.setchecklogin(false);

                // Removes this device's JPush alias; 0 is the sequence number that JPush passes
                // back in its alias callback.
                JPushInterface.deleteAlias(getActivity(), 0);  //极光推送解绑
                MyApplication.getInstance().exit();
                Intent 	intent =new Intent(getActivity(),LoginActivity.class);
                startActivity(intent);
                dlg.cancel();
            }
        });
    }


    /**
     *  校验司机信息
     */
    private void checkBindDriver() {
        // The dialog is dismissed first in both the success and the error callback, so it closes
        // however the request ends.
        final LoadingDialog mLoadingDialog = LoginUtils.setDialog_wait(getActivity(), "10");
        HttpUtils.checkBindDriver(new Consumer<NormalResultBean>() {
            @Override
            public void accept(NormalResultBean normalResultBean) throws Exception {
                mLoadingDialog.dismiss();
                // The server message is toasted for every response, and for an unknown code the
                // else branch toasts it a second time.
                MyToastView.showToast(normalResultBean.getMsg(),getActivity());
                // Code "0" opens the old driver's phone change screen, "1" the driver change
                // screen and "2" the login screen; any other code only shows the message.
                if("0".equals(normalResultBean.getCode())){
                    //跳转到原司机修改手机号页面
                    CommonUtils.launchActivity(getActivity(), OldDriverPhoneActivity.class);
                }else if("1".equals(normalResultBean.getCode())){
                    CommonUtils.launchActivity(getActivity(), CarRoleChangeDriverActivity.class);
                }else if("2".equals(normalResultBean.getCode())){
                    CommonUtils.launchActivity(getActivity(), LoginActivity.class);
                }else{
                    MyToastView.showToast(normalResultBean.getMsg(),getActivity());
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failed request only closes the loading dialog, and no message is shown.
                mLoadingDialog.dismiss();
            }
        });
    }
}
