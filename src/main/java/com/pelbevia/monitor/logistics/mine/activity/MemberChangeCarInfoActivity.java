/*
 * Lets a member replace the vehicle on record by collecting a plate number, trailer plate, weight,
 * car type and two photos, then sending them in one save request. When the plate field loses
 * focus, a lookup runs and its result prefills the form. Tapping the car type loads a list into a
 * bottom dialog, and the chosen code is stored. Both photo slots share one code path selected by
 * flag, and camera or gallery results return through onRequestPermissionsResult and
 * onActivityResult to fill that slot's URIs and file path. Submitting needs etCarNo to have been
 * blurred once through clearFocusMethod, then it validates and uploads.
 */
package com.pelbevia.monitor.logistics.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.king.signature.R;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.NormalEntity;
import com.pelbevia.monitor.logistics.bean.PhotoBean;
import com.pelbevia.monitor.logistics.consts.NetURL;
import com.pelbevia.monitor.logistics.defaultView.LoadingDialog;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.manager.GetNetDatasManagerNormal;
import com.pelbevia.monitor.logistics.util.AppUtils;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.util.LoginUtils;
import com.pelbevia.monitor.logistics.util.ShowBottomDialogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own focus listener for etCarNo, so the plate lookup fires when that field
 * loses focus.
 */
public class MemberChangeCarInfoActivity extends BaseActivity implements View.OnFocusChangeListener{


    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclick_layout_Left)
    RelativeLayout onclickLayoutLeft;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclick_layout_Right)
    Button onclickLayoutRight;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etCarNo)
    EditText etCarNo;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etWeight)
    EditText etWeight;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etOtherCarNo)
    EditText etOtherCarNo;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tvCarType)
    TextView tvCarType;
    @InjectView(com.pelbevia.monitor.logistics.R.id.ivDriverLicensePhoto)
    ImageView ivDriverLicensePhoto;
    @InjectView(com.pelbevia.monitor.logistics.R.id.ivCarPhoto)
    ImageView ivCarPhoto;
    @InjectView(com.pelbevia.monitor.logistics.R.id.llMainAll)
    LinearLayout llMainAll;
    /**
     * Used for the plate lookup and for the final save; the car-type list uses a separate
     * instance.
     */
    private GetNetDatasManagerNormal getNetDatasManagerNormal;
    private ShowBottomDialogUtil showBottomDialogUtil;
    private String carKindCode;
    /**
     * Selects the active photo slot: 1 uses fileUri1, imageUri1/newUri1, filePath1 and
     * ivDriverLicensePhoto, and 2 uses the matching second set. It is 0 before any photo tap, and
     * then the slot helpers do nothing.
     */
    private int flag;
    /**
     * Local paths of the displayed images, as returned by CommonUtils.showImages;
     * saveChangeCarData will not upload until it finds both set.
     */
    private String filePath1;
    private String filePath2;
    /**
     * Gallery result URI of the active slot; intNewUri rebuilds the content URI from its path.
     */
    private Uri newUri;
    /**
     * Camera output files, one per slot under the external storage root; each slot always reuses
     * the same file name.
     */
    private String fileUriPath1 = Environment.getExternalStorageDirectory().getPath() + "/liangangwuliu_vehicle_license.jpg";
    private File fileUri1 = new File(fileUriPath1);
    /**
     * imageUriN holds slot N's camera result URI and newUriN its gallery result URI;
     * clearTakeAndGetPhoto keeps only the one from the latest pick.
     */
    private Uri imageUri1;
    private Uri newUri1;
    private String fileUriPath2 = Environment.getExternalStorageDirectory().getPath() + "/liangangwuliu_headstock_according.jpg";
    private File fileUri2 = new File(fileUriPath2);
    private Uri imageUri2;
    private Uri newUri2;
    private NormalEntity entity;
    private Uri imageUri;
    /**
     * Source of the latest pick, "1" after the camera and "2" after the gallery; only
     * clearTakeAndGetPhoto reads it.
     */
    private String flagCome = "0";
    /**
     * Set true the first time clearFocusMethod runs and never reset, so later taps skip the blur
     * step.
     */
    private boolean isclear=false;
    private LoadingDialog mLoadingDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.pelbevia.monitor.logistics.R.layout.activity_member_change_driverinfo);
        ButterKnife.inject(this);
        // The NormalEntity passed by the caller supplies corpCodeName for the save payload.
        entity =(NormalEntity) getIntent().getSerializableExtra("entity");
        initview();
    }

    private void initview() {
        actionbarText.setText("更换车辆");
        onclickLayoutRight.setVisibility(View.GONE);
        etCarNo.setOnFocusChangeListener(this);
        getNetDatasManagerNormal = new GetNetDatasManagerNormal(this);
        showBottomDialogUtil = new ShowBottomDialogUtil(this);

    }

    /**
     * Handles the plate lookup result. Code "0" with data copies the first record into the form,
     * including carKindCode, and drops all four photo URIs, so setDialog shows nothing until new
     * photos are picked. Code "3" empties the fields and the code and shows the server message.
     * Any other code changes nothing.
     */
    private void intDatas(BaseBean<NormalEntity> bean) {
        List<NormalEntity> datas = bean.getData();
        if("0".equals(bean.getCode())){
            if(datas!=null){
                NormalEntity normalEntity = datas.get(0);
                etCarNo.setText(normalEntity.getCarNo());
                etOtherCarNo.setText(normalEntity.getTrailerCarNo());
                etWeight.setText(normalEntity.getCarWeight());
                tvCarType.setText(normalEntity.getCarKindName());
                carKindCode =normalEntity.getCarKindCode();
                newUri1=null;
                imageUri1=null;
                newUri2=null;
                imageUri2=null;
            }

        }else if("3".equals(bean.getCode())){
            etCarNo.setText("");
            etOtherCarNo.setText("");
            etWeight.setText("");
            tvCarType.setText("");
            carKindCode="";
            MyToastView.showToast(bean.getMsg(),this);
        }
    }



    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == com.pelbevia.monitor.logistics.R.id
                .etCarNo) {
            // Only losing focus matters: the trimmed plate text, which may be empty, is sent for
            // lookup and the response goes to intDatas.
            if (!hasFocus) {
                //失去焦点
                String carNo = etCarNo.getText().toString().trim();
                getNetDatasManagerNormal.getMemberCarData(carNo);
                getNetDatasManagerNormal.setMyData(new GetNetDatasManagerNormal.GetMyData() {
                    @Override
                    public void getData(BaseBean<NormalEntity> bean) {
                        intDatas(bean);
                    }
                });
            }
        }
    }

    @OnClick({com.pelbevia.monitor.logistics.R.id.onclick_layout_Left,com.pelbevia.monitor.logistics.R.id.tvCarType,com.pelbevia.monitor.logistics.R.id.tvDriverLicensePhoto,com.pelbevia.monitor.logistics.R.id.tvCarPhoto,com.pelbevia.monitor.logistics.R.id.subBtn,com.pelbevia.monitor.logistics.R.id.ivDriverLicensePhoto,com.pelbevia.monitor.logistics.R.id.ivCarPhoto})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.pelbevia.monitor.logistics.R.id.onclick_layout_Left:
                finish();
                break;
            case com.pelbevia.monitor.logistics.R.id.tvCarType:
                // Clearing focus first makes the plate lookup run before the car-type list is
                // requested. The car-type list uses its own manager so each result keeps its own
                // callback.
                if (!isclear) {
                    clearFocusMethod();
                }
                GetNetDatasManagerNormal kindManager = new GetNetDatasManagerNormal(this);
                kindManager.getBaseMethod("carKindCode");
                kindManager.setMyData(new GetNetDatasManagerNormal.GetMyData() {
                    @Override
                    public void getData(BaseBean<NormalEntity> bean) {
                        showBottomDialog(bean.getData(),tvCarType);
                    }
                });
                break;
            // The photo label starts the picker for slot 1 through CommonUtils.initMenu with that
            // slot's camera file; tapping the image itself only previews.
            case com.pelbevia.monitor.logistics.R.id.tvDriverLicensePhoto:
                if(!isclear){
                    clearFocusMethod();
                }
                flag = 1;
                CommonUtils.initMenu(this, fileUri1);
                break;
            case com.pelbevia.monitor.logistics.R.id.ivDriverLicensePhoto:
                // flag is still set so that setDialog reads slot 1.
                flag = 1;
                setDialog();
                break;
            case com.pelbevia.monitor.logistics.R.id.tvCarPhoto:
                if (!isclear) {
                    clearFocusMethod();
                }
                flag = 2;
                CommonUtils.initMenu(this, fileUri2);
                break;
            case com.pelbevia.monitor.logistics.R.id.ivCarPhoto:
                flag = 2;
                setDialog();
                break;
            // If no earlier tap has blurred etCarNo, this tap only does that, which fires the
            // plate lookup, and validation waits for a later tap. Checks stop at the first
            // failure, in this order: plate empty, plate format via AppUtils.isCarnumberNO,
            // weight, car type. The trailer plate is not checked.
            case com.pelbevia.monitor.logistics.R.id.subBtn:
                if(!isclear){
                    clearFocusMethod();
                }else{
                    String carNo = etCarNo.getText().toString().trim();
                    String weight = etWeight.getText().toString().trim();
                    String carType = tvCarType.getText().toString().trim();
                    if(TextUtils.isEmpty(carNo)){
                        MyToastView.showToast("车牌号不能为空",this);
                    }else if(!AppUtils.isCarnumberNO(carNo.trim())){
                        MyToastView.showToast("请输入正确的车牌号",this);
                    }else if(TextUtils.isEmpty(weight)){
                        MyToastView.showToast("车重不能为空",this);
                    }else if(TextUtils.isEmpty(carType)){
                        MyToastView.showToast("车型不能为空",this);
                    }else{
                        saveChangeCarData();
                    }

                }
                break;

        }

    }
    /**
     * Blurring etCarNo fires onFocusChange, which starts the plate lookup if the field had focus.
     */
    private void clearFocusMethod() {
        etCarNo.clearFocus();
        isclear = true;
    }
    /**
     * textView is passed to the dialog, and the callback stores the chosen string in carKindCode,
     * the value the save sends.
     */
    private void showBottomDialog(List<NormalEntity> datas,TextView textView) {
        showBottomDialogUtil.showBottomDialog(datas,textView);
        showBottomDialogUtil.setMyData(new ShowBottomDialogUtil.GetMyData() {
            @Override
            public void getData(String str) {
                carKindCode = str;
            }
        });
    }
    /**
     * Previews the active slot and prefers the gallery URI over the camera URI; with neither set,
     * or flag not 1 or 2, nothing opens.
     */
    private void setDialog() {
        if (flag == 1) {
            if (newUri1 != null) {
                CommonUtils.setDialog(this, newUri1);
            } else {
                if (imageUri1 != null) {
                    CommonUtils.setDialog(this, imageUri1);
                }
            }
        } else if (flag == 2) {
            if (newUri2 != null) {
                CommonUtils.setDialog(this, newUri2);
            } else {
                if (imageUri2 != null) {
                    CommonUtils.setDialog(this, imageUri2);
                }
            }
        }
    }
    /**
     * On API 24 and up the camera app must get a content URI from the app's FileProvider instead
     * of a file URI. The result is kept both for the slot and in imageUri, which the caller passes
     * on.
     */
    private void intImagUri() {
        if (flag == 1) {
            imageUri1 = FileProvider.getUriForFile(MemberChangeCarInfoActivity.this, "com.pelbevia.monitor.logistics.provider", fileUri1);
            imageUri = imageUri1;
        } else if (flag == 2) {
            imageUri2 = FileProvider.getUriForFile(MemberChangeCarInfoActivity.this, "com.pelbevia.monitor.logistics.provider", fileUri2);
            imageUri = imageUri2;
        }
    }
    /**
     * The returned path becomes the slot's upload file; saveChangeCarData checks it with
     * CommonUtils.isNull.
     */
    private void showImage(Uri uri) {
        if (flag == 1) {
            filePath1 = CommonUtils.showImages(this, uri, ivDriverLicensePhoto);
        } else if (flag == 2) {
            filePath2 = CommonUtils.showImages(this, uri, ivCarPhoto);
        }
    }
    /**
     * After a pick, drops the slot's URI from the other source so setDialog shows the newest
     * image. For example, flag 1 after a camera shot (flagCome "1") clears newUri1 and leaves
     * imageUri1.
     */
    private void clearTakeAndGetPhoto() {
        if (flag == 1 && flagCome.equals("1")) {//去相机拍照
            newUri1 = null;
        } else if (flag == 1 && flagCome.equals("2")) {//去相册选择
            imageUri1 = null;
        }
        if (flag == 2 && flagCome.equals("1")) {//去相机拍照
            newUri2 = null;
        } else if (flag == 2 && flagCome.equals("2")) {//去相册选择
            imageUri2 = null;
        }
    }
    /**
     * Turns the gallery result into a file path with CommonUtils.getPath and parses that into a
     * Uri kept for the slot and in newUri.
     */
    private void intNewUriData(Intent data) {
        if (flag == 1) {
            newUri1 = Uri.parse(CommonUtils.getPath(this, data.getData()));
            newUri = newUri1;
        } else if (flag == 2) {
            newUri2 = Uri.parse(CommonUtils.getPath(this, data.getData()));
            newUri = newUri2;
        }
    }
    /**
     * Rewraps newUri's path as a FileProvider content URI for the same slot; it must run after
     * intNewUriData, which sets newUri.
     */
    private void intNewUri() {
        if (flag == 1) {
            newUri1 = FileProvider.getUriForFile(this, "com.pelbevia.monitor.logistics.provider", new File(newUri.getPath()));
            newUri = newUri1;
        } else if (flag == 2) {
            newUri2 = FileProvider.getUriForFile(this, "com.pelbevia.monitor.logistics.provider", new File(newUri.getPath()));
            newUri = newUri2;
        }
    }
    /**
     * Without network nothing happens. The loading dialog is created once and reused. The photos
     * are checked only after the JSON is built, so a missing photo shows a toast and nothing is
     * sent. With both photos present, the JSON string and two named file parts go out through
     * getNetDatasManagerNormal.saveChangeCarData.
     */
    private void saveChangeCarData() {
        boolean hasNetwork = CommonUtils.getNetworkRequest(this);
        if (hasNetwork) {
            if(mLoadingDialog==null){
                mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            }
            List<PhotoBean> list = new ArrayList<>();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("corpCodeName", entity.getCorpCodeName());//车辆所属公司
                jsonObject.put("carNo", etCarNo.getText().toString().trim());//车牌号
                jsonObject.put("trailerCarNo", etOtherCarNo.getText().toString().trim());//挂车车牌号
                jsonObject.put("carWeight", etWeight.getText().toString().trim());//载重
                jsonObject.put("carKindCode", carKindCode);//车辆类型码

            } catch (JSONException e) {
                e.printStackTrace();
            }

            if(CommonUtils.isNull(filePath1)){
                MyToastView.showToast("请上传行驶证",this);
            }else if(CommonUtils.isNull(filePath2)){
                MyToastView.showToast("请上传车辆照片",this);
            }else{
                PhotoBean photoBean = new PhotoBean();
                photoBean.setPhotoName("carRegistration");//行驶证名称
                photoBean.setFile(new File(filePath1));
                list.add(photoBean);
                PhotoBean photoBean2 = new PhotoBean();
                photoBean2.setPhotoName("carPhoto");//车辆照片名称
                photoBean2.setFile(new File(filePath2));
                list.add(photoBean2);
                getNetDatasManagerNormal.saveChangeCarData(jsonObject.toString(), list);
            }

        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case NetURL.CAMERA_PERMISSIONS_REQUEST_CODE:// 请求码对应的是申请摄像头权限
                // grantResults数组与权限数组相对应，依次代表允许和拒绝
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (CommonUtils.hasSdcard()) {
                        // The output URI for the current slot is prepared before the camera starts.
                        if (Build.VERSION.SDK_INT >= 24) {
                            intImagUri();
                        } else {
                            // Below API 24 a plain file URI of the slot's file is used; any flag
                            // other than 1 falls back to slot 2's file.
                            imageUri = Uri.fromFile(flag == 1 ? fileUri1 : fileUri2);
                        }
                        CommonUtils.takePicture(this, imageUri, NetURL.CODE_CAMERA_REQUEST);
                    } else {
                        MyToastView.showToast("设备没有SD卡！", this);
                    }
                } else {
                    MyToastView.showToast("请允许打开相机！", this);
                }
                break;
            case NetURL.STORAGE_PERMISSIONS_REQUEST_CODE:// 请求码对应的是申请sdcard权限
                // Once storage access is granted, the gallery opens; the pick comes back to
                // onActivityResult under CODE_GALLERY_REQUEST.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CommonUtils.openPic(this, NetURL.CODE_GALLERY_REQUEST);
                } else {
                    MyToastView.showToast("请允许操作SDCard！", this);
                }
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored and leave the slot's previous image and URIs as
        // they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // The image is read from the fixed slot file, not from data.
                case NetURL.CODE_CAMERA_REQUEST:// 当取到值的时候
                    // intImagUri runs at every API level here, so after a camera shot imageUriN
                    // always ends up as a FileProvider content URI of the slot file.
                    intImagUri();
                    showImage(imageUri);
                    flagCome = "1";
                    clearTakeAndGetPhoto();
                    break;
                // Here data.getData() carries the chosen image.
                case NetURL.CODE_GALLERY_REQUEST://接收返回相册的code
                    // The SD card is checked again before the path lookup; without it the pick is
                    // dropped with a toast.
                    if (CommonUtils.hasSdcard()) {
                        intNewUriData(data);
                        // 7.0及以上需要
                        if (Build.VERSION.SDK_INT >= 24) {
                            intNewUri();
                        }
                        showImage(newUri);
                        flagCome = "2";
                        clearTakeAndGetPhoto();
                    } else {
                        MyToastView.showToast("设备没有SD卡！", this);
                    }
                    break;
            }

        }
    }
}
