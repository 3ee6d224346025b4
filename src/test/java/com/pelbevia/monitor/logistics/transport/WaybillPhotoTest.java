package com.pelbevia.monitor.logistics.transport;

import static com.pelbevia.monitor.logistics.transport.WaybillSteps.billCodes;
import static com.pelbevia.monitor.logistics.transport.WaybillSteps.cells;
import static com.pelbevia.monitor.logistics.transport.WaybillSteps.deviceAt;
import static com.pelbevia.monitor.logistics.transport.WaybillSteps.deviceStorage;
import static com.pelbevia.monitor.logistics.transport.WaybillSteps.field;
import static com.pelbevia.monitor.logistics.transport.WaybillSteps.loginAs;
import static com.pelbevia.monitor.logistics.transport.WaybillSteps.row;
import static com.pelbevia.monitor.logistics.transport.WaybillSteps.shoot;
import static com.pelbevia.monitor.logistics.transport.WaybillSteps.tapButton;
import static com.pelbevia.monitor.logistics.transport.WaybillSteps.waybills;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.ScreenTest;
import com.pelbevia.monitor.logistics.home.activity.MainActivity;
import com.pelbevia.monitor.logistics.mine.activity.PhotoActivity;
import com.pelbevia.monitor.logistics.transport.activity.AutographPaintActivity;
import com.pelbevia.monitor.logistics.transport.activity.PurChaseTakePhotoActivity;
import com.pelbevia.monitor.logistics.transport.activity.SaleTakePhotoActivity;
import com.pelbevia.monitor.logistics.view.xlistview.XListView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

/**
 * J7 and J9: waybill photos taken and uploaded, and the online signature. The app's util package is
 * instrumented, so that the app's clock (CommonUtils.getNowTime) is the device clock the test moves on.
 */
@Config(instrumentedPackages = "com.pelbevia.monitor.logistics.util")
public class WaybillPhotoTest extends ScreenTest {

    /**
     * Runs after every test, so the main screen's location timer never carries into the next one.
     */
    @After
    public void leave() {
        WaybillSteps.leave();
    }

    @Test
    public void loadingPhotosAreTakenUploadedAndFinished() {
        // Comes first because shoot writes the picture into external storage, and ImageIO cannot
        // create a file in a missing folder.
        deviceStorage();
        MainActivity main = loginAs("carrier");
        XListView sales = waybills(main, "销售运单").findViewById(R.id.xlvCargo);
        // The rows arrive from the server after the screen opens; row() needs them loaded before
        // the tap.
        idleUntil(() -> billCodes(sales).size() == 3);
        // Sets the position whose address the upload carries; the address is checked against the
        // stored image below.
        deviceAt(27.86, 112.90, "湘潭市", "湘潭市岳塘区钢城路");

        tapButton(row(sales, "XS202401001"), "上传装货照片");
        SaleTakePhotoActivity photos = next(SaleTakePhotoActivity.class);
        GridView grid = photos.findViewById(R.id.gvLoadingPhotos);
        // The grid starts with the one photo the server already holds and no fresh ones.
        idleUntil(() -> cells(grid).equals(List.of("已上传")));
        shoot(photos, R.id.btnLoadingTakePhotos);
        // A fresh photo shows as 新   增, with those spaces kept, until it is uploaded.
        assertEquals(List.of("已上传", "新   增"), cells(grid));

        photos.findViewById(R.id.btnLoadingUpload).performClick();
        idleUntil(() -> cells(grid).equals(List.of("已上传", "已上传")));
        List<JsonObject> images = server.table("orderImages");
        // The newest row of the table is the one this upload added.
        JsonObject uploaded = images.get(images.size() - 1);
        assertEquals("XS202401001", uploaded.get("billNo").getAsString());
        assertEquals("1", uploaded.get("fileType").getAsString());
        assertEquals("湘潭市岳塘区钢城路", uploaded.get("address").getAsString());
        assertNotNull(server.file(uploaded.get("filePath").getAsString()));

        photos.findViewById(R.id.btnLoadingUploadfinish).performClick();
        idleUntil(photos::isFinishing);
        // The server drops the button first; the list only shows it gone after it reloads.
        idleUntil(() -> !server.table("salesWaybills").get(0).get("buttons").getAsString().contains("上传装货照片"));
        // field gives "" while the row is off screen, so this keeps waiting rather than failing.
        idleUntil(() -> field(sales, "XS202401001", R.id.recycle).contains("查看轨迹")
                && !field(sales, "XS202401001", R.id.recycle).contains("上传装货照片"));
    }

    @Test
    public void atMostFiveFreshPhotos() {
        deviceStorage();
        MainActivity main = loginAs("carrier");
        XListView purchases = waybills(main, "采购运单").findViewById(R.id.xlvCargoRequest);
        idleUntil(() -> billCodes(purchases).size() == 3);

        tapButton(row(purchases, "CG202401001"), "上传装货照片");
        PurChaseTakePhotoActivity photos = next(PurChaseTakePhotoActivity.class);
        GridView grid = photos.findViewById(R.id.gvPhotos);
        idleUntil(() -> cells(grid).equals(List.of("已上传")));
        // Five fresh photos reach the limit; the sixth tap below must be refused.
        for (int i = 0; i < 5; i++) {
            shoot(photos, R.id.btnTakePhotos);
        }
        // Kept so the refused tap can be shown to open no new sheet.
        Dialog lastSheet = ShadowDialog.getLatestDialog();
        photos.findViewById(R.id.btnTakePhotos).performClick();
        assertEquals("最多只能上传5张照片", ShadowToast.getTextOfLatestToast());
        assertSame(lastSheet, ShadowDialog.getLatestDialog());

        // ten minutes on, the photos are too old to upload and are dropped
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        photos.findViewById(R.id.btnUpload).performClick();
        assertEquals("当前拍摄图片已超过最长时间10分钟，不允许上传！请重新拍照！", ShadowToast.getTextOfLatestToast());
        // The fresh photos are dropped, leaving only the server's one.
        assertEquals(List.of("已上传"), cells(grid));
    }

    @Test
    public void signatureIsDrawnUploadedAndShown() {
        deviceStorage();
        MainActivity main = loginAs("carrier");
        XListView sales = waybills(main, "销售运单").findViewById(R.id.xlvCargo);
        idleUntil(() -> billCodes(sales).size() == 3);

        tapButton(row(sales, "XS202401001"), "在线签名");
        AutographPaintActivity paint = next(AutographPaintActivity.class);
        // The drawing pad is the first child of flPaint.
        View pad = ((ViewGroup) paint.findViewById(R.id.flPaint)).getChildAt(0);
        // All four events share the down time t and are spaced 20 ms apart, so they form one
        // stroke from (40, 60) to (200, 70).
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 120, 90, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 200, 70, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 200, 70, 0));
        paint.findViewById(R.id.btnUpload).performClick();
        idleUntil(paint::isFinishing);
        JsonObject signature = server.table("signatures").get(1);
        assertEquals("XS202401001", signature.get("billNo").getAsString());
        String stored = signature.get("path").getAsString();
        assertTrue(stored, stored.endsWith("XS202401001.png"));
        // Bytes 1 to 3 of a PNG file read "PNG". The stored path starts with "file/", and
        // server.file takes the path without that prefix.
        assertEquals("PNG", new String(server.file(stored.substring("file/".length())), 1, 3, StandardCharsets.US_ASCII));

        tapButton(row(sales, "XS202401001"), "查看签名");
        // The viewer is started after the tap returns, so the test waits until the start is
        // recorded.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        PhotoActivity shown = next(PhotoActivity.class);
        // The viewer gets the server's base address followed by the stored path.
        assertEquals("http://203.0.113.10:8000/lgwl/" + stored, shown.getIntent().getStringExtra("path"));
    }
}
