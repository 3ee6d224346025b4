/*
 * Shows and edits the current user's vehicle details: vehicle type, plate colour, weight, trailer
 * number and three photos (licence, vehicle, trailer). On create it fetches the saved record over
 * HTTP and fills the form. The photo image views and three path fields are filled with server URLs
 * at this point. Tapping a dictionary field fetches options through DictApi, which calls back
 * getData to show a bottom list. The user's pick sets both the label and the matching code.
 * Tapping a photo button opens a camera/gallery sheet. The result is scaled, saved as a JPEG under
 * a name held in sname and stored in the path field chosen by clickFlag. Submit checks that every
 * field is filled, then sends the codes and text as JSON. Only photos whose path is a local file
 * are sent with it.
 */
package com.pelbevia.monitor.logistics.mine.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.base.MyApplication;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.CarInformBean;
import com.pelbevia.monitor.logistics.bean.CarInformResultBean;
import com.pelbevia.monitor.logistics.bean.DictListBean;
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
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.util.FileUtil;
import com.pelbevia.monitor.logistics.util.LoginUtils;
import com.pelbevia.monitor.logistics.util.ScreenSizeUtil;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//车辆信息界面
public class CarInformationActivity extends BaseActivity implements WordBookView{

    /**
     * Filled by the injector during ButterKnife.inject in onCreate; they are null before that
     * call.
     */
    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @InjectView(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @InjectView(R.id.tvCarType)
    TextView tvCarType;
    @InjectView(R.id.tvCarColor)
    TextView tvCarColor;
    @InjectView(R.id.ivCarPhoto)
    ImageView ivCarPhoto;
    @InjectView(R.id.tvCarPhoto)
    Button tvCarPhoto;
    @InjectView(R.id.tvTrailePhoto)
    TextView tvTrailePhoto;
    @InjectView(R.id.ivTrailePhoto)
    ImageView ivTrailePhoto;
    @InjectView(R.id.etOtherCarNo)
    EditText etOtherCarNo;
    @InjectView(R.id.etTonnage)
    EditText etTonnage;
    @InjectView(R.id.tvDriverLicensePhoto)
    Button tvDriverLicensePhoto;
    @InjectView(R.id.ivDriverLicensePhoto)
    ImageView ivDriverLicensePhoto;
    @InjectView(R.id.subBtn)
    Button subBtn;
    private LoadingDialog mLoadingDialog;
    /**
     * Remembers which control started the pending action: 1 vehicle type, 2 plate colour, 3
     * licence photo, 4 vehicle photo, 5 trailer photo. showBottomDialog and setPicToFile read it
     * later to pick the field to update.
     */
    private int clickFlag;
    private Dialog dialog;
    /**
     * The two codes are what gets submitted, while the text views only show labels. sname is the
     * base name of the JPEG that setPicToFile writes.
     */
    private String carColorCode="",carTypeCode="",sname="";
    /**
     * Each photo path holds either a server URL set by setInfoDate or a local file path set by
     * setPicToFile. setUpData tells them apart by whether the string contains "http". carId is
     * sent back as "id" so the update targets the loaded record.
     */
    private String driverLicensePath="",carPhotoPath="",trailePhotoPath="",carId="";//照片路径

    /**
     * inject must run before initView and getDate, because both touch the bound view fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_information);
        ButterKnife.inject(this);

        initView();
        getDate();
    }

    private void initView() {
        actionbarText.setText("信息修改");
        // The right-hand action bar button is not used on this screen.
        onclickLayoutRight.setVisibility(View.GONE);
    }

    @OnClick({R.id.onclick_layout_left, R.id.tvCarType, R.id.tvCarColor, R.id.tvDriverLicensePhoto,
            R.id.ivDriverLicensePhoto, R.id.tvCarPhoto, R.id.ivCarPhoto,R.id.tvTrailePhoto,R.id.ivTrailePhoto,
            R.id.subBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.tvCarType:
                // clickFlag must be set before the dictionary request, because the list dialog
                // shown by the callback reads it to decide which code field to store.
                clickFlag=1;
                DictApi.sendResqus(this, CarInformationActivity.this,"carKindCode",tvCarType);
                break;
            case R.id.tvCarColor:
                clickFlag=2;
                DictApi.sendResqus(this, CarInformationActivity.this,"car_no_color",tvCarColor);
                break;
            case R.id.tvDriverLicensePhoto:
                clickFlag=3;
                // sname and clickFlag are set before the sheet opens, because the photo comes back
                // later through onActivityResult and setPicToFile uses both to name the file and
                // pick the path.
                sname="driverLicensePhoto";
                showTakePhoto();
                break;
            case R.id.ivDriverLicensePhoto:
                // The path may still be empty if no photo was loaded or chosen; it is passed on
                // as-is.
                showBigPhoto(driverLicensePath);
                break;
            case R.id.tvCarPhoto:
                clickFlag=4;
                sname="carPhoto";
                showTakePhoto();
                break;
            case R.id.ivCarPhoto:
                showBigPhoto(carPhotoPath);
                break;
            case R.id.tvTrailePhoto:
                clickFlag=5;
                sname="trailePhoto";
                showTakePhoto();
                break;
            case R.id.ivTrailePhoto:
                showBigPhoto(trailePhotoPath);
                break;
            case R.id.subBtn:
                // The button stays unclickable while a submit is in flight, which blocks double
                // submits. Every failed check below, and every outcome in setUpData, makes it
                // clickable again.
                subBtn.setClickable(false);
                // Checks run in order and only the first empty field is reported. For example,
                // with type and colour filled but weight blank, only the weight toast shows.
                if (TextUtils.isEmpty(tvCarType.getText().toString().trim())) {
                    subBtn.setClickable(true);
                    MyToastView.showToast("车型不能为空",CarInformationActivity.this);
                }else if(TextUtils.isEmpty(tvCarColor.getText().toString().trim())){
                    subBtn.setClickable(true);
                    MyToastView.showToast("车牌颜色不能为空",CarInformationActivity.this);
                }else if(TextUtils.isEmpty(etTonnage.getText().toString().trim())){
                    subBtn.setClickable(true);
                    MyToastView.showToast("车重不能为空",CarInformationActivity.this);
                }else if(TextUtils.isEmpty(driverLicensePath)){
                    subBtn.setClickable(true);
                    MyToastView.showToast("行驶证不能为空",CarInformationActivity.this);
                }else if(TextUtils.isEmpty(carPhotoPath)){
                    subBtn.setClickable(true);
                    MyToastView.showToast("车辆照片不能为空",CarInformationActivity.this);
                }else if(TextUtils.isEmpty(trailePhotoPath)){
                    subBtn.setClickable(true);
                    MyToastView.showToast("挂车照片不能为空",CarInformationActivity.this);
                }else {
                    setUpData();
                }
                break;
        }
    }

    /**
     * 获取车辆信息
     */
    private void getDate() {
        // Does nothing without a network connection. The response code "0" fills the form when a
        // car record is present, "2" opens the login screen, and any other code shows the server
        // message.
        if(CommonUtils.getNetworkRequest(CarInformationActivity.this)){
            // The dialog is kept in a field so that setUpData can reuse it instead of creating a
            // second one.
            mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            HttpUtils.getcarInfoDetail(new Consumer<BaseBean<CarInformResultBean>>() {
                @Override
                public void accept(BaseBean<CarInformResultBean> baseBean) throws Exception {
                    mLoadingDialog.dismiss();
                    if ("0".equals(baseBean.getCode())) {
                        // A success with no result or no car leaves the form empty, with blank
                        // codes and paths, so submit will then demand every field.
                        if (baseBean.getResult()!=null&&baseBean.getResult().getCar()!=null){
                            setInfoDate(baseBean.getResult().getCar());
                        }
                    } else if ("2".equals(baseBean.getCode())) {//跳转到登录界面
                        Intent intent = new Intent(CarInformationActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        MyToastView.showToast(baseBean.getMsg(), CarInformationActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(getResources().getString(R.string.net_exception), CarInformationActivity.this);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * 提交数据
     */
    private void setUpData() {
        if(CommonUtils.getNetworkRequest(CarInformationActivity.this)){
            // The JSON carries the record id, the two codes (not the displayed labels), the weight
            // and the trailer number.
            org.json.JSONObject jsonTop = new org.json.JSONObject();
            List<PhotoBean> list = new ArrayList<>();
            try {
                jsonTop.put("id",carId);
                jsonTop.put("carKindCode",carTypeCode);
                jsonTop.put("carNoColor",carColorCode);
                jsonTop.put("carWeight",etTonnage.getText().toString().trim());
                jsonTop.put("trailerCarNo",etOtherCarNo.getText().toString().trim());
                list.clear();
                // Only newly chosen photos are uploaded. For example, after getDate,
                // driverLicensePath holds a URL containing "http" and is skipped. After the user
                // retakes it, the path is a local path such as "/sdcard/driverLicensePhoto.jpg",
                // and that file is added.
                if(!TextUtils.isEmpty(driverLicensePath)&&!driverLicensePath.contains("http")) {//图片地址不为空且不是网络地址时才上传图片信息
                    PhotoBean photoBean1 = new PhotoBean();
                    // The part names match the server fields read in setInfoDate (carRegistration,
                    // carPhoto, handCarPhoto), not the local sname values.
                    photoBean1.setPhotoName("carRegistration");
                    photoBean1.setFile(new File(driverLicensePath));
                    list.add(photoBean1);
                }
                if(!TextUtils.isEmpty(carPhotoPath)&&!carPhotoPath.contains("http")) {//图片地址不为空且不是网络地址时才上传图片信息
                    PhotoBean photoBean2 = new PhotoBean();
                    photoBean2.setPhotoName("carPhoto");
                    photoBean2.setFile(new File(carPhotoPath));
                    list.add(photoBean2);
                }
                if(!TextUtils.isEmpty(trailePhotoPath)&&!trailePhotoPath.contains("http")) {//图片地址不为空且不是网络地址时才上传图片信息
                    PhotoBean photoBean3 = new PhotoBean();
                    photoBean3.setPhotoName("handCarPhoto");
                    photoBean3.setFile(new File(trailePhotoPath));
                    list.add(photoBean3);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A dialog is created only if getDate never made one; otherwise the existing one is
            // reused.
            if (mLoadingDialog == null) {
                mLoadingDialog = LoginUtils.setDialog_wait(MyApplication.currentActivity, "10");
            }
            HttpUtils.updateCarDetail(jsonTop.toString(),list, new Consumer<NormalResultBean>() {
                @Override
                public void accept(NormalResultBean baseBean) throws Exception {
                    mLoadingDialog.dismiss();
                    subBtn.setClickable(true);
                    // Success closes the screen; every other code leaves it open with the button
                    // enabled again.
                    if ("0".equals(baseBean.getCode())) {
                        finish();
                    } else if ("2".equals(baseBean.getCode())) {//跳转到登录界面
                        CommonUtils.launchActivity(CarInformationActivity.this,LoginActivity.class);
                    } else {
                        MyToastView.showToast(baseBean.getMsg(), CarInformationActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(getResources().getString(R.string.net_exception), CarInformationActivity.this);
                    mLoadingDialog.dismiss();
                    subBtn.setClickable(true);
                }
            });
        }else {
            // Without a network connection nothing is sent, so the button is re-enabled here.
            subBtn.setClickable(true);
        }
    }

    /**
     * 设置数据
     */
    private void setInfoDate(CarInformBean data) {
        // The codes are stored so that fields the user does not touch are resubmitted with their
        // loaded values.
        carId=data.getId();
        carTypeCode=data.getCarKindCode();
        carColorCode=data.getCarNoColor();
        tvCarType.setText(data.getCarKindName());
        tvCarColor.setText(data.getCarNoColorName());
        etTonnage.setText(data.getCarWeight());
        etOtherCarNo.setText(data.getTrailerCarNo());
        // Loads each saved photo from the server by its file name.
        setImage(ivDriverLicensePhoto,data.getCarRegistration());
        setImage(ivCarPhoto,data.getCarPhoto());
        setImage(ivTrailePhoto,data.getHandCarPhoto());
        // A path is set only when the server returned a file name, so a missing photo keeps an
        // empty path and fails the submit check. The URL form also makes setUpData skip
        // re-uploading it.
        if(!TextUtils.isEmpty(data.getCarRegistration())){
            driverLicensePath="http://203.0.113.10:8000/lgwl//file/"+data.getCarRegistration();
        }
        if(!TextUtils.isEmpty(data.getCarPhoto())){
            carPhotoPath="http://203.0.113.10:8000/lgwl//file/"+data.getCarPhoto();
        }
        if(!TextUtils.isEmpty(data.getHandCarPhoto())){
            trailePhotoPath="http://203.0.113.10:8000/lgwl//file/"+data.getHandCarPhoto();
        }
    }

    /**
     * 加载图片
     * @param iv
     * @param path
     */
    private void setImage(ImageView iv, String path) {
        // The file name is appended to the server file URL. Memory and disk caching are both
        // turned off, so each call fetches the image again. The same drawable serves as
        // placeholder and error image.
        String url = "http://203.0.113.10:8000/lgwl/file/" + path;
        Glide.with(MyApplication.context).load(url)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.load_error)
                        .error(R.mipmap.load_error)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)).into(iv);
    }

    /**
     * 底部弹出选择拍照或者从相册选择
     */
    private void showTakePhoto() {
        // The sheet can't be dismissed by cancel or an outside touch; the user picks one of the
        // two sources. Each item starts an activity whose result arrives in onActivityResult under
        // its own request code.
        new ActionSheetDialog(CarInformationActivity.this).builder().setCancelable(false).setCanceledOnTouchOutside(false)
                .setTitle("请选择照片来源", 16).addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getApplicationContext(),
                                    "com.pelbevia.monitor.logistics.provider", new File(Environment.getExternalStorageDirectory(), "image_pelbevia.jpg")));
                        } else {
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image_pelbevia.jpg")));
                        }
                        startActivityForResult(intent, Constant.SELECT_PIC_BY_TACK_PHOTO);
                    }
                }).addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Picks an image from external media storage; the chosen item's URI comes
                        // back in the result intent's data.
                        Intent intent = new Intent(Intent.ACTION_PICK, null);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, Constant.SELECT_PIC_BY_PICK_PHOTO);
                    }
                }).show();
    }

    /**
     * 拍照或相册选择回来
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Constant.SELECT_PIC_BY_TACK_PHOTO:
                // The camera writes to the fixed file named in showTakePhoto, so the result intent
                // is ignored here and that file is read instead.
                File temp = new File(Environment.getExternalStorageDirectory() + "/image_pelbevia.jpg");
                // Any result other than cancel is treated as a taken photo.
                if (resultCode != RESULT_CANCELED) {
                    // PHOTOFLAG 2 marks a camera source, so setPicToFile deletes the temporary
                    // shot afterwards. Gallery picks set 1, which keeps the user's own file.
                    Constant.PHOTOFLAG = 2;//设置存储照片flag
                    setPicToFile(Uri.fromFile(temp));
                }
                break;

            case Constant.SELECT_PIC_BY_PICK_PHOTO:
                // The data intent is null when the user leaves the picker without choosing.
                if (data != null) {
                    Constant.PHOTOFLAG = 1;//设置存储照片flag
                    setPicToFile(data.getData());
                }
                break;
        }
    }

    /**
     * 创建临时文件，保存压缩后的图片
     *
     * @param mImageCaptureUri
     */
    private void setPicToFile(Uri mImageCaptureUri) {
        if (mImageCaptureUri == null) {
            return;
        }
        // Resolves the URI to a file path, because BitmapFactory.decodeFile below needs a path.
        String photoUri = FileUtil.getRealFilePath(this, mImageCaptureUri);
        // 获取图片的宽高
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, this decode only fills outWidth and outHeight and allocates
        // no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoUri, options);
        int width = options.outWidth;
        int height = options.outHeight;

        // 获取屏幕的宽高
        Display display = getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();

        // isSampleSized是表示对图片的缩放程度，比如值为2图片的宽度和高度都变为以前的1/2
        options.inSampleSize = 1;
        // 根据屏的大小和图片大小计算出缩放比例
        if (width > height) {
            // The larger side is compared with the screen's matching side, using integer division.
            // For example, a 4000x3000 image on a 1080-wide screen gives 4000 / 1080 = 3. An image
            // smaller than the screen keeps a sample size of 1.
            if (width > screenWidth)
                options.inSampleSize = width / screenWidth;
        } else {
            // For a portrait image, for example 3000x4000 on a 1920-high screen, the sample size
            // is 4000 / 1920 = 2.
            if (height > screenHeight)
                options.inSampleSize = height / screenHeight;
        }

        // 这次再真正地生成一个有像素的，经过缩放了的bitmap
        options.inJustDecodeBounds = false;
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        // If the file can't be decoded, this returns early and the path fields and previews stay
        // as they were.
        Bitmap bitmap = BitmapFactory.decodeFile(photoUri, options);
        if (bitmap == null) {
            return;
        }
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, byteStream);
        // Each photo kind has its own fixed file, for example "/sdcard/carPhoto.jpg" for the
        // vehicle photo. Choosing again for the same kind overwrites its earlier file.
        File file = new File("/sdcard/" + sname + ".jpg");
        try {
            // createNewFile returns false and does nothing when the file already exists. The
            // stream opened below truncates it either way.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 保存图片
        FileOutputStream fos = null;
        try {
            // If the file can't be opened, this returns before any path is updated.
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
        // clickFlag picks which path and preview receive the file. It still holds the value set
        // when the photo button was tapped.
        if (clickFlag==3){
            driverLicensePath = "/sdcard/" + sname + ".jpg";
            setPicToView(ivDriverLicensePhoto, driverLicensePath);
        }else if (clickFlag==4){
            carPhotoPath = "/sdcard/" + sname + ".jpg";
            setPicToView(ivCarPhoto, carPhotoPath);
        }else if (clickFlag==5){
            trailePhotoPath = "/sdcard/" + sname + ".jpg";
            setPicToView(ivTrailePhoto, trailePhotoPath);
        }
        // Only a camera shot is deleted. The scaled copy written above is what the path now points
        // to.
        if (Constant.PHOTOFLAG == 2) {//拍照后删除文件
            FileUtil.deleteFile(photoUri);
        }
    }

    /**
     * 设置图片
     *
     * @param v
     * @param path
     */
    private void setPicToView(ImageView v, String path) {
        // Loads the local file with caching disabled, so a rewritten file of the same name shows
        // its new content. The view is then made visible and clickable so a tap opens
        // showBigPhoto.
        Glide.with(MyApplication.context).load(path)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.load_error)
                        .error(R.mipmap.load_error)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)).into(v);
        v.setVisibility(View.VISIBLE);
        v.setClickable(true);
    }

    /**
     * 查看大图
     *
     * @param path
     */
    private void showBigPhoto(String path) {
        // Passes the path, either a server URL or a local file path, to PhotoActivity as the
        // "path" extra.
        Intent it = new Intent();
        it.setClass(CarInformationActivity.this, PhotoActivity.class);
        it.putExtra("path", path);
        startActivity(it);
    }

    /**
     * rxjava请求数据回来展示dialog并且把dialog中选择的数据返回给TextView
     *
     * @param list
     * @param textView
     */
    @Override
    public void getData(List<DictListBean> list, TextView textView) {
        // DictApi calls this once the options fetched in onViewClicked arrive. The text view is
        // the one passed to sendResqus, so the pick lands in the field that was tapped.
        showBottomDialog(list,textView);
    }

    /**
     * 展示底部弹窗
     *
     * @param list
     * @param textView
     */
    private void showBottomDialog(final List<DictListBean> list,final TextView textView) {
        // Each call builds a new dialog and stores it in the field so the cancel and item
        // listeners dismiss this instance.
        dialog = new Dialog(CarInformationActivity.this, R.style.dialog_bottom_style);
        View view = View.inflate(CarInformationActivity.this, R.layout.bottom_dialog, null);
        LinearLayout ll_type = view.findViewById(R.id.ll_type);
        // The shared bottom layout is used only in its list mode here: the type row is hidden and
        // the list is shown.
        ll_type.setVisibility(View.GONE);
        ListView lv_list = view.findViewById(R.id.lv_list);
        lv_list.setVisibility(View.VISIBLE);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        DictAdapter adapter = new DictAdapter(CarInformationActivity.this, list);
        lv_list.setAdapter(adapter);

        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog width is 93% of the screen width, truncated to an int. For example, 1080 *
        // 0.93 = 1004.4 gives 1004 pixels.
        params.width = (int) (ScreenSizeUtil.getScreenWidth(CarInformationActivity.this) * 0.93);
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_select_pic);
        dialog.show();
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list shows codeKey as the visible label, while codeValue is the code that
                // gets submitted. clickFlag picks the code field: 1 stores carTypeCode and 2
                // stores carColorCode. Any other value updates only the label.
                textView.setText(list.get(position).getCodeKey());
                if (clickFlag==1) {
                    carTypeCode=list.get(position).getCodeValue();
                } else if (clickFlag==2) {
                    carColorCode=list.get(position).getCodeValue();
                }
                dialog.dismiss();
            }
        });

    }

}
