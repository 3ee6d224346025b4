package com.pelbevia.monitor.logistics.transport;

import static com.pelbevia.monitor.logistics.transport.WaybillSteps.billCodes;
import static com.pelbevia.monitor.logistics.transport.WaybillSteps.deviceAt;
import static com.pelbevia.monitor.logistics.transport.WaybillSteps.field;
import static com.pelbevia.monitor.logistics.transport.WaybillSteps.loginAs;
import static com.pelbevia.monitor.logistics.transport.WaybillSteps.row;
import static com.pelbevia.monitor.logistics.transport.WaybillSteps.tap;
import static com.pelbevia.monitor.logistics.transport.WaybillSteps.tapButton;
import static com.pelbevia.monitor.logistics.transport.WaybillSteps.waybills;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.google.gson.JsonObject;
import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.ScreenTest;
import com.pelbevia.monitor.logistics.base.MyApplication;
import com.pelbevia.monitor.logistics.home.activity.MainActivity;
import com.pelbevia.monitor.logistics.transport.activity.LineUpInfoActivtiy;
import com.pelbevia.monitor.logistics.view.xlistview.XListView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J6: a truck can apply to queue only inside the waiting area; the queue screen then shows its place. */
@Config(instrumentedPackages = "com.pelbevia.monitor.logistics.util")
public class QueueTest extends ScreenTest {

    @After
    public void leave() {
        WaybillSteps.leave();
    }

    @Test
    public void queueingOnlyInsideTheWaitingArea() {
        MainActivity main = loginAs("carrier");
        XListView sales = waybills(main, "销售运单").findViewById(R.id.xlvCargo);
        idleUntil(() -> billCodes(sales).size() == 3);
        // the queue screen (a driver's tile 排队信息 opens it): no place yet
        Robolectric.buildActivity(LineUpInfoActivtiy.class).setup();
        idleUntil(() -> "暂无排队信息".equals(ShadowToast.getTextOfLatestToast()));

        deviceAt(27.90, 112.95, "湘潭市", "湘潭市岳塘区钢城路");
        tapButton(row(sales, "XS202401001"), "申请排队");
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertTrue(texts(refusal.getWindow().getDecorView()).contains("请前往指定区域进行排队"));
        tap(refusal, "关闭");
        assertEquals(2, server.table("queue").size());

        deviceAt(27.86, 112.90, "湘潭市", "湘潭市岳塘区钢城路");
        tapButton(row(sales, "XS202401001"), "申请排队");
        tap(ShadowDialog.getLatestDialog(), "确定");
        idleUntil(() -> "排队中".equals(field(sales, "XS202401001", R.id.tvQueueStatus)));
        assertTrue(MyApplication.getInstance().player.isPlaying());
        JsonObject queued = server.table("queue").get(2);
        assertEquals("XS202401001", queued.get("billCode").getAsString());
        assertEquals("棒材库", queued.get("factory").getAsString());

        LineUpInfoActivtiy info = Robolectric.buildActivity(LineUpInfoActivtiy.class).setup().get();
        idleUntil(() -> texts(info.getWindow().getDecorView()).contains("XS202401001"));
        assertTrue(texts(info.getWindow().getDecorView()).contains(queued.get("numberNo").getAsString()));
    }
}
