/*
 * Shows one image full screen from a "path" intent extra, loading it with Glide into the zoomable
 * view with memory and disk caching both turned off and load_error as placeholder and error image.
 * ShowDialog builds a centred dialog: its save entry downloads the same path on a worker thread
 * through getHttpBitmap and inserts the bitmap into the media store on the UI thread, and its
 * cancel entry dismisses it. The left bar area finishes the activity, and the right bar button is
 * hidden.
 */
package com.pelbevia.monitor.logistics.mine.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.king.signature.R;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.myview.SwZoomDragImageView;
import com.pelbevia.monitor.logistics.util.ScreenSizeUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class PhotoActivity extends BaseActivity {

  /**
   * Target of the Glide load; filled in by ButterKnife.inject, so it is null until onCreate has
   * run inject.
   */
  @InjectView(com.pelbevia.monitor.logistics.R.id.ttv)
  SwZoomDragImageView ttv;
  @InjectView(R.id.actionbarText)
  TextView actionbarText;
  @InjectView(com.pelbevia.monitor.logistics.R.id.onclick_layout_left)
  RelativeLayout onclickLayoutLeft;
  @InjectView(com.pelbevia.monitor.logistics.R.id.onclick_layout_right)
  Button onclickLayoutRight;
  /**
   * Created on the first ShowDialog call and reused after that, though its content view is
   * inflated again on every call.
   */
  private Dialog dialog;
  /**
   * Used both as Glide's load source and as the URL getHttpBitmap opens; a value that java.net.URL
   * rejects makes getHttpBitmap return null.
   */
  String path;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(com.pelbevia.monitor.logistics.R.layout.big_image);
    // Has to follow setContentView, because the bound views are looked up in the layout it
    // inflates.
    ButterKnife.inject(this);
    path = getIntent().getStringExtra("path");
    actionbarText.setText("图片查看");
    // Replaces the click listener that inject set on this same view; both the old and the new
    // listener end in finish().
    onclickLayoutLeft.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //销毁掉Activity
        finish();
      }
    });
    onclickLayoutRight.setVisibility(View.GONE);
    DisplayMetrics displayMetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    int widthPixels = displayMetrics.widthPixels;
    int heightPixels = displayMetrics.heightPixels;
    // With both caches skipped, each opening of the screen fetches the image again; load_error is
    // shown while loading and again if the load fails.
    Glide.with(this).load(path)
        .apply(new RequestOptions()
            .placeholder(com.pelbevia.monitor.logistics.R.mipmap.load_error)
            .error(com.pelbevia.monitor.logistics.R.mipmap.load_error)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE))
            .into(ttv);
    // Returning false reports the long press as not consumed.
    ttv.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {

        return false;
      }
    });
  }
  /**
   * Reuses a single Dialog but inflates a new depart_dialog view with new listeners on each call,
   * then centres the dialog and shows it. On a 1080-pixel-wide screen the width works out to
   * (int)(1080 * 0.8) = 864.
   */
  private void ShowDialog() {
    if (dialog == null) {
      dialog = new Dialog(this, com.pelbevia.monitor.logistics.R.style.dialog_bottom_style);
    }
    View view = View.inflate(this, com.pelbevia.monitor.logistics.R.layout.depart_dialog, null);
    TextView tv_save = (TextView) view.findViewById(com.pelbevia.monitor.logistics.R.id.tv_save);
    TextView tv_cancleLogOut = (TextView) view.findViewById(com.pelbevia.monitor.logistics.R.id.cancel);
    tv_save.setOnClickListener(new View.OnClickListener(){

      @Override
      public void onClick(View v) {
        // Network access happens off the main thread; only the media-store insert and the toast
        // are posted back to the UI thread.
        new Thread(new Runnable() {
          @Override
          public void run() {
            final Bitmap bitmap = getHttpBitmap(path);

            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                MediaStore.Images.Media.insertImage(getContentResolver(),
                    bitmap, "title", "description");
                Toast.makeText(PhotoActivity.this, "保存成功", Toast.LENGTH_LONG).show();
              }
            });
          }
        }).start();

        // Runs right after the thread starts, so the dialog closes before the download finishes.
        dialog.dismiss();
      }
    });
    tv_cancleLogOut.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog.dismiss();
      }
    });
    dialog.setContentView(view);
    Window window = dialog.getWindow();
    WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
    p.width = (int) (ScreenSizeUtil.getScreenWidth(PhotoActivity.this) * 0.8); // 宽度设置为屏幕宽度的0.8
    window.setGravity(Gravity.CENTER); // 设置对话框位置为屏幕居中
    window.setWindowAnimations(com.pelbevia.monitor.logistics.R.style.dialog_select_pic); // 设置窗口弹出动画
    dialog.show(); // 显示对话框
  }

  /**
   * Opens the URL, decodes the whole stream into a Bitmap and closes the stream. A malformed URL
   * or an I/O error is printed and yields null, and decodeStream also returns null for data it
   * cannot decode. This does network I/O, which Android rejects on the main thread, hence the
   * worker thread in ShowDialog.
   */
  public Bitmap getHttpBitmap(String url) {
    Bitmap bitmap = null;
    try {
      InputStream is = new URL(url).openStream();
      bitmap = BitmapFactory.decodeStream(is);
      is.close();
    } catch (MalformedURLException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return bitmap;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  /**
   * This is the method that inject's click binding calls, but onCreate later replaces that
   * listener.
   */
  @OnClick(com.pelbevia.monitor.logistics.R.id.onclick_layout_left)
  public void onViewClicked() {
    finish();
  }
}
