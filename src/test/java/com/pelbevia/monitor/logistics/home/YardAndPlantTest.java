package com.pelbevia.monitor.logistics.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.ScreenTest;
import com.pelbevia.monitor.logistics.checkBill.activity.CheckBillActivity;
import com.pelbevia.monitor.logistics.checkBill.activity.CheckCarnumActivity;
import com.pelbevia.monitor.logistics.home.activity.GoodTypeActivity;
import com.pelbevia.monitor.logistics.home.activity.InwardFreightBillActivity;
import com.pelbevia.monitor.logistics.home.activity.InwardFreightBillDetailActivity;
import com.pelbevia.monitor.logistics.home.activity.PlanCarActivity;
import com.pelbevia.monitor.logistics.home.activity.PurchaseTransActivity;
import com.pelbevia.monitor.logistics.home.activity.SeeVehicleActivity;
import com.pelbevia.monitor.logistics.loginandreg.network.LoginAndRegisterImpl;
import com.pelbevia.monitor.logistics.transport.activity.FreightCarQuantityActivity;
import com.pelbevia.monitor.logistics.transport.activity.LocusActivity;
import com.pelbevia.monitor.logistics.transport.activity.MultigraphPhotoActivity;
import com.pelbevia.monitor.logistics.transport.activity.PurchaseTransDeteilActivity;
import com.pelbevia.monitor.logistics.transport.activity.TakeMorePhotoActivity;
import com.pelbevia.monitor.logistics.util.ImageViewPager;
import com.pelbevia.monitor.logistics.util.PreforenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.google.gson.JsonObject;

import standin.StandInServer;

/**
 * Yard and plant jobs, each opened with the Intent of its home tile: yard car counts, transport
 * plan, in-plant transfer waybills, internal waybills with their photos and trace, exit-gate check.
 */
@Config(qualifiers = "h1600dp") // tall enough for every row of these short lists
public class YardAndPlantTest extends ScreenTest {

    @Test
    public void yardCountsPerLoadingTypeThenVehiclesPerTab() {
        login("admin");
        GoodTypeActivity types = Robolectric.buildActivity(GoodTypeActivity.class).setup().get();
        ListView typeList = types.findViewById(R.id.listview);
        idleUntil(() -> typeList.getAdapter() != null);
        assertTrue(screen(types).contains("货场分类\n装货\n卸货\n"));
        tapRow(typeList, 0);

        FreightCarQuantityActivity counts = next(FreightCarQuantityActivity.class);
        ListView countList = counts.findViewById(R.id.lvlist);
        idleUntil(() -> countList.getAdapter() != null);
        assertEquals("1", server.lastCall("outerCarSequence/listGoodsCountData").params.get("loadingType"));
        assertTrue(screen(counts).contains("棒材库\n12\n5\n3\n线材库\n8\n2\n1\n"));
        assertFalse(screen(counts).contains("废钢料场"));
        tapRow(countList, 1); // below the list's pull-to-refresh header

        SeeVehicleActivity vehicles = next(SeeVehicleActivity.class);
        idleUntil(() -> server.lastCall("outerCarSequence/lineCarDetail") != null);
        assertEquals("棒材库", server.lastCall("outerCarSequence/lineCarDetail").params.get("factoryName"));
        assertTrue(screen(vehicles).contains("湘A12345\n热轧带肋钢筋\n序号：\n1\n"));
        TabLayout tabs = vehicles.findViewById(R.id.mainTabLayout);
        tabs.getTabAt(1).select();
        idleUntil(() -> screen(vehicles).contains("湘D45678\n热轧带肋钢筋\n入场截止时间：\n2024-01-10 12:00:00\n"));
        tabs.getTabAt(2).select();
        idleUntil(() -> screen(vehicles).contains("湘C34567\n热轧带肋钢筋\n入场时间：\n2024-01-10 09:20:00\n"));
        assertFalse(screen(vehicles).contains("湘A12345"));
    }

    @Test
    public void transportPlanFilteredInTheDrawerEvenToNothing() {
        login("admin");
        PlanCarActivity plans = Robolectric.buildActivity(PlanCarActivity.class).setup().get();
        idleUntil(() -> screen(plans).contains("TD202401002"));
        assertTrue(screen(plans).contains("TD202401001"));

        plans.findViewById(R.id.onclick_layout_right).performClick();
        plans.findViewById(R.id.tvStartTime).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, ((TextView) plans.findViewById(R.id.tvStartTime)).getText().toString());
        ((EditText) plans.findViewById(R.id.etCarrierName)).setText("通达");
        plans.findViewById(R.id.confirm_button).performClick();
        idleUntil(() -> !screen(plans).contains("TD202401001"));
        assertTrue(screen(plans).contains("TD202401002\n宏建钢材贸易公司\n通达物流有限公司\n株洲中转库\n"));
        StandInServer.Call call = server.lastCall("app/drivercar/listCarPlanData");
        assertEquals("通达", call.params.get("carrierName"));
        assertEquals(today, call.params.get("beginTime"));

        // a filter nothing matches empties the list
        plans.findViewById(R.id.onclick_layout_right).performClick();
        ((EditText) plans.findViewById(R.id.etPlanNo)).setText("TD209912");
        plans.findViewById(R.id.confirm_button).performClick();
        idleUntil(() -> !screen(plans).contains("TD202401002"));
        assertEquals("TD209912", server.lastCall("app/drivercar/listCarPlanData").params.get("billOfLadingNo"));
    }

    @Test
    public void inPlantTransferSignedThenCancelledThenShownInDetail() {
        login("admin");
        PurchaseTransActivity transfers = Robolectric.buildActivity(PurchaseTransActivity.class).setup().get();
        idleUntil(() -> screen(transfers).contains("ZC202401001"));
        assertEquals("3", server.lastCall("app/purchaseReverse/listDataPurchaseReverse").params.get("status"));
        assertFalse(screen(transfers).contains("ZC202401002"));

        tap(transfers.getWindow().getDecorView(), "签收");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        idleUntil(() -> !screen(transfers).contains("ZC202401001"));
        assertEquals("2", row("purchaseTransfers", "id", "1").get("status").getAsString());
        assertEquals("平台管理员", row("purchaseTransfers", "id", "1").get("confirmName").getAsString());

        // the status filter: 已签收 now lists both waybills, each with 取消签收
        transfers.findViewById(R.id.onclick_layout_right).performClick();
        transfers.findViewById(R.id.status).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tapRow((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_list), 1);
        transfers.findViewById(R.id.confirmButton).performClick();
        idleUntil(() -> screen(transfers).contains("ZC202401002"));
        assertEquals("2", server.lastCall("app/purchaseReverse/listDataPurchaseReverse").params.get("status"));
        tap(transfers.getWindow().getDecorView(), "取消签收");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        idleUntil(() -> !screen(transfers).contains("ZC202401001"));
        assertEquals("3", row("purchaseTransfers", "id", "1").get("status").getAsString());

        tap(transfers.getWindow().getDecorView(), "详细信息");
        PurchaseTransDeteilActivity detail = next(PurchaseTransDeteilActivity.class);
        idleUntil(() -> screen(detail).contains("王五"));
        assertEquals("2", server.lastCall("app/purchaseReverse/detailDataPurchaseReverse").params.get("id"));
        assertTrue(screen(detail).contains("ZC202401002"));
    }

    @Test
    public void internalWaybillPhotosTakenAndUploadedThenTraceShown() throws IOException {
        login("13900000001");
        InwardFreightBillActivity bills = Robolectric.buildActivity(InwardFreightBillActivity.class).setup().get();
        idleUntil(() -> screen(bills).contains("ND202401001"));
        assertTrue(screen(bills).contains("ND202401001\n已称重\n湘A12345\n"));

        tap(bills.getWindow().getDecorView(), "ND202401001");
        InwardFreightBillDetailActivity detail = next(InwardFreightBillDetailActivity.class);
        assertTrue(screen(detail).contains("铁矿石\n原料一库\n高炉料仓\n"));

        tap(bills.getWindow().getDecorView(), "拍照");
        TakeMorePhotoActivity photos = next(TakeMorePhotoActivity.class);
        RecyclerView grid = photos.findViewById(R.id.rvPhotos);
        idleUntil(() -> grid.getChildCount() == 2); // the photo on the server and the add cell
        assertEquals("ND202401001", server.lastCall("app/purchaseReverse/selectDecisionInfoImages").params.get("buyTransportNo"));
        assertTrue(screen(photos).contains("内倒运单拍照"));
        idleUntil(() -> server.lastCall("file/photo1.png") != null); // the grid loads the photo from the server

        grid.getChildAt(1).findViewById(R.id.ivPhoto).performClick();
        Intent camera = shadowOf(photos).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), output.getLastPathSegment()))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(photos).receiveResult(camera, Activity.RESULT_OK, null);
        idleUntil(() -> grid.getChildCount() == 3);

        grid.getChildAt(0).findViewById(R.id.ivPhoto).performClick();
        MultigraphPhotoActivity viewer = next(MultigraphPhotoActivity.class);
        ImageViewPager pager = viewer.findViewById(R.id.vpPhotos);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());

        int listCalls = calls("app/purchaseReverse/internalDecisionInfoListData");
        photos.findViewById(R.id.btnUpload).performClick();
        idleUntil(photos::isFinishing);
        StandInServer.Call upload = server.lastCall("app/purchaseReverse/internalDecisionInfoImages");
        assertEquals("ND202401001", upload.params.get("buyTransportNo"));
        assertEquals(1, upload.files.size());
        assertEquals(2, server.table("inwardImages").size());
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> calls("app/purchaseReverse/internalDecisionInfoListData") > listCalls); // the list reloads

        tap(bills.getWindow().getDecorView(), "查看轨迹");
        idleUntil(() -> server.lastCall("app/purchaseReverse/verifyCar") != null);
        LocusActivity trace = next(LocusActivity.class);
        assertEquals("app/purchaseReverse/truckvTrajectoryPage?vehicleId=V001&deviceId=GPS001&plateNum=湘A12345"
                + "&beginTime=2024-01-10 09:00:00&endTime=2024-01-10 11:00:00", trace.getIntent().getStringExtra("url"));
    }

    @Test
    public void exitGateBarriersSimulatedPlateAndRelease() {
        login("guard");
        CheckCarnumActivity gate = Robolectric.buildActivity(CheckCarnumActivity.class).setup().get();
        gate.findViewById(R.id.onclickLayoutRight).performClick();
        pick(gate, R.id.doorNo, 0); // 西大门出口
        gate.findViewById(R.id.confirmButton).performClick();
        idleUntil(() -> screen(gate).contains("车牌号：  湘A12345") && screen(gate).contains("1号\n2号\n"));
        assertEquals("1", server.lastCall("app/checkBill/listBillMessage").params.get("checkStatus"));
        assertFalse(screen(gate).contains("湘B23456"));

        // barriers: 1号 opens, 2号 is offline and the server refuses
        gate.findViewById(R.id.button1).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "开闸");
        idleUntil(() -> "道闸操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", row("doors", "outdoor1", "XDM01").get("signal").getAsString());
        gate.findViewById(R.id.button2).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "开闸");
        idleUntil(() -> "道闸离线，操作失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("XDM02", server.lastCall("app/checkBill/controlDoor").params.get("outdoor1"));
        assertEquals("2", row("doors", "outdoor1", "XDM02").get("signal").getAsString());

        // a simulated plate at barrier 1 brings the car's waiting bill into the list
        gate.findViewById(R.id.onclickLayoutRight).performClick();
        ((EditText) gate.findViewById(R.id.ll_right).findViewById(R.id.carNo)).setText("湘C34567");
        pick(gate, R.id.tv_daozha, 0); // 西大门1号道闸
        gate.findViewById(R.id.moniButton).performClick();
        idleUntil(() -> screen(gate).contains("湘C34567"));
        assertEquals("XDM01", row("checkBills", "billCode", "XS202401006").get("placeCode").getAsString());

        tap(gate.getWindow().getDecorView(), "车牌号：  湘A12345");
        CheckBillActivity bills = next(CheckBillActivity.class);
        TextView weight = bills.findViewById(R.id.tv_text1);
        idleUntil(() -> "32".equals(weight.getText().toString()) && screen(bills).contains("XS202401005"));
        assertTrue(screen(bills).contains("XS202401003"));
        assertEquals("5", ((TextView) bills.findViewById(R.id.tv_text2)).getText().toString());

        // a waybill filter that matches nothing empties the list and leaves the screen open
        ((EditText) bills.findViewById(R.id.ydNo)).setText("XS209901999");
        bills.findViewById(R.id.confirmButton).performClick();
        idleUntil(() -> !screen(bills).contains("XS202401005"));
        assertFalse(bills.isFinishing());
        ((EditText) bills.findViewById(R.id.ydNo)).setText("");
        bills.findViewById(R.id.confirmButton).performClick();
        idleUntil(() -> screen(bills).contains("XS202401005"));

        tap(bills.getWindow().getDecorView(), "放行"); // the first bill's own button
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        idleUntil(() -> !screen(bills).contains("XS202401003"));
        assertEquals("2", row("checkBills", "billCode", "XS202401003").get("status").getAsString());
        assertEquals("1", row("checkBills", "billCode", "XS202401005").get("status").getAsString());

        bills.findViewById(R.id.button1).performClick(); // release all the car's bills
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        idleUntil(bills::isFinishing); // nothing left to check for this car
        assertEquals("2", row("checkBills", "billCode", "XS202401005").get("status").getAsString());
        assertEquals("刘七", row("checkBills", "billCode", "XS202401005").get("passPersonName").getAsString());
    }

    @Test
    public void exitGateAsksForGateAndPlateFirst() {
        login("guard");
        CheckCarnumActivity gate = Robolectric.buildActivity(CheckCarnumActivity.class).setup().get();
        assertFalse(screen(gate).contains("道闸1")); // no barrier buttons before a gate is chosen
        gate.findViewById(R.id.onclickLayoutRight).performClick();
        gate.findViewById(R.id.confirmButton).performClick();
        assertEquals("请选择门岗 谢谢！", ShadowToast.getTextOfLatestToast());
        gate.findViewById(R.id.tv_daozha).performClick();
        assertEquals("请先选择门岗号", ShadowToast.getTextOfLatestToast());
        pick(gate, R.id.doorNo, 0);
        gate.findViewById(R.id.moniButton).performClick();
        assertEquals("请先输入模拟信号参数", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastCall("app/checkBill/listBillMessage"));
        assertNull(server.lastCall("app/checkBill/moniOutDoor"));
    }

    /** Logs in the way the app logs in again in the background (LoginAndRegisterImpl.relogin): session and prefs. */
    @Test
    public void internalWaybillPhotoIsKeptWhenTheScreenIsRebuiltDuringTheShot() throws IOException {
        login("13900000001");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TakeMorePhotoActivity.class)
                .putExtra("type", "2").putExtra("photoTitleText", "内倒运单拍照").putExtra("buyTransportNo", "ND202401001");
        ActivityController<TakeMorePhotoActivity> first = Robolectric.buildActivity(TakeMorePhotoActivity.class, open).setup();
        RecyclerView grid = first.get().findViewById(R.id.rvPhotos);
        idleUntil(() -> grid.getChildCount() == 2);
        grid.getChildAt(1).findViewById(R.id.ivPhoto).performClick();
        Intent camera = shadowOf(first.get()).getNextStartedActivityForResult().intent;
        // the system takes the screen down while the camera runs and builds it again for the answer
        Bundle state = new Bundle();
        first.pause().stop().saveInstanceState(state).destroy();
        TakeMorePhotoActivity photos = Robolectric.buildActivity(TakeMorePhotoActivity.class, open).setup(state).get();
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), output.getLastPathSegment()))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(photos).receiveResult(camera, Activity.RESULT_OK, null);
        RecyclerView again = photos.findViewById(R.id.rvPhotos);
        idleUntil(() -> again.getChildCount() == 3);
    }

    private static void login(String account) {
        RuntimeEnvironment.getApplication();
        LoginAndRegisterImpl.relogin(account, "123456");
        idleUntil(() -> PreforenceUtils.getBooleanData("loginInfo", "isLogin"));
    }

    private static String screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static JsonObject row(String table, String key, String value) {
        for (JsonObject row : server.table(table)) {
            if (value.equals(row.get(key).getAsString())) {
                return row;
            }
        }
        return null;
    }

    /** Opens a dictionary picker of the screen and picks one of its entries. */
    private static void pick(Activity activity, int field, int entry) {
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(field).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        tapRow((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_list), entry);
    }

    private static int calls(String path) {
        int n = 0;
        for (StandInServer.Call call : server.calls()) {
            n += call.path.equals(path) ? 1 : 0;
        }
        return n;
    }

    private static void tapRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Taps the first shown view with exactly this text (or the clickable view holding it). */
    private static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in\n" + texts(root));
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
