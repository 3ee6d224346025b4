/*
 * Shows the arrival photos of one dispatch order and lets the user add camera shots and upload
 * them. On creation it reads the order code and status from the launching intent, fetches the
 * photos already on the server and lists them in a grid. photoList holds both kinds of photo, told
 * apart by type "1" for server photos and type "2" for local captures, while photoListNew only
 * feeds the five-photo cap. A capture passes through showTakePhoto, onActivityResult and
 * setPicToFile. uploadPhoto sends the fresh captures with a location point taken from the
 * receiver's broadcasts or from stored preferences, then reloads the list through seletePhotos on
 * success.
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
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.HistoryPointEntity;
import com.pelbevia.monitor.logistics.bean.PhotoBean;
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

public class TakePhotoActivity extends BaseActivity {
    private static final String TAG = TakePhotoActivity.class.getCanonicalName();
    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @InjectView(com.pelbevia.monitor.logistics.R.id.gv_photos)
    GridView gvPhotos;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @InjectView(com.pelbevia.monitor.logistics.R.id.btnTakePhotos)
    Button btnTakePhotos;
    @InjectView(com.pelbevia.monitor.logistics.R.id.btnUpload)
    Button btnUpload;
    @InjectView(com.pelbevia.monitor.logistics.R.id.llBottom)
    LinearLayout llBottom;
    /**
     * Read from the launching intent; sent with both the fetch and the upload requests, and
     * appended to each capture's file name.
     */
    private String dispatchOrderCode;
    /**
     * A value of "9" hides the bottom bar whatever corpType is.
     */
    private String status;
    private ArrivlePhotoAdapter arrivlePhotoAdapter;
    private List<PhotoBean> photoList;//照片数组，包括网络照片和本地照片
    /**
     * setPicToFile appends each capture here, and the size of this list alone gates the take-photo
     * button at five.
     */
    private List<PhotoBean> photoListNew;
    private LocationDataReceiver locationDataReceiver;
    /**
     * Last location delivered by LocationDataReceiver. It stays null until a broadcast arrives or
     * uploadPhoto fills it from preferences; after that the same object is reused, and its type,
     * time and device id are overwritten on every upload.
     */
    private HistoryPointEntity historyPointEntity;
    private LoadingDialog mLoadingDialog;
    /**
     * Read from the loginInfo preferences; initView uses it to decide whether the bottom bar is
     * shown.
     */
    private String corpType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.pelbevia.monitor.logistics.R.layout.activity_takephoto);
        ButterKnife.inject(this);
        corpType = PreforenceUtils.getStringData("loginInfo", "corpType");
        locationDataReceiver = new LocationDataReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("location");
        // Registered as not exported, so other apps cannot deliver to it; onDestroy unregisters
        // it.
        ContextCompat.registerReceiver(this, locationDataReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        Intent intent = getIntent();
        dispatchOrderCode = intent.getStringExtra("dispatchOrderCode");
        status = intent.getStringExtra("status");
        // Must follow ButterKnife.inject and the reads of corpType and status, because initView
        // uses the injected views and both values.
        initView();
        seletePhotos();
        gvPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(TakePhotoActivity.this, PhotoActivity.class);
                // Type "1" entries came from the server and hold a relative path, so a fixed
                // server file URL is prefixed. Type "2" entries are local captures passed by
                // absolute path. Any other type opens PhotoActivity with no path extra.
                if ("1".equals(photoList.get(position).getType())) {
                    intent.putExtra("path", "http://203.0.113.40:8000/app/file/" + photoList.get(position).getFilePath());
                } else if ("2".equals(photoList.get(position).getType())) {
                    intent.putExtra("path", photoList.get(position).getFilePath());
                }
                startActivity(intent);
            }
        });
        // Created before any click or camera result can reach the cap check or setPicToFile.
        photoListNew = new ArrayList<>();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(locationDataReceiver);
    }

    /**
     * Does nothing when the network is unavailable, so no dialog appears and the grid stays
     * without an adapter until a capture creates one.
     */
    private void seletePhotos( ) {
        if(CommonUtils.isNetworkAvailable(this)){
            HashMap<String, String> stringMap = new HashMap<>();
            // The wait dialog is shown before the request, and both the success and the error
            // callbacks dismiss it.
            mLoadingDialog = LoginUtils.setDialog_wait(this , "8");
            stringMap.put("dispatchOrderCode", dispatchOrderCode);
            HttpUtils.selectUploadedPhoto(stringMap,
                    new Consumer<BaseBean<PhotoBean>>() {
                        @Override
                        public void accept(BaseBean<PhotoBean>  bean) throws Exception {
                            mLoadingDialog.dismiss();
                            if ("0".equals(bean.getCode())) {
                                photoList = bean.getData();
                                if (photoList != null) {
                                    // Each server entry is marked type "1". The click handler then
                                    // builds a URL for it, and uploadPhoto never sends it again.
                                    if(photoList.size()>0){
                                        for (int i = 0; i < photoList.size(); i++) {
                                            photoList.get(i).setType("1");
                                        }
                                    }
                                } else {
                                    // A null data list becomes an empty one, so setAdapter and
                                    // later calls to add have a list to work on.
                                    photoList = new ArrayList<>();
                                }
                                // Builds a new adapter over the new list. Local captures that were
                                // in the old photoList are no longer shown.
                                setAdapter();
                            } else if ("1".equals(bean.getCode())) {
                                MyToastView.showToast(bean.getMsg(), TakePhotoActivity.this);
                            } else if("2".equals(bean.getCode())){
                                MyToastView.showToast(bean.getMsg(), TakePhotoActivity.this);
                                Intent intent = new Intent(TakePhotoActivity.this, LoginActivity.class);
                                startActivity(intent);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // On a failed request the dialog is closed and the list is left
                            // unchanged.
                            mLoadingDialog.dismiss();
                        }
                    });
        }
    }

    private void setAdapter() {
        // The adapter wraps photoList itself, so notifyDataSetChanged elsewhere only works while
        // photoList still refers to this same list.
        arrivlePhotoAdapter = new ArrivlePhotoAdapter(this, photoList);
        gvPhotos.setAdapter(arrivlePhotoAdapter);
    }

    private void initView() {
        onclickLayoutRight.setVisibility(View.INVISIBLE);
        actionbarText.setText("到货照片");
        // Only "P" shows the bottom bar; "C", "S" and "O" hide it, and any other value leaves the
        // visibility the layout gives it.
        if("C".equals(corpType)){
            llBottom.setVisibility(View.GONE);
        }else if("P".equals(corpType)){
            llBottom.setVisibility(View.VISIBLE);
        }else if("S".equals(corpType)){
            llBottom.setVisibility(View.GONE);
        }else if("O".equals(corpType)){
            llBottom.setVisibility(View.GONE);
        }
        // Checked after corpType, so it overrides the visibility set above.
        if ("9".equals(status)) {
            llBottom.setVisibility(View.GONE);
        }
    }

    protected void showTakePhoto() {
        new ActionSheetDialog(this)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setTitle("请选择照片来源", 18)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // 下面这句指定调用相机拍照后的照片存储的路径
                                if (Build.VERSION.SDK_INT >= 24) {
                                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getApplicationContext()
                                            , "com.pelbevia.monitor.logistics.provider", new File(Environment.getExternalStorageDirectory(),
                                                    "image_capture.jpg")));
                                } else {
                                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                                            "image_capture.jpg")));
                                }
                                // Request code 1 is the value onActivityResult checks for.
                                startActivityForResult(cameraIntent, 1);
                            }
                        }).show();
    }

    @OnClick({com.pelbevia.monitor.logistics.R.id.onclick_layout_left, com.pelbevia.monitor.logistics.R.id.btnTakePhotos, com.pelbevia.monitor.logistics.R.id.btnUpload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.pelbevia.monitor.logistics.R.id.onclick_layout_left:
                finish();
                break;
            case com.pelbevia.monitor.logistics.R.id.btnTakePhotos:
                // For example, with five captures already in photoListNew the sheet is not opened
                // and only the limit message is shown.
                if (photoListNew.size() >= 5) {
                    MyToastView.showToast("最多只能上传5张照片", this);
                } else {
                    showTakePhoto();
                }
                break;
            case com.pelbevia.monitor.logistics.R.id.btnUpload:
                uploadPhoto();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Reads back the fixed file the camera was told to write. Every result except
        // RESULT_CANCELED is processed; a missing or undecodable file ends in setPicToFile at the
        // null bitmap check.
        if (requestCode == 1) {// 拍照
            File temp = new File(Environment.getExternalStorageDirectory()
                    + "/image_capture.jpg");
            if (resultCode != RESULT_CANCELED) {
                setPicToFile(Uri.fromFile(temp));// 保存在SD卡中
            }
        }
    }

    private void setPicToFile(Uri uri) {
        if (uri == null) {
            return;
        }
        String realFilePath = FileUtil.getRealFilePath(this, uri);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight, without allocating pixels, so the
        // sample size can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(realFilePath, options);
        int realWidth = options.outWidth;
        int realHeight = options.outHeight;
        Display display = getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();

        // The longer side is compared against the matching screen dimension. For example, a
        // 4000x3000 photo on a 1080x1920 screen takes the width branch: 4000/1080 gives 3 by
        // integer division, and the decoder rounds that down to a power of two, 2.
        options.inSampleSize = 1;
        if (realWidth > realHeight) {
            if (realWidth > screenWidth) {
                // A ratio below 2 leaves the image at full size.
                int ratio = realWidth / screenWidth;
                options.inSampleSize = ratio;
            }
        } else {
            if (realHeight > screenHeight) {
                int ratio = realHeight / screenHeight;
                options.inSampleSize = ratio;
            }
        }

        // Switched back so the second decode returns actual pixels at the chosen sample size.
        options.inJustDecodeBounds = false;


        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        String smallPath = formatter.format(new Date(System.currentTimeMillis()));
        Bitmap bitmap = BitmapFactory.decodeFile(realFilePath, options);
        if (bitmap == null) {
            return;
        }
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);
        // The name joins a yyyyMMddHHmmss timestamp with the order code. It is used both for the
        // file under /sdcard and as the photo name.
        String photoName = smallPath + dispatchOrderCode;
        File small_bitmapFile = new File("/sdcard/" + photoName + ".jpg");
        String smallPicPath = "/sdcard/" + photoName + ".jpg";

        FileOutputStream out = null;
        try {
            small_bitmapFile.createNewFile();
        } catch (IOException e1) {
            e1.printStackTrace();
            return;
        }
        try {
            out = new FileOutputStream(small_bitmapFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The file is written as JPEG at quality 75.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);

        try {
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The capture is stored as type "2" with the location held in preferences at capture time.
        // Its time from getNowTime is what uploadPhoto later checks for age.
        PhotoBean photo = new PhotoBean();
        photo.setFilePath(smallPicPath);
        photo.setPhotoName(photoName);
        photo.setType("2");
        photo.setLon(PreforenceUtils.getStringData("lonlat", "lon"));
        photo.setLat(PreforenceUtils.getStringData("lonlat", "lat"));
        photo.setAddress(PreforenceUtils.getStringData("lonlat", "address"));
        photo.setTime(CommonUtils.getNowTime());
        // Added to both lists: photoListNew for the cap, photoList for display and upload.
        photoListNew.add(photo);
        if (photoList == null) {
            photoList = new ArrayList<PhotoBean>();
        }
        photoList.add(photo);
        // There may be no adapter yet if the fetch was skipped while offline or has not returned.
        if (arrivlePhotoAdapter == null) {
            arrivlePhotoAdapter = new ArrivlePhotoAdapter(this, photoList);
            gvPhotos.setAdapter(arrivlePhotoAdapter);
        } else {
            arrivlePhotoAdapter.notifyDataSetChanged();
        }
        // When PHOTOFLAG is 2 the original camera file is deleted and only the compressed copy is
        // kept.
        if (Constant.PHOTOFLAG == 2) {
            FileUtil.deleteFile(realFilePath);
        }
    }

    /**
     * Collects the type "2" photos with their coordinates, rejects the whole batch if any photo is
     * too old, then uploads them with the submit point.
     */
    private void uploadPhoto() {
        // Stays 1 while every capture is fresh; the first one that is too old sets it to 0.
        int flag = 1;
        String nowTime = CommonUtils.getNowTime();
        List<PhotoBean> tempPhotos = new ArrayList<PhotoBean>();
        JSONArray photosJSONArray = new JSONArray();
        if (photoList == null) {
            photoList = new ArrayList<PhotoBean>();
        }
        try {
            if (photoList.size() > 0) {
                {
                    for (int i = 0; i < photoList.size(); i++) {
                        if (!TextUtils.isEmpty(photoList.get(i).getType())) {
                            // Only local captures are collected; server photos of type "1" are
                            // skipped.
                            if ("2".equals(photoList.get(i).getType())) {
                                tempPhotos.add(photoList.get(i));
                                JSONObject mJSONObject = new JSONObject();
                                mJSONObject.put("lon", photoList.get(i).getLon());
                                mJSONObject.put("lat", photoList.get(i).getLat());
                                mJSONObject.put("address", photoList.get(i).getAddress());
                                photosJSONArray.put(mJSONObject);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < photoList.size(); i++) {
            if ("2".equals(photoList.get(i).getType())) {
                // Each capture's stored time is compared with nowTime, taken once at the start of
                // the method. A result at or above PHOTOTIMEOUT rejects the whole batch.
                long timeCheck = TimeUtils.compareTwoTime(photoList.get(i).getTime(), nowTime);//比较两次时间的差
                LogUtils.e(TAG, "timeCheck------" +timeCheck);
                if (timeCheck >= Constant.PHOTOTIMEOUT) {
                    flag = 0;
                    break;
                }
            }
        }
        if (flag == 0) {
            MyToastView.showToast("当前拍摄图片已超过最长时间10分钟，不允许上传！请重新拍照！", this);
            //删除所有
            for (int i = photoList.size(); i > 0; i--) {
                if ("2".equals(photoList.get(i - 1).getType())) {
                    photoList.remove(i - 1);
                }
            }
            arrivlePhotoAdapter.notifyDataSetChanged();
            return;
        }
        // If no type "2" photo exists, nothing is sent and a message says there are no new photos.
        if (tempPhotos.size() > 0) {
            if (CommonUtils.isNetworkAvailable(this)) {
                mLoadingDialog = LoginUtils.setDialog_wait(this , "17");
                List<File> uploadFiles = new ArrayList<>();
                for (int i = 0; i < tempPhotos.size(); i++) {
                    // Each file comes from the absolute path setPicToFile wrote.
                    uploadFiles.add(new File(tempPhotos.get(i).getFilePath()));
                }
                // Without any location broadcast, the point is built from the stored preferences.
                // Speed is then left at whatever HistoryPointEntity holds by default.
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
                JSONObject mJSONObject = new JSONObject();
                try {
                    mJSONObject.put("dispatchOrderCode", dispatchOrderCode);
                    // Longitude is sent as posX and latitude as posY.
                    mJSONObject.put("posX", historyPointEntity.getLon());
                    mJSONObject.put("posY", historyPointEntity.getLat());
                    mJSONObject.put("address", historyPointEntity.getAddress());
                    mJSONObject.put("submitTime", historyPointEntity.getTime());
                    mJSONObject.put("appType", historyPointEntity.getType());
                    mJSONObject.put("deviceId", historyPointEntity.getDeviceId());
                    mJSONObject.put("speed", historyPointEntity.getSpeed());
                    mJSONObject.put("city", historyPointEntity.getCity());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The point metadata goes as a JSON string together with the list of capture
                // files.
                HttpUtils.uploadPhoto(mJSONObject.toString(), uploadFiles, new Consumer<BaseBean<PhotoBean>>() {
                    @Override
                    public void accept(BaseBean<PhotoBean> bean) throws Exception {
                        mLoadingDialog.dismiss();
                        MyToastView.showToast(bean.getMsg(), TakePhotoActivity.this);
                        // On success seletePhotos reloads the list from the server, so the
                        // uploaded captures are replaced by their server entries of type "1".
                        if ("0".equals(bean.getCode())) {
                            seletePhotos();
                        } else if ("2".equals(bean.getCode())) {
                            startActivity(new Intent(TakePhotoActivity.this, LoginActivity.class));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mLoadingDialog.dismiss();
                    }
                });
            }else{
                MyToastView.showToast(getString(com.pelbevia.monitor.logistics.R.string.toast_network_unavailable) , this);
            }
        } else {
            MyToastView.showToast("没有新增图片", this);
        }
    }


    /**
     * Each "location" broadcast replaces historyPointEntity with its serialized extra. If the
     * extra is absent, getSerializableExtra returns null, so the next upload falls back to
     * preferences.
     */
    class LocationDataReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            historyPointEntity = (HistoryPointEntity) intent.getSerializableExtra
                    ("location");
        }
    }
}
