/*
 * Screen for applying for a temporary vehicle's factory entry. When the plate field loses focus,
 * it looks the plate up with HttpUtils.tempCarInfo and fills the owner and vehicle text views from
 * the returned "car" map through putInfo. The start and end time fields share one picker, and
 * clickFlag tells its callback which field to fill. The twelve checkboxes keep pointLevel as a
 * comma-terminated list of their labels. Submit needs a ticked checkbox and both times; it then
 * posts every field with HttpUtils.tempCarRegister and clears the form on success. A server code
 * "2" from either request opens LoginActivity.
 */
package com.pelbevia.monitor.logistics.tempRegister.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.bean.DictListBean;
import com.pelbevia.monitor.logistics.bean.ExcuteResult;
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
import java.util.Map;
import java.util.regex.Pattern;

/**
 * As a View.OnClickListener it sends every click to onViewClicked. As a WordBookView it gets
 * dictionary lists and shows them in a bottom pick list.
 */
public class TempCarRegisterActivity extends BaseActivity implements View.OnClickListener, WordBookView {

    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @InjectView(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    private LoadingDialog mLoadingDialog;
    public static Context context;
    private TimePickerView pvTime;
    private DictApi dictApi;
    private LoginAndRegisterImpl loginAndRegister;
    @InjectView(R.id.et_carNo)
    EditText et_carNo;
    @InjectView(R.id.tv_carOwnerName)
    TextView tv_carOwnerName;
    @InjectView(R.id.tv_idCard)
    TextView tv_idCard;
    @InjectView(R.id.tv_carOwnerMobile)
    TextView tv_carOwnerMobile;
    @InjectView(R.id.tv_extChar04)
    TextView tv_extChar04;
    @InjectView(R.id.tv_extNum01)
    TextView tv_extNum01;
    @InjectView(R.id.tv_extChar03)
    TextView tv_extChar03;
    @InjectView(R.id.tv_carNoColor)
    TextView tv_carNoColor;
    @InjectView(R.id.tv_exhaustStage)
    TextView tv_exhaustStage;
    @InjectView(R.id.tv_vinCode)
    TextView tv_vinCode;
    @InjectView(R.id.tv_engineCode)
    TextView tv_engineCode;
    @InjectView(R.id.tv_beginTime)
    TextView tv_beginTime;
    @InjectView(R.id.tv_overTime)
    TextView tv_overTime;
    @InjectView(R.id.checkBox1)
    CheckBox checkBox1;
    @InjectView(R.id.checkBox2)
    CheckBox checkBox2;
    @InjectView(R.id.checkBox3)
    CheckBox checkBox3;
    @InjectView(R.id.checkBox4)
    CheckBox checkBox4;
    @InjectView(R.id.checkBox5)
    CheckBox checkBox5;
    @InjectView(R.id.checkBox6)
    CheckBox checkBox6;
    @InjectView(R.id.checkBox7)
    CheckBox checkBox7;
    @InjectView(R.id.checkBox8)
    CheckBox checkBox8;
    @InjectView(R.id.checkBox9)
    CheckBox checkBox9;
    @InjectView(R.id.checkBox10)
    CheckBox checkBox10;
    @InjectView(R.id.checkBox11)
    CheckBox checkBox11;
    @InjectView(R.id.checkBox12)
    CheckBox checkBox12;
    @InjectView(R.id.subBtn)
    Button subBtn;
    /**
     * beginTime and overTime hold the strings that submit sends, and the picker fills them
     * together with the text views. The submitted plate is read from et_carNo instead of carNo.
     */
    private String carNo = "";
    private String beginTime = "";
    private String overTime = "";
    /**
     * Holds the "car" map from the last lookup with code "0"; putInfo reads it, and resetView
     * leaves it in place.
     */
    private Map<String, Object> tempCarInfo;
    private String flag;
    private Dialog dialog;
    /**
     * Ticking boxes labelled A then B gives "A,B,", and that string is sent as pointLevel.
     * resetView does not touch it directly; each checkbox it unchecks fires updatePointLevel,
     * which removes that label.
     */
    private String pointLevel = "";
    /**
     * Kept in the order checkBox1 to checkBox12 so one loop can attach the same change listener to
     * each box.
     */
    private List<CheckBox> checkBoxes;

    /*
        弹出选择框标识符，当点击起始时间时为4，当点击结束时间时为5
     */
    private int clickFlag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.inject so the views exist to bind. inject
        // must come before initview and the listeners below, because they use the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.temp_car_register_activity);
        ButterKnife.inject(this);
        initTimePicker();
        initview();
        // The lookup runs each time the plate field loses focus, including when the time fields
        // call clearFocus. An empty plate is still sent. The local carNo shadows the field, so the
        // field is not updated here.
        et_carNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String carNo = et_carNo.getText().toString().trim();
                    HashMap<String, String> paramsMap = new HashMap<>();
                    paramsMap.put("carNo",carNo);

                    HttpUtils.tempCarInfo(paramsMap, new Consumer<ExcuteResult>() {
                        @Override
                        public void accept(ExcuteResult excuteResult) throws Exception {
                            // Code "0" means the car was found and its fields are filled in. Code
                            // "2" sends the user to login. Any other code clears the car fields
                            // and shows the server message.
                            if ("0".equals(excuteResult.getCode())) {
                                MyToastView.showToast(excuteResult.getMsg(), TempCarRegisterActivity.this);
                                tempCarInfo = (Map<String, Object>) excuteResult.getResult().get("car");
                                putInfo();
                            } else if ("2".equals(excuteResult.getCode())) {
                                Intent intent = new Intent(TempCarRegisterActivity.this, LoginActivity.class);
                                // Only starts the login screen; this activity stays below it with
                                // its fields unchanged.
                                startActivity(intent);
                            } else {
                                // Clears only the looked-up vehicle and owner fields; the plate,
                                // times and checkboxes are kept.
                                tv_carOwnerName.setText("");
                                tv_idCard.setText("");
                                tv_carOwnerMobile.setText("");
                                tv_extChar04.setText("");
                                tv_extNum01.setText("");
                                tv_extChar03.setText("");
                                tv_carNoColor.setText("");
                                tv_exhaustStage.setText("");
                                tv_vinCode.setText("");
                                tv_engineCode.setText("");
                                MyToastView.showToast(excuteResult.getMsg(), TempCarRegisterActivity.this);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            MyToastView.showToast(getResources().getString(R.string.net_exception), TempCarRegisterActivity.this);
                        }
                    });

                }
            }
        });
        // These listeners are added after injection, so later setChecked calls, including those in
        // resetView, go through updatePointLevel.
        checkBoxes = new ArrayList<CheckBox>();
        checkBoxes.add(checkBox1);
        checkBoxes.add(checkBox2);
        checkBoxes.add(checkBox3);
        checkBoxes.add(checkBox4);
        checkBoxes.add(checkBox5);
        checkBoxes.add(checkBox6);
        checkBoxes.add(checkBox7);
        checkBoxes.add(checkBox8);
        checkBoxes.add(checkBox9);
        checkBoxes.add(checkBox10);
        checkBoxes.add(checkBox11);
        checkBoxes.add(checkBox12);

        for (CheckBox checkBox : checkBoxes) {
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    updatePointLevel(buttonView, isChecked);
                }
            });
        }
    }


    /**
     * Runs from onCreate and again on every onResume, so the dictionary and login helpers are
     * recreated and the title is set again each time. Setting this as the left control's listener
     * replaces the injector's listener, but both lead to onViewClicked.
     */
    private void initview() {
        dictApi = new DictApi();
        loginAndRegister = new LoginAndRegisterImpl();
        Intent intent = getIntent();
        flag = intent.getStringExtra("flag");
        onclickLayoutLeft.setOnClickListener(this);
        actionbarText.setText("临时车辆入厂申请");
    }

    /**
     * Setting the plate text to empty does not change focus, so no lookup is fired. clickFlag and
     * tempCarInfo keep their values.
     */
    private void resetView() {
        et_carNo.setText("");
        tv_beginTime.setText("");
        tv_carOwnerMobile.setText("");
        tv_carOwnerName.setText("");
        tv_carNoColor.setText("");
        tv_overTime.setText("");
        tv_extNum01.setText("");
        tv_extChar03.setText("");
        tv_extChar04.setText("");
        tv_exhaustStage.setText("");
        tv_idCard.setText("");
        tv_vinCode.setText("");
        tv_engineCode.setText("");
        checkBox1.setChecked(false);
        checkBox2.setChecked(false);
        checkBox3.setChecked(false);
        checkBox4.setChecked(false);
        checkBox5.setChecked(false);
        checkBox6.setChecked(false);
        checkBox7.setChecked(false);
        checkBox8.setChecked(false);
        checkBox9.setChecked(false);
        checkBox10.setChecked(false);
        checkBox11.setChecked(false);
        checkBox12.setChecked(false);
        carNo = "";
        beginTime = "";
        overTime = "";
    }

    /**
     * Builds a new picker each call; onCreate and onResume both call it, so pvTime is replaced
     * whenever the screen resumes.
     */
    private void initTimePicker() {
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The same date is formatted into both the visible text and the field that submit
                // sends. For example, clickFlag 4 fills only the start time.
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
                // Only the text view is cleared, not beginTime or overTime. Because submit checks
                // the text views, an emptied time still blocks submission with the "select times"
                // toast.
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
        }).setType(new boolean[]{true, true, true, true, true, true})// 默认全部显示
                .isDialog(true)//是否显示为对话框样式
                .build();

        // In dialog mode the picker's container is stretched to full width with zero side margins
        // and anchored to the bottom. Its window then gets a slide animation and bottom gravity;
        // each step is skipped when the dialog or window is null.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * Formats with a 24-hour clock and zero-padded fields in the default locale and time zone. A
     * new SimpleDateFormat is made per call.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initview();
        initTimePicker();
    }

    /**
     * The Validator is created on every click, though only the submit branch uses it.
     */
    @OnClick({R.id.onclick_layout_left, R.id.onclick_layout_right, R.id.tv_beginTime, R.id.tv_overTime, R.id.subBtn})
    public void onViewClicked(View view) {
        Validator validator = new Validator();
        switch (view.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.onclick_layout_right:
                resetView();
                break;
            case R.id.tv_beginTime:
                // Clearing focus first makes any pending plate lookup run before the user picks a
                // time, and clickFlag then routes the picked date to the right field.
                et_carNo.clearFocus();
                clickFlag = 4;
                pvTime.show();
                break;
            case R.id.tv_overTime:
                et_carNo.clearFocus();
                clickFlag = 5;
                pvTime.show();
                break;
            case R.id.subBtn:
                // The gate check runs before the time check. With no box ticked, only the gate
                // message is shown and nothing is sent.
                String doorIsNullError = validator.valiDoorIsNull();
                if (!TextUtils.isEmpty(doorIsNullError)) {
                    MyToastView.showToast(doorIsNullError,this);
                    return;
                }
                // Presence is checked on the visible text, but the submitted times come from
                // beginTime and overTime. When set through the picker, both hold the same string.
                if (!TextUtils.isEmpty(tv_beginTime.getText().toString().trim()) && !TextUtils.isEmpty(tv_overTime.getText().toString().trim())) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("carNo", et_carNo.getText().toString().trim());
                    params.put("carOwnerName", tv_carOwnerName.getText().toString().trim());
                    params.put("idCard", tv_idCard.getText().toString().trim());
                    params.put("carOwnerMobile", tv_carOwnerMobile.getText().toString().trim());
                    params.put("extChar04", tv_extChar04.getText().toString().trim());
                    params.put("extNum01", tv_extNum01.getText().toString().trim());
                    params.put("extChar03", tv_extChar03.getText().toString().trim());
                    params.put("carNoColor", tv_carNoColor.getText().toString().trim());
                    params.put("exhaustStage", tv_exhaustStage.getText().toString().trim());
                    params.put("vinCode", tv_vinCode.getText().toString().trim());
                    params.put("engineCode", tv_engineCode.getText().toString().trim());
                    params.put("beginTime", beginTime);
                    params.put("overTime", overTime);
                    params.put("pointLevel", pointLevel);

                    HttpUtils.tempCarRegister(params, new Consumer<NormalResultBean>() {
                        @Override
                        public void accept(NormalResultBean normalResultBean) throws Exception {
                            if ("0".equals(normalResultBean.getCode())) {
                                MyToastView.showToast(normalResultBean.getMsg(), TempCarRegisterActivity.this);
                                // On success the form is cleared, and unchecking the boxes also
                                // empties pointLevel.
                                resetView();
                            } else if ("2".equals(normalResultBean.getCode())) {
                                Intent intent = new Intent(TempCarRegisterActivity.this, LoginActivity.class);
                                startActivity(intent);
                            } else {
                                MyToastView.showToast(normalResultBean.getMsg(), TempCarRegisterActivity.this);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            MyToastView.showToast(getResources().getString(R.string.net_exception), TempCarRegisterActivity.this);
                        }
                    });

                } else {
                    // Shown when either time field is blank; nothing is sent.
                    MyToastView.showToast("请选择出/入厂时间", this);

                }

                break;
            default:
                break;
        }
    }

    /**
     * Gets a dictionary list and the text view it should fill, and opens the bottom pick list for
     * them.
     */
    @Override
    public void getData(List<DictListBean> listName, TextView textView) {
        showBottomDialog(listName, textView);
    }

    /**
     * A new Dialog is built on each call and stored in the field, so the cancel button and item
     * click dismiss the newest one. The width is 93% of the screen, cut to an int; for example, a
     * 1080 px screen gives 1004 px.
     */
    private void showBottomDialog(final List<DictListBean> listName, final TextView textView) {
        dialog = new Dialog(this, R.style.dialog_bottom_style);
        View anotherView = View.inflate(this, R.layout.bottom_dialog, null);
        LinearLayout llType = anotherView.findViewById(R.id.ll_type);
        final ListView listView = anotherView.findViewById(R.id.lv_list);
        llType.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        TextView textView1 = anotherView.findViewById(R.id.tv_cancel);
        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        DictAdapter dictAdapter = new DictAdapter(this, listName);
        listView.setAdapter(dictAdapter);
        dialog.setContentView(anotherView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        float allWidth = ScreenSizeUtil.getScreenWidth(this);
        params.width = (int) (allWidth * 0.93);
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_select_pic);
        dialog.show();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The visible text gets the entry's codeKey. The codeValue goes into the field
                // chosen by clickFlag, or nowhere if no case matches.
                textView.setText(listName.get(position).getCodeKey());
                if (clickFlag == 1) {
                    carNo = listName.get(position).getCodeValue();
                }
                if (clickFlag == 4) {
                    beginTime = listName.get(position).getCodeValue();
                }
                if (clickFlag == 5) {
                    overTime = listName.get(position).getCodeValue();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Used by the left control after initview sets this activity as its listener.
     */
    @Override
    public void onClick(View v) {
        onViewClicked(v);
    }

    /**
     * Non-static, so valiDoorIsNull can read the enclosing activity's checkboxes. Each method
     * returns "" on success or a message on failure, and callers test the result with
     * TextUtils.isEmpty.
     */
    public class Validator {

        public  String validateUserName(String userName) {
            if (userName == null || userName.isEmpty()) {
                return "请输入姓名";
            }
            // Allows letters, digits, underscore, whitespace, the middle dot and characters in the
            // CJK range u4e00 to u9fa5. For example, "a-b" fails here because of the hyphen.
            String regex = "^[a-zA-Z0-9_\\u4e00-\\u9fa5\\s·]+$";
            if (!Pattern.matches(regex, userName)) {
                return "姓名不能有特殊字符";
            }
            // The length check runs after the pattern, so 21 allowed characters give the length
            // message and exactly 20 pass.
            if (userName.length()>20) {
                return "姓名输入长度小于20位";
            }
            return "";
        }
        public  String validateUserdptCode(String userdptCode) {
            if (userdptCode == null || userdptCode.isEmpty()) {
                return "请输入工作单位";
            }
            String regex = "^[a-zA-Z0-9_\\u4e00-\\u9fa5\\s·]+$";
            if (!Pattern.matches(regex, userdptCode)) {
                return "工作单位不能有特殊字符";
            }
            // Same pattern as the name check, with a limit of 30 characters, so 30 passes and 31
            // fails.
            if (userdptCode.length()>30) {
                return "工作单位输入长度小于30位";
            }
            return "";
        }

        public  String validatePassword(String password) {
            if (password == null || password.isEmpty()) {
                return "密码不能为空";
            }
            // Both limits are inclusive, so lengths 8 and 20 pass.
            if (password.length() < 8 || password.length() > 20) {
                return "请输入8-20位的密码";
            }
            return "";
        }

        public  String validatePasswordConfirmation(String passwordConfirmation, String password) {
            if (passwordConfirmation == null || passwordConfirmation.isEmpty()) {
                return "确认密码不能为空";
            }
            // Equality is checked before length, so "abc" twice passes the match and then fails
            // the 8 to 20 rule.
            if (!password.equals(passwordConfirmation)) {
                return "两次输入的密码不一致";
            }
            if (passwordConfirmation.length() < 8 || passwordConfirmation.length() > 20) {
                return "请输入8-20位的密码";
            }
            return "";
        }

        public  String validatePhone(String phone) {
            if (phone == null || phone.isEmpty()) {
                return "手机号码不能为空";
            }
            // Only the length is tested, so any 11 characters pass.
            if (phone.length() != 11) {
                return "请输入11位的正确手机号";
            }
            return "";
        }

        public  String validateIdCard(String idCard) {
            // 仅验证数字和大写小写x等形式的身份证号码
            String regex = "(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x)$)";
            // Accepts exactly 15 digits, 18 digits, or 17 digits followed by X or x; no check
            // digit is computed.
            Pattern pattern = Pattern.compile(regex);

            if (idCard == null || idCard.isEmpty()) {
                return "身份证号码不能为空";
            } else {
                if (!pattern.matcher(idCard).matches()) {
                    return "身份证格式不正确";
                } else {
                    return "";
                }
            }
        }

        public String valiDoorIsNull(){
            // Fails only when none of the twelve boxes is ticked; any one ticked box passes.
            if (!checkBox1.isChecked()&&!checkBox2.isChecked()&&!checkBox3.isChecked()&&!checkBox4.isChecked()&&
                    !checkBox5.isChecked()&&!checkBox6.isChecked()&&!checkBox7.isChecked()&&!checkBox8.isChecked()&&
                    !checkBox9.isChecked()&&!checkBox10.isChecked()&&!checkBox11.isChecked()&&!checkBox12.isChecked()){
                return "请选择入厂门卫";

            }
            return "";
        }

    }
    /**
     * The casts assume string values and a numeric extNum01. A missing extNum01 leaves its field
     * empty. A missing string field just sets null text.
     */
    private void putInfo() {
        tv_carOwnerName.setText((String) tempCarInfo.get("carOwnerName"));
        tv_idCard.setText((String) tempCarInfo.get("idCard"));
        tv_carOwnerMobile.setText((String) tempCarInfo.get("carOwnerMobile"));
        tv_extChar04.setText((String) tempCarInfo.get("extChar04"));
        Object extNum01 = tempCarInfo.get("extNum01");
        // The cast unboxes a Double, so 12.0 is shown as "12.0".
        tv_extNum01.setText(extNum01 == null ? "" : Double.toString((double) extNum01));
        tv_extChar03.setText((String) tempCarInfo.get("extChar03"));
        tv_carNoColor.setText((String) tempCarInfo.get("carNoColor"));
        tv_exhaustStage.setText((String) tempCarInfo.get("exhaustStage"));
        tv_vinCode.setText((String) tempCarInfo.get("vinCode"));
        tv_engineCode.setText((String) tempCarInfo.get("engineCode"));
    }

    private void updatePointLevel(CompoundButton buttonView, boolean isChecked) {
        // The checkbox's visible label is the value stored in pointLevel. Example: checking A and
        // then B gives "A,B,". Unchecking A finds it at index 0, sets endIndex to 2, and leaves
        // "B,".
        String checkBoxText = ((CheckBox) buttonView).getText().toString();
        if (isChecked) {
            pointLevel += checkBoxText+",";
        } else {
            // indexOf takes the first occurrence of the label, and a label not found leaves
            // pointLevel unchanged.
            int startIndex = pointLevel.indexOf(checkBoxText);
            if (startIndex != -1) {
                // 同时去掉紧随其后的逗号
                int endIndex = startIndex + checkBoxText.length()+1;
                pointLevel = pointLevel.substring(0, startIndex) + pointLevel.substring(endIndex);
            }
        }
    }

}
