/*
 * Edits or adds one vehicle record. The form is filled from a CarBean passed in the launching
 * intent or, for a new car, from a server lookup by plate number when the plate field loses focus.
 * A tap on a picker fetches a code list and shows it in a bottom dialog; the chosen entry's value
 * fills the text view and its code goes to carTypecode or carLengthCode, steered by isOnclickflag.
 * A photo button sets flag and sname, then the camera or gallery result is downsampled, re-encoded
 * as JPEG to a local file, and its path is stored in driverLicensePhotoPath or carPhotoPath.
 * Submit validates, then uploadDate posts the form as JSON with only the locally taken photos,
 * broadcasts carManageRefresh on success and closes the screen.
 */
package com.pelbevia.monitor.logistics.mine.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.king.signature.R;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.base.MyApplication;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.CarManageListEntity;
import com.pelbevia.monitor.logistics.bean.CarTypeBean;
import com.pelbevia.monitor.logistics.bean.NormalResultBean;
import com.pelbevia.monitor.logistics.bean.PhotoBean;
import com.pelbevia.monitor.logistics.consts.Constant;
import com.pelbevia.monitor.logistics.defaultView.ActionSheetDialog;
import com.pelbevia.monitor.logistics.defaultView.LoadingDialog;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.mine.adapter.CarTypeAdapter;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.util.AppUtils;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.util.FileUtil;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆信息
 */


public class ChangeCarInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * This view id is resolved through the imported android.king.signature R class, while every
     * other id here uses the app's own R class.
     */
    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclickLayout_right)
    Button onclickLayoutRight;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclickLayout_left)
    RelativeLayout onclickLayoutLeft;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etCarNo)
    EditText etCarNo;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etCarTransportNo)
    EditText etCarTransportNo;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etOwnerName)
    EditText etOwnerName;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etPhone)
    EditText etPhone;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etCarAxle)
    EditText etCarAxle;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etTonnage)
    EditText etTonnage;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etOtherCarNo)
    EditText etOtherCarNo;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tvCarType)
    TextView tvCarType;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tvCarLength)
    TextView tvCarLength;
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
    @InjectView(com.pelbevia.monitor.logistics.R.id.llMainAll)
    LinearLayout llMainAll;
    @InjectView(com.pelbevia.monitor.logistics.R.id.subBtn)
    Button subBtn;

    /**
     * Created lazily by the first network call and reused by later ones; each response and error
     * callback dismisses it.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Holds whichever list was fetched last, car kinds or car lengths; both fetch methods clear
     * and replace it.
     */
    private List<CarTypeBean> carTypelist = new ArrayList<>();
    private Dialog dialog;
    /**
     * Static, so one map is shared by every instance of this screen; getDate clears it and puts
     * only carNo before each lookup.
     */
    private static HashMap<String, String> map = new HashMap<>();
    /**
     * Codes sent to the server for the chosen kind and length; they come from carManageBean, a
     * plate lookup or a picker tap, and are null for a new car until one of those sets them.
     * otherCarNo is only assigned from the passed-in bean.
     */
    private String carTypecode, carLengthCode,otherCarNo;
    /**
     * Set to 1 when the kind picker is opened and 2 for the length picker; a dialog tap writes
     * carTypecode only for 1 and carLengthCode otherwise.
     */
    private int isOnclickflag;
    /**
     * Non-null when opened on an existing car: it switches the title, blocks the plate lookup,
     * lets image taps open PhotoActivity and supplies id and version to the save.
     */
    private CarManageListEntity.CarBean carManageBean;

    /**
     * Each path is empty, a server URL for an existing photo, or a local /sdcard JPEG written by
     * setPicToFile; submit needs both non-empty, and uploadDate only sends those not containing
     * http.
     */
    private String driverLicensePhotoPath = "", carPhotoPath = "";
    /**
     * 5 means the licence photo and 7 the car photo; it is set before the chooser opens so
     * setPicToFile knows which slot the result fills.
     */
    private int flag;
    /**
     * Base name of the local JPEG for the pending photo, so each slot writes to its own fixed
     * file.
     */
    private String sname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection must run before initview and addListener, because both dereference the
        // injected views.
        super.onCreate(savedInstanceState);
        setContentView(com.pelbevia.monitor.logistics.R.layout.activity_change_driverinfo);
        ButterKnife.inject(this);
        initview();
        addListener();
    }

    /**
     * Sets the title, applies read-only or editable mode, wires the click listeners and, when a
     * car bean was passed in, copies its fields, codes and photo URLs into the form.
     */
    private void initview() {
        carManageBean = (CarManageListEntity.CarBean) getIntent().getSerializableExtra("carManageBean");
        if (carManageBean != null) {
            actionbarText.setText("车辆详情");
        } else {
            actionbarText.setText("添加车辆");
        }

        // A stored checkStatus of "2" makes the screen read-only: inputs and pickers are disabled
        // and the photo and submit buttons made INVISIBLE, so they keep their layout space. Any
        // other value, null included, leaves everything editable.
        if ("2".equals(PreforenceUtils.getStringData("loginInfo", "checkStatus"))) {
            setViewEnable(etCarNo);
            setViewEnable(etCarTransportNo);
            setViewEnable(etOwnerName);
            setViewEnable(etPhone);
            setViewEnable(etCarAxle);
            setViewEnable(etTonnage);
            setViewEnable(etOtherCarNo);
            setViewEnable(tvCarType);
            setViewEnable(tvCarLength);
            tvDriverLicensePhoto.setVisibility(View.INVISIBLE);
            tvCarPhoto.setVisibility(View.INVISIBLE);
            subBtn.setVisibility(View.INVISIBLE);
        } else {
            etCarNo.setEnabled(true);
            etCarTransportNo.setEnabled(true);
            etOwnerName.setEnabled(true);
            etPhone.setEnabled(true);
            etCarAxle.setEnabled(true);
            etTonnage.setEnabled(true);
            etOtherCarNo.setEnabled(true);
            tvCarType.setEnabled(true);
            tvCarLength.setEnabled(true);
            tvDriverLicensePhoto.setVisibility(View.VISIBLE);
            tvCarPhoto.setVisibility(View.VISIBLE);
            subBtn.setVisibility(View.VISIBLE);

        }
        // The left action bar area closes the screen; the right one is hidden.
        onclickLayoutLeft.setOnClickListener(this);
        onclickLayoutRight.setVisibility(View.GONE);
        tvDriverLicensePhoto.setOnClickListener(this);
        tvCarPhoto.setOnClickListener(this);
        tvCarType.setOnClickListener(this);
        tvCarLength.setOnClickListener(this);
        // Image taps only do something for an existing car; see onClick.
        ivDriverLicensePhoto.setOnClickListener(this);
        ivCarPhoto.setOnClickListener(this);
        subBtn.setOnClickListener(this);
        tvDriverLicensePhoto.setOnClickListener(this);
        tvCarPhoto.setOnClickListener(this);
        if (carManageBean != null) {
            etCarNo.setText(carManageBean.getCarNo());
            etCarTransportNo.setText(carManageBean.getCarNo());
            etOwnerName.setText(carManageBean.getCarOwnerName());
            etPhone.setText(carManageBean.getCarOwnerMobile());
            etCarAxle.setText(carManageBean.getCarAxle());
            etTonnage.setText(carManageBean.getCarWeight());
            tvCarType.setText(carManageBean.getCarKindName());
            tvCarLength.setText(carManageBean.getCarLengthName());
            etOtherCarNo.setText(carManageBean.getTrailerCarNo());

            // The codes are copied from the bean so a save without touching the pickers still
            // sends the existing kind and length codes.
            carTypecode = carManageBean.getCarKindCode();
            carLengthCode = carManageBean.getCarLengthCode();
            otherCarNo = carManageBean.getTrailerCarNo();
            // A full file URL is stored only when the server has a file name, so an existing photo
            // passes the submit check and, because it contains http, is not uploaded again.
            if (!TextUtils.isEmpty(carManageBean.getCarRegistration())) {
                driverLicensePhotoPath = "http://203.0.113.10:8000/lgwl//file/" + carManageBean.getCarRegistration();  //行驶证
            }
            if (!TextUtils.isEmpty(carManageBean.getCarPhoto())) {
                carPhotoPath = "http://203.0.113.10:8000/lgwl//file/" + carManageBean.getCarPhoto();  //车辆图片
            }
            // Thumbnails load from the ls subfolder, while the stored paths and the viewer use the
            // file root.
            setImage(ivDriverLicensePhoto, carManageBean.getCarRegistration());
            setImage(ivCarPhoto, carManageBean.getCarPhoto());
        } else {
            // For a new car the image views stay GONE until setPicToView shows a picked photo.
            etCarNo.setEnabled(true);
            ivDriverLicensePhoto.setVisibility(View.GONE);
            ivCarPhoto.setVisibility(View.GONE);
        }

    }

    private void setViewEnable(View view) {
        view.setEnabled(false);
    }

    /**
     * Builds the thumbnail URL from the ls subfolder plus the given name and loads it with memory
     * and disk caching off, so a replaced server image is fetched again. An empty name still
     * issues a request for the folder URL; a failed load shows the load_error image.
     */
    private void setImage(ImageView imageView, String name) {
        String url = "http://203.0.113.10:8000/lgwl//file/ls/" + name;

        Glide.with(this).load(url)
                .apply(new RequestOptions().placeholder(com.pelbevia.monitor.logistics.R.mipmap.load_error)
                        .error(com.pelbevia.monitor.logistics.R.mipmap.load_error)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView);
    }

    private void setIntentImage(String url) {
        // Opens the full-size viewer with the URL in the path extra.
        Intent intent = new Intent(this, PhotoActivity.class);
        intent.putExtra("path", url);
        startActivity(intent);
    }


    /**
     * Plate lookup wiring: a touch anywhere in the main layout makes the plate field
     * non-focusable, which clears its focus and fires the focus listener, and a touch on the plate
     * field makes it focusable again.
     */
    private void addListener() {
        llMainAll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etCarNo.setFocusable(false);
                // Returning false lets the touch go on to the touched child views.
                return false;
            }
        });
        etCarNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String car_no = etCarNo.getText().toString().trim();
                // The lookup runs only on focus loss, with a non-empty plate, and only when adding
                // a car, so an existing car's form is never overwritten from the server.
                if (!hasFocus && !TextUtils.isEmpty(car_no) && carManageBean == null) {
                    getDate(car_no);
                }

            }
        });
        etCarNo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etCarNo.setCursorVisible(true);
                etCarNo.findFocus();
                // Focusability must be restored before requestFocus, because the outer touch
                // handler turned it off and a non-focusable view ignores the request.
                etCarNo.setFocusable(true);
                etCarNo.setFocusableInTouchMode(true);
                etCarNo.requestFocus();
                // Returning false lets the EditText handle the touch itself and place the cursor.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; picker and photo taps record which slot the asynchronous result
        // belongs to before the request or chooser starts.
        switch (v.getId()) {
            case com.pelbevia.monitor.logistics.R.id.onclickLayout_left:
                finish();
                break;
            case com.pelbevia.monitor.logistics.R.id.tvCarType:
                isOnclickflag = 1;
                getCarTypeDate();
                break;
            case com.pelbevia.monitor.logistics.R.id.tvCarLength:
                isOnclickflag = 2;
                getCarLengthDate();
                break;
            case com.pelbevia.monitor.logistics.R.id.subBtn:
                // Checks run in order and stop at the first failure, so one toast is shown: empty
                // plate, plate format per AppUtils.isCarnumberNO, tonnage, kind text, licence
                // photo, then car photo. Owner, phone, axle, length and trailer fields are not
                // checked.
                String carNo = etCarNo.getText().toString().trim();
                String tonnage = etTonnage.getText().toString().trim();
                String carType = tvCarType.getText().toString().trim();
                if (TextUtils.isEmpty(carNo)) {
                    MyToastView.showToast("车牌号不能为空", this);
                } else if (!AppUtils.isCarnumberNO(carNo.trim())) {
                    MyToastView.showToast("请输入正确的车牌号", this);
                } else if (TextUtils.isEmpty(tonnage)) {
                    MyToastView.showToast("吨位不能为空", this);
                } else if (TextUtils.isEmpty(carType)) {
                    MyToastView.showToast("车型不能为空", this);
                } else if (TextUtils.isEmpty(driverLicensePhotoPath)) {
                    MyToastView.showToast("行驶证照片不能为空", this);
                } else if (TextUtils.isEmpty(carPhotoPath)) {
                    MyToastView.showToast("车辆照片不能为空", this);
                } else {
                    uploadDate();
                }
                break;
            case com.pelbevia.monitor.logistics.R.id.tvDriverLicensePhoto:
                // flag and sname are set before the chooser opens because onActivityResult
                // receives only the image, not which button started it.
                flag = 5;
                sname = "lange_driverLicensephoto";
                showTakePhoto();
                break;
            case com.pelbevia.monitor.logistics.R.id.ivDriverLicensePhoto:
                // Only an existing car opens the viewer, with the URL built from the bean's stored
                // name rather than from driverLicensePhotoPath.
                if (carManageBean != null) {
                    setIntentImage("http://203.0.113.10:8000/lgwl//file/" + carManageBean.getCarRegistration());
                }
                break;
            case com.pelbevia.monitor.logistics.R.id.tvCarPhoto:
                flag = 7;
                sname = "lange_carphoto";
                showTakePhoto();
                break;
            case com.pelbevia.monitor.logistics.R.id.ivCarPhoto:
                if (carManageBean != null) {
                    // Same as the licence image, using the bean's car photo name.
                    setIntentImage("http://203.0.113.10:8000/lgwl//file/" + carManageBean.getCarPhoto());
                }
                break;

        }
    }

    /**
     * Fetches car kinds: result code "0" shows the picker, "2" opens LoginActivity and any other
     * code toasts the server message. Nothing happens when CommonUtils.getNetworkRequest returns
     * false.
     */
    private void getCarTypeDate() {
        if (CommonUtils.getNetworkRequest(this)) {
            if (mLoadingDialog == null) {
                mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            }
            HttpUtils.listCarKind(new Consumer<BaseBean<CarTypeBean>>() {
                @Override
                public void accept(BaseBean<CarTypeBean> carTypeBaseBean) throws Exception {
                    // Dismissed first, so every branch below, the login redirect included, leaves
                    // no loading dialog behind.
                    mLoadingDialog.dismiss();
                    if ("0".equals(carTypeBaseBean.getCode())) {
                        // The clear runs on the old list before the reference is replaced, when
                        // an earlier response left one.
                        if (carTypelist != null) {
                            carTypelist.clear();
                        }
                        carTypelist = carTypeBaseBean.getData();
                        // A null or empty list shows a toast instead of an empty picker.
                        if (carTypelist != null && carTypelist.size() > 0) {
                            showBottomDialog(carTypelist, tvCarType);
                        } else {
                            MyToastView.showToast("暂无车型数据", ChangeCarInfoActivity.this);
                        }
                    } else if ("2".equals(carTypeBaseBean.getCode())) {
                        // LoginActivity is started without finishing this screen, so coming back
                        // from login returns here.
                        Intent intent = new Intent(ChangeCarInfoActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        MyToastView.showToast(carTypeBaseBean.getMsg(), ChangeCarInfoActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // The error path also dismisses the dialog and shows the network-exception
                    // string resource.
                    MyToastView.showToast(getResources().getString(com.pelbevia.monitor.logistics.R.string.net_exception), ChangeCarInfoActivity.this);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * Same flow as getCarTypeDate against the length list, filling tvCarLength; the empty-list
     * toast text is shared with the kind picker.
     */
    private void getCarLengthDate() {
        if (CommonUtils.getNetworkRequest(this)) {
            if (mLoadingDialog == null) {
                mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            }
            HttpUtils.listCarLength(new Consumer<BaseBean<CarTypeBean>>() {
                @Override
                public void accept(BaseBean<CarTypeBean> carTypeBaseBean) throws Exception {
                    mLoadingDialog.dismiss();
                    if ("0".equals(carTypeBaseBean.getCode())) {
                        if (carTypelist != null) {
                            carTypelist.clear();
                        }
                        carTypelist = carTypeBaseBean.getData();
                        if (carTypelist != null && carTypelist.size() > 0) {
                            showBottomDialog(carTypelist, tvCarLength);
                        } else {
                            MyToastView.showToast("暂无车型数据", ChangeCarInfoActivity.this);
                        }
                    } else if ("2".equals(carTypeBaseBean.getCode())) {
                        Intent intent = new Intent(ChangeCarInfoActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        MyToastView.showToast(carTypeBaseBean.getMsg(), ChangeCarInfoActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(getResources().getString(com.pelbevia.monitor.logistics.R.string.net_exception), ChangeCarInfoActivity.this);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * 车型弹框
     *
     * @param carTypelist
     * @param tv
     */
    private void showBottomDialog(List<CarTypeBean> carTypelist, TextView tv) {
        // A new Dialog is built on each call and stored in the dialog field, which the cancel and
        // item listeners dismiss.
        dialog = new Dialog(this, com.pelbevia.monitor.logistics.R.style.dialog_bottom_style);
        View bottom_view = View.inflate(this, com.pelbevia.monitor.logistics.R.layout.bottom_dialog, null);
        // The shared bottom_dialog layout hides its ll_type section and shows lv_list, so here it
        // works only as a list picker.
        LinearLayout ll_type = (LinearLayout) bottom_view.findViewById(com.pelbevia.monitor.logistics.R.id.ll_type);
        ll_type.setVisibility(View.GONE);
        ListView listView = (ListView) bottom_view.findViewById(com.pelbevia.monitor.logistics.R.id.lv_list);
        listView.setVisibility(View.VISIBLE);
        TextView tv_cancel = (TextView) bottom_view.findViewById(com.pelbevia.monitor.logistics.R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        listView.setAdapter(new CarTypeAdapter(this, carTypelist));
        dialog.setContentView(bottom_view); //将布局设置给Dialog
        dialog.setCancelable(true);// 可用取消
        dialog.setCanceledOnTouchOutside(true);
        Window dialogwindow = dialog.getWindow(); //获取Dialog所在的窗体
        WindowManager.LayoutParams lp = dialogwindow.getAttributes();
        // Width is 93% of the screen, truncated: a 1080 px screen gives (int) 1004.4 = 1004 px.
        lp.width = (int) (ScreenSizeUtil.getScreenWidth(this) * 0.93);
        dialogwindow.setAttributes(lp); //将属性设置给窗体
        dialogwindow.setGravity(Gravity.BOTTOM);//将dialog显示的位置放置底部
        dialogwindow.setWindowAnimations(com.pelbevia.monitor.logistics.R.style.dialog_select_pic);// 添加动画
        dialog.show();//显示对话框
        // Item taps can only arrive after this method returns, so attaching the listener after
        // show still catches the first tap.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv.setText(carTypelist.get(position).getValue());
                // isOnclickflag is read at tap time and reflects the picker button pressed last.
                if (isOnclickflag == 1) {
                    carTypecode = carTypelist.get(position).getCode();
                } else {
                    carLengthCode = carTypelist.get(position).getCode();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Camera results come back as request 1 and gallery picks as request 2. The camera writes a
     * single shared external file, image_pelbevia.jpg.
     */
    private void showTakePhoto() {
        // Cancel and outside taps are turned off, so the sheet closes through one of its items.
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this)
                .builder().setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setTitle("请选择照片来源", 16);
        actionSheetDialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (Build.VERSION.SDK_INT >= 24) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile
                            (getApplicationContext(), "com.pelbevia.monitor.logistics" + ".provider", new File(Environment
                                    .getExternalStorageDirectory(), "image_pelbevia.jpg")));
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image_pelbevia.jpg")));
                }
                // The taken image is read back from that file in onActivityResult, not from the
                // returned intent.
                startActivityForResult(intent, Constant.SELECT_PIC_BY_TACK_PHOTO);
            }
        })
                .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // ACTION_PICK on the external image collection returns the chosen image's
                        // content URI in the result data.
                        Intent intent = new Intent(Intent.ACTION_PICK, null);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, Constant.SELECT_PIC_BY_PICK_PHOTO);
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes are ignored.
        switch (requestCode) {
            case Constant.SELECT_PIC_BY_PICK_PHOTO://直接从相册获取
                // Only a non-null data intent is processed; resultCode is not checked for a
                // gallery pick.
                if (data != null) {
                    Uri uri = data.getData();
                    setPicToFile(uri);
                }
                break;
            case Constant.SELECT_PIC_BY_TACK_PHOTO://调用照相机
                File file = new File(Environment.getExternalStorageDirectory() + "/image_pelbevia.jpg");
                // Any result other than RESULT_CANCELED is treated as a taken photo and the fixed
                // camera file is read; if it cannot be decoded, setPicToFile returns early.
                if (resultCode != RESULT_CANCELED) {
                    Uri uri = Uri.fromFile(file);
                    setPicToFile(uri);
                }
                break;
        }
    }

    //根据uri压缩照片，放入file中
    private void setPicToFile(Uri uri) {
        if (uri == null) return;
        // FileUtil turns the URI into a filesystem path, which is used for both decode passes and
        // for the camera-file check at the end.
        String path = FileUtil.getRealFilePath(ChangeCarInfoActivity.this, uri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass decodes only the bounds, allocating no pixels, so the real decode can be
        // sized.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int bitmapWidth = options.outWidth;
        int bitmapHeight = options.outHeight;
        //获取到这个图片的原始宽度和高度
        // 获取屏的宽度和高度
        WindowManager wm = this.getWindowManager();
        Display display = wm.getDefaultDisplay();
        int displayWidth = display.getWidth();
        int displayHeight = display.getHeight();
        // 默认缩放比为1
        options.inSampleSize = 1;
        // 根据屏的大小和图片大小计算出缩放比
        if (bitmapWidth > bitmapHeight) {
            if (bitmapWidth > displayWidth) options.inSampleSize = bitmapWidth / displayWidth;
        } else {
            if (bitmapHeight > displayHeight) options.inSampleSize = bitmapHeight / displayHeight;
        }
        //真正解析图片
        options.inJustDecodeBounds = false;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap bitmap = BitmapFactory.decodeFile(path, options); //此处解析图片很耗费内存资源。
        // An unreadable path yields a null bitmap, so the method returns without changing any
        // slot.
        if (bitmap == null) return;
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
        // The output goes to a fixed /sdcard path named by sname, so a retake for the same slot
        // overwrites the earlier file.
        File file = new File("/sdcard/" + sname + ".jpg");
        try {
            // A failure here is only logged; opening the stream below decides whether to continue.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        // JPEG at quality 75; this file, not the picked source, is what uploadDate sends.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, outputStream);
        try {
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // flag picks the slot; any other value writes the file but updates no path or view.
        switch (flag) {
            case 5://行驶证照片

                driverLicensePhotoPath = "/sdcard/" + sname + ".jpg";
                setPicToView(ivDriverLicensePhoto, driverLicensePhotoPath);
                break;
            case 7://车辆照片
                carPhotoPath = "/sdcard/" + sname + ".jpg";
                setPicToView(ivCarPhoto, carPhotoPath);
                break;

        }
        // The source file is deleted after copying only when it is the camera temp file; a picked
        // gallery image is kept.
        if (path != null && path.equals(new File(Environment.getExternalStorageDirectory(), "image_pelbevia.jpg").getAbsolutePath())) {
            FileUtil.deleteFile(path);
        }
    }

    //展示照片
    private void setPicToView(ImageView view, String file) {
        // Caching is off because the same path is rewritten on each retake and a cached copy would
        // show the old photo.
        Glide.with(MyApplication.context).load(file)
                .apply(new RequestOptions().placeholder(com.pelbevia.monitor.logistics.R.mipmap.load_error)
                        .error(com.pelbevia.monitor.logistics.R.mipmap.load_error)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)).into(view);
        // Making the view visible and clickable matters for a new car, whose image views start
        // GONE.
        view.setVisibility(View.VISIBLE);
        view.setClickable(true);
    }

    /**
     * 上传数据
     */
    private void uploadDate() {
        // Builds the JSON body and photo parts and posts them with HttpUtils.saveCarData.
        if (CommonUtils.getNetworkRequest(this)) {
            if (mLoadingDialog == null) {
                mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            }
            List<PhotoBean> photoList = new ArrayList<>();
            JSONObject jsonObject = new JSONObject();
            try {
                String id = "", version = "";
                // A new car sends empty id and version strings; an existing one sends the bean's
                // values.
                if (carManageBean != null) {
                    id = carManageBean.getId();
                    version = carManageBean.getVersion();
                }
                jsonObject.put("id", id);
                jsonObject.put("version", version);
                jsonObject.put("carNo", etCarNo.getText().toString().trim());
                jsonObject.put("carWeight", etTonnage.getText().toString().trim());
                // A null code makes JSONObject.put remove the key, so for a new car whose picker
                // was never used that field is left out of the body.
                jsonObject.put("carKindCode", carTypecode);
                jsonObject.put("carLengthCode", carLengthCode);
                jsonObject.put("carOwnerName", etOwnerName.getText().toString().trim());
                jsonObject.put("carOwnerMobile", etPhone.getText().toString().trim());
                jsonObject.put("carAxle", etCarAxle.getText().toString().trim());
                jsonObject.put("trailerCarNo",etOtherCarNo.getText().toString().trim());
                jsonObject.put("carTransportNo", etCarTransportNo.getText().toString().trim());
                photoList.clear();
                // Only local files become upload parts, and a path containing http is treated as a
                // server photo. For example, a licence URL from the bean with a new local car
                // photo sends one part, named carPhoto.
                if (!TextUtils.isEmpty(driverLicensePhotoPath) && !driverLicensePhotoPath.contains("http")) {
                    PhotoBean photoBean = new PhotoBean();
                    photoBean.setPhotoName("carRegistration");
                    photoBean.setFile(new File(driverLicensePhotoPath));
                    photoList.add(photoBean);
                }
                if (!TextUtils.isEmpty(carPhotoPath) && !carPhotoPath.contains("http")) {
                    PhotoBean photoBean = new PhotoBean();
                    photoBean.setPhotoName("carPhoto");
                    photoBean.setFile(new File(carPhotoPath));
                    photoList.add(photoBean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The request is sent even if building the JSON threw, carrying whatever keys were
            // added before the exception.
            HttpUtils.saveCarData(jsonObject.toString(), photoList, new Consumer<NormalResultBean>() {
                @Override
                public void accept(NormalResultBean normalResultBean) throws Exception {
                    mLoadingDialog.dismiss();
                    // On success carManageRefresh is broadcast through the application context so
                    // registered receivers can reload; the toast is shown before the screen
                    // finishes.
                    if ("0".equals(normalResultBean.getCode())) {
                        Intent intent = new Intent();
                        intent.setAction("carManageRefresh");
                        MyApplication.context.sendBroadcast(intent, null);
                        MyToastView.showToast(normalResultBean.getMsg(), ChangeCarInfoActivity.this);
                        finish();
                    } else if ("2".equals(normalResultBean.getCode())) {
                        Intent intent = new Intent(ChangeCarInfoActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        MyToastView.showToast(normalResultBean.getMsg(), ChangeCarInfoActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(getResources().getString(com.pelbevia.monitor.logistics.R.string.net_exception), ChangeCarInfoActivity.this);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * 根据车牌号查车辆信息
     *
     * @param car_no
     */
    private void getDate(String car_no) {
        // Looks up a typed plate on the server and fills the form from the returned car.
        if (CommonUtils.getNetworkRequest(this)) {
            if (mLoadingDialog == null) {
                mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            }
            // An invalid plate shows a toast and dismisses the dialog without sending a request.
            if (!AppUtils.isCarnumberNO(car_no.trim())) {
                MyToastView.showToast("请输入正确的车牌号", this);
                mLoadingDialog.dismiss();
            } else {
                // The static map is cleared first so only carNo goes into the request.
                map.clear();
                map.put("carNo", car_no);
                HttpUtils.getCarData(map, new Consumer<BaseBean<CarManageListEntity>>() {
                    @Override

                    public void accept(BaseBean<CarManageListEntity> carManageListEntityBaseBean) throws Exception {
                        mLoadingDialog.dismiss();
                        if ("0".equals(carManageListEntityBaseBean.getCode())) {
                            CarManageListEntity carManageListEntity = carManageListEntityBaseBean.getResult();
                            CarManageListEntity.CarBean carBean = carManageListEntity.getCar();
                            // Code "0" with a null car leaves the form as typed.
                            if (carBean != null) {
                                // Unlike initview, the trailer field and otherCarNo are not filled
                                // from the lookup.
                                etCarNo.setText(carBean.getCarNo());
                                etCarTransportNo.setText(carBean.getCarNo());
                                etOwnerName.setText(carBean.getCarOwnerName());
                                etPhone.setText(carBean.getCarOwnerMobile());
                                etCarAxle.setText(carBean.getCarAxle());
                                etTonnage.setText(carBean.getCarWeight());
                                tvCarType.setText(carBean.getCarKindName());
                                tvCarLength.setText(carBean.getCarLengthName());
                                carTypecode = carBean.getCarKindCode();
                                carLengthCode = carBean.getCarLengthCode();
                                // When the found car has no photo name, the path keeps its
                                // previous value, which may be a local photo already taken.
                                if (!TextUtils.isEmpty(carBean.getCarRegistration())) {
                                    driverLicensePhotoPath = "http://203.0.113.10:8000/lgwl//file/" + carBean.getCarRegistration();  //行驶证
                                }
                                if (!TextUtils.isEmpty(carBean.getCarPhoto())) {
                                    carPhotoPath = "http://203.0.113.10:8000/lgwl//file/" + carBean.getCarPhoto();  //车辆图片
                                }
                                setImage(ivDriverLicensePhoto, carBean.getCarRegistration());
                                setImage(ivCarPhoto, carBean.getCarPhoto());
                            }

                        } else if ("2".equals(carManageListEntityBaseBean.getCode())) {
                            Intent intent = new Intent(ChangeCarInfoActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else if (!"3".equals(carManageListEntityBaseBean.getCode())) {
                            etCarNo.setText("");
                            etCarTransportNo.setText("");
                            etOwnerName.setText("");
                            etPhone.setText("");
                            etCarAxle.setText("");
                            etTonnage.setText("");
                            tvCarType.setText("");
                            tvCarLength.setText("");
                            carTypecode = "";
                            carLengthCode = "";
                            driverLicensePhotoPath = "";  //行驶证
                            carPhotoPath = "";  //车辆图片
                            // Thumbnails are reloaded with an empty name, requesting the bare ls
                            // folder URL.
                            setImage(ivDriverLicensePhoto, "");
                            setImage(ivCarPhoto, "");
                            MyToastView.showToast(carManageListEntityBaseBean.getMsg(), ChangeCarInfoActivity.this);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed lookup leaves the form unchanged and shows only the
                        // network-exception message.
                        MyToastView.showToast(getResources().getString(com.pelbevia.monitor.logistics.R.string.net_exception), ChangeCarInfoActivity.this);
                        mLoadingDialog.dismiss();
                    }
                });
            }
        }
    }

}
