/*
 * Screen for rebinding a vehicle: the user types a plate number, and when that field loses focus
 * the app asks the server for an existing car. It then either fills the form and locks it, or
 * clears it for fresh entry. The vehicle type comes from a server list shown in a bottom dialog.
 * The two photos come from the camera or gallery, are downscaled and re-encoded to fixed files,
 * then previewed. Values filled by setView (carCode, id, version, carTypecode, photo paths) are
 * shared with the submit branch of onViewClicked, which validates the form and sends JSON plus any
 * new photo files through HttpUtils.changeBindCar.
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
import android.util.Log;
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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pelbevia.monitor.logistics.R;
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
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改绑定车辆信息
 */

public class ChangeBindCarActicity extends BaseActivity {
    private static final String TAG = ChangeBindCarActicity.class.getName();

    @InjectView(android.king.signature.R.id.actionbarText)
    TextView actionbarText;//标题
    @InjectView(R.id.onclickLayoutLeft)
    RelativeLayout onclickLayoutLeft;
    @InjectView(R.id.onclickLayoutRight)
    Button onclickLayoutRight;
    //车牌号
    @InjectView(R.id.etCarNo)
    EditText etCarNo;
    //挂车牌照
    @InjectView(R.id.etOtherCarNo)
    EditText etOtherCarNo;
    //车型
    @InjectView(R.id.tvCarType)
    TextView tvCarType;
    //车重
    @InjectView(R.id.etTonnage)
    EditText etTonnage;
    //行驶证照片
    @InjectView(R.id.tvCarLicensePhoto)
    Button tvCarLicensePhoto;
    /**
     * Tapping the licence preview opens it full size in PhotoActivity, and setPicToView makes it
     * visible and clickable once an image is loaded.
     */
    @InjectView(R.id.ivCarLicensePhoto)
    ImageView ivCarLicensePhoto;
    @InjectView(R.id.llDriverLicensePhoto)
    LinearLayout llDriverLicensePhoto;
    //车头照片
    @InjectView(R.id.tvCarPhoto)
    Button tvCarPhoto;
    @InjectView(R.id.ivCarPhoto)
    ImageView ivCarPhoto;
    @InjectView(R.id.llCarPhoto)
    LinearLayout llCarPhoto;

    @InjectView(R.id.llPhoto)
    LinearLayout llPhoto;
    @InjectView(R.id.subBtn)
    Button subBtn;

    // 加载页面
    private LoadingDialog mLoadingDialog;
    //选择车型
    private Dialog dialog;

    // 用于区分照片
    private int photoFlag;
    //车牌号
    private String carNo;
    //挂车牌照
    private String otherCarNo;
    //车型
    private String carKind;
    //车型code
    private String carTypecode;
    //车重
    private String carWight;

    //照片文件名
    private String sname;
    //车牌code
    private String carCode;
    //id
    private String id;
    //版本号
    private String version;

    /**
     * Holds either a local file path written by setPicToFile or a server-relative path from
     * setView. The empty string means there is no licence photo yet, and submit refuses to
     * proceed.
     */
    private String carLicensePhotoPath = "";
    /**
     * Same rule as the licence path, for the front-of-vehicle photo.
     */
    private String carPhotoPath = "";
    // 定义一个List集合用来去车类型数据的集合
    private List<CarTypeBean> carTypelist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_bind);
        // Must come after setContentView so the injector can find the layout's views, and before
        // initView, which uses them.
        ButterKnife.inject(this);

        initView();
    }

    private void initView() {

        actionbarText.setText("换绑车辆");
        onclickLayoutRight.setVisibility(View.INVISIBLE);

        // Each touch on the plate field installs a fresh focus listener. Returning false lets the
        // EditText still handle the touch, so focus and the cursor behave as usual.
        etCarNo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etCarNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // When focus leaves the plate field the listener removes itself, so the
                        // lookup fires once per touch-then-leave cycle, and only for a non-blank
                        // plate.
                        if (!hasFocus) {
                            etCarNo.setOnFocusChangeListener(null);
                            if (!"".equals(etCarNo.getText().toString().trim())) {

                                selectCarInfo();
                            }

                        }
                    }
                });
                return false;
            }
        });
    }

    /**
     * 注册View点击事件  注册单击事件
     */
    @OnClick({R.id.onclickLayoutLeft, R.id.tvCarType, R.id.tvCarLicensePhoto, R.id.ivCarLicensePhoto,
            R.id.tvCarPhoto, R.id.ivCarPhoto, R.id.subBtn})
    public void onViewClicked(View view) {
        // All seven bound views arrive here and are told apart by id; any other id falls through
        // with no action.
        switch (view.getId()) {
            case R.id.onclickLayoutLeft://返回
                this.finish();
                break;
            case R.id.tvCarType://选择车型
                getCarTypeDate();//获取车型列表数据
                break;
            case R.id.tvCarLicensePhoto://行驶证照片
                // photoFlag and sname are set before the chooser opens because setPicToFile reads
                // them later to name the output file and to choose which preview and path to
                // update: 5 for the licence, 7 for the front photo.
                photoFlag = 5;
                sname = "lange_driverLicensephoto";
                showTakePhoto();
                break;
            case R.id.ivCarLicensePhoto://行驶证图片
                // Opens whatever path is current, which may be a local file from setPicToFile or a
                // server-relative path from setView.
                setIntentImage(carLicensePhotoPath);
                break;
            case R.id.tvCarPhoto://车头照片
                photoFlag = 7;
                sname = "lange_carphoto";
                showTakePhoto();
                break;
            case R.id.ivCarPhoto://车头图片
                setIntentImage(carPhotoPath);
                break;
            case R.id.subBtn://保存
                try {
                    List<PhotoBean> mList = new ArrayList<>();
                    // Inputs are read fresh on each submit, then checked in the order plate, type,
                    // weight, licence photo, front photo. The first empty one shows a toast and
                    // returns without a request.
                    carNo = etCarNo.getText().toString().trim();
                    otherCarNo = etOtherCarNo.getText().toString().trim();
                    carKind = tvCarType.getText().toString().trim();
                    carWight = etTonnage.getText().toString().trim();

                    if ("".equals(carNo)) {
                        MyToastView.showToast("请填写车牌号", this);
                        return;
                    }
                    if ("".equals(carKind)) {
                        MyToastView.showToast("请选择车型", this);
                        return;
                    }
                    if ("".equals(carWight)) {
                        MyToastView.showToast("请填写车重", this);
                        return;
                    }
                    if ("".equals(carLicensePhotoPath)) {
                        MyToastView.showToast("请上传行驶证照片", this);
                        return;
                    } else {
                        //carCode为空时上传照片
                        if (carCode == null || "".equals(carCode)) {
                            PhotoBean bean = new PhotoBean();
                            bean.setPhotoName("carRegistration");
                            bean.setFile(new File(carLicensePhotoPath));
                            mList.add(bean);
                        }
                    }
                    if ("".equals(carPhotoPath)) {
                        MyToastView.showToast("请上传车头照片", this);
                        return;
                    } else {
                        //carCode为空时上传照片
                        if (carCode == null || "".equals(carCode)) {
                            PhotoBean bean = new PhotoBean();
                            bean.setPhotoName("carPhoto");
                            bean.setFile(new File(carPhotoPath));
                            mList.add(bean);
                        }
                    }

                    // carCode, id and version come from setView and are empty strings after a
                    // cleared lookup. carTypecode comes from the type dialog or the loaded car.
                    // Values still null because no lookup has run are left out, since
                    // JSONObject.put with null removes the key.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("carCode", carCode);//车牌代码
                    jsonObject.put("carNo", carNo);//车牌号
                    jsonObject.put("carKindCode", carTypecode);// 车种代码
                    jsonObject.put("trailerCarNo", otherCarNo);//挂车车牌
                    jsonObject.put("carWeight", carWight);//车重
                    jsonObject.put("version", version);//版本号
                    jsonObject.put("id", id);//车id

                    // When the network check fails, no request is sent.
                    if (CommonUtils.getNetworkRequest(this)) {
                        HttpUtils.changeBindCar(jsonObject.toString(), mList, new Consumer<NormalResultBean>() {
                            //成功
                            @Override
                            public void accept(NormalResultBean normalResultBean) throws Exception {
                                MyToastView.showToast(normalResultBean.getMsg(), ChangeBindCarActicity.this);
                                // The server message is shown in every case, but only code "0"
                                // closes the screen. Other codes leave the form open for another
                                // attempt.
                                if ("0".equals(normalResultBean.getCode())) {
                                    finish();
                                }
                            }
                        }, new Consumer<Throwable>() { //失败
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                MyToastView.showToast("操作失败", ChangeBindCarActicity.this);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * 车牌失去焦点，获取车辆信息
     */
    private void selectCarInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("carNo", etCarNo.getText().toString().trim());
        // A new loading dialog is created for each lookup and dismissed in both callbacks.
        if (CommonUtils.getNetworkRequest(this)) {//网络判断
            // 开启加载页面
            mLoadingDialog = LoginUtils.setDialog_wait(this, "17");
            HttpUtils.getCarData(params, new Consumer<BaseBean<CarManageListEntity>>() {
                @Override
                public void accept(BaseBean<CarManageListEntity> bean) throws Exception {
                    // Code "0" fills the form from the returned car and locks the editable fields.
                    if ("0".equals(bean.getCode())) {
                        setView(bean.getResult().getCar());
                    }
                    else if ("3".equals(bean.getCode())) {
                        setEnable(false);
                        setView(null);
                    } else {
                        // Any code other than "0" or "3" clears the form, leaves it editable and
                        // shows the server's message.
                        setEnable(true);
                        setView(null);
                        MyToastView.showToast(bean.getMsg(), ChangeBindCarActicity.this);
                    }
                    // Dismissed after the form update, for every result code.
                    mLoadingDialog.dismiss();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // A failed request only logs and closes the dialog; the form keeps its current
                    // contents.
                    Log.e(TAG, throwable.getMessage());
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * 设置view
     */
    private void setView(CarManageListEntity.CarBean car) {

        // A null car resets every value the submit step reads, including carCode, so the next
        // submit attaches local photos. The fields become editable again.
        if (car == null) {

            etOtherCarNo.setText("");
            tvCarType.setText("");
            etTonnage.setText("");
            carLicensePhotoPath = "";
            carPhotoPath = "";

            carTypecode = "";
            carCode = "";
            id = "";
            carWight = "";
            version = "";
            setEnable(true);
        } else {
            // A found car fills the form and locks the other fields and photo buttons. The plate
            // field itself is not locked, so another plate can still be looked up.
            etOtherCarNo.setText(car.getTrailerCarNo());//挂车车牌
            setEnable(false);
            tvCarType.setText(car.getCarKindName());
            etTonnage.setText(car.getCarWeight());

            // Server photo paths are stored bare and get the server prefix only when shown, so
            // submit and the large-image view use the relative form.
            carLicensePhotoPath = car.getCarRegistration();
            carPhotoPath = car.getCarPhoto();
            carTypecode = car.getCarKindCode();

            carCode = car.getCarCode();
            id = car.getId();
            carWight = car.getCarWeight();
            version = car.getVersion();
        }
        // Both previews are reloaded on every call, including after a reset, where the path part
        // is empty.
        setPicToView(ivCarLicensePhoto, "http://203.0.113.10:8000/app/" + carLicensePhotoPath);
        setPicToView(ivCarPhoto, "http://203.0.113.10:8000/app/" + carPhotoPath);
    }

    /**
     * 控制编辑
     *
     * @param enable 是否可编辑
     */
    private void setEnable(boolean enable) {
        // The plate field and the submit button are not touched, so the plate can always be
        // changed and submitted.
        etOtherCarNo.setEnabled(enable);
        tvCarType.setEnabled(enable);
        etTonnage.setEnabled(enable);
        tvCarPhoto.setEnabled(enable);
        tvCarLicensePhoto.setEnabled(enable);
    }


    /**
     * 获取车型列表数据
     */
    private void getCarTypeDate() {

        if (CommonUtils.getNetworkRequest(this)) {//网络判断
            // Reuses an existing loading dialog, such as one left from a plate lookup, and creates
            // a new one only when none exists yet.
            if (mLoadingDialog == null) {
                // 开启加载页面
                mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            }

            // 网络请求数据
            HttpUtils.listCarKind(new Consumer<BaseBean<CarTypeBean>>() {
                @Override
                public void accept(BaseBean<CarTypeBean> carTypeBeanBaseBean) throws Exception {
                    // Dismissed first so the dialog is gone before the chooser or a toast appears.
                    mLoadingDialog.dismiss();
                    if ("0".equals(carTypeBeanBaseBean.getCode())) {
                        // 给List集合赋值
                        if (carTypelist != null) {
                            carTypelist.clear();
                        }
                        // The old list was cleared and is now replaced by the server's list, which
                        // may be null or empty. In either of those cases a no-data toast is shown
                        // instead of the chooser.
                        carTypelist = carTypeBeanBaseBean.getData();
                        if (carTypelist != null && carTypelist.size() > 0) {
                            // 车型展示
                            showBottomDialog(carTypelist, tvCarType);
                        } else {
                            MyToastView.showToast("暂无车型数据", ChangeBindCarActicity.this);
                        }
                    } else if ("2".equals(carTypeBeanBaseBean.getCode())) {
                        // 跳转到登录界面
                        Intent intent = new Intent(ChangeBindCarActicity.this, LoginActivity.class);
                        // Code "2" opens the login screen. This screen is not finished, so it
                        // stays on the back stack.
                        startActivity(intent);
                    } else {
                        MyToastView.showToast(carTypeBeanBaseBean.getMsg(), ChangeBindCarActicity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(getResources().getString(R.string.net_exception), ChangeBindCarActicity.this);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }


    /**
     * 选择车型
     *
     * @param mlist 车型列表
     * @param textView 显示所选车型的控件
     */
    private void showBottomDialog(final List<CarTypeBean> mlist, final TextView textView) {
        // A new dialog is built on every call and stored in the field, so the cancel button and
        // the item listener dismiss this instance.
        dialog = new Dialog(this,
                R.style.dialog_bottom_style);

        View view = View.inflate(this, R.layout.bottom_dialog, null);
        // The shared bottom layout has two content areas; this type-list variant hides the item
        // row and shows the list.
        LinearLayout ll_type = (LinearLayout) view.findViewById(R.id.ll_type);// 车牌Item布局
        ll_type.setVisibility(View.GONE);
        ListView lv_list = (ListView) view.findViewById(R.id.lv_list);//List列表数据
        lv_list.setVisibility(View.VISIBLE);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);//取消

        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // 装载适配器
        CarTypeAdapter adapter = new CarTypeAdapter(this, mlist);
        lv_list.setAdapter(adapter);

        dialog.setContentView(view);
        // 设置为可以取消
        dialog.setCancelable(true);
        // 设置可以使取消框外部是否可以点击，就是除了取消框的其他地方，设置是否可以被点击。
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();

        WindowManager.LayoutParams params = window.getAttributes(); // 获取对话框当前的参数值
        // Width is 93% of the screen, truncated to an int: on a 1080-pixel-wide screen the dialog
        // is 1004 pixels wide.
        params.width = (int) (ScreenSizeUtil.getScreenWidth(this) * 0.93); // 宽度按屏幕大小的百分比调整

        window.setAttributes(params);

        // 设置显示位置
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // 设置动画
        dialog.getWindow().setWindowAnimations(R.style.dialog_select_pic);

        // 弹出框
        dialog.show();

        // Setting the listener after show works because item taps can only arrive once the dialog
        // is on screen.
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                //填充文本
                textView.setText(mlist.get(position).getValue());
                //设置车型code
                carTypecode = mlist.get(position).getCode();

                dialog.dismiss();
            }
        });
    }

    //拍照或从相册选择照片
    private void showTakePhoto() {
        // Neither back nor an outside tap closes the chooser. Only a choice starts the camera or
        // gallery activity, and its result returns to onActivityResult under the matching request
        // code.
        new ActionSheetDialog(ChangeBindCarActicity.this).builder()
                .setCancelable(false).setCanceledOnTouchOutside(false)
                .setTitle("请选择照片来源", 16)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // 拍照
                                Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");

                                // From API 24 a file Uri cannot be handed to another app, so the
                                // fixed capture file is offered through the FileProvider
                                // authority. Older versions pass the file Uri directly. Both point
                                // at the file that onActivityResult reads back.
                                if (Build.VERSION.SDK_INT >= 24) {
                                    getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT,
                                            FileProvider.getUriForFile(getApplicationContext(), "com.pelbevia.monitor.logistics.provider",
                                                    new File(Environment.getExternalStorageDirectory(), "image_pelbevia.jpg")));
                                } else {
                                    getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT,
                                            Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image_pelbevia.jpg")));
                                }
                                startActivityForResult(getImageByCamera, Constant.SELECT_PIC_BY_TACK_PHOTO);
                            }
                        }).addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The picked image's Uri comes back as the data of the result Intent.
                        Intent intent = new Intent(Intent.ACTION_PICK, null);
                        intent.setDataAndType(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                "image/*");
                        startActivityForResult(intent, Constant.SELECT_PIC_BY_PICK_PHOTO);
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code is ignored.
        switch (requestCode) {
            // 如果是直接从相册获取
            case Constant.SELECT_PIC_BY_PICK_PHOTO:
                // A cancelled pick returns no data, so nothing changes. PHOTOFLAG 1 marks the
                // source as a gallery image, which setPicToFile does not delete.
                if (data != null) {
                    Constant.PHOTOFLAG = 1;
                    setPicToFile(data.getData()); // 设置车辆图片
                }
                break;
            // 如果是调用相机拍照时
            case Constant.SELECT_PIC_BY_TACK_PHOTO:
                // The camera writes to the fixed file passed as EXTRA_OUTPUT, so the result Intent
                // is not read. PHOTOFLAG 2 tells setPicToFile to delete that capture after copying
                // it.
                File temp = new File(Environment.getExternalStorageDirectory() + "/image_pelbevia.jpg");
                if (resultCode != RESULT_CANCELED) {
                    Constant.PHOTOFLAG = 2;
                    setPicToFile(Uri.fromFile(temp));
                }
                break;
        }
    }

    private void setPicToFile(Uri mPhotoUri) {

        if (mPhotoUri == null) {
            return;
        }
        // The Uri is converted to a filesystem path because BitmapFactory decodes here from a
        // path.
        String sourcePath = FileUtil.getRealFilePath(this, mPhotoUri);

        //计算图片的分辨率
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode reads only the width and height without allocating pixels, so the
        // sample size can be chosen before the full decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourcePath, options);

        int picWidth = options.outWidth;
        int picHeigth = options.outHeight;
        Display display = getWindowManager().getDefaultDisplay();
        int screenwidth = display.getWidth();
        int screenheight = display.getHeight();
        options.inSampleSize = 1;

        // The longer side is compared with the matching screen side and divided using integer
        // division. A 4000×3000 photo on a 1080-wide screen gives 4000/1080 = 3. An image no
        // larger than the screen keeps 1.
        if (picWidth > picHeigth) {
            if (picWidth > screenwidth) {
                options.inSampleSize = picWidth / screenwidth;
            }
        } else {
            if (picHeigth > screenheight) {
                options.inSampleSize = picHeigth / screenheight;
            }
        }

        options.inJustDecodeBounds = false;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        Bitmap bm = BitmapFactory.decodeFile(sourcePath, options);
        // A failed decode ends here without touching the stored paths or previews.
        if (bm == null) {
            return;
        }

        bm.compress(Bitmap.CompressFormat.JPEG, 75, baos);

        // The output name is fixed per photo kind through sname, so a new photo of the same kind
        // overwrites the earlier file.
        File f = new File("/sdcard/" + sname + ".jpg");
        try {
            f.createNewFile();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Without an output stream, the paths and previews stay as they were.
            return;
        }
        // Writes the downscaled image as JPEG at quality 75. This file, not the source, is what is
        // previewed and uploaded.
        bm.compress(Bitmap.CompressFormat.JPEG, 75, fos);// 把数据写入文件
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

        // photoFlag, set by the button that opened the chooser, decides which path and preview
        // receive the new file. Any other value leaves both unchanged.
        switch (photoFlag) {
            case 5://行驶证
                carLicensePhotoPath = "/sdcard/" + sname + ".jpg";//手机路径
                setPicToView(ivCarLicensePhoto, carLicensePhotoPath);
                break;
            case 7://车头照片
                carPhotoPath = "/sdcard/" + sname + ".jpg";//手机路径
                setPicToView(ivCarPhoto, carPhotoPath);
                break;
        }
        // Only camera captures are removed; a gallery original stays in place. PHOTOFLAG is a
        // static value set in onActivityResult just before this call.
        if (Constant.PHOTOFLAG == 2) {
            // 删除照片
            FileUtil.deleteFile(sourcePath);
        }

    }

    /**
     * 设置图片
     *
     * @param view 显示图片的控件
     */
    private void setPicToView(ImageView view, String url) {
        String sourcePath = url;
        // Memory and disk caching are both off, so a file rewritten at the same path, as
        // setPicToFile does, is shown fresh instead of a cached copy. The load is tied to the
        // application context.
        Glide.with(MyApplication.context).load(sourcePath).apply(
                new RequestOptions().placeholder(R.mipmap.load_error).
                        error(R.mipmap.load_error).skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(view);


        // The preview becomes visible and clickable on every call, so a tap can open it in
        // PhotoActivity.
        view.setVisibility(View.VISIBLE);
        view.setClickable(true);
    }

    // 查看大图
    private void setIntentImage(String imgPath) {
        // PhotoActivity receives the path under the "path" extra.
        Intent intent = new Intent(this, PhotoActivity.class);
        intent.putExtra("path", imgPath);// 传递路径
        startActivity(intent);
    }


    //隐藏软键盘操作
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a finger-down outside the focused EditText, the keyboard is hidden and the plate
        // field loses focus. Losing focus fires the listener from initView and may start a car
        // lookup. The event is still dispatched normally afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    etCarNo.clearFocus();
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its
     * rectangle in window coordinates. No focus, or focus on another kind of view, returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Bounds are strict, so a touch exactly on an edge counts as outside. For example, an
            // EditText at left 20, top 100, 300 wide and 50 high accepts only x between 20 and
            // 320; a touch at (400, 120) returns true.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

}
