package com.pelbevia.monitor.logistics.transport.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.InWardFreightBillBean;
import com.pelbevia.monitor.logistics.bean.PhotoBean;
import com.pelbevia.monitor.logistics.consts.Constant;
import com.pelbevia.monitor.logistics.defaultView.LoadingDialog;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.transport.adapter.TakeArrivlePhotoAdapter;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.util.LiveDataBus;
import com.pelbevia.monitor.logistics.util.LoginUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Photos of one internal waybill (extra "buyTransportNo"), title from "photoTitleText". The photos
 * already on the server are shown as type "1"; each camera shot is saved on external storage as
 * &lt;yyyyMMddHHmmss&gt;&lt;buyTransportNo&gt;.jpg and shown as type "2". 上传 sends the type "2"
 * photos, then posts refreshInwardFreightBillList and closes. The "type" extra is the grid's mode
 * (TakeArrivlePhotoAdapter: "2" keeps server photos and lets new ones be deleted).
 */
public class TakeMorePhotoActivity extends BaseActivity implements View.OnClickListener {

    private String buyTransportNo;
    /**
     * Holds server photos of type "1" ahead of new shots of type "2".
     */
    private ArrayList<PhotoBean> photoList = new ArrayList<>();
    private TakeArrivlePhotoAdapter adapter;
    /**
     * File the camera is writing to; set when the camera opens, read in onActivityResult.
     */
    private File photoFile;
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_more_photo);
        buyTransportNo = getIntent().getStringExtra("buyTransportNo");
        // Restores the file of a shot still in progress when the activity was recreated.
        if (savedInstanceState != null) {
            photoFile = (File) savedInstanceState.getSerializable("photoFile");
        }
        ((TextView) findViewById(R.id.actionbarText)).setText(getIntent().getStringExtra("photoTitleText"));
        findViewById(R.id.onclick_layout_left).setOnClickListener(this);
        findViewById(R.id.onclick_layout_right).setVisibility(View.GONE);
        findViewById(R.id.btnUpload).setOnClickListener(this);

        RecyclerView rvPhotos = (RecyclerView) findViewById(R.id.rvPhotos);
        rvPhotos.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new TakeArrivlePhotoAdapter(this, photoList, getIntent().getStringExtra("type"));
        adapter.AddPhoto(new TakeArrivlePhotoAdapter.ToAddPhoto() {
            @Override
            public void AddPhoto() {
                takePhoto();
            }
        });
        rvPhotos.setAdapter(adapter);
        // Requested after the adapter is set; the reply can arrive after photos were already taken
        // here.
        getPhotos();
    }

    /**
     * Loads the photos already uploaded for this waybill and puts them before the new ones.
     */
    private void getPhotos() {
        if (!CommonUtils.getNetworkRequest(this)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("buyTransportNo", buyTransportNo);
        HttpUtils.getInWardPhotoList(map, new Consumer<BaseBean<InWardFreightBillBean>>() {
            @Override
            public void accept(BaseBean<InWardFreightBillBean> bean) throws Exception {
                if ("0".equals(bean.getCode())) {
                    List<PhotoBean> photos = new ArrayList<>();
                    for (InWardFreightBillBean item : bean.getData()) {
                        PhotoBean photoBean = new PhotoBean();
                        photoBean.setFilePath(item.getPath());
                        photoBean.setType("1");
                        photos.add(photoBean);
                    }
                    // Server photos go to index 0, so shots taken before the reply stay after
                    // them.
                    photoList.addAll(0, photos);
                    adapter.notifyDataSetChanged();
                } else if ("2".equals(bean.getCode())) {
                    startActivity(new Intent(TakeMorePhotoActivity.this, LoginActivity.class));
                } else {
                    MyToastView.showToast(bean.getMsg(), TakeMorePhotoActivity.this);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MyToastView.showToast(getResources().getString(R.string.net_exception), TakeMorePhotoActivity.this);
            }
        });
    }

    private void takePhoto() {
        // A 14-digit stamp to the second comes before the waybill number, so two shots in the same
        // second get the same name.
        String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        photoFile = new File(Environment.getExternalStorageDirectory(), time + buyTransportNo + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app gets a content URI from the app's FileProvider; Android 7 and later
        // refuse plain file URIs across apps.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getApplicationContext(),
                "com.pelbevia.monitor.logistics.provider", photoFile));
        // Request code 1 is the one onActivityResult accepts.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled shot adds nothing; photoFile still names the file the camera was given.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            PhotoBean photoBean = new PhotoBean();
            photoBean.setFilePath(photoFile.getAbsolutePath());
            photoBean.setPhotoName(photoFile.getName());
            photoBean.setFile(photoFile);
            photoBean.setType("2");
            photoList.add(photoBean);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Kept across recreation while the camera is open, since onActivityResult needs it.
        outState.putSerializable("photoFile", photoFile);
    }

    /**
     * Only type "2" photos, the ones taken here, are sent; server photos of type "1" are never
     * uploaded again.
     */
    private void uploadPhoto() {
        List<File> files = new ArrayList<>();
        for (PhotoBean photoBean : photoList) {
            if ("2".equals(photoBean.getType())) {
                files.add(photoBean.getFile());
            }
        }
        // An empty selection never reaches the network.
        if (files.size() == 0) {
            MyToastView.showToast("没有新增照片", this);
            return;
        }
        if (!CommonUtils.getNetworkRequest(this)) {
            return;
        }
        mLoadingDialog = LoginUtils.setDialog_wait(this, "17");
        HttpUtils.uploadMorePhoto(buyTransportNo, files, new Consumer<BaseBean<PhotoBean>>() {
            @Override
            public void accept(BaseBean<PhotoBean> bean) throws Exception {
                mLoadingDialog.dismiss();
                if ("0".equals(bean.getCode())) {
                    MyToastView.showToast(bean.getMsg(), TakeMorePhotoActivity.this);
                    // Posted before closing so observers of refreshInwardFreightBillList reload;
                    // the value itself is not used here.
                    LiveDataBus.get().with(Constant.refreshInwardFreightBillList).setValue("");
                    finish();
                } else if ("2".equals(bean.getCode())) {
                    // "2" opens login and keeps the new photos here, so 上传 can be pressed again.
                    startActivity(new Intent(TakeMorePhotoActivity.this, LoginActivity.class));
                } else {
                    MyToastView.showToast(bean.getMsg(), TakeMorePhotoActivity.this);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mLoadingDialog.dismiss();
                MyToastView.showToast(getResources().getString(R.string.net_exception), TakeMorePhotoActivity.this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.btnUpload:
                uploadPhoto();
                break;
        }
    }
}
