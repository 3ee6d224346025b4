/*
 * Shows the loading and unloading photos of one waybill in two grids, lets the user add camera
 * photos to either grid and uploads the new ones. onCreate reads billNo and intentFlag, and
 * intentFlag picks the bottom bar shown and the list uploadPhoto sends. seletePhotos fills both
 * lists from the server and tags those photos type "1". A capture runs showTakePhoto,
 * onActivityResult and setPicToFile, which saves a scaled copy and appends it as a type "2" photo
 * to the list picked by photoFlag. uploadPhoto sends only type "2" photos and reloads on success;
 * upImageFinish reports the step done and closes the screen.
 */
package com.pelbevia.monitor.logistics.transport.activity;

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
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.base.MyApplication;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.PhotoBean;
import com.pelbevia.monitor.logistics.bean.PhotoResultBean;
import com.pelbevia.monitor.logistics.consts.Constant;
import com.pelbevia.monitor.logistics.defaultView.ActionSheetDialog;
import com.pelbevia.monitor.logistics.defaultView.LoadingDialog;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.mine.activity.PhotoActivity;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.transport.adapter.ArrivlePhotoAdapter;
import com.pelbevia.monitor.logistics.transport.adapter.LoadingPhotoAdapter;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.util.FileUtil;
import com.pelbevia.monitor.logistics.util.LiveDataBus;
import com.pelbevia.monitor.logistics.util.LoginUtils;
import com.pelbevia.monitor.logistics.util.PreforenceUtils;
import com.pelbevia.monitor.logistics.util.TimeUtils;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SaleTakePhotoActivity extends BaseActivity{
    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclickLayoutLeft)
    RelativeLayout onclickLayoutLeft;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclickLayoutRight)
    Button onclickLayoutRight;
    @InjectView(com.pelbevia.monitor.logistics.R.id.gvLoadingPhotos)
    GridView gvLoadingPhotos;
    @InjectView(com.pelbevia.monitor.logistics.R.id.btnLoadingTakePhotos)
    TextView btnLoadingTakePhotos;
    @InjectView(com.pelbevia.monitor.logistics.R.id.btnLoadingUpload)
    TextView btnLoadingUpload;
    @InjectView(com.pelbevia.monitor.logistics.R.id.llLoadingBottom)
    LinearLayout llLoadingBottom;
    @InjectView(com.pelbevia.monitor.logistics.R.id.gvPhotos)
    GridView gvPhotos;
    @InjectView(com.pelbevia.monitor.logistics.R.id.btnTakePhotos)
    TextView btnTakePhotos;
    @InjectView(com.pelbevia.monitor.logistics.R.id.btnUpload)
    TextView btnUpload;
    @InjectView(com.pelbevia.monitor.logistics.R.id.btnLoadingUploadfinish)
    TextView btnLoadingUploadfinish;
    @InjectView(com.pelbevia.monitor.logistics.R.id.btnUploadfinish)
    TextView btnUploadfinish;
    @InjectView(com.pelbevia.monitor.logistics.R.id.llBottom)
    LinearLayout llBottom;

    /**
     * Loading photos backing gvLoadingPhotos: server photos tagged type "1" plus local captures
     * tagged type "2". seletePhotos replaces this reference, so any adapter built on it must be
     * rebuilt afterwards.
     */
    private List<PhotoBean> photoList;
    /**
     * Unloading photos backing gvPhotos, with the same type "1"/"2" tagging and replacement rules
     * as photoList.
     */
    private List<PhotoBean> cargoPhotoList;
    private LoadingPhotoAdapter loadingPhotoAdapter;
    private ArrivlePhotoAdapter arrivlePhotoAdapter;
    private LoadingDialog mLoadingDialog;
    /**
     * Local loading captures added on this screen; its size enforces the five-photo cap in
     * onViewClicked, and nothing in this class removes from it.
     */
    private List<PhotoBean> photoListNew;
    /**
     * Local unloading captures, counted for the five-photo cap the same way as photoListNew.
     */
    private List<PhotoBean> cargoPhotoListNew;
    private String billNo;
    /**
     * Set to "1" or "2" by the take-photo button pressed just before the camera opens;
     * setPicToFile reads it to route the result into the matching lists and grid.
     */
    private String photoFlag="";
    private String intentFlag;//1装货图片,2卸货照片，3为其他

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, and inject must run before initView,
        // which uses the bound views.
        setContentView(com.pelbevia.monitor.logistics.R.layout.activity_sale_takephoto);
        ButterKnife.inject(this);
        // billNo becomes the server key for loading, uploading and finishing, and is also part of
        // each saved photo's file name.
        billNo = getIntent().getStringExtra("billNo");
        intentFlag = getIntent().getStringExtra("intentFlag");
        initView();
        seletePhotos();
    }

    private void initView(){
        onclickLayoutRight.setVisibility(View.INVISIBLE);
        actionbarText.setText("运单照片");
        // "3" hides both bottom bars so the screen only views photos, "1" shows the loading bar,
        // and "2" shows the unloading bar. Any other value, including null, leaves both bars as
        // the layout defines them.
        if("3".equals(intentFlag)){
            llLoadingBottom.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
        }else if("1".equals(intentFlag)){
            llLoadingBottom.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);
        }else if("2".equals(intentFlag)){
            llBottom.setVisibility(View.VISIBLE);
            llLoadingBottom.setVisibility(View.GONE);
        }
        // All four lists start empty, so the five-photo cap and any capture made before the server
        // replies work on real lists instead of null.
        photoListNew = new ArrayList<>();
        photoList = new ArrayList<>();
        cargoPhotoList = new ArrayList<>();
        cargoPhotoListNew = new ArrayList<>();
        gvLoadingPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.setClass(SaleTakePhotoActivity.this, PhotoActivity.class);
                // Type "1" paths come from the server and are relative, so the server's file base
                // is prepended; type "2" paths are local absolute paths passed as they are. A
                // photo of any other type opens PhotoActivity with no "path" extra.
                if("1".equals(photoList.get(i).getType())){
                    intent.putExtra("path", "http://203.0.113.10:8000/lgwl/file/"+photoList.get(i).getFilePath());
                }else if("2".equals(photoList.get(i).getType())){
                    intent.putExtra("path", photoList.get(i).getFilePath());
                }
                startActivity(intent);
            }
        });
        gvPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.setClass(SaleTakePhotoActivity.this, PhotoActivity.class);
                if("1".equals(cargoPhotoList.get(i).getType())){
                    intent.putExtra("path", "http://203.0.113.10:8000/lgwl/file/"+cargoPhotoList.get(i).getFilePath());
                }else if("2".equals(cargoPhotoList.get(i).getType())){
                    intent.putExtra("path", cargoPhotoList.get(i).getFilePath());
                }
                startActivity(intent);
            }
        });
    }
    private void seletePhotos(){
        // With no network this does nothing at all: no toast is shown, the lists stay empty and
        // neither grid gets an adapter.
        if(CommonUtils.isNetworkAvailable(SaleTakePhotoActivity.this)){
            HashMap<String,String> map = new HashMap<String, String>();
            // The dialog is held in mLoadingDialog so both callbacks can dismiss it.
            mLoadingDialog = LoginUtils.setDialog_wait(SaleTakePhotoActivity.this, "8");
            map.put("billCode",billNo);
            HttpUtils.selectPurChaseUploadedPhoto(map, new Consumer<BaseBean<PhotoResultBean>>() {
                @Override
                public void accept(BaseBean<PhotoResultBean> baseBean) throws Exception {
                    mLoadingDialog.dismiss();
                    if("0".equals(baseBean.getCode())){
                        if(baseBean.getResult()!=null) {
                            // A missing list in the reply keeps the current list instead of
                            // clearing it.
                            if(baseBean.getResult().getDeliveryLoading()!=null){
                                // Taking the server's list replaces the whole reference, so local
                                // type "2" photos not yet uploaded drop out of the grid after a
                                // reload.
                                photoList = baseBean.getResult().getDeliveryLoading();
                            }
                            if(baseBean.getResult().getDeliveryUnloading()!=null){
                                cargoPhotoList = baseBean.getResult().getDeliveryUnloading();
                            }
                        }
                        if(photoList!=null) {
                            if (photoList.size() > 0) {
                                for (int i = 0; i < photoList.size(); i++) {
                                    // Tagging every server photo "1" keeps uploadPhoto from
                                    // sending it again and makes the click handler prefix the
                                    // server base to its path.
                                    photoList.get(i).setType("1");
                                }
                            } else {
                                MyToastView.showToast("暂无装货照片", SaleTakePhotoActivity.this);
                            }
                        }else{
                            // A null list is turned into an empty one so the adapters and later
                            // size checks never see null.
                            photoList = new ArrayList<>();
                            MyToastView.showToast("暂无装货照片", SaleTakePhotoActivity.this);
                        }
                        if(cargoPhotoList!=null){
                            if(cargoPhotoList.size()>0){
                                for(int j=0;j<cargoPhotoList.size();j++){
                                    cargoPhotoList.get(j).setType("1");
                                }
                            }else{
                                MyToastView.showToast("暂无卸货照片", SaleTakePhotoActivity.this);
                            }
                        }else{
                            cargoPhotoList = new ArrayList<>();
                            MyToastView.showToast("暂无卸货照片", SaleTakePhotoActivity.this);
                        }
                        // Both adapters are rebuilt rather than notified, because they must wrap
                        // the new list objects taken from the reply.
                        setAdapter();
                        setLoadingAdapter();
                    }else if("1".equals(baseBean.getCode())){
                        MyToastView.showToast(baseBean.getMsg(), SaleTakePhotoActivity.this);
                    }else if("2".equals(baseBean.getCode())){
                        MyToastView.showToast(baseBean.getMsg(), SaleTakePhotoActivity.this);
                        Intent intent = new Intent(SaleTakePhotoActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // A failed request only closes the dialog; the user gets no message and the
                    // grids stay as they were.
                    mLoadingDialog.dismiss();
                }
            });
        }
    }
    private void setAdapter() {
        arrivlePhotoAdapter = new ArrivlePhotoAdapter(SaleTakePhotoActivity.this, cargoPhotoList);
        gvPhotos.setAdapter(arrivlePhotoAdapter);
    }

    private void setLoadingAdapter() {
        loadingPhotoAdapter = new LoadingPhotoAdapter(SaleTakePhotoActivity.this, photoList);
        gvLoadingPhotos.setAdapter(loadingPhotoAdapter);
    }
    /**
     * Opens a one-item sheet whose only choice starts the camera. Every capture is written to the
     * same fixed file in the external storage root, so each new photo overwrites the last one.
     */
    protected void showTakePhoto() {
        new ActionSheetDialog(this).builder().setCancelable(false)
                .setCanceledOnTouchOutside(false).setTitle("请选择照片来源", 18)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 拍照
                        // From API 24, a file URI cannot be passed to another app, so the camera
                        // gets a content URI from FileProvider with this authority; older versions
                        // receive a plain file URI.
                        if (Build.VERSION.SDK_INT >= 24) {
                            i.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getApplicationContext(), "com.pelbevia.monitor.logistics.provider", new File(Environment.getExternalStorageDirectory(), "image_pelbevia.jpg")));
                        } else {
                            i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image_pelbevia.jpg")));
                        }
                        // Request code 1 is the case onActivityResult handles.
                        startActivityForResult(i, 1);
                    }
                })
                .show();
    }
    @OnClick({com.pelbevia.monitor.logistics.R.id.onclickLayoutLeft, com.pelbevia.monitor.logistics.R.id.btnLoadingTakePhotos
            , com.pelbevia.monitor.logistics.R.id.btnLoadingUpload, com.pelbevia.monitor.logistics.R.id.btnTakePhotos
            , com.pelbevia.monitor.logistics.R.id.btnUpload, com.pelbevia.monitor.logistics.R.id.btnLoadingUploadfinish
            , com.pelbevia.monitor.logistics.R.id.btnUploadfinish})
    public void onViewClicked(View view) {
        // Both take-photo buttons check the cap before opening the camera, both upload buttons
        // share uploadPhoto, and both finish buttons share upImageFinish; which list is used is
        // decided later by photoFlag or intentFlag.
        switch (view.getId()) {
            case com.pelbevia.monitor.logistics.R.id.onclickLayoutLeft:
                finish();
                break;
            case com.pelbevia.monitor.logistics.R.id.btnTakePhotos:
                // photoFlag is set before the cap check, so it holds "2" even when the camera does
                // not open.
                photoFlag ="2";
                // The cap counts captures added on this screen, not the grid size: with four
                // unloading captures the camera opens, and with five the toast is shown instead.
                if (cargoPhotoListNew.size() >= 5) {
                    MyToastView.showToast("最多只能上传5张照片", SaleTakePhotoActivity.this);
                } else {
                    showTakePhoto();
                }
                break;
            case com.pelbevia.monitor.logistics.R.id.btnUpload:
                uploadPhoto();
                break;
            case com.pelbevia.monitor.logistics.R.id.btnLoadingUpload:
                uploadPhoto();
                break;
            case com.pelbevia.monitor.logistics.R.id.btnLoadingUploadfinish:
                upImageFinish();
                break;
            case com.pelbevia.monitor.logistics.R.id.btnUploadfinish:
                upImageFinish();
                break;
            case com.pelbevia.monitor.logistics.R.id.btnLoadingTakePhotos:
                photoFlag="1";
                if (photoListNew.size() >=5) {
                    MyToastView.showToast("最多只能上传5张照片", SaleTakePhotoActivity.this);
                }else{
                    showTakePhoto();
                }
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // The file is read from the same fixed path showTakePhoto handed to the camera,
                // not from data, because the camera writes straight to that path.
                File temp = new File(Environment.getExternalStorageDirectory() + "/image_pelbevia.jpg");
                // Any result except a cancel is processed, so a failed capture may still reach
                // setPicToFile with an old or missing file.
                if (resultCode != RESULT_CANCELED) {
                    Uri u = Uri.fromFile(temp);
                    setPicToFile(u);
                }
                break;
        }
    }
    private void setPicToFile(Uri pictureFile1) {
        if (pictureFile1 == null) {
            return;
        }
        // The uri is turned back into a file path because BitmapFactory.decodeFile needs a path.
        String pictureFile = FileUtil.getRealFilePath(SaleTakePhotoActivity.this, pictureFile1);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills outWidth and
        // outHeight, so the size is known before any pixels are loaded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pictureFile, options);

        // If the file cannot be read, outWidth and outHeight are -1, the sample size stays 1, and
        // the full decode below returns null and ends the method.
        int srcWidth = options.outWidth;// 图片的原始宽度
        int srcHeight = options.outHeight;// 图片的原始高度
        Display display = getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth(); // 手机屏幕的宽度
        int screenHeight = display.getHeight();// 手机屏幕的高度
        options.inSampleSize = 1;

        // The longer side of the photo is compared with the screen width or height and
        // integer-divided by it. For example, a 4000 by 3000 photo on a screen 1080 wide gives
        // 4000 / 1080 = 3, while a 3000 by 4000 photo on a screen 2340 high gives 4000 / 2340 = 1,
        // which means no scaling.
        if (srcWidth > srcHeight) {
            if (srcWidth > screenWidth)
                options.inSampleSize = srcWidth / screenWidth;
        } else {
            if (srcHeight > screenHeight)
                options.inSampleSize = srcHeight / screenHeight;
        }
        // 设置了此属性一定要记得将值设置为false
        options.inJustDecodeBounds = false;
        // 进行压缩bitmap
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The saved name is a 14-digit second-level timestamp followed by billNo. Two captures in
        // the same second for one bill therefore share a file; createNewFile then returns false,
        // and the stream below overwrites the existing file.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate = new Date(System.currentTimeMillis());
        String date = formatter.format(curDate);
        Bitmap bitmap = null;
        bitmap = BitmapFactory.decodeFile(pictureFile, options);
        if (bitmap == null) {
            return;
        }
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);
        String photoName = date+billNo;
        // The scaled copy goes to the root of /sdcard, and this path is what uploadPhoto later
        // turns back into a File.
        File file = new File("/sdcard/" + photoName + ".jpg");// 存放照片的文件
        String fileName = "/sdcard/" + photoName +".jpg";
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos);
        try {
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Type "2" marks the photo as local and not yet uploaded. Location comes from the "lonlat"
        // preferences, and the time set here is what uploadPhoto measures the timeout from.
        PhotoBean photoBean = new PhotoBean();
        photoBean.setFilePath(fileName);
        photoBean.setPhotoName(photoName);
        photoBean.setType("2");
        photoBean.setLon(PreforenceUtils.getStringData("lonlat","lon"));
        photoBean.setLat(PreforenceUtils.getStringData("lonlat","lat"));
        photoBean.setAddress(PreforenceUtils.getStringData("lonlat","address"));
        photoBean.setTime(CommonUtils.getNowTime());
        // photoListNew and cargoPhotoListNew only track captures for the cap; the photo is also
        // added to the displayed list just below.
        if("1".equals(photoFlag)){
            photoListNew.add(photoBean);
        }else if("2".equals(photoFlag)){
            cargoPhotoListNew.add(photoBean);
        }
        // Any photoFlag other than "1" sends the photo to the unloading list and grid.
        if ("1".equals(photoFlag)) {
            if (photoList == null) {
                photoList = new ArrayList<>();
            }
            photoList.add(photoBean);
            // The adapter is still null if the server reply has not arrived or the network was
            // unavailable, so it is created here around the current list.
            if (loadingPhotoAdapter == null) {
                loadingPhotoAdapter = new LoadingPhotoAdapter(SaleTakePhotoActivity.this, photoList);
                gvLoadingPhotos.setAdapter(loadingPhotoAdapter);
            } else {
                loadingPhotoAdapter.notifyDataSetChanged();
            }
        } else {
            if (cargoPhotoList == null) {
                cargoPhotoList = new ArrayList<>();
            }
            cargoPhotoList.add(photoBean);

            if (arrivlePhotoAdapter == null) {
                arrivlePhotoAdapter = new ArrivlePhotoAdapter(SaleTakePhotoActivity.this, cargoPhotoList);
                gvPhotos.setAdapter(arrivlePhotoAdapter);
            } else {
                arrivlePhotoAdapter.notifyDataSetChanged();
            }
        }
        // When Constant.PHOTOFLAG is 2, the camera's file is deleted once the scaled copy is
        // saved.
        if (Constant.PHOTOFLAG == 2) {
            FileUtil.deleteFile(pictureFile);
        }
    }
    /**
     * The list is chosen by intentFlag, not photoFlag: "1" uses the loading list, and any other
     * value uses the unloading list.
     */
    private void uploadPhoto() {
        boolean isCreateTime = false;
        String nowTime = CommonUtils.getNowTime();
        List<PhotoBean> uploadList = new ArrayList<>();
        if("1".equals(intentFlag)){
            // Only type "2" photos, which are the local captures, are sent; server photos tagged
            // "1" and photos with no type are skipped.
            if(photoList.size()>0){
                for(int i=0;i<photoList.size();i++){
                    if(!TextUtils.isEmpty(photoList.get(i).getType())){
                        if("2".equals(photoList.get(i).getType())){
                            uploadList.add(photoList.get(i));
                        }
                    }
                }
            }

            // One type "2" photo past the limit blocks the whole upload, even if the others are
            // recent.
            for(int i=0;i<photoList.size();i++){
                if("2".equals(photoList.get(i).getType())){
                    long min = TimeUtils.compareTwoTime(photoList.get(i).getTime(),nowTime) ;
                    // PHOTOTIMEOUT (600) is a limit in seconds, assuming compareTwoTime returns seconds.
                    // The first photo at or past the limit stops the scan.
                    if(min>=Constant.PHOTOTIMEOUT){
                        isCreateTime = true;
                        break;
                    }
                }
            }
        }else{
            if(cargoPhotoList.size()>0){
                for(int i=0;i<cargoPhotoList.size();i++){
                    if(!TextUtils.isEmpty(cargoPhotoList.get(i).getType())){
                        if("2".equals(cargoPhotoList.get(i).getType())){
                            uploadList.add(cargoPhotoList.get(i));
                        }
                    }
                }
            }
            for(int i=0;i<cargoPhotoList.size();i++){
                if("2".equals(cargoPhotoList.get(i).getType())){
                    long min = TimeUtils.compareTwoTime(cargoPhotoList.get(i).getTime(),nowTime) ;
                    if(min>=Constant.PHOTOTIMEOUT){
                        isCreateTime = true;
                        break;
                    }
                }
            }
        }
        if(isCreateTime){
            MyToastView.showToast("当前拍摄图片已超过最长时间10分钟，不允许上传！请重新拍照！",SaleTakePhotoActivity.this);
            // All type "2" photos are removed from the displayed list, not only the expired ones,
            // so the user must take every pending photo again.
            if ("1".equals(intentFlag)) {
                // The loop runs from the end so each removal shifts only indices already visited.
                // For example, with [server, local, local], i=3 removes the last item, i=2 removes
                // the middle one, and i=1 keeps the server photo.
                for(int i=photoList.size();i>0;i--){
                    if("2".equals(photoList.get(i-1).getType())){
                        photoList.remove(i-1);
                    }
                }
            } else {
                for(int i=cargoPhotoList.size();i>0;i--){
                    if("2".equals(cargoPhotoList.get(i-1).getType())){
                        cargoPhotoList.remove(i-1);
                    }
                }
            }
            if ("1".equals(intentFlag)) {
                loadingPhotoAdapter.notifyDataSetChanged();
            }else{
                arrivlePhotoAdapter.notifyDataSetChanged();
            }
            return;
        }else if(uploadList.size()<=0){
            MyToastView.showToast("没有新增装货图片",SaleTakePhotoActivity.this);
            return;
        }
        if (CommonUtils.isNetworkAvailable(SaleTakePhotoActivity.this)) {
            mLoadingDialog = LoginUtils.setDialog_wait(SaleTakePhotoActivity.this, "17");
            List<File> files = new ArrayList<>();
            for (int i = 0; i < uploadList.size(); i++) {
                // Each pending photo is sent as the file saved by setPicToFile, found again
                // through its stored absolute path.
                files.add(new File(uploadList.get(i).getFilePath()));
            }
            JSONObject params = new JSONObject();
            try {
                params.put("billNo", billNo);
                params.put("fileType", intentFlag);//上传照片的类型根据订单状态来定
                // City and address are read from static fields on MyApplication at upload time,
                // not from the per-photo location stored on each bean.
                params.put("city", MyApplication.city);
                params.put("address", MyApplication.startCityAddressString);
                HttpUtils.uploadPhoto(params.toString(), files, new Consumer<BaseBean<PhotoBean>>() {
                    @Override
                    public void accept(BaseBean<PhotoBean> baseBean) throws Exception {
                        mLoadingDialog.dismiss();
                        if ("0".equals(baseBean.getCode())) {
                            // On success the screen reloads from the server. The server's lists
                            // replace the local ones and are tagged type "1", so the photos just
                            // uploaded are not sent a second time.
                            seletePhotos();
                        } else if ("1".equals(baseBean.getCode())) {
                            MyToastView.showToast(baseBean.getMsg(), SaleTakePhotoActivity.this);
                        } else if ("2".equals(baseBean.getCode())) {
                            MyToastView.showToast(baseBean.getMsg(), SaleTakePhotoActivity.this);
                            Intent intent = new Intent(SaleTakePhotoActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mLoadingDialog.dismiss();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            MyToastView.showToast(getString(com.pelbevia.monitor.logistics.R.string.toast_network_unavailable), SaleTakePhotoActivity.this);
        }
    }
    /**
     * Tells the server that this bill's photo step of type intentFlag is finished. No photo or
     * list is checked first, so this can be sent with no new photos.
     */
    private void upImageFinish(){
        HashMap<String, String> params = new HashMap<>();
        params.put("billNo", billNo);
        params.put("fileType", intentFlag);//上传照片的类型根据订单状态来定
        if (CommonUtils.isNetworkAvailable(SaleTakePhotoActivity.this)) {
            mLoadingDialog = LoginUtils.setDialog_wait(SaleTakePhotoActivity.this, "17");
            HttpUtils.upImageFinish(params, new Consumer<BaseBean>() {
                @Override
                public void accept(BaseBean baseBean) throws Exception {
                    mLoadingDialog.dismiss();
                    if ("0".equals(baseBean.getCode())) {
                        // Before closing, an empty value is posted on the "refreshList" channel so
                        // that any observer of that channel can reload its data.
                        LiveDataBus.get().with("refreshList").setValue("");
                        finish();
                    } else if ("1".equals(baseBean.getCode())) {
                        MyToastView.showToast(baseBean.getMsg(), SaleTakePhotoActivity.this);
                    } else if ("2".equals(baseBean.getCode())) {
                        MyToastView.showToast(baseBean.getMsg(), SaleTakePhotoActivity.this);
                        Intent intent = new Intent(SaleTakePhotoActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    mLoadingDialog.dismiss();
                }
            });
        } else {
            MyToastView.showToast(getString(com.pelbevia.monitor.logistics.R.string.toast_network_unavailable), SaleTakePhotoActivity.this);
        }
    }
}
