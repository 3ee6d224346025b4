package com.pelbevia.monitor.logistics.carrier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import static com.pelbevia.monitor.logistics.carrier.Steps.login;
import static com.pelbevia.monitor.logistics.carrier.Steps.row;
import static com.pelbevia.monitor.logistics.carrier.Steps.rows;
import static com.pelbevia.monitor.logistics.carrier.Steps.stored;
import static com.pelbevia.monitor.logistics.carrier.Steps.tap;
import static com.pelbevia.monitor.logistics.carrier.Steps.tapInDialog;
import static com.pelbevia.monitor.logistics.carrier.Steps.type;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.ScreenTest;
import com.pelbevia.monitor.logistics.mine.activity.DriverManagerActivity;
import com.pelbevia.monitor.logistics.mine.activity.EquipmentManagerActivity;
import com.pelbevia.monitor.logistics.mine.activity.MemberChangeCarInfoActivity;
import com.pelbevia.monitor.logistics.mine.activity.MemberOfTheAuditActivity;
import com.pelbevia.monitor.logistics.mine.activity.SocialDriverManagerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import uk.co.senab.photoview.PhotoView;

/**
 * The platform's member screens: audit, social drivers, equipment. No line of the app opens them,
 * so each test starts the screen as the system would.
 */
public class PlatformTest extends ScreenTest {

    /**
     * Several actions run one after another on one audit screen. After each server call, rows are
     * looked up again by their text, because the list is filled anew.
     */
    @Test
    public void memberAuditPassesStopsResetsPasswordShowsDocumentsAndUnbinds() {
        login("admin");
        MemberOfTheAuditActivity audit = Robolectric.buildActivity(MemberOfTheAuditActivity.class).setup().get();
        ListView members = audit.findViewById(R.id.xl_list);
        // The list fills only once the member query has come back, so the test waits for the row
        // instead of reading the adapter straight away.
        idleUntil(() -> rows(members).contains("赵六"));

        // With nothing ticked, the audit button only shows a toast. Ticking the row's check box
        // makes the next click open the confirming dialog.
        audit.findViewById(R.id.btnAudit).performClick();
        assertEquals("请至少选择一条数据进行审核", ShadowToast.getTextOfLatestToast());
        row(members, "赵六").findViewById(R.id.check_box).performClick();
        audit.findViewById(R.id.btnAudit).performClick();
        tapInDialog("通过");
        // The server row changes only after the request has run, so the test polls for checkStatus
        // "2" on CP003 instead of checking once.
        idleUntil(() -> "2".equals(member("CP003").get("checkStatus").getAsString()));

        // The row is found by its account text, not by position, because the list is rebuilt after
        // every action.
        tap(row(members, "会员帐号:13900000001"), "停运");
        tapInDialog("确定");
        idleUntil(() -> "1".equals(member("CP001").get("shutMark").getAsString()));
        // The stop button's label turns to the start label only after the list reloads with
        // shutMark "1".
        idleUntil(() -> texts(row(members, "会员帐号:13900000001")).contains("启运"));

        tap(row(members, "会员帐号:13900000001"), "重置密码");
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_password)).setText("abc123");
        tapInDialog("确定");
        assertEquals("请输入8-20位的密码", ShadowToast.getTextOfLatestToast());
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_password)).setText("Abc12345!");
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_confrim_password)).setText("Abc12345!");
        tapInDialog("确定");
        // The server keeps the password exactly as typed, so it is compared as plain text.
        idleUntil(() -> "Abc12345!".equals(stored(server, "accounts", "userId", "5").get("password").getAsString()));

        tap(row(members, "会员帐号:carrier"), "查看证件");
        Dialog documents = ShadowDialog.getLatestDialog();
        // The pager has no page views until its adapter is set and laid out. Clicking before then
        // would find no child.
        idleUntil(() -> pages(documents).getChildCount() > 0);
        assertEquals(2, pages(documents).getAdapter().getCount());
        // Tapping a page opens a further dialog, so the PhotoView is looked for in the latest
        // dialog, not in the documents dialog.
        pages(documents).getChildAt(0).performClick();
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), PhotoView.class));

        tap(row(members, "会员帐号:13900000001"), "解绑");
        tapInDialog("确定");
        // Unbinding empties carNo, and the reloaded row then has no unbind button.
        idleUntil(() -> member("CP001").get("carNo").getAsString().isEmpty());
        idleUntil(() -> !texts(row(members, "会员帐号:13900000001")).contains("解绑"));
    }

    @Test
    public void socialDriversChangeCarAndEquipmentIsDeleted() {
        login("admin");
        SocialDriverManagerActivity drivers = Robolectric.buildActivity(SocialDriverManagerActivity.class).setup().get();
        ListView list = drivers.findViewById(R.id.xl_list);
        idleUntil(() -> rows(list).contains("李四"));
        // This screen leaves out the member that the general driver screen below shows.
        assertFalse(rows(list).contains("张三"));
        tap(row(list, "李四"), "更换车辆");
        MemberChangeCarInfoActivity change = next(MemberChangeCarInfoActivity.class);
        // The car type below is filled only after the plate is entered, so the test waits for it
        // rather than reading it at once.
        type(change.findViewById(R.id.etCarNo), "湘C34567", change.findViewById(R.id.etWeight));
        TextView kind = change.findViewById(R.id.tvCarType);
        idleUntil(() -> kind.getText().toString().equals("重型厢式货车"));
        change.findViewById(R.id.subBtn).performClick();
        change.findViewById(R.id.subBtn).performClick();
        // Only the toast after the second submit is checked.
        assertEquals("请上传行驶证", ShadowToast.getTextOfLatestToast());

        DriverManagerActivity social = Robolectric.buildActivity(DriverManagerActivity.class).setup().get();
        ListView all = social.findViewById(R.id.xl_list);
        idleUntil(() -> rows(all).contains("张三"));

        EquipmentManagerActivity equipment = Robolectric.buildActivity(EquipmentManagerActivity.class).setup().get();
        ListView devices = equipment.findViewById(R.id.xl_list);
        idleUntil(() -> rows(devices).contains("GPS001"));
        equipment.findViewById(R.id.btnDelete).performClick();
        assertEquals("请至少选择一条数据进行删除", ShadowToast.getTextOfLatestToast());
        row(devices, "GPS001").findViewById(R.id.check_box).performClick();
        equipment.findViewById(R.id.btnDelete).performClick();
        tapInDialog("确定");
        idleUntil(() -> !rows(devices).contains("GPS001"));
        // One of the two equipment rows is left on the server after the first delete.
        assertEquals(1, server.table("equipments").size());
        row(devices, "GPS002").findViewById(R.id.check_box).performClick();
        equipment.findViewById(R.id.btnDelete).performClick();
        tapInDialog("确定");
        // Deleting the last row leaves an empty list, which the screen reports with a toast.
        idleUntil(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void socialDriverManagementShowsADocumentPhoto() {
        login("admin");
        DriverManagerActivity social = Robolectric.buildActivity(DriverManagerActivity.class).setup().get();
        ListView all = social.findViewById(R.id.xl_list);
        idleUntil(() -> rows(all).contains("张三"));
        tap(row(all, "会员帐号:carrier"), "查看证件");
        Dialog documents = ShadowDialog.getLatestDialog();
        idleUntil(() -> pages(documents).getChildCount() > 0);
        pages(documents).getChildAt(0).performClick();
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), PhotoView.class));
    }

    private static ViewPager pages(Dialog dialog) {
        return find(dialog.getWindow().getDecorView(), ViewPager.class);
    }

    /** The first view of the type within the view. */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The instanceof test runs on every pass, so a view that is not a group is never cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Throws AssertionError when no member has this corpCode.
     */
    private static JsonObject member(String corpCode) {
        return stored(server, "members", "corpCode", corpCode);
    }
}
