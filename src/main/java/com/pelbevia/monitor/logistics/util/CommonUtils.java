package com.pelbevia.monitor.logistics.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.base.MyApplication;
import com.pelbevia.monitor.logistics.bean.HistoryPointEntity;
import com.pelbevia.monitor.logistics.bean.NormalResultBean;
import com.pelbevia.monitor.logistics.consts.NetURL;
import com.pelbevia.monitor.logistics.defaultView.ActionSheetDialog;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.quatevik.android.sdk.NetworkUtils;
import com.youth.banner.Banner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import io.reactivex.functions.Consumer;
import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Helpers shared by the screens: navigation, network checks, photo picking and viewing, web
 * views, the line-up sound and the location report.
 */
public class CommonUtils {

    /**
     * Starts the activity; from a context that is not an activity it opens in a new task.
     */
    public static void launchActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // Starting an activity from an application or service context without NEW_TASK is refused
        // by the system.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Network check before a request: true when connected, otherwise shows a toast and returns
     * false.
     */
    public static boolean getNetworkRequest(Context context) {
        if (isNetworkAvailable(context)) {
            return true;
        }
        MyToastView.showToast(context.getString(R.string.toast_network_unavailable), context);
        return false;
    }

    /**
     * Whether a network connection is up, without any message.
     */
    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isConnected(context);
    }

    /**
     * Same check as isNetworkAvailable, for the background service.
     */
    public static boolean getNetworkStatus(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isNull(String str) {
        return AppUtils.isNull(str);
    }

    /**
     * Current time as "yyyy-MM-dd HH:mm:ss" (the form TimeUtils.compareTwoTime reads), from the
     * device clock System.currentTimeMillis (as the photo screens name their files).
     */
    public static String getNowTime() {
        // A new formatter on each call, because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
    }

    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Photo source menu. "拍照" asks for the camera permission (result code 3) or starts the
     * camera writing into file (result 161); "从相册选择" asks for the storage permission (result
     * code 4) or opens the gallery (result 160).
     */
    public static void initMenu(final Activity activity, final File file) {
        new ActionSheetDialog(activity).builder().setCancelable(false).setCanceledOnTouchOutside(false)
                .setTitle("请选择照片来源", 16)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Without the permission this tap only asks for it; the camera is not
                        // started on this tap.
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, NetURL.CAMERA_PERMISSIONS_REQUEST_CODE);
                        } else if (hasSdcard()) {
                            Uri uri = Build.VERSION.SDK_INT >= 24
                                    ? FileProvider.getUriForFile(activity, "com.pelbevia.monitor.logistics.provider", file)
                                    : Uri.fromFile(file);
                            // With EXTRA_OUTPUT the camera writes the photo into file, so the
                            // result has to be read from file, not from the returned intent.
                            takePicture(activity, uri, NetURL.CODE_CAMERA_REQUEST);
                        } else {
                            MyToastView.showToast("设备没有SD卡！", activity);
                        }
                    }
                })
                .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Same pattern as the camera: without the permission this tap only
                        // requests it.
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, NetURL.STORAGE_PERMISSIONS_REQUEST_CODE);
                        } else {
                            openPic(activity, NetURL.CODE_GALLERY_REQUEST);
                        }
                    }
                }).show();
    }

    /**
     * Starts the camera; the photo is written to uri.
     */
    public static void takePicture(Activity activity, Uri uri, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the gallery to pick one image.
     */
    public static void openPic(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * File path behind a gallery uri (FileUtil.getRealFilePath).
     */
    public static String getPath(Context context, Uri uri) {
        return FileUtil.getRealFilePath(context, uri);
    }

    /**
     * Reads the image at uri scaled down to about the screen width, saves it as a JPEG in the
     * app's external cache directory, shows it in imageView and returns the saved file's path
     * (null if the image cannot be read).
     */
    public static String showImages(Activity activity, Uri uri, ImageView imageView) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // First pass reads only the bounds into outWidth and outHeight, without allocating
            // pixels.
            options.inJustDecodeBounds = true;
            InputStream in = activity.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            // The first decode consumed the stream, so a fresh one is opened for the real decode.
            in.close();
            int screenWidth = (int) ScreenSizeUtil.getScreenWidth(activity);
            // Shorter side divided by the screen width, at least 1: a 3000x4000 photo on a 1080px
            // screen gives 2 and decodes at 1500x2000. Unreadable bounds also fall back to 1.
            options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / screenWidth);
            options.inJustDecodeBounds = false;
            in = activity.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            if (bitmap == null) {
                return null;
            }
            // Named by the current time in milliseconds, so each pick gets its own file in the
            // cache directory.
            File file = new File(activity.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
            OutputStream out = new FileOutputStream(file);
            // JPEG quality 75 keeps the saved copy small; the full-quality bitmap is what gets
            // displayed.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
            out.close();
            imageView.setImageBitmap(bitmap);
            imageView.setVisibility(View.VISIBLE);
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Shows the local image at uri full screen, zoomable; a tap closes it.
     */
    public static void setDialog(Activity activity, Uri uri) {
        showPhotoDialog(activity, uri);
    }

    /**
     * Shows the image at url full screen, zoomable; a tap closes it.
     */
    public static void setUrlPhotoViewDialog(Activity activity, String url) {
        showPhotoDialog(activity, url);
    }

    /**
     * image may be a Uri or a String url; Glide loads either.
     */
    private static void showPhotoDialog(Activity activity, Object image) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        PhotoView photoView = new PhotoView(activity);
        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(photoView);
        // Glide.with(activity) ties the load to the activity's lifecycle.
        Glide.with(activity).load(image).into(photoView);
        dialog.show();
    }

    /**
     * Opens a dialog holding an image banner (300dp high) and returns the banner for the caller
     * to fill and start.
     */
    public static Banner getAlertDialogBanner(Context context) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        // The dialog is shown first because AlertDialog installs its own layout when shown;
        // content set on the window earlier would be replaced.
        dialog.show();
        Banner banner = new Banner(context);
        // The banner fills the width and is 300dp high.
        dialog.getWindow().setContentView(banner, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dip2px(context, 300)));
        return banner;
    }

    /**
     * Gives the banner its images. The titles are not shown: this banner has no title bar.
     */
    public static void setBanerMethodSecond(Banner banner, ArrayList<String> imageUrls, ArrayList<String> titles) {
        banner.setImages(imageUrls);
    }

    /**
     * Web view settings of MyWebViewUtils plus MyWebViewClient, which shows progressBar while a
     * page loads.
     */
    public static void initWebView(WebView webView, Activity activity, ProgressBar progressBar) {
        // The constructor applies the settings to webView; the object itself is not kept.
        new MyWebViewUtils(webView);
        webView.setWebViewClient(new MyWebViewClient(progressBar, 0, activity));
    }

    /**
     * Plays the line-up success sound from the start.
     */
    public static void playerMethod() {
        // Rewinding first means a repeated call plays from the start, not from where the last
        // playback stopped.
        MyApplication.getInstance().player.seekTo(0);
        MyApplication.getInstance().player.start();
    }

    /**
     * Sends one location point (orderTrace/saveDataCargo) with the point's fields as parameters
     * and submitType. On success the point becomes MyApplication's last submitted position and
     * SUBMIT_SUCCESS is set; a failed request clears SUBMIT_SUCCESS.
     */
    public static void submitLocation(Context context, final HistoryPointEntity point, String submitType) {
        HashMap<String, String> params = new HashMap<>();
        // Every field of the point becomes a string parameter named as Gson serialises it; by
        // Gson's default, null fields are left out.
        JsonObject fields = new Gson().toJsonTree(point).getAsJsonObject();
        for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
            params.put(field.getKey(), field.getValue().getAsString());
        }
        params.put("submitType", submitType);
        HttpUtils.submitTrace(params, new Consumer<NormalResultBean>() {
            @Override
            public void accept(NormalResultBean normalResultBean) throws Exception {
                // Only code "0" counts as success; any other code is treated like a failed
                // request.
                MyApplication.SUBMIT_SUCCESS = "0".equals(normalResultBean.getCode());
                if (MyApplication.SUBMIT_SUCCESS) {
                    // The last submitted position moves only on success.
                    MyApplication.lastLat = point.getLat();
                    MyApplication.lastLon = point.getLon();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MyApplication.SUBMIT_SUCCESS = false;
            }
        });
    }
}
