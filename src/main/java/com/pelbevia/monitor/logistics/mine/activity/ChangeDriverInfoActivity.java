/*
 * Screen for adding a new driver, or for editing one passed in the intent, using fields bound by
 * the view injector. onCreate inflates the layout, injects the views and fills the form from the
 * intent bean when there is one. It also starts one background thread that reads province.json
 * into parallel province, city and area lists for the address picker. Sex choices arrive from the
 * dictionary API through getData, and photos come from the camera or gallery through
 * onActivityResult and setPicToFile. In add mode, a typed phone number can prefill the form from
 * the server. The submit button validates the fields in a fixed order, and saveDriverData posts a
 * JSON body plus any new local photo files.
 */
package com.pelbevia.monitor.logistics.mine.activity;

import android.app.Dialog;
import android.content.Context;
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
import android.view.MotionEvent;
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
import com.pelbevia.monitor.logistics.bean.DriverManageListBean;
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
 * Description: 修改司机信息界面
 */
public class ChangeDriverInfoActivity extends BaseActivity implements View.OnClickListener,WordBookView {

    /**
     * 公共字典api类
     */
    private DictApi dictApi;
    @InjectView(android.king.signature.R.id.actionbarText)
    TextView actionbarText;
    @InjectView(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @InjectView(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @InjectView(R.id.etlinkPhone)
    EditText etlinkPhone;
    @InjectView(R.id.etName)
    EditText etName;
    @InjectView(R.id.tvSex)
    TextView tvSex;
    @InjectView(R.id.etCertificateNum)
    EditText etCertificateNum;
    @InjectView(R.id.tvAddress)
    TextView tvAddress;
    @InjectView(R.id.etDetails)
    EditText etDetails;
    @InjectView(R.id.etIdcardNo)
    EditText etIdcardNo;
    @InjectView(R.id.tvDriverLicensePhoto)
    Button tvDriverLicensePhoto;
    @InjectView(R.id.ivDriverLicensePhoto)
    ImageView ivDriverLicensePhoto;
    @InjectView(R.id.llDriverLicensePhoto)
    LinearLayout llDriverLicensePhoto;
    @InjectView(R.id.tvIdCardPhoto)
    Button tvIdCardPhoto;
    @InjectView(R.id.ivIdCardPhoto)
    ImageView ivIdCardPhoto;
    @InjectView(R.id.llCarPhoto)
    LinearLayout llCarPhoto;
    @InjectView(R.id.subBtn)
    Button subBtn;
    @InjectView(R.id.etpass)
    EditText etpass;
    @InjectView(R.id.etsurepass)
    EditText etsurepass;
    @InjectView(R.id.llPass)
    LinearLayout llPass;
    @InjectView(R.id.llMainAll)
    LinearLayout llMainAll;
    /**
     * 从司机管理列表跳转的数据
     */
    private DriverManageListBean driverManageBean;
    /**
     * Bottom dialog for dictionary choices. showBottomDialog replaces it on each call, and its
     * click listeners dismiss whichever dialog the field holds at that moment.
     */
    private Dialog dialog;
    /**
     * Message codes for mHandler. MSG_LOAD_DATA is the one that starts the parsing thread.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * Picker data built by initJsonData, indexed in parallel. options1Items[i] is province i,
     * options2Items[i][j] is the name of city j in that province, and options3Items[i][j][k] is
     * the name of area k in that city. citylist and arealist hold the matching beans, so the
     * picked indexes also give the codes.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private ArrayList<List<CityBean>> citylist = new ArrayList<>();
    private ArrayList<List<List<AreaBean>>> arealist = new ArrayList<>();
    /**
     * Province display names in the same order as options1Items. The picker shows these as its
     * first column.
     */
    private ArrayList<String> provinceNames = new ArrayList<>();
            /**
             * Parsing thread. It is kept so that a repeated MSG_LOAD_DATA does not start a second
             * one.
             */
            private Thread thread;
    /**
     * Region codes sent to the server. They are set from the intent bean, the phone lookup or the
     * picker, and they stay empty until one of those runs.
     */
    private String provCode = "";  // 省code
    private String cityCode = "";     // 市code
    private String areaCode = "";     // 区code
    /**
     * Each photo path is in one of three states. It is empty, a full server URL for a photo
     * already stored, or a local /sdcard JPEG written by setPicToFile. saveDriverData uploads only
     * the local form, which it recognises by the absence of http.
     */
    private String driverLicensePhotoPath = ""; // 行驶证路径
    private String idCardPhotoPath = ""; // 身份证路径
    /**
     * Photo slot that the next camera or gallery result fills, either Constant.DRIVERLICENSEPHOTO
     * or Constant.IDCARDPHOTO. sname is the matching file name stem for the compressed copy.
     */
    private int flag;
    private String sname;
    /**
     * Created in onCreate with no looper argument, so it handles messages on the main thread. The
     * worker thread posts back to it.
     */
    private Handler mHandler; // 读取城市json的handler
    /**
     * Waiting dialog, created lazily on the first network call and reused afterwards. The success
     * and error callbacks both dismiss it.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Sex code value that is sent to the server, while tvSex shows the display key. The dictionary
     * dialog, the intent bean and the phone lookup each set the two together.
     */
    private String sexStatus = "";
    /**
     * Request parameters for the phone lookup. The map is static, so every instance of this
     * activity shares it, and it is cleared before each use.
     */
    private static HashMap<String, String> map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_carinfo);
        // Views must be injected before initview and addListener run, because both use the bound
        // fields straight away.
        ButterKnife.inject(this);
		initview();
		addListener();
		// Runs on the main thread. The MSG_LOAD_DATA case moves the reading and parsing of the
		// asset file onto a separate thread, so the UI thread is not blocked.
		mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_LOAD_DATA:
                        if (thread == null) { // 如果已创建就不再重新创建子线程了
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
		// The message is queued, not handled inline, so parsing starts only after onCreate has
		// returned.
		mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    /**
     * 初始化界面
     */
    private void initview() {
        dictApi = new DictApi();
        // A null extra means add mode and a bean means edit mode. The mode decides the title,
        // whether the phone field is editable, the password block and the photo defaults below.
        driverManageBean = (DriverManageListBean) getIntent().getSerializableExtra("driverManageBean");
        if (driverManageBean != null) {
            actionbarText.setText("司机修改");
        } else {
            actionbarText.setText("添加司机");
        }
        onclickLayoutRight.setVisibility(View.GONE);
        onclickLayoutLeft.setOnClickListener(this);
        tvDriverLicensePhoto.setOnClickListener(this);
        tvIdCardPhoto.setOnClickListener(this);
        tvAddress.setOnClickListener(this);
        if (driverManageBean != null) { // 判断数据传递过来的是否为空，若为空，为新增司机，若不为空为修改司机
            // In edit mode the login name cannot be changed. The focus listener's server lookup is
            // also skipped, because driverManageBean is not null.
            etlinkPhone.setEnabled(false);
            etlinkPhone.setText(driverManageBean.getLoginName());
            etName.setText(driverManageBean.getUserName());
            tvSex.setText(driverManageBean.getSexName());
            etCertificateNum.setText(driverManageBean.getQualificationNo());
            tvAddress.setText(driverManageBean.getProvName() + driverManageBean.getCityName() + driverManageBean.getAreaName());
            etDetails.setText(driverManageBean.getAddress());
            etIdcardNo.setText(driverManageBean.getIdCard());
            if (!TextUtils.isEmpty(driverManageBean.getDrivingLicense())) {
                // Stored photo names become full URLs, so saveDriverData sees http in them and
                // does not upload them again. An empty name leaves the path empty, which then
                // fails the photo check on submit.
                driverLicensePhotoPath = "http://203.0.113.10:8000/lgwl//file/" + driverManageBean.getDrivingLicense();
            }
            if (!TextUtils.isEmpty(driverManageBean.getIdCardPhoto())) {
                idCardPhotoPath = "http://203.0.113.10:8000/lgwl//file/" + driverManageBean.getIdCardPhoto();
            }
            // setImage builds its URL from a separate thumbnail folder, not from the full-size URL
            // stored in the path fields above.
            setImage(ivDriverLicensePhoto, driverManageBean.getDrivingLicense());
            setImage(ivIdCardPhoto, driverManageBean.getIdCardPhoto());
            provCode = driverManageBean.getProvCode();
            cityCode = driverManageBean.getCityCode();
            areaCode = driverManageBean.getAreaCode();
            // The password block is hidden in edit mode, and the submit checks skip the passwords
            // in that mode.
            llPass.setVisibility(View.GONE);
            sexStatus = driverManageBean.getSex();
        } else {
            etlinkPhone.setEnabled(true);
            llPass.setVisibility(View.VISIBLE);
            // In add mode both previews stay hidden until setPicToView shows them after a photo is
            // chosen.
            ivDriverLicensePhoto.setVisibility(View.GONE);
            ivIdCardPhoto.setVisibility(View.GONE);
        }
        ivDriverLicensePhoto.setOnClickListener(this);
        ivIdCardPhoto.setOnClickListener(this);
        subBtn.setOnClickListener(this);
        tvSex.setOnClickListener(this);
    }

    /**
     * 控件相关事件
     */
    private void addListener() {
        // Touching the outer layout makes the phone field unfocusable, which clears its focus.
        // That fires the focus-change listener with hasFocus false and so can trigger the lookup.
        // Returning false lets the touch carry on to other handlers.
        llMainAll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 点击其他区域时让手机号输入框失去焦点
                etlinkPhone.setFocusable(false);
                return false;
            }
        });
        etlinkPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String s = etlinkPhone.getText().toString().trim();
                // The lookup runs only in add mode, when focus leaves a phone field that is not
                // empty. For example, typing a number and then touching the outer layout calls
                // getDate with that trimmed number.
                if (!hasFocus && !TextUtils.isEmpty(s) && driverManageBean == null) {
                    getDate(s);
                }
            }
        });
        etlinkPhone.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Restores the focusability that the outer layout's touch listener removed, so the
                // field can be edited again. Returning false keeps the EditText's normal touch
                // handling.
                etlinkPhone.setCursorVisible(true);//再次点击显示光标
                etlinkPhone.findFocus();
                etlinkPhone.setFocusable(true);
                etlinkPhone.setFocusableInTouchMode(true);
                etlinkPhone.requestFocus();
                return false;
            }
        });
    }

    /**
     * 通过Glide加载图片
     *
     * @param ivImage  加载到的ImageView
     * @param fileName 文件名
     */
    private void setImage(ImageView ivImage, String fileName) {
        // Memory and disk caches are both off, so a photo replaced under the same name is fetched
        // fresh each time.
        Uri uri = Uri.parse("http://203.0.113.10:8000/lgwl//file/ls/" + fileName);
        Glide.with(this).load(uri).apply(new RequestOptions().
				placeholder(R.mipmap.load_error).
				error(R.mipmap.load_error)
				.skipMemoryCache(true) // 不使用内存缓存
				.diskCacheStrategy(DiskCacheStrategy.NONE)).into(ivImage);
    }

    /**
     * 通过intent跳转大图
     *
     * @param path 要加载的图片路径
     */
    private void setIntentImage(String path) {
        // PhotoActivity receives the string under the path extra.
        Intent intent = new Intent(this, PhotoActivity.class);
        intent.putExtra("path", path);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivDriverLicensePhoto: // 查看大图
                setIntentImage("http://203.0.113.10:8000/lgwl//file/" + driverLicensePhotoPath);
                break;
            case R.id.ivIdCardPhoto:
                setIntentImage("http://203.0.113.10:8000/lgwl//file/" + idCardPhotoPath);
                break;
            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.tvSex:
                // Asks the dictionary API for the sex list. The result comes back through getData,
                // with tvSex as the view to fill.
                dictApi.sendResqus(this, this, "sex",tvSex);
                break;
            case R.id.subBtn: // 保存司机信息
                // The checks run in a fixed order and stop at the first failure with a toast. The
                // order is: phone present, phone format, name, the passwords (add mode only), sex,
                // region, street address, ID number present, ID format, then each photo.
                String phone = etlinkPhone.getText().toString().trim();
                String name = etName.getText().toString().trim();
                String sex = tvSex.getText().toString().trim();
                String certificationNum = etCertificateNum.getText().toString().trim();
                String address = tvAddress.getText().toString().trim();
                String details = etDetails.getText().toString().trim();
                String idCard = etIdcardNo.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    MyToastView.showToast("手机号不能为空", this);
                    return;
                }
                if (!AppUtils.isPhoneNumberValid(phone)) {
                    MyToastView.showToast("请输入正确的手机号", this);
                    return;
                }
                if (TextUtils.isEmpty(name)) {
                    MyToastView.showToast("车主姓名不能为空", this);
                    return;
                }
                if (driverManageBean == null) {
                    String pass = etpass.getText().toString().trim();
                    String surepass = etsurepass.getText().toString().trim();
                    if (TextUtils.isEmpty(pass)) {
                        MyToastView.showToast("密码不能为空", this);
                        return;
                    }
                    if (TextUtils.isEmpty(surepass)) {
                        MyToastView.showToast("确认密码不能为空", this);
                        return;
                    }
                    // The passwords are compared after trimming, so leading or trailing spaces do
                    // not count toward a match.
                    if (!pass.equals(surepass)) {
                        MyToastView.showToast("两个密码不一致", this);
                        return;
                    }
                }
				if (TextUtils.isEmpty(sex)) {
					MyToastView.showToast("性别不能为空", this);
					return;
				}
                if (TextUtils.isEmpty(address)) {
                    MyToastView.showToast("目的地不能为空", this);
                    return;
                }
                if (TextUtils.isEmpty(details)) {
                    MyToastView.showToast("详细地址不能为空", this);
                    return;
                }
                if (TextUtils.isEmpty(idCard)) {
                    MyToastView.showToast("身份证号不能为空", this);
                    return;
                }
                // Only the exact string ok counts as valid. Any other returned text fails.
                String idCardMsg = AppUtils.IDCardValidate(idCard); // 判断身份证号是否符合规定
                if (!"ok".equals(idCardMsg)) {
                    MyToastView.showToast("请输入正确的身份证号", this);
                    return;
                }
                // Either a server URL or a local file passes this check, so edit mode passes when
                // the stored photos exist.
                if (TextUtils.isEmpty(driverLicensePhotoPath)) {
                    MyToastView.showToast("行驶证不能为空", this);
                    return;
                }
                if (TextUtils.isEmpty(idCardPhotoPath)) {
                    MyToastView.showToast("身份证不能为空", this);
                    return;
                }
                saveDriverData();
                break;
            case R.id.tvAddress:
                showProvince();
                break;
            case R.id.tvDriverLicensePhoto:
                // flag and sname are set before the chooser opens, because onActivityResult and
                // setPicToFile read them to decide which slot the photo fills and what file it is
                // written to.
                flag = Constant.DRIVERLICENSEPHOTO;
                sname = "lange_driver_licensephoto";
                showTakePhoto();
                break;
            case R.id.tvIdCardPhoto:
                flag = Constant.IDCARDPHOTO;
                sname = "lange_driver_idcardphoto";
                showTakePhoto();
                break;
        }
    }

    /**
     * 保存司机信息
     */
    private void saveDriverData() {
        // Returns with nothing sent when getNetworkRequest reports false.
        boolean networkRequest = CommonUtils.getNetworkRequest(this);
        if (!networkRequest) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
        }
        List<PhotoBean> list = new ArrayList<>();
        JSONObject obj = new JSONObject();
        String userId = "";
        String driverId = "";
        String version = "";
        // In add mode userId, driverId and version are sent as empty strings. In edit mode they
        // come from the listing bean and identify the record.
        if (driverManageBean != null) {
            userId = driverManageBean.getUserId();
            driverId = driverManageBean.getDriverId();
            version = driverManageBean.getVersion();
        }
        try {
            obj.put("userId",userId);
            obj.put("driverId", driverId);
            obj.put("userName", etName.getText().toString().trim());
            // password is sent in both modes. In edit mode its field is hidden, so it carries
            // whatever etpass holds.
            obj.put("password", etpass.getText().toString().trim());
            // The sex value sent is the code in sexStatus, not the text shown in tvSex.
            obj.put("sex", sexStatus);
            obj.put("phone", etlinkPhone.getText().toString().trim());
            obj.put("provCode", provCode);
            obj.put("cityCode", cityCode);
            obj.put("areaCode", areaCode);
            obj.put("address", etDetails.getText().toString().trim());
            obj.put("idCard", etIdcardNo.getText().toString().trim());
            obj.put("qualificationNo", etCertificateNum.getText().toString().trim());
            obj.put("version", version);
            list.clear();
            // Only local files are attached. A path containing http is a photo already on the
            // server and is left out, so an edit with no new photos sends an empty list.
            if (!TextUtils.isEmpty(driverLicensePhotoPath) && !driverLicensePhotoPath.contains("http")) {
                PhotoBean bean1 = new PhotoBean();
                bean1.setPhotoName("drivingLicense");
                bean1.setFile(new File(driverLicensePhotoPath));
                list.add(bean1);
            }

            if (!TextUtils.isEmpty(idCardPhotoPath) && !idCardPhotoPath.contains("http")) {
                PhotoBean bean1 = new PhotoBean();
                bean1.setPhotoName("idCardPhoto");
                bean1.setFile(new File(idCardPhotoPath));
                list.add(bean1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sends the JSON text together with the photo list. Both callbacks dismiss the waiting
        // dialog.
        HttpUtils.saveDriverData(obj.toString(), list, new Consumer<NormalResultBean>() {
            @Override
            public void accept(NormalResultBean result) throws Exception {
                mLoadingDialog.dismiss();
                // Code 0 broadcasts driverManagelistRefresh through the application context, shows
                // the server message and closes this screen. Code 2 opens the login screen without
                // finishing this one. Any other code only shows the server message.
                if ("0".equals(result.getCode())) {
                    Intent intent = new Intent();
                    intent.setAction("driverManagelistRefresh");
                    MyApplication.context.sendBroadcast(intent, null);
                    MyToastView.showToast(result.getMsg(), ChangeDriverInfoActivity.this);
                    ChangeDriverInfoActivity.this.finish();
                } else if ("2".equals(result.getCode())) { // 需要退出登录
                    Intent intent = new Intent(ChangeDriverInfoActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    MyToastView.showToast(result.getMsg(), ChangeDriverInfoActivity.this);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Any request failure shows the generic network error string and keeps the form as
                // it was.
                MyToastView.showToast(getResources().getString(R.string.net_exception), ChangeDriverInfoActivity.this);
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Offers the camera or the gallery. The camera writes to a fixed file, image_pelbevia.jpg, at
     * the external storage root, and onActivityResult reads that same path back. The dialog cannot
     * be dismissed by tapping outside it.
     */
    private void showTakePhoto() {
        new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(false).
				setTitle("请选择照片来源", 16).
				addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
					@Override
					public void onClick(int which) {
						// 调用系统相机
						Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						// From Android N onward, a file URI cannot be handed to another app, so
						// the file is wrapped in a content URI from the FileProvider with this
						// authority. Older versions pass the file URI directly.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
							intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getApplicationContext(), "com.pelbevia.monitor.logistics.provider", new File(Environment.getExternalStorageDirectory(), "image_pelbevia.jpg")));
						} else {
							intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image_pelbevia.jpg")));
						}
						startActivityForResult(intentCamera, Constant.SELECT_PIC_BY_TACK_PHOTO);
					}
				}).addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
					@Override
					public void onClick(int which) {
						// ACTION_PICK on the external images collection returns the chosen image's
						// URI in the result data.
						Intent intent = new Intent(Intent.ACTION_PICK, null);
						intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
						startActivityForResult(intent, Constant.SELECT_PIC_BY_PICK_PHOTO);
					}
				}).show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The camera result carries no data, so the fixed output file is used. Any result
            // other than RESULT_CANCELED is treated as a photo that was taken.
            case Constant.SELECT_PIC_BY_TACK_PHOTO:
                File cameraFile = new File(Environment.getExternalStorageDirectory() + "/image_pelbevia.jpg");
                if (resultCode != RESULT_CANCELED) {
                    setPicToFile(Uri.fromFile(cameraFile));
                }
                break;
            case Constant.SELECT_PIC_BY_PICK_PHOTO:
                // A gallery result with no data is ignored.
                if (data != null) {
                    setPicToFile(data.getData());
                }
                break;
        }
    }

    /**
     * 生成不同分辨率的新文件
     *
     * @param uri 文件路径
     */
    private void setPicToFile(Uri uri) {
        // Recompresses the chosen image to JPEG at quality 75 under /sdcard, stores the path in
        // the field chosen by flag, shows it, and removes the camera's temp file. A null uri returns
        // with no change.
        if (uri == null) {
            return;
        }
        // Resolves the content or file URI to a file system path, which BitmapFactory.decodeFile
        // reads below.
        String filePath = FileUtil.getRealFilePath(this, uri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;

        // 获取屏幕的宽和高
        Display display = getWindowManager().getDefaultDisplay();
        int screen_width = display.getWidth();
        int screen_height = display.getHeight();

        // 设置BitmapFactory的sample的宽和高
        int inSampleSize = 1;
        if (imageWidth > imageHeight) {
            inSampleSize = imageWidth > screen_width ? (int) (imageWidth / screen_width) : 1;
        } else {
            inSampleSize = imageHeight > screen_height ? (int) (imageHeight / screen_height) : 1;
        }
        options.inSampleSize = (int) inSampleSize;
        options.inJustDecodeBounds = false;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        // Returns with nothing changed if the file cannot be decoded as an image.
        if (bitmap == null) {
            return;
        }
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);
        // The copy goes to a fixed name per slot under /sdcard, so a second pick for the same slot
        // overwrites the first file.
        File file = new File("/sdcard/" + sname + ".jpg");
        try {
            file.createNewFile();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        FileOutputStream fos = null;
        try {
            // If the file cannot be opened, the method returns before the path fields change, so
            // the previous photo stays in place.
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }

        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos);
        try {
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Only now is the new path stored and previewed. flag picks the slot that onClick chose.
        switch (flag) {
            case Constant.DRIVERLICENSEPHOTO:
                driverLicensePhotoPath = "/sdcard/" + sname + ".jpg";
                setPicToView(ivDriverLicensePhoto, driverLicensePhotoPath);
                break;
            case Constant.IDCARDPHOTO:
                idCardPhotoPath = "/sdcard/" + sname + ".jpg";
                setPicToView(ivIdCardPhoto, idCardPhotoPath);
                break;

        }
        // The source is deleted only after the copy is written and its path stored, and only when
        // it is the camera temp file; a picked gallery image is kept.
        if (filePath != null && filePath.equals(new File(Environment.getExternalStorageDirectory(), "image_pelbevia.jpg").getAbsolutePath())) {
            FileUtil.deleteFile(filePath); // 将原文件删除
        }
    }

    /**
     * Loads the local file with caches off, so a file overwritten under the same name shows its
     * new content. The preview is then made visible and clickable, and a tap on it goes to the
     * full-size view.
     */
    private void setPicToView(ImageView iv, String path) {
        Glide.with(MyApplication.context).load(path).apply(new RequestOptions().
				placeholder(R.mipmap.load_error).
				error(R.mipmap.load_error).
				skipMemoryCache(true) // 不使用内存缓存
				.diskCacheStrategy(DiskCacheStrategy.NONE)).into(iv);
        iv.setVisibility(View.VISIBLE);
        iv.setClickable(true);
    }

    /**
     * WordBookView callback from DictApi. It receives the list and the TextView that asked for it,
     * and passes both to the dialog.
     */
    @Override
    public void getData(final List<DictListBean> list, final TextView text) {
        showBottomDialog(list,text);
    }
    /**
     * 类型选择
     *
     * @param list 集合
     */
    private void showBottomDialog(final List<DictListBean> list, final TextView text) {
        // Each call builds a new dialog into the field. The type block is hidden so that only the
        // list shows.
        dialog = new Dialog(this, R.style.dialog_bottom_style);
        View view = View.inflate(this, R.layout.bottom_dialog, null);
        LinearLayout llType = (LinearLayout) view.findViewById(R.id.ll_type);
        llType.setVisibility(View.GONE);
        ListView listView = (ListView) view.findViewById(R.id.lv_list);
        listView.setVisibility(View.VISIBLE);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
        DictAdapter adapter = new DictAdapter(this, list);
        listView.setAdapter(adapter);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window w = dialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // The width is 93 percent of the screen, truncated to whole pixels. For example, a 1080 px
        // screen gives 1004 px.
        lp.width = (int) (ScreenSizeUtil.getScreenWidth(this) * 0.93);
        w.setAttributes(lp);
        w.setGravity(Gravity.BOTTOM);
        w.setWindowAnimations(R.style.dialog_select_pic);
        dialog.show();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The visible text takes codeKey, while sexStatus takes codeValue, which is what
                // saveDriverData sends. sexStatus is set for any list passed here, not only for
                // the sex list.
                text.setText(list.get(position).getCodeKey());
                    sexStatus = list.get(position).getCodeValue();
                dialog.dismiss();
            }
        });
    }

    /**
     * 隐藏软键盘后弹出省市区选择器
     */
    private void showProvince() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
				Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when a view has focus and a window token exists, before the
        // picker opens.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        ShowPickerView();
    }

    /**
     * 选择三级分类
     */
    private void ShowPickerView() { // 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.size() > 0 ?
						options1Items.get(options1).getPickerViewText() : "";    // 省级

                provCode = options1Items.size() > 0 ?
						options1Items.get(options1).getCode() : "";    // 省级

                String tx2 = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
						options2Items.get(options1).get(option2) : "";      // 市级
                cityCode = citylist.size() > 0
                        && citylist.get(options1).size() > 0 ?
						citylist.get(options1).get(option2).getCode() : "";      // 市级

                String tx3 = options3Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(option2).size() > 0 ?
						options3Items.get(options1).get(option2).get(options3) : "";      // 县级
                // A city with no areas holds one placeholder AreaBean built from two empty
                // strings, so this index still resolves to a bean.
                areaCode = arealist.size() > 0
                        && arealist.get(options1).size() > 0
                        && arealist.get(options1).get(option2).size() > 0 ?
						arealist.get(options1).get(option2).get(options3).getCode() : "";      // 县级
                String address = tx + tx2 + tx3;
                tvAddress.setText(address);
            }
        })
                .setEmptyText("") // 没有的为空
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // The picker reads the three name lists as they are when it opens. Before initJsonData has
        // filled them, they may still be empty.
        pvOptions.setPicker(provinceNames, options2Items, options3Items);
        pvOptions.show();

    }

    /**
     * Runs on the worker thread. It fills the picker lists in matching order, one entry per
     * province, and then posts MSG_LOAD_SUCCESS to mHandler.
     */
    private void initJsonData() {//解析数据
        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        String JsonData = getJsonDataUtil.getJson(this, "province.json");
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体
        //解析一级分类
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) { // 添加省份
            provinceNames.add(jsonBean.get(i).getName());
            citylist.add(jsonBean.get(i).getCityList());
            ArrayList<String> cityList = new ArrayList<String>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<ArrayList<String>>();//该省的所有地区列表（第三极）
            ArrayList<List<AreaBean>> list = new ArrayList<List<AreaBean>>();//该省的所有地区列表（第三极）
            for (int j = 0; j < jsonBean.get(i).getCityList().size(); j++) {//遍历该省份的所有城市
                cityList.add(jsonBean.get(i).getCityList().get(j).getName());//添加城市
                ArrayList<String> city_AreaList = new ArrayList<String>();//该城市的所有地区列表
                ArrayList<AreaBean> list2 = new ArrayList<AreaBean>();
                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(j).getArea() == null
                        || jsonBean.get(i).getCityList().get(j).getArea().size() == 0) {
                    // A city with null or empty areas gets one blank entry at both the name level
                    // and the bean level. This keeps options3Items[i][j] and arealist[i][j]
                    // non-empty, so the picker's third column and the code lookup stay aligned.
                    AreaBean areabean = new AreaBean("", "");
                    city_AreaList.add("");
                    list2.add(areabean);
                } else {
                    for (int o = 0; o < jsonBean.get(i).getCityList().get(j).getArea().size(); o++) {
                        AreaBean areabean = jsonBean.get(i).getCityList().get(j).getArea().get(o);
                        list2.add(areabean);
                        city_AreaList.add(areabean.getName());//添加该城市所有地区数据
                    }
                }
                list.add(list2);
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }
            arealist.add(list);
            options2Items.add(cityList);
            options3Items.add(province_AreaList);
        }

        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Parses a JSON array of province objects one at a time through Gson. On any error it posts
     * MSG_LOAD_FAILED and returns the items read so far, which may be none.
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

    private void getDate(String phone) {
        boolean networkRequest = CommonUtils.getNetworkRequest(this);
        if (!networkRequest) {
            return;
        }
        // The waiting dialog is created lazily here. The invalid-phone branch below dismisses it
        // before returning.
        if (mLoadingDialog == null) {
            mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
        }
        if (!AppUtils.isPhoneNumberValid(phone)) {
            MyToastView.showToast("请输入正确的手机号", this);
            mLoadingDialog.dismiss();
            return;
        }
        // The static map is cleared so that only the phone is sent.
        map.clear();
        map.put("phone", phone);

        HttpUtils.getDriverData(map, new Consumer<BaseBean<DriverManageListBean>>() {
            @Override
            public void accept(BaseBean<DriverManageListBean> result) throws Exception {
                mLoadingDialog.dismiss();
                // Code 0 with a bean fills the form the way edit mode does, with photo paths as
                // server URLs so they are not uploaded again. Code 2 opens the login screen. Code
                // 3 leaves the form as typed. Any other code clears the whole form, including the
                // phone, and shows the server message.
                if ("0".equals(result.getCode())) {
                    DriverManageListBean resultBean = result.getResult();
                    if (resultBean != null) {
                        etlinkPhone.setText(resultBean.getPhone());
                        etName.setText(resultBean.getUserName());
                        tvSex.setText(resultBean.getSexName());
                        etCertificateNum.setText(resultBean.getQualificationNo());
                        tvAddress.setText(resultBean.getProvName() + resultBean.getCityName() + resultBean.getAreaName());
                        etDetails.setText(resultBean.getAddress());
                        etIdcardNo.setText(resultBean.getIdCard());
                        if (!TextUtils.isEmpty(resultBean.getDrivingLicense())) {
                            driverLicensePhotoPath = "http://203.0.113.10:8000/lgwl//file/" + resultBean.getDrivingLicense();
                        }
                        if (!TextUtils.isEmpty(resultBean.getIdCardPhoto())) {
                            idCardPhotoPath = "http://203.0.113.10:8000/lgwl//file/" + resultBean.getIdCardPhoto();
                        }
                        setImage(ivDriverLicensePhoto, resultBean.getDrivingLicense());
                        setImage(ivIdCardPhoto, resultBean.getIdCardPhoto());
                        // The region codes and sexStatus come from the server, so a save right
                        // after the lookup sends those values unless the user picks again.
                        provCode = resultBean.getProvCode();
                        cityCode = resultBean.getCityCode();
                        areaCode = resultBean.getAreaCode();
                        sexStatus = resultBean.getSex();
                    }
                } else if ("2".equals(result.getCode())) { // 需要退出登录
                    ChangeDriverInfoActivity activity = ChangeDriverInfoActivity.this;
                    Intent intent = new Intent(ChangeDriverInfoActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else if (!"3".equals(result.getCode())) {
                    etlinkPhone.setText("");
                    etName.setText("");
                    tvSex.setText("");
                    etCertificateNum.setText("");
                    tvAddress.setText("");
                    etDetails.setText("");
                    etIdcardNo.setText("");
                    driverLicensePhotoPath = "";
                    idCardPhotoPath = "";
                    setImage(ivDriverLicensePhoto, "");
                    setImage(ivIdCardPhoto, "");
                    provCode = "";
                    cityCode = "";
                    areaCode = "";
					sexStatus = "";
                    MyToastView.showToast(result.getMsg(), ChangeDriverInfoActivity.this);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failed lookup shows the generic network error and leaves the form as typed.
                MyToastView.showToast(getResources().getString(R.string.net_exception), ChangeDriverInfoActivity.this);
                mLoadingDialog.dismiss();
            }
        });
    }
}
