package com.pelbevia.monitor.logistics.carrier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static com.pelbevia.monitor.logistics.carrier.Steps.login;
import static com.pelbevia.monitor.logistics.carrier.Steps.row;
import static com.pelbevia.monitor.logistics.carrier.Steps.rows;
import static com.pelbevia.monitor.logistics.carrier.Steps.stored;
import static com.pelbevia.monitor.logistics.carrier.Steps.tap;
import static com.pelbevia.monitor.logistics.carrier.Steps.tapInDialog;
import static com.pelbevia.monitor.logistics.carrier.Steps.tapRow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.ScreenTest;
import com.pelbevia.monitor.logistics.bean.CarGoBean;
import com.pelbevia.monitor.logistics.bean.CarGoRequestBean;
import com.pelbevia.monitor.logistics.bean.TranSportBean;
import com.pelbevia.monitor.logistics.home.activity.MainActivity;
import com.pelbevia.monitor.logistics.myview.MyTabWidget;
import com.pelbevia.monitor.logistics.newsupply.activity.HistorySupplyActivity;
import com.pelbevia.monitor.logistics.newsupply.activity.NewSupplyDetailActivity;
import com.pelbevia.monitor.logistics.newsupply.fragment.NewSupplyFragment;
import com.pelbevia.monitor.logistics.transport.activity.CarActivity;
import com.pelbevia.monitor.logistics.transport.activity.CargoDetailsActivity;
import com.pelbevia.monitor.logistics.transport.activity.CargoRequestDetailsActivity;
import com.pelbevia.monitor.logistics.transport.activity.DispatchActivity;
import com.pelbevia.monitor.logistics.transport.activity.DispatchDeteilActivity;
import com.pelbevia.monitor.logistics.transport.activity.DispatchInfoActivity;
import com.pelbevia.monitor.logistics.transport.activity.DriverActivity;
import com.pelbevia.monitor.logistics.transport.activity.TakePhotoActivity;
import com.pelbevia.monitor.logistics.transport.activity.TransportActivity;
import com.pelbevia.monitor.logistics.transport.activity.TransportDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Dispatch of transport orders, the goods supply and the old cargo details. The dispatch and cargo
 * screens have no opening line in the app, so they are started as the system would, with the
 * extras they read; the supply opens from its tab on the main screen.
 */
public class DispatchTest extends ScreenTest {

    @Test
    public void carrierDispatchesACarShowsDetailsAndCancels() {
        login("carrier");
        // The order is read from the server's data and passed in as the "bean" extra, as the list
        // would pass it.
        TranSportBean order = new Gson().fromJson(stored(server, "transports", "transOrderCode", "YS202401001"), TranSportBean.class);
        TransportDetailActivity goods = Robolectric.buildActivity(TransportDetailActivity.class,
                new Intent().putExtra("bean", order)).setup().get();
        ListView goodsList = goods.findViewById(R.id.lv_list);
        idleUntil(() -> rows(goodsList).contains("热轧带肋钢筋"));
        goods.findViewById(R.id.onclick_layout_left).performClick();
        // The left header button closes the screen at once.
        assertTrue(goods.isFinishing());

        TransportActivity transports = Robolectric.buildActivity(TransportActivity.class).setup().get();
        ListView orders = transports.findViewById(R.id.xl_list);
        idleUntil(() -> rows(orders).contains("YS202401001"));
        tap(row(orders, "YS202401001"), "调度");
        DispatchActivity dispatch = next(DispatchActivity.class);
        idleUntil(() -> rows(dispatch.findViewById(R.id.lv_list)).contains("热轧带肋钢筋"));
        View line = row(dispatch.findViewById(R.id.lv_list), "热轧带肋钢筋");
        ((TextView) line.findViewById(R.id.etdispatchcount)).setText("2");
        ((TextView) line.findViewById(R.id.etdispatchweight)).setText("13");
        dispatch.findViewById(R.id.onclickLayout_right).performClick();
        // Confirming checks the driver first.
        assertEquals("司机不能为空", ShadowToast.getTextOfLatestToast());
        dispatch.findViewById(R.id.tvcar).performClick();
        // A car can only be chosen once a driver has been chosen.
        assertEquals("请先选择司机", ShadowToast.getTextOfLatestToast());
        dispatch.findViewById(R.id.tvdriver).performClick();
        DriverActivity drivers = next(DriverActivity.class);
        idleUntil(() -> rows(drivers.findViewById(R.id.lvlist)).contains("王五"));
        // Picking a driver goes straight on to that driver's cars.
        tapRow(drivers.findViewById(R.id.lvlist), "王五");
        CarActivity cars = next(CarActivity.class);
        idleUntil(() -> rows(cars.findViewById(R.id.lvlist)).contains("湘B23456"));
        tapRow(cars.findViewById(R.id.lvlist), "湘B23456");
        // Picking a car returns to the dispatch screen, which fills in both fields.
        idleUntil(() -> ((TextView) dispatch.findViewById(R.id.tvcar)).getText().toString().equals("湘B23456"));
        assertEquals("王五", ((TextView) dispatch.findViewById(R.id.tvdriver)).getText().toString());
        // Taken before confirming; a new list call object shows that the order list reloaded after
        // the dispatch.
        StandInServer.Call listed = server.lastCall("app/transorder/listTransorderData");
        dispatch.findViewById(R.id.onclickLayout_right).performClick();
        idleUntil(dispatch::isFinishing);
        idleUntil(() -> server.lastCall("app/transorder/listTransorderData") != listed);
        // The new dispatch is appended to the end of the table.
        JsonObject made = server.table("dispatches").get(server.table("dispatches").size() - 1);
        assertEquals("U006", made.get("userCode").getAsString());
        assertEquals("CAR002", made.get("carCode").getAsString());
        assertEquals("YS202401001", made.get("transOrderCode").getAsString());
        // The dispatch code comes from the server and is used to find the row below.
        String code = made.get("dispatchOrderCode").getAsString();

        tap(row(orders, "YS202401001"), "调度信息");
        DispatchInfoActivity info = next(DispatchInfoActivity.class);
        ListView dispatches = info.findViewById(R.id.xl_list);
        idleUntil(() -> rows(dispatches).contains(code));
        String shown = texts(row(dispatches, code));
        // "2件/13吨" joins the count and weight typed above; the row's texts are the failure
        // message.
        assertTrue(shown, shown.contains("湘B23456") && shown.contains("王五") && shown.contains("2件/13吨"));
        tapRow(dispatches, code);
        DispatchDeteilActivity detail = next(DispatchDeteilActivity.class);
        idleUntil(() -> rows(detail.findViewById(R.id.lv_list)).contains("HRB400E"));
        detail.findViewById(R.id.onclick_layout_left).performClick();
        assertTrue(detail.isFinishing());

        // Cancelling closes the info screen; a cancelled dispatch has status "4".
        tap(row(dispatches, code), "撤销调度");
        idleUntil(info::isFinishing);
        assertEquals("4", stored(server, "dispatches", "dispatchOrderCode", code).get("status").getAsString());
    }

    @Test
    public void driverChangesCarAndUploadsArrivalPhotos() throws IOException {
        // Logs in with a driver's phone number.
        login("13900000001");
        DispatchInfoActivity info = Robolectric.buildActivity(DispatchInfoActivity.class,
                new Intent().putExtra("ordercode", "YS202401001")).setup().get();
        ListView dispatches = info.findViewById(R.id.xl_list);
        idleUntil(() -> rows(dispatches).contains("DD202401001"));
        tap(row(dispatches, "DD202401001"), "更换车辆");
        CarActivity cars = next(CarActivity.class);
        idleUntil(() -> rows(cars.findViewById(R.id.lvlist)).contains("湘B23456"));
        tapRow(cars.findViewById(R.id.lvlist), "湘B23456");
        // Picking a car saves it and closes the picker.
        idleUntil(cars::isFinishing);
        assertEquals("CAR002", stored(server, "dispatches", "dispatchOrderCode", "DD202401001").get("carCode").getAsString());
        // A new screen instance, so the row shows what the server now has.
        ListView reopened = Robolectric.buildActivity(DispatchInfoActivity.class,
                new Intent().putExtra("ordercode", "YS202401001")).setup().get().findViewById(R.id.xl_list);
        idleUntil(() -> rows(reopened).contains("DD202401001"));
        assertTrue(texts(row(reopened, "DD202401001")).contains("湘B23456"));

        tap(row(dispatches, "DD202401001"), "查看照片");
        TakePhotoActivity photos = next(TakePhotoActivity.class);
        GridView grid = photos.findViewById(R.id.gv_photos);
        // The grid's adapter is only set once the photos have loaded.
        idleUntil(() -> grid.getAdapter() != null);
        photos.findViewById(R.id.btnUpload).performClick();
        // Uploading with no new photo is refused at once.
        assertEquals("没有新增图片", ShadowToast.getTextOfLatestToast());

        photos.findViewById(R.id.btnTakePhotos).performClick();
        tapInDialog("拍照");
        // The camera is a system screen; its intent is taken off the queue here and answered
        // below.
        ShadowActivity.IntentForResult camera = shadowOf(photos).getNextStartedActivityForResult();
        // The app reads the picture from this fixed file in external storage (target/sdcard under
        // ScreenTest), so it must exist before the result arrives.
        File shot = new File(Environment.getExternalStorageDirectory(), "image_capture.jpg");
        shot.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(shot)) {
            // A 40×30 JPEG is enough for the app to decode.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data: the app reads the file, not the intent.
        shadowOf(photos).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(1, grid.getAdapter().getCount());
        photos.findViewById(R.id.btnUpload).performClick();
        // Rows written without a dispatchOrderCode are passed over.
        idleUntil(() -> server.table("orderImages").stream()
                .anyMatch(row -> row.has("dispatchOrderCode") && "DD202401001".equals(row.get("dispatchOrderCode").getAsString())));
        JsonObject uploaded = stored(server, "orderImages", "dispatchOrderCode", "DD202401001");
        // Arrival photos are stored with appType "6".
        assertEquals("6", uploaded.get("appType").getAsString());
        // The server keeps the uploaded file under the stored path.
        assertNotNull(server.file(uploaded.get("filePath").getAsString()));
        // A fresh row view, so it shows the photo's state after the upload.
        idleUntil(() -> texts(grid.getAdapter().getView(0, null, grid)).contains("已上传"));
        // Removes the copies the app wrote into the host's /sdcard, so that they do not carry over
        // into later runs.
        for (File f : new File("/sdcard").listFiles((dir, name) -> name.endsWith("DD202401001.jpg"))) {
            f.delete();
        }
    }

    @Test
    public void supplyTabBidsGrabsAndShowsOwnBids() {
        login("supplier");
        // Needed before MainActivity starts, so that binding its services returns their binders as
        // on a device.
        bindServicesAsOnDevice();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyTabWidget tabs = main.findViewById(R.id.tabThreeWidget);
        tap(tabs, "货源");
        // The supply fragment's view only exists after its tab has been shown.
        idleUntil(() -> supplyList(main) != null);
        ListView supplies = supplyList(main);
        idleUntil(() -> rows(supplies).contains("HY202401002"));

        tap(row(supplies, "HY202401002"), "历史报价");
        HistorySupplyActivity history = next(HistorySupplyActivity.class);
        assertFalse(rows(history.findViewById(R.id.lv_historylist)).contains("1900"));

        tap(row(supplies, "HY202401002"), "报 价");
        NewSupplyDetailActivity bid = next(NewSupplyDetailActivity.class);
        idleUntil(() -> rows(bid.findViewById(R.id.lv_list)).contains("中厚板"));
        bid.findViewById(R.id.tv_offer).performClick();
        // An empty price is refused at once.
        assertEquals("请输入报价价格", ShadowToast.getTextOfLatestToast());
        ((TextView) bid.findViewById(R.id.et_offer)).setText("1950");
        bid.findViewById(R.id.tv_offer).performClick();
        idleUntil(bid::isFinishing);
        // The bid is stored under the supplier's company CS001.
        assertEquals("CS001", stored(server, "bids", "itemPrice", "1950").get("auctionCorp").getAsString());

        tap(row(supplies, "HY202401002"), "历史报价");
        HistorySupplyActivity mine = next(HistorySupplyActivity.class);
        idleUntil(() -> rows(mine.findViewById(R.id.lv_historylist)).contains("1950"));
        // The bidder's own bid is listed as 供应商.
        assertTrue(rows(mine.findViewById(R.id.lv_historylist)).contains("供应商"));

        tap(row(supplies, "HY202401001"), "抢 单");
        NewSupplyDetailActivity grab = next(NewSupplyDetailActivity.class);
        grab.findViewById(R.id.tv_qiangdan).performClick();
        idleUntil(grab::isFinishing);
        // A grabbed order has status "2" and leaves the supply list.
        assertEquals("2", stored(server, "supplies", "goodsOrderCode", "HY202401001").get("status").getAsString());
        idleUntil(() -> !rows(supplies).contains("HY202401001"));
    }

    @Test
    public void supplierConfirmsReceiptOfADeliveredDispatch() {
        login("supplier");
        DispatchInfoActivity info = Robolectric.buildActivity(DispatchInfoActivity.class,
                new Intent().putExtra("ordercode", "YS202401001")).setup().get();
        ListView dispatches = info.findViewById(R.id.xl_list);
        idleUntil(() -> rows(dispatches).contains("DD202401002"));
        // Opens a dialog whose text becomes the receipt's remarks.
        tap(row(dispatches, "DD202401002"), "确认收货");
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_content)).setText("货已验收");
        tapInDialog("确定");
        idleUntil(info::isFinishing);
        JsonObject received = stored(server, "dispatches", "dispatchOrderCode", "DD202401002");
        // A received dispatch has status "2".
        assertEquals("2", received.get("status").getAsString());
        assertEquals("货已验收", received.get("remarks").getAsString());
    }

    private static ListView supplyList(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // A fragment can exist before its view does; null makes idleUntil wait.
            if (fragment instanceof NewSupplyFragment && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.xl_list);
            }
        }
        return null;
    }


    @Test
    public void cargoDetailsShowTheirLines() {
        login("carrier");
        CarGoBean cargo = new Gson().fromJson(stored(server, "salesWaybills", "cargoOrderCode", "XS202401001"), CarGoBean.class);
        CargoDetailsActivity details = Robolectric.buildActivity(CargoDetailsActivity.class,
                new Intent().putExtra("data", cargo)).setup().get();
        idleUntil(() -> rows(details.findViewById(R.id.lvDetails)).contains(cargo.getMateriel()));
        details.findViewById(R.id.onclickLayoutRight).performClick();
        // Taken without idling: the photo screen starts during the click itself.
        Intent photos = shadowOf(details).getNextStartedActivity();
        assertEquals(TakePhotoActivity.class.getName(), photos.getComponent().getClassName());
        // The cargo order code is passed as the "dispatchOrderCode" extra.
        assertEquals(cargo.getCargoOrderCode(), photos.getStringExtra("dispatchOrderCode"));

        // Uses the first purchase waybill in the server's data.
        CarGoRequestBean request = new Gson().fromJson(server.table("purchaseWaybills").get(0), CarGoRequestBean.class);
        CargoRequestDetailsActivity requestDetails = Robolectric.buildActivity(CargoRequestDetailsActivity.class,
                new Intent().putExtra("data", request)).setup().get();
        idleUntil(() -> rows(requestDetails.findViewById(R.id.lvDetails)).contains(request.getMateriel()));
    }
}
