/*
 * Shows a photo grid for one dispatch order, lets the user add camera shots, and uploads them. On
 * create it fetches the photos already on the server, marks them type "1" and puts them in
 * photoList, the list that backs the grid adapter. Each camera shot is scaled to the screen and
 * saved as a JPEG. It is tagged type "2" with the stored location and capture time, then appended
 * to both photoList and photoListNew. Upload sends only type "2" entries and refuses the batch if
 * any one is too old. A successful upload re-queries the server, and the finish action notifies
 * the server and closes the screen. A broadcast receiver keeps the latest location in
 * historyPointEntity while the screen exists.
 */
package com.pelbevia.monitor.logistics.transport.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.base.MyApplication;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.HistoryPointEntity;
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
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.util.FileUtil;
import com.pelbevia.monitor.logistics.util.LiveDataBus;
import com.pelbevia.monitor.logistics.util.LogUtils;
import com.pelbevia.monitor.logistics.util.LoginUtils;
import com.pelbevia.monitor.logistics.util.PreforenceUtils;
import com.pelbevia.monitor.logistics.util.SystemUtil;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PurChaseTakePhotoActivity extends BaseActivity {
    /**
     * Tag for the timeout log line in uploadPhoto.
     */
    private static final String TAG = PurChaseTakePhotoActivity.class.getName();

    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclickLayoutLeft)
    RelativeLayout onclickLayoutLeft;
    @InjectView(com.pelbevia.monitor.logistics.R.id.gvPhotos)
    GridView gvPhotos;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclickLayoutRight)
    Button onclickLayoutRight;
    @InjectView(com.pelbevia.monitor.logistics.R.id.btnTakePhotos)
    Button btnTakePhotos;
    @InjectView(com.pelbevia.monitor.logistics.R.id.btnUpload)
    Button btnUpload;
    @InjectView(com.pelbevia.monitor.logistics.R.id.btnUploadFinish)
    Button btnUploadFinish;
    @InjectView(com.pelbevia.monitor.logistics.R.id.llBottom)
    LinearLayout llBottom;

    private String dispatchOrderCode; //运单号
    private LocationDataReceiver locationDataReceiver;
    /**
     * Last location delivered by the "location" broadcast. It stays null until one arrives.
     */
    private HistoryPointEntity historyPointEntity;
    /**
     * Only ever grows, by one entry per saved shot. It is what the five-photo cap in onViewClicked
     * counts, so shots removed by the timeout check or already uploaded still count.
     */
    private List<PhotoBean> photoListNew; //新增的图片集合
    /**
     * Backs the grid adapter. seletePhotos replaces it with the server list, and setPicToFile and
     * the timeout check add and remove local entries in place, then notify the adapter.
     */
    private List<PhotoBean> photoList; //整个图片集合其中包含服务器的图片
    private ArrivlePhotoAdapter arrivlePhotoAdapter;
    /**
     * Read from the launching intent. initView uses "1" and "2" to hide or show the bottom bar.
     */
    private String intentFlag;
    private LoadingDialog mLoadingDialog;
    private String corpType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, which looks the annotated views up in
        // it. initView and the grid listener below depend on those fields.
        setContentView(com.pelbevia.monitor.logistics.R.layout.activity_takephoto);
        ButterKnife.inject(this);
        corpType = PreforenceUtils.getStringData("loginInfo", "corpType");
        //注册广播接收者
        locationDataReceiver = new LocationDataReceiver();
        //设置接收自定义广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("location");
        // Registered as not exported, so only broadcasts from this app with the action "location"
        // reach the receiver. onDestroy unregisters it to balance this call.
        ContextCompat.registerReceiver(this, locationDataReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        Intent intent = getIntent();
        dispatchOrderCode = intent.getStringExtra("dispatchOrderCode");
        intentFlag = intent.getStringExtra("intentFlag");
        initView();
        seletePhotos();
        gvPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(PurChaseTakePhotoActivity.this, PhotoActivity.class);
                // Type "1" entries hold a path relative to the server's file root, so a full URL
                // is built. Type "2" entries already hold a local absolute path. Any other type
                // opens PhotoActivity with no "path" extra.
                if ("1".equals(photoList.get(position).getType())) {
                    String path = "http://203.0.113.10:8000/lgwl/file/" + photoList.get(position).getFilePath();
                    intent.putExtra("path", path);
                } else if ("2".equals(photoList.get(position).getType())) {
                    String path = photoList.get(position).getFilePath();
                    intent.putExtra("path", path);
                }
                startActivity(intent);
            }
        });
        // Both lists are created after seletePhotos has only started its request. The response
        // callback later replaces photoList.
        photoListNew = new ArrayList<>();
        photoList = new ArrayList<>();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(locationDataReceiver);
    }

    //有网络时查询已上传的照片
    private void seletePhotos() {
        // With no network, nothing is fetched and no message is shown. The grid stays empty until
        // a shot is added.
        if (CommonUtils.isNetworkAvailable(this)) {
            HashMap<String, String> map = new HashMap<>();
            // Both the success and the error callbacks dismiss this dialog, so it closes whichever
            // way the request ends.
            mLoadingDialog = LoginUtils.setDialog_wait(this, "8");
            map.put("requestBillCode", dispatchOrderCode);
            HttpUtils.selectPurChaseUploadedPhoto(map, new Consumer<BaseBean<PhotoResultBean>>() {
                @Override
                public void accept(BaseBean<PhotoResultBean> settledMoneyBeanBaseBean) throws Exception {
                    mLoadingDialog.dismiss();
                    // Codes "0", "1" and "2" are handled: "0" means success, "1" shows the server
                    // message, and "2" shows the message and opens the login screen. Any other
                    // code leaves the screen unchanged.
                    if ("0".equals(settledMoneyBeanBaseBean.getCode())) {
                        if (settledMoneyBeanBaseBean.getResult() != null && settledMoneyBeanBaseBean.getResult().getRequestLoading() != null) {
                            // If the result or its list is null, photoList keeps whatever it held
                            // before.
                            photoList = settledMoneyBeanBaseBean.getResult().getRequestLoading();
                        }
                        if (photoList != null) {
                            if (photoList.size() > 0) {
                                for (int i = 0; i < photoList.size(); i++) {
                                    // Marking every entry as type "1" makes the grid click build a
                                    // server URL for it and makes uploadPhoto skip it.
                                    photoList.get(i).setType("1");
                                }
                            } else {
                                MyToastView.showToast("暂无装货照片", PurChaseTakePhotoActivity.this);
                            }
                        } else {
                            // A null list is replaced with an empty one so the adapter and the
                            // later size() calls get a list to work on.
                            photoList = new ArrayList<>();
                            MyToastView.showToast("暂无装货照片", PurChaseTakePhotoActivity.this);
                        }
                        setAdapter();
                    } else if ("1".equals(settledMoneyBeanBaseBean.getCode())) {
                        MyToastView.showToast(settledMoneyBeanBaseBean.getMsg(), PurChaseTakePhotoActivity.this);
                    } else if ("2".equals(settledMoneyBeanBaseBean.getCode())) {
                        MyToastView.showToast(settledMoneyBeanBaseBean.getMsg(), PurChaseTakePhotoActivity.this);
                        Intent intent = new Intent(PurChaseTakePhotoActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

    private void setAdapter() {
        // A new adapter is built on every refresh because photoList may now be a different list
        // object, and an old adapter would keep pointing at the previous one.
        arrivlePhotoAdapter = new ArrivlePhotoAdapter(this, photoList);
        gvPhotos.setAdapter(arrivlePhotoAdapter);
    }

    private void initView() {
        // INVISIBLE hides the right button but keeps its space in the action bar.
        onclickLayoutRight.setVisibility(View.INVISIBLE);
        actionbarText.setText("运输照片");

        // Any intentFlag other than "1" or "2" leaves the bottom bar as the layout declares it.
        if ("1".equals(intentFlag)) {
            llBottom.setVisibility(View.GONE);
        } else if ("2".equals(intentFlag)) {
            llBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 拍照
     */
    protected void showTakePhoto() {
        // The sheet cannot be dismissed by back or an outside tap, and it offers a single item
        // that launches the camera.
        new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(false)
                .setTitle("请选择照片来源", 18)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                if (Build.VERSION.SDK_INT >= 24) {//大于等于7.0
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getApplicationContext(), "com.pelbevia.monitor.logistics.provider", new File(Environment.getExternalStorageDirectory(), "image_pelbevia.jpg")));
                                } else {
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image_pelbevia.jpg")));
                                }
                                // Request code 1 is the one onActivityResult handles; the camera
                                // writes to the fixed file image_pelbevia.jpg, and each shot
                                // overwrites it.
                                startActivityForResult(intent, 1);
                            }
                        }).show();
    }

    @OnClick({com.pelbevia.monitor.logistics.R.id.onclickLayoutLeft, com.pelbevia.monitor.logistics.R.id.btnTakePhotos, com.pelbevia.monitor.logistics.R.id.btnUpload, com.pelbevia.monitor.logistics.R.id.btnUploadFinish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.pelbevia.monitor.logistics.R.id.btnTakePhotos:
                // Example: after five saved shots the sixth tap shows the limit toast and does not
                // open the camera, even if some shots were already uploaded.
                if (photoListNew.size() >= 5) {
                    MyToastView.showToast("最多只能上传5张照片", this);
                } else {
                    showTakePhoto();
                }
                break;
            case com.pelbevia.monitor.logistics.R.id.onclickLayoutLeft:
                finish();
                break;
            case com.pelbevia.monitor.logistics.R.id.btnUpload:
                uploadPhoto();
                break;
            case com.pelbevia.monitor.logistics.R.id.btnUploadFinish:
                upImageFinish();
                break;
        }
    }

    /**
     * 拍照返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1, the camera launch, is handled. Other codes fall through the switch.
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri;
        switch (requestCode) {
            case 1:
                File file = new File(Environment.getExternalStorageDirectory() + "/image_pelbevia.jpg");
                // Any result other than RESULT_CANCELED is processed. If the camera wrote nothing,
                // the decode in setPicToFile returns null and the method returns early.
                if (resultCode != RESULT_CANCELED) {
                    uri = Uri.fromFile(file);
                    setPicToFile(uri);
                }
                break;
        }
    }

    /**
     * 按屏幕尺寸缩放拍摄的照片并另存到文件
     */
    private void setPicToFile(Uri uri) {
        if (uri == null) {
            return;
        }
        String path = FileUtil.getRealFilePath(this, uri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, so the
        // sample size can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int bWidth = options.outWidth;
        int bHeight = options.outHeight;
        final Display display = this.getWindowManager().getDefaultDisplay();
        int dispWidth = display.getWidth();
        int dispHeight = display.getHeight();
        options.inSampleSize = 1;
        // The longer side is compared with the matching display side. Example: a 4000x3000 shot on
        // a display 1080 wide gives 4000/1080 = 3. BitmapFactory rounds that down to the power of
        // two 2, so the bitmap decodes at 2000x1500. A shot no larger than the display keeps the
        // sample size of 1.
        if (bWidth > bHeight) {
            if (bWidth > dispWidth) {
                options.inSampleSize = bWidth / dispWidth;
            }
        } else {
            if (bHeight > dispHeight) {
                options.inSampleSize = bHeight / dispHeight;
            }
        }
        // The same options object is reused, so the full decode applies the sample size chosen
        // above.
        options.inJustDecodeBounds = false;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());
        String str1 = sdf.format(date);
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return;
        }
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);
        // The name is the capture time to the second plus the order code. Two shots in the same
        // second get the same name, and the later one overwrites the earlier file.
        String photoName = str1 + dispatchOrderCode;
        File photoFile = new File("/sdcard/" + photoName + ".jpg");
        String filePath = "/sdcard/" + photoName + ".jpg";
        try {
            // createNewFile returns false without error when the file already exists. Only an
            // IOException stops the save.
            photoFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(photoFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The stored file is JPEG at quality 75, and its absolute path becomes the entry's
        // filePath.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fileOutputStream);
        try {
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        PhotoBean photoBean = new PhotoBean();
        photoBean.setFilePath(filePath);
        photoBean.setPhotoName(photoName);
        // Type "2" marks a local photo not yet uploaded. uploadPhoto selects entries by this
        // value, and the grid click opens it by its local path.
        photoBean.setType("2");
        // Location comes from the stored "lonlat" preferences at capture time, not from
        // historyPointEntity.
        photoBean.setLon(PreforenceUtils.getStringData("lonlat", "lon"));
        photoBean.setLat(PreforenceUtils.getStringData("lonlat", "lat"));
        photoBean.setAddress(PreforenceUtils.getStringData("lonlat", "address"));
        // This capture time is what uploadPhoto measures the age limit against.
        photoBean.setTime(CommonUtils.getNowTime());
        photoListNew.add(photoBean);
        if (photoList == null) {
            photoList = new ArrayList<>();
        }
        photoList.add(photoBean);
        // The adapter can still be null if the server query has not finished or was skipped for
        // lack of network. In that case it is created here over photoList.
        if (arrivlePhotoAdapter == null) {
            arrivlePhotoAdapter = new ArrivlePhotoAdapter(this, photoList);
            gvPhotos.setAdapter(arrivlePhotoAdapter);
        } else {
            arrivlePhotoAdapter.notifyDataSetChanged();
        }
        // When Constant.PHOTOFLAG is 2, the full-size camera file is deleted and only the scaled
        // copy is kept.
        if (Constant.PHOTOFLAG == 2) {
            FileUtil.deleteFile(path);
        }
    }


    /**
     * 上传照片
     */
    private void uploadPhoto() {
        //时间在10分钟之内才能上传
        long timeCheck = 0;
        // The current time is read once, so every photo in the batch is aged against the same
        // moment.
        String nowTime = CommonUtils.getNowTime();
        List<PhotoBean> photoListUp = new ArrayList<>();
        JSONArray jsonArray = new JSONArray();
        try {
            if (photoList.size() > 0) {
                for (int i = 0; i < photoList.size(); i++) {
                    // photoListUp collects just the local type "2" entries. Server photos are
                    // never sent again.
                    if (!TextUtils.isEmpty(photoList.get(i).getType()) && "2".equals(photoList.get(i).getType())) {
                        photoListUp.add(photoList.get(i));
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("lon", photoList.get(i).getLon());
                        jsonObject.put("lat", photoList.get(i).getLat());
                        jsonObject.put("address", photoList.get(i).getAddress());
                        jsonArray.put(jsonObject);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        boolean flag = true;
        // A single type "2" photo at or past Constant.PHOTOTIMEOUT fails the whole batch.
        // According to the log label, the difference is in seconds.
        for (int j = 0; j < photoList.size(); j++) {
            if ("2".equals(photoList.get(j).getType())) {
                timeCheck = TimeUtils.compareTwoTime(photoList.get(j).getTime(), nowTime);
                LogUtils.e(TAG, "timeCheck------" + timeCheck);//秒
                if (timeCheck >= Constant.PHOTOTIMEOUT) {
                    flag = false;
                    break;
                }
            }
        }
        if (!flag) {
            MyToastView.showToast("当前拍摄图片已超过最长时间10分钟，不允许上传！请重新拍照！", this);

            // Walking backwards keeps the indices still to visit valid while removing. Example:
            // for types [1,2,2], i=3 removes index 2, i=2 removes index 1, and i=1 keeps the
            // server photo. photoListNew is not trimmed here.
            for (int i = photoList.size(); i > 0; i--) {
                if ("2".equals(photoList.get(i - 1).getType())) {
                    photoList.remove(i - 1);
                }
            }
            arrivlePhotoAdapter.notifyDataSetChanged();
            return;
        }
        // Reached only when no photo was too old. If there are no local photos, nothing is sent.
        if (photoListUp.size() <= 0) {
            MyToastView.showToast("没有新增图片", this);
            return;
        }
        if (CommonUtils.isNetworkAvailable(this)) {
            mLoadingDialog = LoginUtils.setDialog_wait(PurChaseTakePhotoActivity.this, "17");
            List<File> fileList = new ArrayList<>();
            for (int i = 0; i < photoListUp.size(); i++) {
                File file = new File(photoListUp.get(i).getFilePath());
                fileList.add(file);
            }
            if (historyPointEntity == null) {
                historyPointEntity = new HistoryPointEntity();
                historyPointEntity.setLon(PreforenceUtils.getStringData("lonlat", "lon"));
                historyPointEntity.setLat(PreforenceUtils.getStringData("lonlat", "lat"));
                historyPointEntity.setAddress(PreforenceUtils.getStringData("lonlat", "address"));
                historyPointEntity.setCity(PreforenceUtils.getStringData("lonlat", "city"));
            }
            historyPointEntity.setDeviceId(SystemUtil.getDeviceId());
            historyPointEntity.setType("6");
            historyPointEntity.setTime(CommonUtils.getNowTime());
            // fileType "4" is also sent by upImageFinish, so both calls refer to the same kind of
            // file for this bill. City and address come from static fields on MyApplication.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("billNo", dispatchOrderCode);
                jsonObject.put("fileType", "4");
                jsonObject.put("city", MyApplication.city);
                jsonObject.put("address", MyApplication.startCityAddressString);
                // Files are opened from each entry's filePath. On success seletePhotos replaces
                // photoList with the server list, so the local type "2" entries leave the grid and
                // reappear as type "1" if the server returns them.
                HttpUtils.uploadPhoto(jsonObject.toString(), fileList, new Consumer<BaseBean<PhotoBean>>() {
                    @Override
                    public void accept(BaseBean<PhotoBean> photoBeanBaseBean) throws Exception {
                        mLoadingDialog.dismiss();
                        if ("0".equals(photoBeanBaseBean.getCode())) {
                            seletePhotos();
                        } else if ("1".equals(photoBeanBaseBean.getCode())) {
                            MyToastView.showToast(photoBeanBaseBean.getMsg(), PurChaseTakePhotoActivity.this);
                        } else if ("2".equals(photoBeanBaseBean.getCode())) {
                            MyToastView.showToast(photoBeanBaseBean.getMsg(), PurChaseTakePhotoActivity.this);
                            Intent intent = new Intent(PurChaseTakePhotoActivity.this, LoginActivity.class);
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
            MyToastView.showToast(getString(com.pelbevia.monitor.logistics.R.string.toast_network_unavailable), this);
            return;
        }
    }

    /**
     * 上传完成
     */
    private void upImageFinish() {
        // Needs no photos. It only tells the server that uploading for this bill is done.
        HashMap<String, String> map = new HashMap<>();
        map.put("billNo", dispatchOrderCode);
        map.put("fileType", "4");
        if (CommonUtils.isNetworkAvailable(this)) {
            mLoadingDialog = LoginUtils.setDialog_wait(this, "17");
            HttpUtils.upImageFinish(map, new Consumer<BaseBean>() {
                @Override
                public void accept(BaseBean baseBean) throws Exception {
                    mLoadingDialog.dismiss();
                    if ("0".equals(baseBean.getCode())) {
                        // Posts an empty value on the "refreshcarGoList" channel so observers of
                        // it can refresh, then closes this screen.
                        LiveDataBus.get().with("refreshcarGoList").setValue("");
                        finish();
                    } else if ("1".equals(baseBean.getCode())) {
                        MyToastView.showToast(baseBean.getMsg(), PurChaseTakePhotoActivity.this);
                    } else if ("2".equals(baseBean.getCode())) {
                        MyToastView.showToast(baseBean.getMsg(), PurChaseTakePhotoActivity.this);
                        Intent intent = new Intent(PurChaseTakePhotoActivity.this, LoginActivity.class);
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
            MyToastView.showToast(getString(com.pelbevia.monitor.logistics.R.string.toast_network_unavailable), this);
        }
    }

    /**
     * Inner class, so each broadcast overwrites the activity's historyPointEntity with the latest
     * serialized location. It receives broadcasts only between registration in onCreate and
     * unregistration in onDestroy.
     */
    class LocationDataReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            historyPointEntity = (HistoryPointEntity) intent.getSerializableExtra("location");
        }
    }
}
