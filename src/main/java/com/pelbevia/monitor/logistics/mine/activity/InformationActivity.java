/*
 * Shows and edits the account information of the signed-in user. There is one form for a company
 * account and another for a driver account, chosen by the driverType string read from preferences.
 * onCreate binds the views, sets up the form for that type, fetches the saved information from the
 * server to fill the fields, and starts a background thread that loads the province, city and area
 * lists used by the location picker. Photo buttons open a camera or gallery choice; the picked
 * image is scaled and written to a local JPEG, and its path is kept in the matching path field,
 * which saveData later turns into a file part. The submit button checks the required fields of the
 * active form, then sends the JSON and new photos and closes the screen on success. The fields
 * flag and sname link the click that opens the photo choice to onActivityResult, so they must be
 * set before showTakePhoto.
 */
package com.pelbevia.monitor.logistics.mine.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.base.MyApplication;
import com.pelbevia.monitor.logistics.bean.AreaBean;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.CityBean;
import com.pelbevia.monitor.logistics.bean.DictListBean;
import com.pelbevia.monitor.logistics.bean.InfoCorpBean;
import com.pelbevia.monitor.logistics.bean.InfoDriverBean;
import com.pelbevia.monitor.logistics.bean.InfoUserBean;
import com.pelbevia.monitor.logistics.bean.InformationBean;
import com.pelbevia.monitor.logistics.bean.JsonBean;
import com.pelbevia.monitor.logistics.bean.NormalResultBean;
import com.pelbevia.monitor.logistics.bean.PhotoBean;
import com.pelbevia.monitor.logistics.consts.Constant;
import com.pelbevia.monitor.logistics.defaultView.ActionSheetDialog;
import com.pelbevia.monitor.logistics.defaultView.LoadingDialog;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.transport.adapter.DictAdapter;
import com.pelbevia.monitor.logistics.transport.dictapi.DictApi;
import com.pelbevia.monitor.logistics.transport.interfaceview.WordBookView;
import com.pelbevia.monitor.logistics.util.AppUtils;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.util.FileUtil;
import com.pelbevia.monitor.logistics.util.GetJsonDataUtil;
import com.pelbevia.monitor.logistics.util.LoginUtils;
import com.pelbevia.monitor.logistics.util.PreforenceUtils;
import com.pelbevia.monitor.logistics.util.ScreenSizeUtil;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements WordBookView so that DictApi can hand dictionary lists back through getData; the
 * tvSex request passes the activity as both context and view.
 */
public class InformationActivity extends BaseActivity implements WordBookView {

    @InjectView(android.king.signature.R.id.actionbarText)
    TextView actionbarText;
    @InjectView(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @InjectView(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @InjectView(R.id.tvCompanyname)
    TextView tvCompanyname;
    @InjectView(R.id.tvRegistertype)
    TextView tvRegistertype;
    @InjectView(R.id.etAbbreviation)
    EditText etAbbreviation;
    @InjectView(R.id.etAlias)
    EditText etAlias;
    @InjectView(R.id.etEnglish)
    EditText etEnglish;
    @InjectView(R.id.etContacts)
    EditText etContacts;
    @InjectView(R.id.etFixedLine)
    EditText etFixedLine;
    @InjectView(R.id.llBusinessPhoto)
    Button llBusinessPhoto;
    @InjectView(R.id.llTaxationPhoto)
    Button llTaxationPhoto;
    @InjectView(R.id.llCreditPhoto)
    Button llCreditPhoto;
    @InjectView(R.id.llOrgPhoto)
    Button llOrgPhoto;
    @InjectView(R.id.ivBusinessPhoto)
    ImageView ivBusinessPhoto;
    @InjectView(R.id.ivTaxationPhoto)
    ImageView ivTaxationPhoto;
    @InjectView(R.id.ivCreditPhoto)
    ImageView ivCreditPhoto;
    @InjectView(R.id.ivOrgPhoto)
    ImageView ivOrgPhoto;
    @InjectView(R.id.etPhone)
    EditText etPhone;
    @InjectView(R.id.tvDestination)
    TextView tvDestination;
    @InjectView(R.id.etDetail)
    EditText etDetail;
    @InjectView(R.id.tvLoginNumber)
    TextView tvLoginNumber;
    @InjectView(R.id.tvRegisterType)
    TextView tvRegisterType;
    @InjectView(R.id.etName)
    EditText etName;
    @InjectView(R.id.tvSex)
    TextView tvSex;
    @InjectView(R.id.etCertificateNum)
    EditText etCertificateNum;
    @InjectView(R.id.etIdcardNo)
    EditText etIdcardNo;
    @InjectView(R.id.ivDriverLicensePhoto)
    ImageView ivDriverLicensePhoto;
    @InjectView(R.id.llCompanyLayout)
    LinearLayout llCompanyLayout;
    @InjectView(R.id.etlinkPhone)
    EditText etlinkPhone;
    @InjectView(R.id.tvAddress)
    TextView tvAddress;
    @InjectView(R.id.etDetails)
    EditText etDetails;
    @InjectView(R.id.llDriverLayout)
    LinearLayout llDriverLayout;
    @InjectView(R.id.returnimg)
    ImageView returnimg;
    @InjectView(R.id.ivFind)
    ImageView ivFind;
    @InjectView(R.id.llIdCard)
    Button llIdCard;
    @InjectView(R.id.ivIdCard)
    ImageView ivIdCard;
    @InjectView(R.id.llDriverLicensePhoto)
    Button llDriverLicensePhoto;
    @InjectView(R.id.subBtn)
    Button subBtn;



    /**
     * Created in getDate, and in saveData only if still null; every response path in both methods
     * dismisses it.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * Filled from the getDate response. Company forms read infoCorpBean, and driver forms read
     * infoUserBean and infoDriverBean. saveData will not send while the ones it needs are null.
     */
    private InfoCorpBean infoCorpBean;
    private InfoUserBean infoUserBean;
    private InfoDriverBean infoDriverBean;

    private DictApi dictApi;

    /**
     * Base name of the local JPEG written by setPicToFile, set by the photo button that was
     * tapped. Each document kind has its own name, so picking that kind again overwrites the same
     * file.
     */
    private String sname;

    /**
     * "0" or empty selects the company form, "1" the editable driver form, and any other value the
     * driver form with the name, ID and certificate fields locked.
     */
    private String driverType;//用户类型

    /**
     * Each path holds either a server URL built in setInfoDate or a local "/sdcard/" path from
     * setPicToFile. saveData uploads only paths without "http", and showBigPhoto passes whichever
     * value is current.
     */
    private String businessPhotoPath;//营业执照路径
    private String taxationPhotoPath;//税务登记证路径
    private String creditPhotoPath;//统一社会信用代码证路径
    private String orgPhotoPath;//组织机构代码证路径
    private String driverLicensePhotoPath;//驾驶证路径
    private String idCardPhotoPath;//身份证路径
    private Dialog dialog;//底部弹出dialog
    private HashMap<String, String> map = new HashMap<>();

    /**
     * Message codes for mHandler. Only MSG_LOAD_DATA has a case in the handler; the other two are
     * posted when the area data has loaded or failed to parse.
     */
    private final static int MSG_LOAD_DATA = 1;
    private final static int MSG_LOAD_SUCCESS = 2;
    private final static int MSG_LOAD_FAILED = 3;

    /**
     * Region codes sent with the save. They are filled from the server data and replaced whenever
     * the picker returns a selection, so an address that is never re-picked keeps its saved codes.
     */
    private String provCode;//省code
    private String citycode;//市code
    private String countycode;//区code

    /**
     * Code value of the chosen sex as sent to the server, while tvSex shows the readable key. It
     * starts empty, is set from the user data, and is then set from the bottom list.
     */
    private String sexStatus = "";
    private String fileName;

    /**
     * Worker that parses the area data; the null check in the handler starts it at most once per
     * activity instance.
     */
    private Thread thread;

    /**
     * "1" when the picker was opened from tvDestination and "2" from tvAddress. ShowPickerView
     * writes to tvDestination for "1" and to tvAddress for anything else.
     */
    private String isperson;

    /**
     * Picker data built by initJsonData at matching indexes. For province i and city c,
     * options2Items.get(i).get(c) is the city name and options3Items.get(i).get(c) its area names,
     * while citylist and arealist hold the beans with the codes at the same positions.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    private ArrayList<List<CityBean>> citylist = new ArrayList<>();
    private ArrayList<List<List<AreaBean>>> arealist = new ArrayList<>();
    private Handler mHandler;
    private ArrayList<String> provinceNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.infolayout);
        // Views must be bound before initview, which sets their visibility and enabled state.
        ButterKnife.inject(this);
        initview();
        // getDate runs after initview because its callback and setInfoDate branch on driverType,
        // which initview reads.
        getDate();
        // The handler is created on the main thread and assigned before the message below starts
        // the worker, because initJsonData and parseData post to it from that worker.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_LOAD_DATA:
                        // The null check stops a repeated MSG_LOAD_DATA from starting a second
                        // parse that would append to the same lists again.
                        if (thread == null) {
                            thread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    initJsonData();
                                }
                            });
                            thread.start();
                        }

                        break;
                }
            }
        };
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }


    private void initview() {
        // The user type comes from the "loginInfo" preferences. getDate, setInfoDate,
        // onViewClicked and saveData repeat the same test on it, so all of them pick the same
        // form.
        driverType = PreforenceUtils.getStringData("loginInfo", "driverType");


        dictApi = new DictApi();
        actionbarText.setText("信息维护");
        onclickLayoutRight.setVisibility(View.GONE);

        //用户类型
        if ("0".equals(driverType) || TextUtils.isEmpty(driverType)) {
            //物流企业
            llDriverLayout.setVisibility(View.GONE);
            llCompanyLayout.setVisibility(View.VISIBLE);
        } else if ("1".equals(driverType)) {
            //自然人
            llDriverLayout.setVisibility(View.VISIBLE);
            llCompanyLayout.setVisibility(View.GONE);
            // For "1" the identity fields are editable; in the last branch they are locked, so
            // those users can change only the other driver fields.
            etIdcardNo.setEnabled(true);
            etIdcardNo.setFocusable(true);
            etCertificateNum.setEnabled(true);
            etCertificateNum.setFocusable(true);
            etName.setEnabled(true);
            etName.setFocusable(true);
        } else {
            //个体司机
            llDriverLayout.setVisibility(View.VISIBLE);
            llCompanyLayout.setVisibility(View.GONE);
            etIdcardNo.setEnabled(false);
            etIdcardNo.setFocusable(false);
            etCertificateNum.setEnabled(false);
            etCertificateNum.setFocusable(false);
            etName.setEnabled(false);
            etName.setFocusable(false);
        }



    }
    private void getDate(){
        // Without network no request is made and the form stays empty; saveData then stops on the
        // null beans.
        if(CommonUtils.getNetworkRequest(this)){
            mLoadingDialog = LoginUtils.setDialog_wait(this, "10");

            HttpUtils.getMessageInfo(new Consumer<BaseBean<InformationBean>>() {
                @Override
                public void accept(BaseBean<InformationBean> baseBean) throws Exception {
                    mLoadingDialog.dismiss();
                    // "0" means success, "2" sends the user to LoginActivity, and any other code
                    // shows the server message.
                    if("0".equals(baseBean.getCode())){
                        InformationBean informationBean = baseBean.getResult();
                        //用户类型
                        if ("0".equals(driverType) || TextUtils.isEmpty(driverType)) {
                            //物流企业

                            if(informationBean.getUser() != null){
                                infoUserBean = informationBean.getUser();
                            }

                            if(informationBean.getCorp() != null){
                                infoCorpBean = informationBean.getCorp();
                            }

                        } else  {
                            //自然人  个体司机

                            if(informationBean.getUser() != null){
                                infoUserBean = informationBean.getUser();
                            }

                            if(informationBean.getDriver() != null){
                                infoDriverBean = informationBean.getDriver();
                            }

                        }
                        // setInfoDate reads the beans stored just above, so it must come after
                        // them.
                        setInfoDate();
                    }else if("2".equals(baseBean.getCode())){
                        Intent intent = new Intent(InformationActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }else{
                        MyToastView.showToast(baseBean.getMsg(), InformationActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(getResources().getString(R.string.net_exception), InformationActivity.this);
                    mLoadingDialog.dismiss();
                }
            });



        }
    }


    /**
     * Copies the server data into the form for the active user type and records the region codes
     * and photo URLs that saveData and showBigPhoto use. It needs the beans for that type to have
     * been set by getDate.
     */
    private void setInfoDate() {
        //用户类型
        if ("0".equals(driverType) || TextUtils.isEmpty(driverType)) {
            //物流企业
            tvCompanyname.setText(infoCorpBean.getCorpName());
            tvRegistertype.setText(infoCorpBean.getCorpTypeName());
            etAbbreviation.setText( infoCorpBean.getCorpNameAbbr());
            etAlias.setText(infoCorpBean.getCorpNameAlias());
            etEnglish.setText(infoCorpBean.getCorpNameEng());
            etContacts.setText(infoCorpBean.getLinkman());
            etPhone.setText(infoCorpBean.getLinkmanMobile());
            etFixedLine.setText(infoCorpBean.getTelNo());
            // The shown region is the province, city and area names joined with no separator, the
            // same way ShowPickerView builds its text.
            tvDestination.setText(infoCorpBean.getProvName()+infoCorpBean.getCityName()+infoCorpBean.getAreaName());
            etDetail.setText(infoCorpBean.getAddress());
            setImage(ivBusinessPhoto,infoCorpBean.getPicLicense());
            setImage(ivOrgPhoto,infoCorpBean.getPicOrg());
            setImage(ivTaxationPhoto,infoCorpBean.getPicTax());
            setImage(ivCreditPhoto,infoCorpBean.getPicUnion());
            // Keeping the codes here lets a save without opening the picker send the saved region
            // unchanged.
            provCode = infoCorpBean.getProvCode();
            citycode = infoCorpBean.getCityCode();
            countycode = infoCorpBean.getAreaCode();
            // A check status of "2" hides all four upload buttons, leaving the company photos
            // view-only; any other status shows them.
            if("2".equals(infoCorpBean.getCheckStatus())){
                llBusinessPhoto.setVisibility(View.GONE);
                llTaxationPhoto.setVisibility(View.GONE);
                llCreditPhoto.setVisibility(View.GONE);
                llOrgPhoto.setVisibility(View.GONE);
            }else{
                llBusinessPhoto.setVisibility(View.VISIBLE);
                llTaxationPhoto.setVisibility(View.VISIBLE);
                llCreditPhoto.setVisibility(View.VISIBLE);
                llOrgPhoto.setVisibility(View.VISIBLE);
            }
            // A full URL is stored only when the server has a file name. Because the URL contains
            // "http", saveData leaves it out until a new local photo replaces the path.
            if(!(TextUtils.isEmpty(infoCorpBean.getPicLicense()))){
                businessPhotoPath = "http://203.0.113.10:8000/portal//file/"+infoCorpBean.getPicLicense();
            }
            if(!(TextUtils.isEmpty(infoCorpBean.getPicTax()))){
                taxationPhotoPath = "http://203.0.113.10:8000/portal//file/"+infoCorpBean.getPicTax();
            }
            if(!(TextUtils.isEmpty(infoCorpBean.getPicUnion()))){
                creditPhotoPath = "http://203.0.113.10:8000/portal//file/"+infoCorpBean.getPicUnion();
            }
            if(!(TextUtils.isEmpty(infoCorpBean.getPicOrg()))){
                orgPhotoPath = "http://203.0.113.10:8000/portal//file/"+infoCorpBean.getPicOrg();
            }
        } else  {
            //自然人  个体司机
            tvLoginNumber.setText(infoUserBean.getLoginName());
            tvRegisterType.setText(infoDriverBean.getDriverTypeName());
            etName.setText(infoUserBean.getUserName());
            tvSex.setText(infoUserBean.getSexName());
            etlinkPhone.setText(infoUserBean.getPhone());
            sexStatus = infoUserBean.getSex();
            etCertificateNum.setText(infoDriverBean.getQualificationNo());
            etIdcardNo.setText(infoDriverBean.getIdCard());
            tvAddress.setText(infoDriverBean.getProvName()+infoDriverBean.getCityName()+infoDriverBean.getAreaName());
            etDetails.setText(infoDriverBean.getAddress());
            setImage(ivIdCard,infoDriverBean.getIdCardPhoto());
            setImage(ivDriverLicensePhoto,infoDriverBean.getDrivingLicense());
            provCode = infoDriverBean.getProvCode();
            citycode = infoDriverBean.getCityCode();
            countycode = infoDriverBean.getAreaCode();
            // Here the user's check status, not the driver's, decides whether the ID card and
            // licence upload buttons show.
            if("2".equals(infoUserBean.getCheckStatus())){
                llIdCard.setVisibility(View.GONE);
                llDriverLicensePhoto.setVisibility(View.GONE);
            }else{
                llIdCard.setVisibility(View.VISIBLE);
                llDriverLicensePhoto.setVisibility(View.VISIBLE);
            }
            if(!(TextUtils.isEmpty(infoDriverBean.getDrivingLicense()))){
                driverLicensePhotoPath = "http://203.0.113.10:8000/portal//file/"+infoDriverBean.getDrivingLicense();
            }
            if(!(TextUtils.isEmpty(infoDriverBean.getIdCardPhoto()))){
                idCardPhotoPath = "http://203.0.113.10:8000/portal//file/"+infoDriverBean.getIdCardPhoto();
            }
        }
    }


    /**
     * Loads a server file by name into the view, bypassing Glide's memory and disk caches so that
     * a photo replaced under the same name is fetched again. load_error is shown while loading and
     * on failure.
     */
    private void setImage(ImageView view,String path){
        String url = "http://203.0.113.10:8000/portal/file/"+path;

        Glide.with(this)
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.load_error)
                        .error(R.mipmap.load_error)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                ) .into(view);




    }




    @OnClick({R.id.onclick_layout_left, R.id.ivTaxationPhoto, R.id.ivCreditPhoto,
            R.id.ivOrgPhoto, R.id.llBusinessPhoto, R.id.llTaxationPhoto,
            R.id.llCreditPhoto, R.id.llOrgPhoto, R.id.tvDestination,
            R.id.tvAddress, R.id.ivIdCard,
            R.id.ivDriverLicensePhoto, R.id.llIdCard, R.id.llDriverLicensePhoto,
            R.id.tvSex, R.id.subBtn,R.id.ivBusinessPhoto})
    public void onViewClicked(View view) {
        // Dispatch by id for every view bound to this method. The photo image views start
        // PhotoActivity with the current path, and the upload buttons record their target before
        // the source sheet opens.
        switch (view.getId()) {
            case R.id.ivBusinessPhoto:
                showBigPhoto(businessPhotoPath);
                break;
            case R.id.onclick_layout_left:
                InformationActivity.this.finish();
                break;
            case R.id.ivTaxationPhoto:
                showBigPhoto(taxationPhotoPath);
                break;
            case R.id.ivCreditPhoto:
                showBigPhoto(creditPhotoPath);
                break;
            case R.id.ivOrgPhoto:
                showBigPhoto(orgPhotoPath);
                break;
            case R.id.llBusinessPhoto:
                // flag and sname must be set before showTakePhoto, because the result arrives
                // later in onActivityResult and setPicToFile reads both to choose the field and
                // the file.
                flag = Constant.BUSINESSPHOTO;
                sname = "lange_business";
                showTakePhoto();
                break;
            case R.id.llTaxationPhoto:
                flag = Constant.TAXATIONPHOTO;
                sname = "lange_taxation";
                showTakePhoto();
                break;
            case R.id.llCreditPhoto:
                flag = Constant.CREDITPHOTO;
                sname = "lange_credit";
                showTakePhoto();
                break;
            case R.id.llOrgPhoto:
                flag = Constant.ORGPHOTO;
                sname = "lange_org";
                showTakePhoto();
                break;
            case R.id.tvSex:
                // The "sex" dictionary list comes back through getData, which opens the bottom
                // list bound to tvSex.
                dictApi.sendResqus(this, this, "sex",tvSex);

                break;
            case R.id.tvDestination:
                // isperson tells the picker callback which text view receives the chosen address.
                isperson = "1";
                showProvince();
                break;
            case R.id.tvAddress:
                isperson = "2";
                showProvince();
                break;
            case R.id.ivIdCard:
                showBigPhoto(idCardPhotoPath);
                break;
            case R.id.ivDriverLicensePhoto:
                showBigPhoto(driverLicensePhotoPath);
                break;
            case R.id.llIdCard:
                flag = Constant.IDCARDPHOTO;
                sname = "lange_idCard";
                showTakePhoto();
                break;
            case R.id.llDriverLicensePhoto:
                flag = Constant.DRIVERLICENSEPHOTO;
                sname = "lange_driverLicense";
                showTakePhoto();
                break;
            case R.id.subBtn:

                // Checks run in order and stop at the first failure with a toast, so each tap
                // shows only one message. The phone number must pass AppUtils.isPhoneNumberValid
                // after the empty check.
                if ("0".equals(driverType) || TextUtils.isEmpty(driverType)) {
                    String contacts = etContacts.getText().toString().trim();//联系人
                    String phoneNo = etPhone.getText().toString().trim();//手机号
                    String tvDesatination = tvDestination.getText().toString().trim();//目的地
                    String detail = etDetail.getText().toString().trim();//详细地址

                    if(TextUtils.isEmpty(contacts)){
                        MyToastView.showToast("联系人不能为空", InformationActivity.this);
                        return;
                    }else if(TextUtils.isEmpty(phoneNo)){
                        MyToastView.showToast("手机号不能为空", InformationActivity.this);
                        return;
                    }else if(!AppUtils.isPhoneNumberValid(phoneNo)){
                        MyToastView.showToast("请输入正确的手机号", InformationActivity.this);
                        return;
                    }else if(TextUtils.isEmpty(tvDesatination)){
                        MyToastView.showToast("目的地不能为空", InformationActivity.this);
                        return;
                    }else if(TextUtils.isEmpty(detail)){
                        MyToastView.showToast("详细地址不能为空", InformationActivity.this);
                        return;
                    }

                } else {
                    // The driver form also requires a sex, taken from tvSex's shown text rather
                    // than from sexStatus.
                    String UserName = etName.getText().toString().trim();//名字
                    String UserSex = tvSex.getText().toString().trim();//性别
                    String UserPhoneNo = etlinkPhone.getText().toString().trim();//手机号
                    String UserAddress = tvAddress.getText().toString().trim();//目的地
                    String UserDetail = etDetails.getText().toString().trim();//详细地址

                    if(TextUtils.isEmpty(UserName)){
                        MyToastView.showToast("姓名不能为空", InformationActivity.this);
                        return;
                    }else if(TextUtils.isEmpty(UserSex)){
                        MyToastView.showToast("性别不能为空", InformationActivity.this);
                        return;
                    }else if(TextUtils.isEmpty(UserPhoneNo)){
                        MyToastView.showToast("手机号不能为空", InformationActivity.this);
                        return;
                    }else if(!AppUtils.isPhoneNumberValid(UserPhoneNo)){
                        MyToastView.showToast("请输入正确的手机号", InformationActivity.this);
                        return;
                    }else if(TextUtils.isEmpty(UserAddress)){
                        MyToastView.showToast("目的地不能为空", InformationActivity.this);
                        return;
                    }else if(TextUtils.isEmpty(UserDetail)){
                        MyToastView.showToast("详细地址不能为空", InformationActivity.this);
                        return;
                    }

                }

                // A JSONException while building the request is only logged, so the screen stays
                // open with no message.
                try {
                    saveData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

        }
    }



    /**
     * Builds the user JSON, the corp or driver JSON, and the list of new photo files. Only photos
     * whose path is local (without "http") are added, and each is named with the server field it
     * replaces. submitData ({"corp"} or {"user","driver"}, the shape getDate reads) is sent through
     * saveMessageCompany with the photo list as file parts under those names.
     */
    private void saveData() throws JSONException {

        // photoBeans collects only locally picked photos. user stays empty for a company account
        // and is added only to driver requests.
        List<PhotoBean> photoBeans =  new ArrayList<>();
        JSONObject user = new JSONObject();
        JSONObject companyOrDriver = new JSONObject();
        JSONObject submitData = new JSONObject();

        //用户类型
        if ("0".equals(driverType) || TextUtils.isEmpty(driverType)) {
            //物流企业

            if (infoCorpBean == null) {
                MyToastView.showToast(getResources().getString(R.string.net_exception), InformationActivity.this);
                return;
            }
            // addressDetail is the shown region text followed by the detail text, while address
            // holds the detail text alone.
            String tvDesatinationAddress = tvDestination.getText().toString().trim() + etDetail.getText().toString().trim();//地址详情

            companyOrDriver.put("address",etDetail.getText().toString().trim());
            companyOrDriver.put("id",infoCorpBean.getId());
            companyOrDriver.put("areaCode",countycode);
            companyOrDriver.put("cityCode",citycode);
            companyOrDriver.put("provCode",provCode);
            companyOrDriver.put("addressDetail",tvDesatinationAddress);
            // These three name fields are sent as typed, without trimming.
            companyOrDriver.put("corpNameAbbr",etAbbreviation.getText().toString().toString());
            companyOrDriver.put("corpNameAlias",etAlias.getText().toString().toString());
            companyOrDriver.put("corpNameEng",etEnglish.getText().toString().toString());
            companyOrDriver.put("telNo",etFixedLine.getText().toString().trim());
            companyOrDriver.put("linkman",etContacts.getText().toString().trim());
            companyOrDriver.put("linkmanMobile",etPhone.getText().toString().trim());
            submitData.put("corp",companyOrDriver);

            photoBeans.clear();
            // Example: after a new business licence photo the path is "/sdcard/" plus sname plus
            // ".jpg", so it is added as "picLicense". A path still holding the server URL contains
            // "http" and is left out, so unchanged photos are not sent.
            if(!TextUtils.isEmpty(businessPhotoPath)&&!(businessPhotoPath.contains("http"))){
                PhotoBean photoBean1 =  new PhotoBean();
                photoBean1.setPhotoName("picLicense");
                photoBean1.setFile(new File(businessPhotoPath));
                photoBeans.add(photoBean1);

            }


            if(!TextUtils.isEmpty(taxationPhotoPath)&&!(taxationPhotoPath.contains("http"))){

                PhotoBean photoBean2 =  new PhotoBean();
                photoBean2.setPhotoName("picTax");
                photoBean2.setFile(new File(taxationPhotoPath));
                photoBeans.add(photoBean2);
            }

            if(!TextUtils.isEmpty(creditPhotoPath)&&!(creditPhotoPath.contains("http"))){

                PhotoBean photoBean3 =  new PhotoBean();
                photoBean3.setPhotoName("picUnion");
                photoBean3.setFile(new File(creditPhotoPath));
                photoBeans.add(photoBean3);
            }

            if(!TextUtils.isEmpty(orgPhotoPath)&&!(orgPhotoPath.contains("http"))){

                PhotoBean photoBean4 =  new PhotoBean();
                photoBean4.setPhotoName("picOrg");
                photoBean4.setFile(new File(orgPhotoPath));
                photoBeans.add(photoBean4);
            }

        } else  {
            //自然人  个体司机
            if (infoUserBean == null || infoDriverBean == null) {
                MyToastView.showToast(getResources().getString(R.string.net_exception), InformationActivity.this);
                return;
            }
            user.put("id",infoUserBean.getId());
            user.put("phone",etlinkPhone.getText().toString().trim());
            user.put("sex",sexStatus);
            user.put("userName",etName.getText().toString().trim());

            companyOrDriver.put("id",infoDriverBean.getId());
            companyOrDriver.put("address",etDetails.getText().toString().trim());
            companyOrDriver.put("areaCode",countycode);
            companyOrDriver.put("cityCode",citycode);
            companyOrDriver.put("idCard",etIdcardNo.getText().toString().trim());
            companyOrDriver.put("provCode",provCode);
            companyOrDriver.put("qualificationNo",etCertificateNum.getText().toString().trim());
            // The driver's version from the loaded data is sent back with the update.
            companyOrDriver.put("version", infoDriverBean.getVersion());
            submitData.put("user",user);
            submitData.put("driver",companyOrDriver);

            photoBeans.clear();
            if(!(TextUtils.isEmpty(idCardPhotoPath)) && !(idCardPhotoPath.contains("http"))){
                PhotoBean photoBean1 =  new PhotoBean();
                photoBean1.setPhotoName("idCardPhoto");
                photoBean1.setFile(new File(idCardPhotoPath));
                photoBeans.add(photoBean1);
            }

            if(!(TextUtils.isEmpty(driverLicensePhotoPath)) && !(driverLicensePhotoPath.contains("http"))){
                PhotoBean photoBean1 =  new PhotoBean();
                photoBean1.setPhotoName("drivingLicense");
                photoBean1.setFile(new File(driverLicensePhotoPath));
                photoBeans.add(photoBean1);
            }

        }

        // The dialog is created here only if getDate did not create one, which happens when there
        // was no network at start.
        if (mLoadingDialog == null) {
            mLoadingDialog = LoginUtils.setDialog_wait(MyApplication.context,
                    "10");
        }
        // The server message is shown for any reply. "0" closes the screen, "2" opens login, and
        // other codes leave the form open for another try.
        HttpUtils.saveMessageCompany(submitData.toString(), photoBeans, new Consumer<NormalResultBean>() {
            @Override
            public void accept(NormalResultBean normalResultBean) throws Exception {
                mLoadingDialog.dismiss();
                MyToastView.showToast(normalResultBean.getMsg(), InformationActivity.this);
                if ("0".equals(normalResultBean.getCode())) {
                    finish();
                } else if ("2".equals(normalResultBean.getCode())) {
                    startActivity(new Intent(InformationActivity.this, LoginActivity.class));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mLoadingDialog.dismiss();
                MyToastView.showToast(getResources().getString(R.string.net_exception), InformationActivity.this);
            }
        });



    }


    /**
     * Passes the path as the "path" extra to PhotoActivity. It may be a server URL, a local file
     * path, or null when no photo exists yet.
     */
    private void showBigPhoto(String path) {
        Intent intent = new Intent();
        intent.setClass(InformationActivity.this , PhotoActivity.class);
        intent.putExtra("path" , path);
        startActivity(intent);
    }

    /**
     * Hides the soft keyboard while a view has focus so that it does not cover the picker, then
     * opens the picker.
     */
    private void showProvince() {
        //显示省隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null)
        {
            if (getCurrentFocus().getWindowToken() != null)
            {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        ShowPickerView();

    }

    /**
     * Runs on the worker thread: reads province.json from assets, parses it, and fills the picker
     * lists so that every level has an entry at the same indexes. It posts MSG_LOAD_SUCCESS when
     * done.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this,"province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;
        // provinceNames and citylist get one entry per province in file order, so a picker index
        // maps to both the names and the codes.
        for (int i=0;i<jsonBean.size();i++){//遍历省份
            provinceNames.add(jsonBean.get(i).getName());

            citylist.add(jsonBean.get(i).getCityList());

            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            ArrayList<List<AreaBean>> Province_AreaBeanList = new ArrayList<>();


            for (int c=0; c<jsonBean.get(i).getCityList().size(); c++){//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                List<AreaBean> AreaBeanList = new ArrayList<>();




                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃



                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        ||jsonBean.get(i).getCityList().get(c).getArea().size()==0) {
                    // A city without areas gets one empty name and one empty AreaBean, so the
                    // third column and arealist still have an item for it at index 0.
                    AreaBean ab = new AreaBean("","");
                    City_AreaList.add("");
                    AreaBeanList.add(ab);
                }else {

                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        AreaBean areaBean = jsonBean.get(i).getCityList().get(c).getArea().get(d);

                        AreaBeanList.add(areaBean);

                        String AreaName = areaBean.getName();

                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                // Each city's lists are added in the same loop pass, which keeps options3Items and
                // arealist aligned with options2Items.
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
                Province_AreaBeanList.add(AreaBeanList);
            }
            arealist.add(Province_AreaBeanList);
            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Turns each JSON object of the array into a JsonBean with Gson. On any error it posts
     * MSG_LOAD_FAILED and returns the entries parsed so far, possibly none, and initJsonData goes
     * on with that shorter list.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }



    /**
     * Builds a three-column picker over the lists from initJsonData. On selection it sets the
     * three region codes and writes the joined names to the text view chosen by isperson.
     */
    private void ShowPickerView() {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3,View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.size()>0?
                        options1Items.get(options1).getPickerViewText():"";

                provCode = options1Items.size()>0?
                        options1Items.get(options1).getCode():"";

                String tx2 = options2Items.size()>0
                        && options2Items.get(options1).size()>0 ?
                        options2Items.get(options1).get(option2):"";

                citycode = citylist.size()>0
                        &&citylist.get(options1).size()>0?
                        citylist.get(options1).get(option2).getCode():"";

                String tx3 = options3Items.size()>0
                        && options3Items.get(options1).size()>0
                        && options3Items.get(options1).get(option2).size()>0 ?
                        options3Items.get(options1).get(option2).get(options3):"";
                countycode =arealist.size()>0
                        && arealist.get(options1).size() >0
                        && arealist.get(options1).get(option2).size() > 0?
                        arealist.get(options1).get(option2).get(options3).getCode():"";


                // The address is the three names joined with no separator; for a city with the
                // empty area placeholder it is just the province and city.
                String address = tx + tx2 + tx3;

                if("1".equals(isperson)){
                    tvDestination.setText(address);
                }else{
                    tvAddress.setText(address);
                }


            }
        })

                .setEmptyText("")
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        // The first column shows the province names, and the codes are read from options1Items at
        // the same index.
        pvOptions.setPicker(provinceNames, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }


    /**
     * Offers camera or gallery. Both start an activity for result, and the request code decides
     * how onActivityResult finds the image.
     */
    private void showTakePhoto() {
        new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(false)
                .setTitle("请选择照片来源",16)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        //调用系统的拍照功能
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if(Build.VERSION.SDK_INT>=24) {
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getApplicationContext(), "com.pelbevia.monitor.logistics.provider", new File(Environment.getExternalStorageDirectory(), "image_pelbevia.jpg")));
                        }else{
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(),"image_pelbevia.jpg")));
                        }
                        startActivityForResult(intent, Constant.SELECT_PIC_BY_TACK_PHOTO);
                    }
                })
                .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The gallery returns the chosen image's URI in the result data.
                        Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, null);
                        openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(openAlbumIntent, Constant.SELECT_PIC_BY_PICK_PHOTO);
                    }
                }).show();
    }

    private int flag;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);//调用父类方法
        // The camera writes to the fixed file given as EXTRA_OUTPUT, so its result intent is not
        // read, and any result other than cancel processes that file. A gallery result is used
        // only when data is present.
        switch(requestCode){
            case Constant.SELECT_PIC_BY_TACK_PHOTO:
                File imgFile = new File(Environment.getExternalStorageDirectory() + "/image_pelbevia.jpg");
                if(resultCode!=RESULT_CANCELED){
                    // PHOTOFLAG tells setPicToFile whether the source is the camera (2), whose
                    // file is deleted after being re-saved, or the gallery (1), whose file is
                    // kept.
                    Constant.PHOTOFLAG = 2;
                    setPicToFile(Uri.fromFile(imgFile));
                }
                break;
            case Constant.SELECT_PIC_BY_PICK_PHOTO:
                if(data != null){
                    Constant.PHOTOFLAG = 1;
                    setPicToFile(data.getData());
				}
                break;

            default:
                break;
        }
    }


    // 图片按屏幕尺寸采样并压缩后保存为文件，再显示
    private void setPicToFile(Uri uri) {
        if (uri == null) {
            return;
        }
        String realPath = FileUtil.getRealFilePath(InformationActivity.this,uri);//从uri获取文件路径
        // The first decode reads only the image size, without loading pixels, so that a sample
        // size can be chosen.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(realPath, opts);
        int width = opts.outWidth;//获取该图片的长度
        int height = opts.outHeight;//获取该图片的宽度
        //得到当前屏幕的像素尺寸
        Display currentDiplay = getWindowManager().getDefaultDisplay();
        int dw = currentDiplay.getWidth();
        int dh = currentDiplay.getHeight();
        // The sample size is the integer ratio of the longer side to the matching screen side:
        // width for landscape images, height otherwise. Example: a 4000x3000 photo on a 1080-wide
        // screen gives 4000 / 1080 = 3, and the decoder rounds that down to a power of two,
        // decoding at 2000x1500. Images that fit the screen stay at 1.
        opts.inSampleSize = 1;
        if (width > height) {
            if (width > dw) {
                opts.inSampleSize = width / dw;
            }
        } else if (height > dh) {
            opts.inSampleSize = height / dh;
        }
        opts.inJustDecodeBounds = false;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Bitmap bm = BitmapFactory.decodeFile(realPath, opts);
        // If the file cannot be decoded, nothing is written and the path field keeps its old
        // value.
        if (bm == null) {
            return;
        }
        bm.compress(Bitmap.CompressFormat.JPEG, 75, baos);//质量压缩
        // The output name comes from sname, so the path is fixed for each document kind.
        File file = new File("/sdcard/" + sname + ".jpg");

        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream fOut = null;
        try {
            // If the file cannot be opened, the method returns before any path field is updated.
            fOut = new FileOutputStream(file);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            return;
        }
        // The image is written as JPEG at quality 75, and the stream is flushed and closed before
        // the path is handed to Glide.
        bm.compress(Bitmap.CompressFormat.JPEG, 75, fOut);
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
        //进行处理之后 再显示
        switch (flag) {
            case Constant.BUSINESSPHOTO:
                businessPhotoPath = "/sdcard/" + sname + ".jpg";
                setPicToView(ivBusinessPhoto, businessPhotoPath);
                break;
            case Constant.TAXATIONPHOTO:
                taxationPhotoPath = "/sdcard/" + sname + ".jpg";
                setPicToView(ivTaxationPhoto, taxationPhotoPath);
                break;
            case Constant.CREDITPHOTO:
                creditPhotoPath = "/sdcard/" + sname + ".jpg";
                setPicToView(ivCreditPhoto, creditPhotoPath);
                break;
            case Constant.ORGPHOTO:
                orgPhotoPath = "/sdcard/" + sname + ".jpg";
                setPicToView(ivOrgPhoto, orgPhotoPath);
                break;
            case Constant.DRIVERLICENSEPHOTO:
                driverLicensePhotoPath = "/sdcard/" + sname + ".jpg";
                setPicToView(ivDriverLicensePhoto, driverLicensePhotoPath);
                break;
            case Constant.IDCARDPHOTO:
                idCardPhotoPath = "/sdcard/" + sname + ".jpg";
                setPicToView(ivIdCard, idCardPhotoPath);

                break;

        }

        // Deletes the camera's temporary file after its content has been re-saved; gallery
        // originals are left alone.
        if(Constant.PHOTOFLAG==2){
            FileUtil.deleteFile(realPath);
        }
    }


    /**
     * Shows a local file in the view with Glide's caches off, because later picks rewrite the same
     * file name. The view is then made visible and clickable so that a tap opens it in
     * PhotoActivity.
     */
    private void setPicToView(ImageView btn ,String path) {
        Glide.with(MyApplication.context)
                .load(path)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.load_error)
                        .error(R.mipmap.load_error)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                )
                .into(btn);
        btn.setVisibility(View.VISIBLE);
        btn.setClickable(true);
    }


    /**
     * Opens a bottom dialog listing the dictionary entries. Choosing one shows its codeKey in
     * textView, stores its codeValue in sexStatus and closes the dialog; the cancel text closes it
     * with no change.
     */
    private void showBottomDialog(List<DictListBean> dictListBeans, final TextView textView) {
        dialog = new Dialog(InformationActivity.this, R.style.dialog_bottom_style);
        View contentView = View.inflate(this, R.layout.bottom_dialog, null);
        LinearLayout linearLayout = (LinearLayout) contentView.findViewById(R.id.ll_type);
        // The layout's type section is hidden and the list shown, so only the entries appear.
        linearLayout.setVisibility(View.GONE);
        ListView listView = (ListView) contentView.findViewById(R.id.lv_list);
        listView.setVisibility(View.VISIBLE);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        DictAdapter dictAdapter = new DictAdapter(InformationActivity.this, dictListBeans);
        listView.setAdapter(dictAdapter);
        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        // The width is 93 percent of the screen; for example, 1080 pixels gives 1004 after the
        // cast to int.
        params.width = (int) (ScreenSizeUtil.getScreenWidth(this) * 0.93);
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_select_pic);
        dialog.show();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                textView.setText(dictListBeans.get(position).getCodeKey());
                // sexStatus is written whichever textView was passed in; this screen asks only for
                // the "sex" list.
                sexStatus = dictListBeans.get(position).getCodeValue();
                dialog.dismiss();
            }
        });
    }


    /**
     * DictApi's callback: the list arrives with the view that asked for it and is shown in the
     * bottom dialog.
     */
    @Override
    public void getData(List<DictListBean> beanList, TextView view) {
        showBottomDialog(beanList,view);
    }
}
