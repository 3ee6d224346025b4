/*
 * Screen for recording a vehicle that broke the rules: the user enters a plate number, picks a
 * plate colour from a dictionary list, types a reason, attaches up to three photos, then submits.
 * Colour picking goes through DictApi, which calls back into getData so that showBottomDialog can
 * store the chosen code in carColorCode. Photos come from the camera or the gallery;
 * onActivityResult passes each image to setPicToFile, which downsamples and recompresses it, then
 * adds the copy to photoList for the grid. Submitting validates the three inputs, then
 * addViolationCarData uploads the text as JSON plus the photo files in one request.
 */
package com.pelbevia.monitor.logistics.home.activity;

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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.pelbevia.monitor.logistics.bean.DictListBean;
import com.pelbevia.monitor.logistics.bean.NormalResultBean;
import com.pelbevia.monitor.logistics.bean.PhotoBean;
import com.pelbevia.monitor.logistics.consts.Constant;
import com.pelbevia.monitor.logistics.defaultView.ActionSheetDialog;
import com.pelbevia.monitor.logistics.defaultView.LoadingDialog;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.transport.adapter.ArrivlePhotoAdapter;
import com.pelbevia.monitor.logistics.transport.adapter.DictAdapter;
import com.pelbevia.monitor.logistics.transport.dictapi.DictApi;
import com.pelbevia.monitor.logistics.transport.interfaceview.WordBookView;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: AddViolationRecordActivity
 * @Description: 添加违规车辆
 */
public class AddViolationRecordActivity extends BaseActivity implements WordBookView {
    @InjectView(android.king.signature.R.id.actionbarText)
    TextView actionbarText;
    @InjectView(R.id.onclickLayoutRight)
    Button onclickLayoutRight;
    @InjectView(R.id.etCarNo)
    EditText etCarNo;
    @InjectView(R.id.tvCarPlateColor)
    TextView tvCarPlateColor;
    @InjectView(R.id.etErrorMsg)
    EditText etErrorMsg;
    @InjectView(R.id.gvPhotos)
    GridView gvPhotos;
    @InjectView(R.id.tvAdd)
    TextView tvAdd;
    @InjectView(R.id.tvAddPhoto)
    TextView tvAddPhoto;
    /**
     * Holds the code value of the chosen plate colour; it stays empty until a dictionary item is
     * tapped, and the submit check rejects it while empty.
     */
    private String carColorCode = "";
    /**
     * Bottom picker dialog, kept as a field so its cancel button and item listener can dismiss it.
     */
    private Dialog dialog;
    /**
     * Created on the first submit and reused for later ones; both upload callbacks dismiss it.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Photos picked so far, in pick order; ArrivlePhotoAdapter displays this same list.
     */
    private List<PhotoBean> photoList;
    private ArrivlePhotoAdapter arrivlePhotoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addviolation_record);
        // Injection must follow setContentView, since the views are looked up in the inflated
        // layout, and must come before initView, which writes to them.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        actionbarText.setText("违规车辆添加");
        onclickLayoutRight.setVisibility(View.GONE);
        photoList = new ArrayList<>();
    }

    @OnClick({R.id.actionbarBack, R.id.tvAdd, R.id.tvAddPhoto, R.id.tvCarPlateColor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.actionbarBack:
                finish();
                break;
            case R.id.tvAdd:
                // Checks run in field order and stop at the first failure, so only one toast
                // shows; plate and reason are trimmed, so whitespace-only input counts as empty.
                if (TextUtils.isEmpty(etCarNo.getText().toString().trim())) {
                    MyToastView.showToast("车牌号不能为空", AddViolationRecordActivity.this);
                } else if (TextUtils.isEmpty(carColorCode)) {
                    MyToastView.showToast("车牌颜色不能为空", AddViolationRecordActivity.this);
                } else if (TextUtils.isEmpty(etErrorMsg.getText().toString().trim())) {
                    MyToastView.showToast("违规原因不能为空", AddViolationRecordActivity.this);
                } else {
                    addViolationCarData();
                }
                break;
            case R.id.tvAddPhoto:
                if (null != photoList) {
                    // Three photos is the cap: at size 3 the source sheet never opens, so this
                    // button cannot grow the list past it.
                    if (photoList.size() == 3) {
                        MyToastView.showToast("违规照片不能超过三张", AddViolationRecordActivity.this);
                    } else {
                        showTakePhoto();
                    }
                } else {
                    showTakePhoto();
                }
                break;
            case R.id.tvCarPlateColor:
                // Fetches the car_no_color dictionary; the result comes back through getData with
                // this TextView, which the picker then fills.
                DictApi.sendResqus(this, this, "car_no_color", tvCarPlateColor);
                break;
        }
    }

    /**
     * 添加违规车辆信息
     */
    private void addViolationCarData() {
        // Nothing is sent when the network check returns false.
        if (CommonUtils.getNetworkRequest(this)) {
            if (null == mLoadingDialog) {
                mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            }
            List<PhotoBean> fileList = new ArrayList<PhotoBean>();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("carNo", etCarNo.getText().toString().trim());
                jsonObject.put("carNoColor", carColorCode);
                jsonObject.put("errorMsg", etErrorMsg.getText().toString().trim());
                fileList.clear();
                // Each stored photo becomes an upload part named file0, file1, file2 in list
                // order, pointing at the recompressed copy made by setPicToFile.
                for (int i = 0; i < photoList.size(); i++) {
                    PhotoBean photoBean = new PhotoBean();
                    photoBean.setPhotoName("file" + i);
                    photoBean.setFile(new File(photoList.get(i).getFilePath()));
                    fileList.add(photoBean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The fields go as a JSON string and the photos as a separate file list; if a put
            // failed, the partly filled object is still sent.
            HttpUtils.errorCarAdd(jsonObject.toString(), fileList, new Consumer<NormalResultBean>() {
                @Override
                public void accept(NormalResultBean normalResultBean) throws Exception {
                    mLoadingDialog.dismiss();
                    // Code 0 means success: a refreshViolation broadcast lets listening screens
                    // reload, then the server message shows and this screen closes. Code 2 opens
                    // the login screen and leaves this one in place; any other code only shows the
                    // server message.
                    if ("0".equals(normalResultBean.getCode())) {
                        Intent intentRefresh = new Intent();
                        intentRefresh.setAction("refreshViolation");
                        MyApplication.context.sendBroadcast(intentRefresh, null);
                        MyToastView.showToast(normalResultBean.getMsg(), AddViolationRecordActivity.this);
                        finish();
                    } else if ("2".equals(normalResultBean.getCode())) {
                        Intent intent = new Intent(AddViolationRecordActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        MyToastView.showToast(normalResultBean.getMsg(), AddViolationRecordActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Transport failures show the generic network string instead of a server
                    // message.
                    MyToastView.showToast(getResources().getString(R.string.net_exception), AddViolationRecordActivity.this);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

    @Override
    public void getData(List<DictListBean> dictList, TextView textView) {
        // WordBookView callback from DictApi; the TextView is the one passed to sendResqus, so the
        // picker knows which label to update.
        showBottomDialog(dictList, textView);
    }

    /**
     * 底部字典下拉框
     *
     * @param list
     * @param textView
     */
    private void showBottomDialog(List<DictListBean> list, TextView textView) {
        // A new dialog is built for each request and replaces the field, so dismiss calls target
        // the latest one.
        dialog = new Dialog(this, R.style.dialog_bottom_style);
        View view = View.inflate(this, R.layout.bottom_dialog, null);
        LinearLayout ll_type = (LinearLayout) view.findViewById(R.id.ll_type);
        // The shared bottom layout holds a type row and a list; only the list is used here.
        ll_type.setVisibility(View.GONE);
        ListView lv = (ListView) view.findViewById(R.id.lv_list);
        lv.setVisibility(View.VISIBLE);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        DictAdapter dictAdapter = new DictAdapter(AddViolationRecordActivity.this, list);
        lv.setAdapter(dictAdapter);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Width is 93% of the screen: on a screen 1080 pixels wide that is 1004.4, cut to 1004 by
        // the int cast.
        params.width = (int) (ScreenSizeUtil.getScreenWidth(this) * 0.93);
        dialogWindow.setAttributes(params);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialog_select_pic);
        dialog.show();
        // The label shows the readable codeKey, while carColorCode keeps codeValue, which is the
        // value the upload sends.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                textView.setText((list.get(i)).getCodeKey());
                carColorCode = list.get(i).getCodeValue();
                dialog.dismiss();
            }
        });
    }

    /**
     * 选择图片
     */
    private void showTakePhoto() {
        final ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this).builder();
        // Each item starts a different request code, which onActivityResult uses to tell camera
        // results from gallery results.
        actionSheetDialog.setCancelable(false).setCanceledOnTouchOutside(false).setTitle("请选择照片来源", 16).addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // 拍照
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // From Android N on, file URIs cannot be passed to another app, so the camera gets
                // a content URI from the FileProvider with this authority; older versions get the
                // plain file URI. Both point at the same fixed file, which onActivityResult reads
                // back.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getApplicationContext(), "com.pelbevia.monitor.logistics.provider", new File(Environment.getExternalStorageDirectory(), "image_pelbevia.jpg")));
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image_pelbevia.jpg")));
                }
                startActivityForResult(intent, Constant.SELECT_PIC_BY_TACK_PHOTO);
            }
        }).addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // 相册
                Intent picIntent = new Intent("android.intent.action.PICK", null);
                // Picks from the external images collection; the chosen item's URI arrives as the
                // result intent's data.
                picIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(picIntent, Constant.SELECT_PIC_BY_PICK_PHOTO);
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent dataIntent) {
        super.onActivityResult(requestCode, resultCode, dataIntent);
        switch (requestCode) {
            // 如果是直接从相册获取
            case Constant.SELECT_PIC_BY_PICK_PHOTO:
                if (null != dataIntent) {
                    // PHOTOFLAG is a shared static read at the end of setPicToFile; 1 marks a
                    // gallery image, whose source file is kept.
                    Constant.PHOTOFLAG = 1;
                    setPicToFile(dataIntent.getData());
                }
                break;
            case Constant.SELECT_PIC_BY_TACK_PHOTO:
                // The image is read from the fixed path given as EXTRA_OUTPUT, not from the result
                // intent.
                File picture = new File(Environment.getExternalStorageDirectory() + "/image_pelbevia.jpg");
                if (resultCode != RESULT_CANCELED) {
                    // 2 marks a camera shot, so the temporary capture is deleted once its copy
                    // exists.
                    Constant.PHOTOFLAG = 2;
                    setPicToFile(Uri.fromFile(picture));
                }
                break;
        }
    }

    /**
     * Resolves the URI to a file path and decodes the image downsampled to about screen size. It
     * writes a quality-75 JPEG copy under /sdcard, named by the current second, and appends a
     * PhotoBean for it with the stored location and the time. It returns early and adds nothing on
     * a null URI, an image that cannot be decoded or a failed file creation.
     */
    private void setPicToFile(Uri uri) {
        if (null == uri) return;
        String realFilePath = FileUtil.getRealFilePath(this, uri);
        //根据更多要求压缩图片
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, so the
        // scale can be chosen before the real decode.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(realFilePath, opts);
        int srcWidth = opts.outWidth;// 获取图片的原始宽度
        int srcHeight = opts.outHeight;// 获取图片原始高度
        // 缩放的比例
        double ratio = 0.0;
        Display currentDisplay = getWindowManager().getDefaultDisplay();
        int dw = currentDisplay.getWidth();
        int dh = currentDisplay.getHeight();
        opts.inSampleSize = 1;
        // Only the longer side is compared, against the matching screen dimension, and the
        // division is integer. A 3000x2000 image on a 1080x1920 screen gives 3000 / 1080 = 2, so
        // inSampleSize is 2; an image that fits keeps 1.
        if (srcWidth > srcHeight) {
            if (srcWidth > dw) {//如果图片宽度比宽度大，以屏幕宽度为基准
                ratio = srcWidth / dw;//获取比例
                opts.inSampleSize = ((Double) ratio).intValue();//设置缩放比例
            }
        } else {
            if (srcHeight > dh) {//如果图片高度比手机屏幕高度大，以屏幕高度为基准
                ratio = srcHeight / dh;
                opts.inSampleSize = ((Double) ratio).intValue();
            }
        }
        opts.inJustDecodeBounds = false;//现在真正去读取图片
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // This timestamp, to the second, names both the file and the PhotoBean.
        String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
        Bitmap mBitmap = BitmapFactory.decodeFile(realFilePath, opts);
        if (null == mBitmap) return;
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);
        File file = new File("/sdcard/" + time + ".jpg");
        String ImgPath = "/sdcard/" + time + ".jpg";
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
        // This copy is the one saved to disk; its path becomes the PhotoBean's filePath and is
        // what gets uploaded.
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos);
        try {
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        PhotoBean photoBean = new PhotoBean();
        photoBean.setFilePath(ImgPath);
        photoBean.setPhotoName(time);
        photoBean.setType("2");
        // Longitude, latitude and address are read from the lonlat preference entries at the
        // moment the photo is added.
        photoBean.setLon(PreforenceUtils.getStringData("lonlat", "lon"));
        photoBean.setLat(PreforenceUtils.getStringData("lonlat", "lat"));
        photoBean.setAddress(PreforenceUtils.getStringData("lonlat", "address"));
        photoBean.setTime(CommonUtils.getNowTime());
        photoList.add(photoBean);
        // The adapter wraps photoList itself, so after the first photo only a refresh is needed.
        if (null == arrivlePhotoAdapter) {
            arrivlePhotoAdapter = new ArrivlePhotoAdapter(this, photoList);
            gvPhotos.setAdapter(arrivlePhotoAdapter);
        } else {
            arrivlePhotoAdapter.notifyDataSetChanged();
        }
        // Only camera captures are removed; gallery originals stay on the device.
        if (Constant.PHOTOFLAG == 2) {
            FileUtil.deleteFile(realFilePath);
        }
    }

    /**
     * 加载图片,并展示到控件
     *
     * @param imageView
     * @param photoFile
     */
    private void setPicToView(ImageView imageView, String photoFile) {
        // Skips both the memory and the disk cache, so each call decodes the file afresh; the
        // load_error image serves as both placeholder and failure image.
        Glide.with(MyApplication.context).load(photoFile).apply(new RequestOptions().placeholder(R.mipmap.load_error).error(R.mipmap.load_error).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView);
        imageView.setVisibility(View.VISIBLE);//显示控件
        imageView.setClickable(true);
    }
}
