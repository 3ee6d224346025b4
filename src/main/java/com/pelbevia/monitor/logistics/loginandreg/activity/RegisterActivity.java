/*
 * Runs a registration form for three account kinds chosen by the "flag" intent extra: "1" a
 * carrier company, "2" a carrier person, "3" a queued vehicle, the last two sharing the vehicle
 * and photo sections. initview shapes the form, and the activity passes itself to DictApi as the
 * WordBookView whose getData receives dictionary lists; it picks a default plate color on the
 * first load and later shows a list whose choice fills the code field clickFlag names. Photo
 * buttons set photoFlag and sname before a chooser opens, and onActivityResult hands the image to
 * setPicToFile, which saves a scaled JPEG and records its path. Submit validates, then sends
 * through LoginAndRegisterImpl.
 */
package com.pelbevia.monitor.logistics.loginandreg.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.king.signature.R;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.base.MyApplication;
import com.pelbevia.monitor.logistics.bean.CarTypeBean;
import com.pelbevia.monitor.logistics.bean.DictListBean;
import com.pelbevia.monitor.logistics.bean.PhotoBean;
import com.pelbevia.monitor.logistics.consts.Constant;
import com.pelbevia.monitor.logistics.defaultView.ActionSheetDialog;
import com.pelbevia.monitor.logistics.defaultView.LoadingDialog;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.loginandreg.network.LoginAndRegisterImpl;
import com.pelbevia.monitor.logistics.mine.activity.PhotoActivity;
import com.pelbevia.monitor.logistics.transport.adapter.DictAdapter;
import com.pelbevia.monitor.logistics.transport.dictapi.DictApi;
import com.pelbevia.monitor.logistics.transport.interfaceview.WordBookView;
import com.pelbevia.monitor.logistics.util.AppUtils;
import com.pelbevia.monitor.logistics.util.FileUtil;
import com.pelbevia.monitor.logistics.util.RSAUtil;
import com.pelbevia.monitor.logistics.util.ScreenSizeUtil;
import com.pelbevia.monitor.logistics.util.SystemUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements View.OnClickListener,WordBookView {
    /**
     * Base name of the file the next photo is saved as. onViewClicked sets it before the chooser
     * opens and setPicToFile reads it. Each photo slot has its own name, so choosing again for one
     * slot overwrites only that slot's file.
     */
    private String sname;
    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @InjectView(com.pelbevia.monitor.logistics.R.id.et_drivername)
    EditText et_drivername;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tv_drivername)
    TextView tv_drivername;
    @InjectView(com.pelbevia.monitor.logistics.R.id.et_password)
    EditText et_password;
    @InjectView(com.pelbevia.monitor.logistics.R.id.et_surepass)
    EditText et_surepass;
    @InjectView(com.pelbevia.monitor.logistics.R.id.et_phone)
    EditText et_phone;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tv_phone)
    TextView tv_phone;
    @InjectView(com.pelbevia.monitor.logistics.R.id.et_messagecode)
    EditText et_messagecode;
    @InjectView(com.pelbevia.monitor.logistics.R.id.subBtn)
    Button subBtn;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tv_login)
    TextView tv_login;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tv_gainmessage)
    TextView tv_gainmessage;


    @InjectView(com.pelbevia.monitor.logistics.R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @InjectView(com.pelbevia.monitor.logistics.R.id.et_companyname)
    EditText et_companyname;
    @InjectView(com.pelbevia.monitor.logistics.R.id.et_companyshortname)
    EditText et_companyshortname;
    @InjectView(com.pelbevia.monitor.logistics.R.id.et_personname)
    EditText et_personname;
    @InjectView(com.pelbevia.monitor.logistics.R.id.ll_companyinfo)
    LinearLayout ll_companyinfo;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etIdcardNo)
    EditText etIdcardNo;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etCarNo)
    EditText etCarNo;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tvCarType)
    TextView tvCarType;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tvCarColor)
    TextView tvCarColor;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tvFuelType)
    TextView tvFuelType;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etTonnage)
    EditText etTonnage;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etOtherCarNo)
    EditText etOtherCarNo;
    @InjectView(com.pelbevia.monitor.logistics.R.id.llCarInfo)
    LinearLayout llCarInfo;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tvDriverLicensePhoto)
    Button tvDriverLicensePhoto;
    @InjectView(com.pelbevia.monitor.logistics.R.id.ivDriverLicensePhoto)
    ImageView ivDriverLicensePhoto;
    @InjectView(com.pelbevia.monitor.logistics.R.id.llDriverLicensePhoto)
    LinearLayout llDriverLicensePhoto;

    @InjectView(com.pelbevia.monitor.logistics.R.id.tvCarPhoto)
    Button tvCarPhoto;
    @InjectView(com.pelbevia.monitor.logistics.R.id.ivCarPhoto)
    ImageView ivCarPhoto;
    @InjectView(com.pelbevia.monitor.logistics.R.id.llCarPhoto)
    LinearLayout llCarPhoto;
    @InjectView(com.pelbevia.monitor.logistics.R.id.llPhoto)
    LinearLayout llPhoto;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tvFollowPhoto)
    Button tvFollowPhoto;
    @InjectView(com.pelbevia.monitor.logistics.R.id.ivFollowPhoto)
    ImageView ivFollowPhoto;
    @InjectView(com.pelbevia.monitor.logistics.R.id.llFlollowPhoto)
    LinearLayout llFlollowPhoto;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tvPfStagePhoto)
    Button tvPfStagePhoto;
    @InjectView(com.pelbevia.monitor.logistics.R.id.ivPfStagePhoto)
    ImageView ivPfStagePhoto;
    @InjectView(com.pelbevia.monitor.logistics.R.id.llPfStagePhoto)
    LinearLayout llPfStagePhoto;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tvTrailePhoto)
    TextView tvTrailePhoto;
    @InjectView(com.pelbevia.monitor.logistics.R.id.ivTrailePhoto)
    ImageView ivTrailePhoto;
    @InjectView(com.pelbevia.monitor.logistics.R.id.llTrailePhoto)
    LinearLayout llTrailePhoto;
    /**
     * Copied from the intent in initview. On submit, only "1" takes the company path; any other
     * value, null included, takes the person path.
     */
    private String flag;
    /**
     * This and carColorCode and fuelTypeCode hold the dictionary codes for the chosen car type,
     * plate color and fuel type, sent as carKindCode, carNoColor and fuelType. They start empty,
     * so the JSON carries "" when no choice was stored. Submit checks the shown label text, not
     * these codes.
     */
    private String carTypecode="";
    private LoginAndRegisterImpl loginAndRegister;
    /**
     * The photo path fields stay empty until a picture is saved for that slot. setPicToFile sets
     * them to /sdcard/<sname>.jpg, and submit treats an empty one as a missing photo.
     */
    private String driverLicensePhotoPath="";
    private String carPhotoPath="";
    private String trailePohotoPath="";
    private String followPohotoPath="";
    private String pfstagePohotoPath="";
    /**
     * Names the photo slot the next chooser result fills, compared with the Constant photo values
     * in setPicToFile. It keeps its value until another photo button is tapped.
     */
    private int photoFlag;
    private DictApi dictApi;
    private String carColorCode="";
    private String fuelTypeCode="";
    /**
     * Seconds left on the resend countdown. The runnable decrements before it shows the value, so
     * starting from 60 the label reads 59 down to 1, and the 60th tick restores the button and
     * puts 60 back.
     */
    private   int recLen = 60;
    /**
     * Passed to gainmessage by value, so that call cannot change this field. The runnable is the
     * only code here that assigns it, and it sets it back to false.
     */
    private boolean timeOut;
    private LoadingDialog mLoadingDialog;
    /**
     * Created while the activity is being constructed, so it is tied to the main thread's looper,
     * and the runnable it runs may update tv_gainmessage. gainmessage receives it together with
     * runnable.
     */
    Handler handler=new Handler();
    /**
     * Countdown tick. It must be posted with a delay on handler, which gameessage receives. Each
     * tick shows the remaining seconds and reposts itself while recLen is at least 1. At 0 it
     * re-enables the button and resets recLen and timeOut so a new request can start.
     */
    Runnable runnable =new Runnable() {
        @Override
        public void run() {
            recLen--;
            if (recLen >=1) {
                tv_gainmessage.setEnabled(false);
                tv_gainmessage.setText( recLen+"秒后重新发送");
                handler.postDelayed(this, 1000); }
            else { tv_gainmessage.setEnabled(true);
                tv_gainmessage.setVisibility(View.VISIBLE);
                tv_gainmessage.setText( "获取验证码");
                recLen=60;
                timeOut=false;
            }
        }
    };
    private List<CarTypeBean> carTypelist=new ArrayList<>();
    /**
     * Starts at 0 and is set by onViewClicked: 1 car type, 2 plate color, 3 fuel type. getData
     * treats 0 as the initview load and auto-selects instead of showing a list; the list's item
     * handler uses 1 to 3 to choose which code to store. Nothing sets it back to 0.
     */
    private int clickFlag=0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // inject needs this content view, since each field is a required lookup, and initview
        // reads the injected fields. These three calls must therefore stay in this order.
        setContentView(com.pelbevia.monitor.logistics.R.layout.register_activity);
        ButterKnife.inject(this);
        initview();

    }
    private void initview() {
        dictApi = new DictApi();
        loginAndRegister = new LoginAndRegisterImpl();
        flag=getIntent().getStringExtra("flag");
        onclickLayoutRight.setVisibility(View.GONE);
        // Sent while clickFlag is still 0, so getData fills tvCarColor with the default plate
        // color instead of opening a list.
        dictApi.sendResqus(this,this,"car_no_color",tvCarColor);

        // An empty or missing flag skips this block and leaves every section as the layout
        // declares it.
        if (!TextUtils.isEmpty(flag)){
                // Company registration: the name field is relabelled as the login account, the
                // company fields appear, and the vehicle section is hidden, so submit skips the
                // vehicle checks.
                if ("1".equals(flag)){
                    tv_drivername.setText("登录账号");
                    et_drivername.setHint("请输入承运商姓名");
                    ll_companyinfo.setVisibility(View.VISIBLE);
                    actionbarText.setText("承运商注册");
                    llCarInfo.setVisibility(View.GONE);
                    llPhoto.setVisibility(View.VISIBLE);
                    llPhoto.setVisibility(View.GONE);
                }else if ("2".equals(flag)){
                    ll_companyinfo.setVisibility(View.GONE);
                    actionbarText.setText("承运人注册");
                    llCarInfo.setVisibility(View.VISIBLE);
                }else if ("3".equals(flag)){
                    ll_companyinfo.setVisibility(View.GONE);
                    actionbarText.setText("排队车辆注册");
                    llCarInfo.setVisibility(View.VISIBLE);
                    llTrailePhoto.setVisibility(View.VISIBLE);
                }
        }

        // Html.fromHtml renders the font tag, so only the second phrase, the login prompt, is
        // shown in color.
        tv_login.setText(Html.fromHtml("已有注册账号？<font color='#1897d6'>立即登录</font>"));
        // These four views go to onClick below. The dictionary pickers and the photo views reach
        // onViewClicked through the injector's listeners instead.
        onclickLayoutLeft.setOnClickListener(this);
        tv_gainmessage.setOnClickListener(this);
        subBtn.setOnClickListener(this);
        tv_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // The back control and the login link both just close this screen.
            case com.pelbevia.monitor.logistics.R.id.onclick_layout_left:
                finish();
                break;
            case com.pelbevia.monitor.logistics.R.id.tv_gainmessage:
                // This local String hides the TextView field tv_phone within this case.
                String tv_phone = et_phone.getText().toString().trim();
                if (TextUtils.isEmpty(tv_phone)) {
                    MyToastView.showToast("请输入手机号",this);
                    return;
                }
                // Accepts exactly 11 characters that start with "1", for example a "1" followed by
                // ten digits; "12345" or a 12-character entry is rejected. Only the first
                // character and the length are checked.
                if(!(et_phone.getText().toString().trim().startsWith("1")&&et_phone.getText().toString().trim().length()==11)){
                        MyToastView.showToast("请输入正确的手机号",this);
                        return;
                }
                // Blocked before the request so repeated taps do not start several requests.
                // gainmessage gets the handler, the runnable and the label to drive the countdown.
                tv_gainmessage.setClickable(false);
                loginAndRegister.gainmessage(this,tv_phone,handler,runnable,timeOut,tv_gainmessage);
                break;
            case com.pelbevia.monitor.logistics.R.id.subBtn:
                // Blocked against double submit. Every failed check below re-enables it through
                // setOnclickBtn(true). On the driver request path the button is passed to
                // registerperson; the company path (flag "1") re-enables it once sent.
                subBtn.setClickable(false);
                // Every input is trimmed, so a field holding only spaces counts as empty in the
                // checks below.
                String et_drivername1 = et_drivername.getText().toString().trim();
                String et_password1 = et_password.getText().toString().trim();
                String etSurepassword = et_surepass.getText().toString().trim();
                String etPhone = et_phone.getText().toString().trim();
                String idcardNo = etIdcardNo.getText().toString().trim();
                String carNo = etCarNo.getText().toString().trim();
                String otherCarNo = etOtherCarNo.getText().toString().trim();
                String weight = etTonnage.getText().toString().trim();

                    // The checks run in this order and stop at the first failure, so the user sees
                    // one toast at a time. The car and photo checks apply only to the sections
                    // initview shows for the flag.
                    if (TextUtils.isEmpty(et_drivername1)){
                        MyToastView.showToast("请输入司机姓名",this);
                        setOnclickBtn(true);
                        return;
                    }
                    if (TextUtils.isEmpty(et_password1)){
                        MyToastView.showToast("请输入密码",this);
                        setOnclickBtn(true);
                        return;
                    }
                    // Only the minimum of 8 characters is checked here. A 7-character password
                    // stops at this step before the strength check runs.
                    if (et_password1.length() < 8) {
                        MyToastView.showToast("请输入8-20位的密码",this);
                        setOnclickBtn(true);
                        return;
                    }
                    if (!AppUtils.isStrength(et_password1)){
                        MyToastView.showToast("密码必须包含字母数字和特殊字符",this);
                        setOnclickBtn(true);
                        return;
                    }
                    if (TextUtils.isEmpty(etSurepassword)){
                        MyToastView.showToast("请输入确认密码",this);
                        setOnclickBtn(true);
                        return;
                    }
                    // Both values are compared after trimming, so two entries that differ only in
                    // leading or trailing spaces count as equal.
                    if (!etSurepassword.equals(et_password1)){
                        MyToastView.showToast("两次输入的密码不一致",this);
                        setOnclickBtn(true);
                        return;
                    }
                // Vehicle checks run only while llCarInfo is visible. initview shows it for flags
                // "2" and "3" and hides it for "1".
                if (llCarInfo.getVisibility() == View.VISIBLE) {
                     if (TextUtils.isEmpty(idcardNo)){
                        MyToastView.showToast("请输入身份证号",this);
                        setOnclickBtn(true);
                        return;
                    }
                // Only 15 or 18 characters pass; a 17-character entry is rejected. The content
                // itself is not checked.
                if (idcardNo.length()!=18&&idcardNo.length()!=15){
                    MyToastView.showToast("请输入正确的身份证号",this);
                    setOnclickBtn(true);
                    return;
                }
                if (TextUtils.isEmpty(carNo)){
                    MyToastView.showToast("请输入车牌号",this);
                    setOnclickBtn(true);
                    return;
                }
                // Any plate number of 7 or more characters passes.
                if (carNo.length()<7){
                    MyToastView.showToast("请输入正确的车牌号",this);
                    setOnclickBtn(true);
                    return;
                }
                    // These three checks read the picker labels, not the stored codes. tvCarColor
                    // normally already holds the default from the first dictionary load.
                    if (TextUtils.isEmpty(tvCarType.getText().toString().trim())){
                        MyToastView.showToast("请选择车型",this);
                        setOnclickBtn(true);
                        return;
                    }
                 if (TextUtils.isEmpty(tvCarColor.getText().toString().trim())){
                    MyToastView.showToast("请选择车辆颜色",this);
                     setOnclickBtn(true);
                    return;
                }
                if (TextUtils.isEmpty(tvFuelType.getText().toString().trim())){
                    MyToastView.showToast("请选择燃料类型",this);
                    setOnclickBtn(true);
                    return;
                }
                // Tonnage only has to be non-empty. It is sent as text in carWeight.
                if (TextUtils.isEmpty(weight)){
                    MyToastView.showToast("请输入车重",this);
                    setOnclickBtn(true);
                    return;
                }
                }
                    // Submit checks only that the phone is present, not the 11-character rule the
                    // code request applies.
                    if (TextUtils.isEmpty(etPhone)){
                        MyToastView.showToast("请输入手机号码",this);
                        setOnclickBtn(true);
                        return;
                    }
                if (TextUtils.isEmpty(et_messagecode.getText().toString().trim())){
                    MyToastView.showToast("请输入验证码",this);
                    setOnclickBtn(true);
                    return;
                }
                // Every shown photo is required; the trailer photo is shown only for flag "3".
                if (llPhoto.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(driverLicensePhotoPath)){
                    MyToastView.showToast("行驶证照片不能为空",this);
                    setOnclickBtn(true);
                    return;
                }
                if (TextUtils.isEmpty(carPhotoPath)){
                    MyToastView.showToast("车辆照片不能为空",this);
                    setOnclickBtn(true);
                    return;
                }
                if (TextUtils.isEmpty(followPohotoPath)){
                    MyToastView.showToast("随车清单不能为空",this);
                    setOnclickBtn(true);
                    return;
                }
                if (TextUtils.isEmpty(pfstagePohotoPath)){
                    MyToastView.showToast("排放阶段不能为空",this);
                    setOnclickBtn(true);
                    return;
                }
                if (llTrailePhoto.getVisibility() == View.VISIBLE && TextUtils.isEmpty(trailePohotoPath)){
                    MyToastView.showToast("挂车照不能为空",this);
                    setOnclickBtn(true);
                    return;
                }
                }
                // Flag "1" registers a carrier company (type 2, corpType C) with the company fields.
                if ("1".equals(flag)) {
                    // Company registration sends the typed password and the company fields to
                    // registerbusiness. No photos or vehicle fields are sent.
                    loginAndRegister.registerbusiness(this, et_drivername1, et_password1, et_companyname.getText().toString().trim(), et_companyshortname.getText().toString().trim(), et_personname.getText().toString().trim(), etPhone, et_messagecode.getText().toString().trim());
                    // Re-enabled as soon as registerbusiness returns.
                    setOnclickBtn(true);
                    break;
                }

                    try {
                        List<PhotoBean> list=new ArrayList<>();
                        JSONObject jsonObject=new JSONObject();
                        PhotoBean bean;
                        // Each stored photo becomes a PhotoBean named with that slot's form key.
                        // Empty paths and any path containing "http" are left out; for example
                        // "/sdcard/lange_carphoto.jpg" is added as carPhoto.
                        if (!TextUtils.isEmpty(driverLicensePhotoPath)&&!driverLicensePhotoPath.contains("http")){
                            bean=new PhotoBean();
                            bean.setPhotoName("carRegistration");
                            bean.setFile(new File(driverLicensePhotoPath));
                            list.add(bean);
                        }
                        if (!TextUtils.isEmpty(carPhotoPath)&&!carPhotoPath.contains("http")){
                            bean=new PhotoBean();
                            bean.setPhotoName("carPhoto");
                            bean.setFile(new File(carPhotoPath));
                            list.add(bean);
                        }
                        if (!TextUtils.isEmpty(followPohotoPath)&&!followPohotoPath.contains("http")){
                            bean=new PhotoBean();
                            bean.setPhotoName("carFollowList");
                            bean.setFile(new File(followPohotoPath));
                            list.add(bean);
                        }
                        if (!TextUtils.isEmpty(pfstagePohotoPath)&&!pfstagePohotoPath.contains("http")) {
                            bean = new PhotoBean();
                            bean.setPhotoName("pfStage");
                            bean.setFile(new File(pfstagePohotoPath));
                            list.add(bean);
                        }
                        if (!TextUtils.isEmpty(trailePohotoPath)&&!trailePohotoPath.contains("http")) {
                            bean = new PhotoBean();
                            bean.setPhotoName("handCarPhoto");
                            bean.setFile(new File(trailePohotoPath));
                            list.add(bean);
                        }
                        // The password is encrypted with an RSA public key parsed from the
                        // embedded string, and only the encrypted text goes into the request.
                        PublicKey publicKey = RSAUtil.keyStrToPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDi7rF3EQk0mWbKTinTxpVOwl0WXAE6mycs+HmN1uY2CCqLMrxjJ2yNzQpTCNLVyL+REIDDOMiQ4zpt2DFGW1JB+Ih11R/qAKTSNwhy++CbpZi4zANNvEqU9lIF7ck9Xyw1mg+eV9SpARcgI6C2JpFziScJI0ePYYK7ywg9hpd4LQIDAQAB");
                        // getBytes uses the platform default charset.
                        String encryptPass = RSAUtil.encryptDataByPublicKey(et_password1.getBytes(),publicKey);
                        jsonObject.put("userName", et_drivername1);
                        jsonObject.put("password", encryptPass);
                        jsonObject.put("linkmanMobile",etPhone);
                        jsonObject.put("smsCode",et_messagecode.getText().toString().trim());
                        // Fixed values sent with every driver registration (flags "2" and "3").
                        jsonObject.put("type","3");
                        jsonObject.put("corpType","P");
                        jsonObject.put("device_id", SystemUtil.getDeviceId());
                        jsonObject.put("idCard",idcardNo);
                        jsonObject.put("carNo",carNo);
                        jsonObject.put("carNoColor", carColorCode);
                        jsonObject.put("carKindCode", carTypecode);
                        jsonObject.put("fuelType",fuelTypeCode);
                        jsonObject.put("carWeight",weight);
                        // The trailer plate is optional and is sent even when empty.
                        jsonObject.put("trailerCarNo",otherCarNo);
                        // list can be empty, for example when the photo section is hidden and no
                        // slot was filled; it is passed as it is.
                        loginAndRegister.registerperson(this, jsonObject.toString(), "",list,subBtn);
                 } catch (JSONException e) {
                        e.printStackTrace();
                      setOnclickBtn(true);
                    }
                break;
            case com.pelbevia.monitor.logistics.R.id.tv_login:
                finish();
                break;
        }
    }

    /**
     * Uses clickable rather than enabled, so the button keeps its normal look while it is blocked.
     */
    private void setOnclickBtn(boolean clickable) {
        subBtn.setClickable(clickable);
    }

    /**
     * Shows a camera or gallery choice. Callers must set photoFlag and sname first, because the
     * result arrives later in onActivityResult and is filed by those fields. Neither the back key
     * nor a touch outside closes the sheet.
     */
    private void showTakePhoto() {
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder().setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setTitle("请选择照片来源",16)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The camera writes to a fixed file in the external storage root.
                        // onActivityResult rebuilds the same path to read it, so the two file
                        // names must stay equal.
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   //如果在Android7.0以上,使用FileProvider获取Uri
                            // The authority string must match the FileProvider authority declared
                            // for the app, or getUriForFile throws.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                    FileProvider.getUriForFile(getApplicationContext(), "com.pelbevia.monitor.logistics.provider",
                                            new File(Environment.getExternalStorageDirectory(), "image_pelbevia.jpg")));
                        } else {
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment
                                    .getExternalStorageDirectory(), "image_pelbevia.jpg")));
                        }
                        startActivityForResult(intent, Constant.SELECT_PIC_BY_TACK_PHOTO);
                    }
                })
                .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // ACTION_PICK over external images; the chosen image's Uri comes back as
                        // the result data.
                        Intent intent = new Intent(Intent.ACTION_PICK, null);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, Constant.SELECT_PIC_BY_PICK_PHOTO);
                    }
                });
        dialog.show();

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageData) {
        super.onActivityResult(requestCode, resultCode, imageData);
        // Request code 0 is ignored, and codes not listed fall through the switch without any
        // action.
        if (requestCode != 0) {
            switch (requestCode) {
                case Constant.SELECT_PIC_BY_TACK_PHOTO:
                    // The same path the camera intent wrote to. Only RESULT_CANCELED skips it; any
                    // other result code is processed.
                    File temp = new File(Environment.getExternalStorageDirectory() + "/image_pelbevia.jpg");
                    if (resultCode != RESULT_CANCELED) {
                        // PHOTOFLAG 2 tells setPicToFile to delete this camera file after copying.
                        // PHOTOFLAG is a static field shared through Constant.
                        Constant.PHOTOFLAG = 2;
                        setPicToFile(Uri.fromFile(temp));
                    }
                    break;
                case Constant.SELECT_PIC_BY_PICK_PHOTO:
                    // On this path only null data stops processing, since resultCode is not
                    // checked. PHOTOFLAG 1 keeps the gallery original.
                    if (imageData != null) {
                        Constant.PHOTOFLAG = 1;
                        setPicToFile(imageData.getData());
                    }
                    break;
            }
        }
    }

    /**
     * Copies the image into /sdcard/<sname>.jpg, scaled down near screen size at JPEG quality 75,
     * then stores that path in the slot photoFlag selects and shows it. It returns early, changing
     * no path, when the Uri is null, the image fails to decode or the output file cannot be
     * opened.
     */
    private void setPicToFile(Uri uri) {
        if (uri == null) return;
        String picPath = "";
        picPath = FileUtil.getRealFilePath(this, uri);
        //图片等比例压缩
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first pass reads only the width and height into opts and loads no pixels.
        opts.inJustDecodeBounds = true;

        //通过这个bitmap获取图片的宽和高
        Bitmap bitmap = null;
        BitmapFactory.decodeFile(picPath, opts);
        int bitmapWidth = opts.outWidth;
        int bitmapHeight = opts.outHeight;
        Display display = getWindowManager().getDefaultDisplay();
        int maxWidth = display.getWidth();
        int maxHeight = display.getHeight();
        //计算原图的高宽和需要压缩图片的高宽的比值
        opts.inSampleSize = 1;
        // The longer side is compared with the matching screen side. Example: a 4000x3000 photo on
        // a 1080x1920 screen is landscape, and 4000/1080 gives 3, which the decoder rounds down to
        // the power of two 2, loading 2000x1500. A photo smaller than the screen keeps 1.
        if (bitmapWidth > bitmapHeight) {
            if (bitmapWidth > maxWidth) {
                opts.inSampleSize = bitmapWidth / maxWidth;
            }
        } else {
            if (bitmapHeight > maxHeight) {
                opts.inSampleSize = bitmapHeight / maxHeight;
            }
        }
        //设置好缩放比例后，加载图片进内存
        opts.inJustDecodeBounds = false;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap = BitmapFactory.decodeFile(picPath, opts);
        if (bitmap == null) return;
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, stream);
        // Named by sname, so each slot keeps one file. createNewFile returns false when the file
        // already exists, and the FileOutputStream below then truncates it.
        File file = new File("/sdcard/"+sname+".jpg");
        try {
            file.createNewFile();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // If the file could not be opened, nothing is written and no path field changes.
        if (fOut == null) return;
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fOut);
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

            // The saved path goes into the slot photoFlag names and is shown in that slot's
            // ImageView. A photoFlag that matches no case stores nothing.
            switch (photoFlag){
                case Constant.DRIVERLICENSEPHOTO:
                    driverLicensePhotoPath="/sdcard/"+sname+".jpg";
                    setPicToView(ivDriverLicensePhoto,driverLicensePhotoPath);
                    break;
                case Constant.CARPOHOTO:
                    carPhotoPath="/sdcard/"+sname+".jpg";
                    setPicToView(ivCarPhoto,carPhotoPath);
                    break;
                case Constant.TRAILEPOHOTO:
                    trailePohotoPath="/sdcard/"+sname+".jpg";
                    setPicToView(ivTrailePhoto,trailePohotoPath);
                    break;
                case Constant.CARFOLLOWLIST:
                    followPohotoPath="/sdcard/"+sname+".jpg";
                    setPicToView(ivFollowPhoto,followPohotoPath);
                    break;
                case Constant.PFSTAGE:
                    pfstagePohotoPath="/sdcard/"+sname+".jpg";
                    setPicToView(ivPfStagePhoto,pfstagePohotoPath);
                    break;

            }

        // Only camera captures are deleted, and only after the copy is written; gallery originals
        // stay.
        if (Constant.PHOTOFLAG == 2) {
            FileUtil.deleteFile(picPath);
        }
    }

    /**
     * Loads the file with both caches off, so a slot saved again under the same path shows the new
     * picture rather than a cached one. The view is then made visible and clickable, so a tap
     * opens the preview through onViewClicked.
     */
    private void setPicToView(ImageView ivPic,String path) {
        Glide.with(MyApplication.context).load(path)
                .apply(new RequestOptions()
                        .placeholder(com.pelbevia.monitor.logistics.R.mipmap.load_error)
                        .error(com.pelbevia.monitor.logistics.R.mipmap.load_error) //报错返回的图片
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)).into(ivPic);
        ivPic.setVisibility(View.VISIBLE);
        ivPic.setClickable(true);
    }

    @OnClick({com.pelbevia.monitor.logistics.R.id.tvCarType, com.pelbevia.monitor.logistics.R.id.tvDriverLicensePhoto, com.pelbevia.monitor.logistics.R.id.tvCarPhoto, com.pelbevia.monitor.logistics.R.id.tvTrailePhoto, com.pelbevia.monitor.logistics.R.id.tvFollowPhoto, com.pelbevia.monitor.logistics.R.id.ivDriverLicensePhoto, com.pelbevia.monitor.logistics.R.id.ivPfStagePhoto, com.pelbevia.monitor.logistics.R.id.tvCarColor, com.pelbevia.monitor.logistics.R.id.ivCarPhoto, com.pelbevia.monitor.logistics.R.id.tvFuelType, com.pelbevia.monitor.logistics.R.id.tvPfStagePhoto, com.pelbevia.monitor.logistics.R.id.ivTrailePhoto, com.pelbevia.monitor.logistics.R.id.ivFollowPhoto})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.pelbevia.monitor.logistics.R.id.tvCarType:
                clickFlag=1;
                dictApi.sendResqus(this,this,"carKindCode",tvCarType);
                break;
            case com.pelbevia.monitor.logistics.R.id.tvCarColor:
                clickFlag=2;
                dictApi.sendResqus(this,this,"car_no_color",tvCarColor);
                break;
            case com.pelbevia.monitor.logistics.R.id.tvFuelType:
                clickFlag=3;
                dictApi.sendResqus(this,this,"fuel_type",tvFuelType);
                break;
            case com.pelbevia.monitor.logistics.R.id.tvDriverLicensePhoto:
                // Each photo button pairs a Constant slot with a fixed file base name. A new photo
                // type needs both of these and a matching case in setPicToFile.
                photoFlag = Constant.DRIVERLICENSEPHOTO;
                sname="lange_driverLicensephoto";
                showTakePhoto();
                break;
            case com.pelbevia.monitor.logistics.R.id.tvCarPhoto:
                photoFlag = Constant.CARPOHOTO;
                sname="lange_carphoto";
                showTakePhoto();
                break;
            case com.pelbevia.monitor.logistics.R.id.tvFollowPhoto:
                photoFlag = Constant.CARFOLLOWLIST;
                sname="lange_carfollowlist";
                showTakePhoto();
                break;
            case com.pelbevia.monitor.logistics.R.id.tvPfStagePhoto:
                photoFlag = Constant.PFSTAGE;
                sname="lange_pfstage";
                showTakePhoto();
                break;
            case com.pelbevia.monitor.logistics.R.id.tvTrailePhoto:
                photoFlag = Constant.TRAILEPOHOTO;
                sname="lange_trailephoto";
                showTakePhoto();
                break;
            // Passes the stored path, which is empty if no photo has been saved for that slot.
            case com.pelbevia.monitor.logistics.R.id.ivDriverLicensePhoto:
                setIntentImage(driverLicensePhotoPath);
                break;
            case com.pelbevia.monitor.logistics.R.id.ivCarPhoto:
                setIntentImage(carPhotoPath);
                break;
            case com.pelbevia.monitor.logistics.R.id.ivTrailePhoto:
                setIntentImage(trailePohotoPath);
                break;
            case com.pelbevia.monitor.logistics.R.id.ivFollowPhoto:
                setIntentImage(followPohotoPath);
                break;
            case com.pelbevia.monitor.logistics.R.id.ivPfStagePhoto:
                setIntentImage(pfstagePohotoPath);
                break;
        }
    }

    /**
     * Opens PhotoActivity with the path in the "path" extra.
     */
    private void setIntentImage(String path) {
        Intent intent=new Intent(this, PhotoActivity.class);
        intent.putExtra("path",path);
        startActivity(intent);
    }
    @Override
    public void getData(List<DictListBean> list, TextView typename) {
        // clickFlag 0 means the initview load. The entry whose key is "黄牌" (yellow plate) fills
        // the label and carColorCode; if several match, the last one wins, and if none match,
        // nothing is set.
        if (clickFlag==0){
            for (int i = 0; i < list.size(); i++) {
                if ("黄牌".equals(list.get(i).getCodeKey())){
                    typename.setText(list.get(i).getCodeKey());
                    carColorCode = list.get(i).getCodeValue();
                }
            }
        }else {
            // After any picker tap, the list is shown for the user to choose from.
            showBottomDialog(list,typename);
        }
    }
    /**
     * Holds the latest bottom dialog. The cancel and item handlers dismiss through this field, and
     * each call to showBottomDialog replaces it.
     */
    private Dialog dialog;
    private void showBottomDialog(List<DictListBean> list, TextView typename) {
        dialog = new Dialog(this, com.pelbevia.monitor.logistics.R.style.dialog_bottom_style);
        View contentView = View.inflate(this, com.pelbevia.monitor.logistics.R.layout.bottom_dialog, null);
        LinearLayout ll_type = (LinearLayout) contentView.findViewById(com.pelbevia.monitor.logistics.R.id.ll_type);
        // The layout's type row is hidden and the list is shown, so this dialog offers only the
        // dictionary entries.
        ll_type.setVisibility(View.GONE);
        ListView lv_list = (ListView) contentView.findViewById(com.pelbevia.monitor.logistics.R.id.lv_list);
        lv_list.setVisibility(View.VISIBLE);
        TextView tv_cancel = (TextView) contentView.findViewById(com.pelbevia.monitor.logistics.R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        DictAdapter adapter=new DictAdapter(this,list);
        lv_list.setAdapter(adapter);

        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width is 93% of the screen, truncated: a 1080-pixel screen gives 1004.
        layoutParams.width = (int) (ScreenSizeUtil.getScreenWidth(this) * 0.93);
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        //设置弹窗动画
        window.setWindowAnimations(com.pelbevia.monitor.logistics.R.style.dialog_select_pic);
        dialog.show();

        // The chosen key becomes the label text, and its value goes into the code field clickFlag
        // names. clickFlag is read at tap time, so it reflects the last picker tapped.
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                typename.setText(list.get(i).getCodeKey());
                if (clickFlag==1){
                    carTypecode=list.get(i).getCodeValue();
                }else if (clickFlag==2){
                    carColorCode=list.get(i).getCodeValue();
                }else if (clickFlag==3){
                    fuelTypeCode=list.get(i).getCodeValue();
                }
                dialog.dismiss();
             }
        });
    }
}
