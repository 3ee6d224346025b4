/*
 * Shows a form to apply for a temporary person's factory entry, checks the input and posts it to
 * the server. Clicks reach onViewClicked through the injected listeners and through onClick. Three
 * selection fields request a dictionary list from DictApi, which is shown in a bottom dialog: the
 * chosen item's key goes into the text view and its code value into a matching String field. The
 * two time fields share one TimePickerView, and clickFlag records which field was tapped last so
 * the picker callback knows where to write. Submit runs the Validator checks in a fixed order,
 * then sends a map through HttpUtils.tempRerRegister and clears the form when the code is "0".
 */
package com.pelbevia.monitor.logistics.tempRegister.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.king.signature.R;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.bean.CarTypeBean;
import com.pelbevia.monitor.logistics.bean.DictListBean;
import com.pelbevia.monitor.logistics.bean.NormalResultBean;
import com.pelbevia.monitor.logistics.defaultView.LoadingDialog;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.loginandreg.network.LoginAndRegisterImpl;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.transport.adapter.DictAdapter;
import com.pelbevia.monitor.logistics.transport.dictapi.DictApi;
import com.pelbevia.monitor.logistics.transport.interfaceview.WordBookView;
import com.pelbevia.monitor.logistics.util.ScreenSizeUtil;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TempRerRegisterActivity extends BaseActivity implements View.OnClickListener, WordBookView {

    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @InjectView(com.pelbevia.monitor.logistics.R.id.et_idNo)
    EditText et_idNo;
    @InjectView(com.pelbevia.monitor.logistics.R.id.et_idName)
    EditText et_idName;
    @InjectView(com.pelbevia.monitor.logistics.R.id.et_perOwnerMobile)
    EditText et_perOwnerMobile;
    @InjectView(com.pelbevia.monitor.logistics.R.id.et_idCard)
    EditText et_idCard;
    @InjectView(com.pelbevia.monitor.logistics.R.id.et_dptCode)
    EditText et_dptCode;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tv_gender)
    TextView tv_gender;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tv_perType)
    TextView tv_perType;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tv_pointLevel)
    TextView tv_pointLevel;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tv_beginTime)
    TextView tv_beginTime;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tv_overTime)
    TextView tv_overTime;
    @InjectView(com.pelbevia.monitor.logistics.R.id.subBtn)
    Button subBtn;
    private LoadingDialog mLoadingDialog;
    private List<CarTypeBean> carTypelist = new ArrayList<>();
    private LoginAndRegisterImpl loginAndRegister;

    public static Context context;
    private String flag;
    private Dialog dialog;
    /**
     * These hold the code values chosen in the dictionary dialog or the picker; they, not the
     * visible text, go into the request map. They are empty until a choice is made and resetView
     * sets them back to empty.
     */
    private String gender = "";
    private String perType = "";
    private String pointLevel = "";
    private String beginTime = "";
    private String overTime = "";
    private DictApi dictApi;
    private int recLen = 60;
    Handler handler = new Handler();
    /**
     * Set in onViewClicked before the dialog or picker opens: 1 gender, 2 person type, 3 point
     * level, 4 begin time, 5 over time; it stays 0 until the first such click.
     */
    private int clickFlag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.inject, because inject looks up every
        // annotated view inside it.
        setContentView(com.pelbevia.monitor.logistics.R.layout.temp_per_register_activity);
        ButterKnife.inject(this);
        initTimePicker();
        initview();
    }

    /**
     * Runs from onCreate and again from each onResume, so every resume creates new DictApi and
     * LoginAndRegisterImpl instances and sets the back-layout listener again.
     */
    private void initview() {
        dictApi = new DictApi();
        loginAndRegister = new LoginAndRegisterImpl();
        flag = getIntent().getStringExtra("flag");
        onclickLayoutLeft.setOnClickListener(this);
        actionbarText.setText("临时人员入厂申请");
    }

    private void setOnclickBtn(boolean isclick) {
        subBtn.setClickable(isclick);
    }

    /**
     * Clears both the visible text and the backing code values, so the submit checks (which read
     * the text views) and the map (which reads the fields) stay in agreement. The right action-bar
     * button calls it, and so does a successful submit.
     */
    private void resetView () {
        et_idNo.setText("");
        et_idName.setText("");
        et_perOwnerMobile.setText("");
        et_idCard.setText("");
        et_dptCode.setText("");
        tv_gender.setText("");
        tv_perType.setText("");
        tv_pointLevel.setText("");
        tv_beginTime.setText("");
        tv_overTime.setText("");
        gender = "";
        perType = "";
        pointLevel = "";
        beginTime = "";
        overTime = "";
    }

    private TimePickerView pvTime;

    /**
     * Builds one picker that both time fields share; the callbacks pick the target field from
     * clickFlag. The six true flags show year through second, which matches the fields that
     * getTime formats.
     */
    private void initTimePicker() {

        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picker is shown only after clickFlag is set to 4 or 5, so one of these two
                // branches handles every selection.
                if (clickFlag == 4) {
                    tv_beginTime.setText(getTime(date));
                    beginTime = getTime(date);
                }
                if (clickFlag == 5) {
                    tv_overTime.setText(getTime(date));
                    overTime = getTime(date);
                }
            }

            @Override
            public void onTimeempty(View v) {
                // Clearing the text alone is enough to block submission, because the submit check
                // reads tv_beginTime and tv_overTime rather than the backing fields.
                if (clickFlag == 4) {
                    tv_beginTime.setText("");
                }
                if (clickFlag == 5) {
                    tv_overTime.setText("");
                }
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        })
                .setType(new boolean[]{true, true, true, true, true, true})//默认全部显示
                .isDialog(true)
                .build();
        // getDialog can return null. When a dialog exists, its container is stretched to full
        // width at the bottom with no side margins, and its window slides in from the bottom.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.pelbevia.monitor.logistics.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }


    /**
     * A new SimpleDateFormat is made on each call and uses the default locale and time zone. The
     * pattern gives a 19-character, 24-hour string, with the year first and the seconds last.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示、
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }


    /**
     * On first launch this runs right after onCreate, so initview and initTimePicker each run
     * twice; on later resumes the picker is rebuilt and pvTime replaced.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initview();
        initTimePicker();
    }

    @OnClick({com.pelbevia.monitor.logistics.R.id.onclick_layout_left, com.pelbevia.monitor.logistics.R.id.onclick_layout_right,
            com.pelbevia.monitor.logistics.R.id.tv_gender, com.pelbevia.monitor.logistics.R.id.tv_perType,
            com.pelbevia.monitor.logistics.R.id.tv_overTime, com.pelbevia.monitor.logistics.R.id.tv_beginTime,
            com.pelbevia.monitor.logistics.R.id.tv_pointLevel, com.pelbevia.monitor.logistics.R.id.subBtn})
    public void onViewClicked(View view) {
        // A new Validator is made on each click, though only the submit branch uses it.
        Validator validator = new Validator();
        switch (view.getId()) {
            case com.pelbevia.monitor.logistics.R.id.tv_gender:
                clickFlag = 1;
                // Passes this both as context and as the WordBookView, together with the text view
                // to fill. getData hands its TextView on to showBottomDialog, whose item click
                // compares it against the three selection fields to decide which code field to
                // set.
                dictApi.sendResqus(this, this, "t_gender", tv_gender);
                break;
            case com.pelbevia.monitor.logistics.R.id.tv_perType:
                clickFlag = 2;
                dictApi.sendResqus(this, this, "t_per_type", tv_perType);
                break;
            case com.pelbevia.monitor.logistics.R.id.tv_overTime:
                clickFlag = 5;
                // clickFlag must be set before show() so that onTimeSelect writes to the over-time
                // field.
                pvTime.show();
                break;
            case com.pelbevia.monitor.logistics.R.id.tv_beginTime:
                clickFlag = 4;
                pvTime.show();
                break;
            case com.pelbevia.monitor.logistics.R.id.tv_pointLevel:
                clickFlag = 3;
                dictApi.sendResqus(this, this, "t_point_level", tv_pointLevel);
                break;
            case com.pelbevia.monitor.logistics.R.id.onclick_layout_left:
                finish();
                break;
            case com.pelbevia.monitor.logistics.R.id.onclick_layout_right:
                resetView();
                break;
            case com.pelbevia.monitor.logistics.R.id.subBtn:
                // The checks run in this order: name, phone, ID card, work unit, the three
                // selections, then both times. The first failure shows its message and returns, so
                // one tap shows at most one message. et_idNo is never validated and may be sent
                // empty.
                String failText = validator.validateUserName(et_idName.getText().toString().trim());
                if (!TextUtils.isEmpty(failText)) {
                    MyToastView.showToast(failText, this);
                    return;
                }
                failText = validator.validatePhone(et_perOwnerMobile.getText().toString().trim());
                if (!TextUtils.isEmpty(failText)) {
                    MyToastView.showToast(failText, this);
                    return;
                }
                failText = validator.validateIdCard(et_idCard.getText().toString().trim());
                if (!TextUtils.isEmpty(failText)) {
                    MyToastView.showToast(failText, this);
                    return;
                }
                failText = validator.validateUserdptCode(et_dptCode.getText().toString().trim());
                if (!TextUtils.isEmpty(failText)) {
                    MyToastView.showToast(failText, this);
                    return;
                }
                // The selection checks read the visible text, not the gender, perType or
                // pointLevel fields.
                if (TextUtils.isEmpty(tv_gender.getText().toString().trim())) {
                    MyToastView.showToast("请选择性别", this);
                    return;
                }
                if (TextUtils.isEmpty(tv_perType.getText().toString().trim())) {
                    MyToastView.showToast("请选择人员类别", this);
                    return;
                }
                if (TextUtils.isEmpty(tv_pointLevel.getText().toString().trim())) {
                    MyToastView.showToast("请选择进厂门组类别", this);
                    return;
                }

                if (TextUtils.isEmpty(tv_beginTime.getText().toString().trim()) || TextUtils.isEmpty(tv_overTime.getText().toString().trim())) {
                    MyToastView.showToast("请选择出/入厂时间", this);
                    return;
                }

                // The keys are the request parameter names. Typed fields are sent trimmed, while
                // the selection and time entries send the stored code or time strings.
                HashMap<String, String> map = new HashMap<>();
                map.put("idNo", et_idNo.getText().toString().trim());
                map.put("idName", et_idName.getText().toString().trim());
                map.put("idCard", et_idCard.getText().toString().trim());
                map.put("perOwnerMobile", et_perOwnerMobile.getText().toString().trim());
                map.put("dptCode", et_dptCode.getText().toString().trim());
                map.put("perType", perType);
                map.put("gender", gender);
                map.put("beginTime", beginTime);
                map.put("overTime", overTime);
                map.put("pointLevel", pointLevel);

                HttpUtils.tempRerRegister(map, new Consumer<NormalResultBean>() {
                    @Override
                    public void accept(NormalResultBean normalResultBean) throws Exception {
                        // Code "0" shows the server message and clears the form. Code "2" starts
                        // LoginActivity without finishing this screen, so the form keeps its
                        // input. Any other code only shows the server message.
                        if ("0".equals(normalResultBean.getCode())) {
                            MyToastView.showToast(normalResultBean.getMsg(), TempRerRegisterActivity.this);
                            resetView();
                        } else if ("2".equals(normalResultBean.getCode())) {
                            Intent intent = new Intent(TempRerRegisterActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            MyToastView.showToast(normalResultBean.getMsg(), TempRerRegisterActivity.this);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failed request shows the net_exception string resource and leaves
                        // the form filled in, so the user can tap submit again.
                        MyToastView.showToast(getResources().getString(com.pelbevia.monitor.logistics.R.string.net_exception), TempRerRegisterActivity.this);
                    }
                });
                break;
        }
    }

    /**
     * Callback from WordBookView: it only forwards the list and the target text view to
     * showBottomDialog.
     */
    @Override
    public void getData(List<DictListBean> datalist, TextView tv) {
        showBottomDialog(datalist, tv);
    }


    /**
     * 显示底部对话框
     */
    private void showBottomDialog(final List<DictListBean> mdatalists, final TextView tv) {
        // The dialog is kept in a field so that the cancel listener and the item-click listener
        // can dismiss it; each call builds a new dialog and replaces the reference.
        dialog = new Dialog(this, com.pelbevia.monitor.logistics.R.style.dialog_bottom_style);
        //填充对话框的布局
        View inflate = View.inflate(this, com.pelbevia.monitor.logistics.R.layout.bottom_dialog, null);
        //初始化控件
        LinearLayout ll_type = inflate.findViewById(com.pelbevia.monitor.logistics.R.id.ll_type);
        // The shared bottom_dialog layout is put into list mode by hiding the type row and showing
        // the list.
        ll_type.setVisibility(View.GONE);
        ListView lv_list_ = inflate.findViewById(com.pelbevia.monitor.logistics.R.id.lv_list);
        lv_list_.setVisibility(View.VISIBLE);
        TextView tv_cancel = inflate.findViewById(com.pelbevia.monitor.logistics.R.id.tv_cancel);
        //取消按钮
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //销毁掉dialog
                dialog.dismiss();
            }
        });
        DictAdapter dictAdapter = new DictAdapter(this, mdatalists);

        lv_list_.setAdapter(dictAdapter);

        //将布局设置给dialog
        dialog.setContentView(inflate);
        //获取对话框所在的窗体
        Window dialogWindow = dialog.getWindow();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        //获得窗体的属性
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        //设置窗口的宽度
        attributes.width = (int) (ScreenSizeUtil.getScreenWidth(this) * 0.93);
        //将属性设置给窗体
        dialogWindow.setAttributes(attributes);
        dialogWindow.setGravity(Gravity.BOTTOM);//显示在底部
        dialogWindow.setWindowAnimations(com.pelbevia.monitor.logistics.R.style.dialog_select_pic);
        dialog.show();//显示对话框
        lv_list_.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The display key goes into the text view, while the code value chosen below is
                // what the request sends.
                tv.setText(mdatalists.get(position).getCodeKey());

                if (tv == tv_gender) {
                    gender = mdatalists.get(position).getCodeValue();
                } else if (tv == tv_perType) {
                    perType = mdatalists.get(position).getCodeValue();
                } else if (tv == tv_pointLevel) {
                    pointLevel = mdatalists.get(position).getCodeValue();
                } else if (clickFlag == 4) {
                    beginTime = mdatalists.get(position).getCodeValue();
                } else if (clickFlag == 5) {
                    overTime = mdatalists.get(position).getCodeValue();
                }
                // Closes the dialog after any choice, so each dictionary click opens at most one
                // choice.
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // initview() replaces the injected listener of the back layout with this one
        onViewClicked(view);
    }

    /**
     * Each method returns an empty string when the input passes, or else the message to show; the
     * caller tests the result with TextUtils.isEmpty. It is an inner class, so each instance is
     * tied to an activity.
     */
    public class Validator {
        public String validateUserName(String username) {
            if (username == null || username.isEmpty()) {
                return "请输入姓名";
            } else if (!Pattern.matches("^[a-zA-Z0-9_\\u4e00-\\u9fa5\\s·]+$", username)) {
                return "姓名不能有特殊字符";
            } else if (username.length() > 20) {
                return "姓名输入长度小于20位";
            } else {
                return "";
            }
        }

        public String validateUserdptCode(String dptCode) {
            if (dptCode == null || dptCode.isEmpty()) {
                return "请输入工作单位";
            } else if (!Pattern.matches("^[a-zA-Z0-9_\\u4e00-\\u9fa5\\s·]+$", dptCode)) {
                return "工作单位不能有特殊字符";
            } else if (dptCode.length() > 30) {
                return "工作单位输入长度小于30位";
            } else {
                return "";
            }
        }

        /*
        验证用户输入密码的合法性
         */
        public String validatePassword(String password) {
            if (password == null || password.isEmpty()) {
                return "密码不能为空";
            } else if (password.length() < 8 || password.length() > 20) {
                return "请输入8-20位的密码";
            } else {
                return "";
            }
        }

        public String validatePasswordConfirmation(String confirm, String password) {
            if (confirm == null || confirm.isEmpty()) {
                return "确认密码不能为空";
            } else if (!password.equals(confirm)) {
                return "两次输入的密码不一致";
            } else if (confirm.length() < 8 || confirm.length() > 20) {
                return "请输入8-20位的密码";
            } else {
                return "";
            }
        }

        public String validatePhone(String phone) {
            if (phone == null || phone.isEmpty()) {
                return "手机号码不能为空";
            } else if (phone.length() != 11) {
                return "请输入11位的正确手机号";
            } else {
                return "";
            }
        }

        public String validateIdCard(String idCard) {
            if (idCard == null || idCard.isEmpty()) {
                return "身份证号码不能为空";
            } else {
                // matches() must cover the whole string: 15 digits, 18 digits, or 17 digits
                // followed by X or x. For example, 17 digits plus "x" passes, and 16 digits fails.
                Pattern p = Pattern.compile("(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x)$)");
                Matcher m = p.matcher(idCard);
                if (!m.matches()) {
                    return "身份证格式不正确";
                } else {
                    return "";
                }
            }
        }
    }
}
