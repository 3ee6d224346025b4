package com.pelbevia.monitor.logistics.transport.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.bean.NormalResultBean;
import com.pelbevia.monitor.logistics.bean.PhotoBean;
import com.pelbevia.monitor.logistics.defaultView.LoadingDialog;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.util.LoginUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 在线签名: the user signs with a finger; 提交 saves the drawing on external storage as
 * &lt;billNo&gt;.&lt;format&gt; in the image format of the "format" extra ("PNG") and uploads it with
 * the bill number ("billNo" extra) to orderEditImages, then closes. 重签 clears the drawing. The
 * whole drawing area is saved ("crop" is false from the only caller).
 */
public class AutographPaintActivity extends BaseActivity implements View.OnClickListener {

    private PaintView paintView;
    private String billNo;
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_autograph_paint);
        billNo = getIntent().getStringExtra("billNo");
        ((TextView) findViewById(R.id.actionbarText)).setText("在线签名");
        findViewById(R.id.onclick_layout_left).setOnClickListener(this);
        findViewById(R.id.onclick_layout_right).setVisibility(View.GONE);
        findViewById(R.id.btnClear).setOnClickListener(this);
        findViewById(R.id.btnUpload).setOnClickListener(this);
        paintView = new PaintView(this);
        ((FrameLayout) findViewById(R.id.flPaint)).addView(paintView);
    }

    /**
     * Writes the drawing to the signature file and uploads it.
     */
    private void saveAndUpload() {
        // An empty path means nothing was drawn yet or 重签 reset it.
        if (paintView.path.isEmpty()) {
            MyToastView.showToast("请先签名", this);
            return;
        }
        String format = getIntent().getStringExtra("format");
        // Named after the bill number, so signing the same bill again overwrites the earlier file.
        File file = new File(Environment.getExternalStorageDirectory(), billNo + "." + format.toLowerCase());
        try {
            FileOutputStream out = new FileOutputStream(file);
            // valueOf needs the exact enum name such as "PNG"; other text throws
            // IllegalArgumentException. PNG ignores the quality value.
            paintView.getBitmap().compress(Bitmap.CompressFormat.valueOf(format), 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            MyToastView.showToast("签名保存失败", this);
            return;
        }
        // Without network the file is kept, but nothing is sent and the page stays open.
        if (!CommonUtils.getNetworkRequest(this)) {
            return;
        }
        PhotoBean photoBean = new PhotoBean();
        photoBean.setPhotoName("image0");
        photoBean.setFile(file);
        List<PhotoBean> files = new ArrayList<>();
        files.add(photoBean);
        mLoadingDialog = LoginUtils.setDialog_wait(this, "17");
        HttpUtils.saveAutographImage(billNo, files, new Consumer<NormalResultBean>() {
            @Override
            public void accept(NormalResultBean bean) throws Exception {
                mLoadingDialog.dismiss();
                // "0" closes the page; "2" opens login while this page and its drawing stay, and
                // 提交 can be pressed again.
                if ("0".equals(bean.getCode())) {
                    MyToastView.showToast(bean.getMsg(), AutographPaintActivity.this);
                    finish();
                } else if ("2".equals(bean.getCode())) {
                    startActivity(new Intent(AutographPaintActivity.this, LoginActivity.class));
                } else {
                    MyToastView.showToast(bean.getMsg(), AutographPaintActivity.this);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Dismissed on failure too, so the page becomes usable again.
                mLoadingDialog.dismiss();
                MyToastView.showToast(getResources().getString(R.string.net_exception), AutographPaintActivity.this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.btnClear:
                // Resetting the path empties the drawing; invalidate then repaints a blank white
                // area.
                paintView.path.reset();
                paintView.invalidate();
                break;
            case R.id.btnUpload:
                saveAndUpload();
                break;
        }
    }

    /**
     * White drawing area; each finger stroke adds black lines to one path.
     */
    private static class PaintView extends View {
        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        PaintView(Context context) {
            super(context);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            // 4 dp, e.g. 12 px at density 3.
            paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.WHITE);
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Each down starts a new stroke with moveTo, so separate strokes are not joined by a
            // line.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    path.moveTo(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    path.lineTo(event.getX(), event.getY());
                    break;
            }
            invalidate();
            // Returning true claims the gesture, so move events keep arriving after the down.
            return true;
        }

        /**
         * The drawing at the view's size on a white background.
         */
        Bitmap getBitmap() {
            // Uses the laid-out size; createBitmap throws on 0, which cannot arise here because a
            // drawing needs touches on the shown view.
            Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            // draw runs onDraw, so the bitmap gets the white background instead of transparent
            // pixels.
            draw(new Canvas(bitmap));
            return bitmap;
        }
    }
}
