package com.pelbevia.monitor.logistics.transport;

import static com.pelbevia.monitor.logistics.transport.WaybillSteps.billCodes;
import static com.pelbevia.monitor.logistics.transport.WaybillSteps.deviceAt;
import static com.pelbevia.monitor.logistics.transport.WaybillSteps.drawFrames;
import static com.pelbevia.monitor.logistics.transport.WaybillSteps.field;
import static com.pelbevia.monitor.logistics.transport.WaybillSteps.loginAs;
import static com.pelbevia.monitor.logistics.transport.WaybillSteps.row;
import static com.pelbevia.monitor.logistics.transport.WaybillSteps.tap;
import static com.pelbevia.monitor.logistics.transport.WaybillSteps.tapAt;
import static com.pelbevia.monitor.logistics.transport.WaybillSteps.tapButton;
import static com.pelbevia.monitor.logistics.transport.WaybillSteps.waybills;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.ScreenTest;
import com.pelbevia.monitor.logistics.base.MyApplication;
import com.pelbevia.monitor.logistics.defaultView.LoadingDialog;
import com.pelbevia.monitor.logistics.home.activity.MainActivity;
import com.pelbevia.monitor.logistics.transport.activity.LineUpInfoActivtiy;
import com.pelbevia.monitor.logistics.transport.activity.LocusActivity;
import com.pelbevia.monitor.logistics.transport.activity.SaleDetailActivity;
import com.pelbevia.monitor.logistics.view.xlistview.XListView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

/**
 * J4, J5, J6, J8: the sales and purchase lists of tab 1, their filter drawer, a detail, row actions,
 * the trace, and queueing (applied for only inside the waiting area; the queue screen shows the place).
 */
public class WaybillListTest extends ScreenTest {

    @After
    public void leave() {
        WaybillSteps.leave();
    }

    @Test
    public void salesListFiltersThroughTheDrawerAndOpensTheDetail() {
        MainActivity main = loginAs("carrier");
        View tab = waybills(main, "销售运单");
        XListView sales = tab.findViewById(R.id.xlvCargo);
        // Each list starts with the three bills the server holds.
        idleUntil(() -> billCodes(sales).size() == 3);

        // 筛选: a car number and a start date from the picker
        tab.findViewById(R.id.onclick_layout_right).performClick();
        // Lets the drawer finish opening before its fields are used.
        drawFrames(main);
        ((EditText) tab.findViewById(R.id.etCarNo)).setText("湘B23456");
        TextView start = tab.findViewById(R.id.tvStartTime);
        start.performClick();
        // Confirming the picker without changing it keeps its starting date, which the next
        // asserts expect to be today.
        tap(ShadowDialog.getLatestDialog(), "确定");
        // The device's default locale and time zone, the same ones the picker's date shows in.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, start.getText().toString());
        tab.findViewById(R.id.confirmButton).performClick();
        drawFrames(main);
        idleUntil(() -> billCodes(sales).equals(List.of("XS202401002")));
        // The picked date is sent to the server as beginTime, in the same yyyy-MM-dd form.
        assertEquals(today, server.lastCall("app/cargoorder/listCargoDeliveryData").params.get("beginTime"));

        // 重置, then a tap beside the drawer closes it and the list takes the emptied filter
        tab.findViewById(R.id.onclick_layout_right).performClick();
        drawFrames(main);
        start.performClick();
        tap(ShadowDialog.getLatestDialog(), "清空");
        assertEquals("", start.getText().toString());
        tab.findViewById(R.id.resetButton).performClick();
        // The point (10, 300) lies in the drawer layout but outside the open drawer. The tap
        // closes the drawer without pressing 确定.
        tapAt(tab.findViewById(R.id.drawerLayout), 10, 300);
        drawFrames(main);
        idleUntil(() -> billCodes(sales).size() == 3);

        row(sales, "XS202401002").performClick();
        SaleDetailActivity detail = next(SaleDetailActivity.class);
        idleUntil(() -> texts(detail.getWindow().getDecorView()).contains("株洲中转库"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("湘B23456"));
    }

    @Test
    public void noLoadingDialogStaysWhenTheWaybillsAreOpenedAgainAfterAFilter() {
        MainActivity main = loginAs("carrier");
        View sales = waybills(main, "销售运单");
        idleUntil(() -> billCodes(sales.findViewById(R.id.xlvCargo)).size() == 3);
        confirmTheFilter(main, sales);
        View purchases = waybills(main, "采购运单");
        idleUntil(() -> billCodes(purchases.findViewById(R.id.xlvCargoRequest)).size() == 3);
        confirmTheFilter(main, purchases);
        // the tile again: both lists are built anew and take the filters kept on the bus
        View again = waybills(main, "销售运单");
        idleUntil(() -> billCodes(again.findViewById(R.id.xlvCargo)).size() == 3);
        assertFalse(loadingShown());
    }

    private static void confirmTheFilter(MainActivity main, View tab) {
        tab.findViewById(R.id.onclick_layout_right).performClick();
        drawFrames(main);
        tab.findViewById(R.id.confirmButton).performClick();
        drawFrames(main);
    }

    private static boolean loadingShown() {
        // Give a dialog that is about to close a second to do so. Only a dialog still open after
        // that counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also lists dialogs that were shown and later dismissed, so isShowing
            // decides.
            if (dialog instanceof LoadingDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void pullingDownRefreshesAndTheFooterLoadsTheNextPage() {
        MainActivity main = loginAs("carrier");
        XListView sales = waybills(main, "销售运单").findViewById(R.id.xlvCargo);
        idleUntil(() -> billCodes(sales).size() == 3);

        // the plant changes the status of XS202401003; a pull down shows it
        server.table("salesWaybills").get(2).addProperty("billStatusShow", "已签收");
        // The header pull only works with the list scrolled to its top.
        sales.setSelection(0);
        long t = SystemClock.uptimeMillis();
        // Press at y = 100 and drag in steps of 50 down to y = 400, a 300 px pull. Each move's
        // time offset equals its y.
        sales.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 150; y <= 400; y += 50) {
            sales.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        sales.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 400, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list comes to rest
        idleUntil(() -> "已签收".equals(field(sales, "XS202401003", R.id.tvBillStatus)));

        sales.findViewById(R.id.xlistview_footer_content).performClick();
        idleUntil(() -> "2".equals(server.lastCall("app/cargoorder/listCargoDeliveryData").params.get("current")));
        // The footer hint returns to 查看更多 once page 2 has loaded, and the list still holds three
        // bills, so that page added none.
        idleUntil(() -> "查看更多".equals(((TextView) sales.findViewById(R.id.xlistview_footer_hint_textview)).getText().toString()));
        assertEquals(3, billCodes(sales).size());
    }

    @Test
    public void traceShowsTheWaybillsTracePage() {
        MainActivity main = loginAs("carrier");
        XListView sales = waybills(main, "销售运单").findViewById(R.id.xlvCargo);
        idleUntil(() -> billCodes(sales).size() == 3);

        tapButton(row(sales, "XS202401002"), "查看轨迹");
        LocusActivity trace = next(LocusActivity.class);
        WebView page = trace.findViewById(R.id.wvContent);
        assertEquals("http://203.0.113.10:8000/lgwl/orderTrace/listPageTraceCargo?cargoOrderCode=XS202401002",
                shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void purchaseTileOpensThePurchaseFilter() {
        MainActivity main = loginAs("carrier");
        View tab = waybills(main, "采购运单");
        XListView purchases = tab.findViewById(R.id.xlvCargoRequest);
        idleUntil(() -> billCodes(purchases).size() == 3);

        tab.findViewById(R.id.onclick_layout_right).performClick();
        drawFrames(main);
        // The drawer's bill number field carries the purchase label on this tab.
        assertEquals("采购运单号", ((TextView) tab.findViewById(R.id.tvBillNo)).getText().toString());
        ((EditText) tab.findViewById(R.id.etBillNo)).setText("CG202401002");
        tab.findViewById(R.id.confirmButton).performClick();
        drawFrames(main);
        idleUntil(() -> billCodes(purchases).equals(List.of("CG202401002")));

        // 重置 and 确定: all bills again (the filter outlives the screen, in the app's bus)
        tab.findViewById(R.id.resetButton).performClick();
        tab.findViewById(R.id.confirmButton).performClick();
        idleUntil(() -> billCodes(purchases).size() == 3);
    }

    @Test
    public void qualitySignForChangesThePurchaseWaybill() {
        MainActivity main = loginAs("carrier");
        XListView purchases = waybills(main, "采购运单").findViewById(R.id.xlvCargoRequest);
        idleUntil(() -> billCodes(purchases).size() == 3);

        tapButton(row(purchases, "CG202401001"), "质检签收");
        tap(ShadowDialog.getLatestDialog(), "直接签收");
        idleUntil(() -> "直接签收".equals(field(purchases, "CG202401001", R.id.tvCheckStatus)));
        // 直接签收 is stored on the server bill as checkStatus "2".
        assertEquals("2", server.table("purchaseWaybills").get(0).get("checkStatus").getAsString());
    }

    @Test
    public void changingTheCarNumberNeedsANumber() {
        MainActivity main = loginAs("carrier");
        XListView sales = waybills(main, "销售运单").findViewById(R.id.xlvCargo);
        idleUntil(() -> billCodes(sales).size() == 3);

        tapButton(row(sales, "XS202401001"), "修改车号");
        // Confirming with the field empty is refused with a toast, and the car number on the
        // server stays unchanged.
        tap(ShadowDialog.getLatestDialog(), "确定");
        idleUntil(() -> "车号不能为空".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("湘A12345", server.table("salesWaybills").get(0).get("carNo").getAsString());

        tapButton(row(sales, "XS202401001"), "修改车号");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("湘A99999");
        tap(dialog, "确定");
        idleUntil(() -> "湘A99999".equals(field(sales, "XS202401001", R.id.tvCarNo)));
        assertEquals("湘A99999", server.table("salesWaybills").get(0).get("carNo").getAsString());
    }

    @Test
    public void queueingOnlyInsideTheWaitingArea() {
        MainActivity main = loginAs("carrier");
        XListView sales = waybills(main, "销售运单").findViewById(R.id.xlvCargo);
        idleUntil(() -> billCodes(sales).size() == 3);
        // the queue screen (a driver's tile 排队信息 opens it): no place yet
        Robolectric.buildActivity(LineUpInfoActivtiy.class).setup();
        idleUntil(() -> "暂无排队信息".equals(ShadowToast.getTextOfLatestToast()));

        // This spot lies outside the waiting area. The refusal dialog appears and the queue keeps
        // its two rows.
        deviceAt(27.90, 112.95, "湘潭市", "湘潭市岳塘区钢城路");
        tapButton(row(sales, "XS202401001"), "申请排队");
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertTrue(texts(refusal.getWindow().getDecorView()).contains("请前往指定区域进行排队"));
        tap(refusal, "关闭");
        assertEquals(2, server.table("queue").size());

        // A spot inside the waiting area, with the same city and address. Only the coordinates
        // differ from the refused attempt.
        deviceAt(27.86, 112.90, "湘潭市", "湘潭市岳塘区钢城路");
        tapButton(row(sales, "XS202401001"), "申请排队");
        tap(ShadowDialog.getLatestDialog(), "确定");
        idleUntil(() -> "排队中".equals(field(sales, "XS202401001", R.id.tvQueueStatus)));
        assertTrue(MyApplication.getInstance().player.isPlaying());
        // The row after the two already queued is the new entry.
        JsonObject queued = server.table("queue").get(2);
        assertEquals("XS202401001", queued.get("billCode").getAsString());
        assertEquals("棒材库", queued.get("factory").getAsString());

        LineUpInfoActivtiy info = Robolectric.buildActivity(LineUpInfoActivtiy.class).setup().get();
        idleUntil(() -> texts(info.getWindow().getDecorView()).contains("XS202401001"));
        assertTrue(texts(info.getWindow().getDecorView()).contains(queued.get("numberNo").getAsString()));
    }
}
