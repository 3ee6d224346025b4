package com.pelbevia.monitor.logistics.mine;

import static com.pelbevia.monitor.logistics.mine.VehicleAdminTest.clickInDialog;
import static com.pelbevia.monitor.logistics.mine.VehicleAdminTest.pick;
import static com.pelbevia.monitor.logistics.mine.VehicleAdminTest.takePhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.ScreenTest;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.mine.activity.CarInformationActivity;
import com.pelbevia.monitor.logistics.mine.activity.CarRoleChangeDriverActivity;
import com.pelbevia.monitor.logistics.mine.activity.InformationActivity;
import com.pelbevia.monitor.logistics.mine.activity.OldDriverPhoneActivity;
import com.pelbevia.monitor.logistics.mine.activity.PersonInfoActivity;
import com.pelbevia.monitor.logistics.mine.fragment.MineFragment;
import com.pelbevia.monitor.logistics.util.PreforenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

/** The Mine tab and the 信息维护 tile: profile, my vehicle, change of driver. */
public class ProfileTest extends ScreenTest {

    @Test
    public void companyProfileLoadsAndSavesWithTheProvincePicker() throws InterruptedException {
        login("carrier");
        View mine = mineTab();
        mine.findViewById(R.id.llTitle).performClick();
        PersonInfoActivity person = next(PersonInfoActivity.class);
        // texts() puts each shown text on its own line, so the header must list name, login name,
        // company, type and status in this order.
        assertTrue(texts(person.getWindow().getDecorView()).contains("张三\ncarrier\n顺达运输有限公司\n承运商\n已审核"));
        person.findViewById(R.id.tvInformation).performClick();
        InformationActivity info = next(InformationActivity.class);
        TextView region = info.findViewById(R.id.tvDestination);
        // Waiting on the region text ties the reads below to the loaded profile.
        idleUntil(() -> "湖南省湘潭市雨湖区".equals(region.getText().toString()));
        assertEquals("顺达运输有限公司", ((TextView) info.findViewById(R.id.tvCompanyname)).getText().toString());
        EditText contact = info.findViewById(R.id.etContacts);
        EditText phone = info.findViewById(R.id.etPhone);
        assertEquals("张三", contact.getText().toString());

        // Each check must fail before any request is sent: first the empty contact, then a 7-digit
        // phone.
        contact.setText("");
        info.findViewById(R.id.subBtn).performClick();
        assertEquals("联系人不能为空", ShadowToast.getTextOfLatestToast());
        contact.setText("李经理");
        phone.setText("1380000");
        info.findViewById(R.id.subBtn).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13811112222");

        // the region list is read from assets/province.json on a thread of its own
        ((Thread) ReflectionHelpers.getField(info, "thread")).join();
        // The picker's preset choice gives 湖南省长沙市芙蓉区, which the save sends as codes 430100 and
        // 430102.
        region.performClick();
        clickInDialog("确定");
        assertEquals("湖南省长沙市芙蓉区", region.getText().toString());
        info.findViewById(R.id.subBtn).performClick();
        idleUntil(info::isFinishing);
        // addressDetail is sent as the new region text followed by the unchanged street part.
        JsonObject corp = server.table("profiles").get(0).getAsJsonObject("corp");
        assertEquals("李经理", corp.get("linkman").getAsString());
        assertEquals("13811112222", corp.get("linkmanMobile").getAsString());
        assertEquals("430100", corp.get("cityCode").getAsString());
        assertEquals("430102", corp.get("areaCode").getAsString());
        assertEquals("湖南省长沙市芙蓉区钢城路18号", corp.get("addressDetail").getAsString());
    }

    @Test
    public void companyProfileSavesANewLicencePhoto() throws IOException {
        // a supplier whose certification was turned down may change its photos
        server.table("profiles").get(1).getAsJsonObject("corp").addProperty("checkStatus", "1");
        login("supplier");
        mineTab().findViewById(R.id.llTitle).performClick();
        next(PersonInfoActivity.class).findViewById(R.id.tvInformation).performClick();
        InformationActivity info = next(InformationActivity.class);
        EditText contact = info.findViewById(R.id.etContacts);
        idleUntil(() -> "钱五".equals(contact.getText().toString()));
        info.findViewById(R.id.llBusinessPhoto).performClick();
        takePhoto(info);
        contact.setText("钱文博");
        info.findViewById(R.id.subBtn).performClick();
        idleUntil(info::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject corp = server.table("profiles").get(1).getAsJsonObject("corp");
        // The part name the app uploaded must be what the server stored and must point to a kept
        // file.
        String sent = server.lastCall("app/user/saveMessageInfo").files.get("picLicense");
        assertEquals(sent, corp.get("picLicense").getAsString());
        assertNotNull(server.file(sent));
        assertEquals("钱文博", corp.get("linkman").getAsString());
    }

    /**
     * The car form checks the weight before the trailer photo, and saves only the photo that was
     * retaken.
     */
    @Test
    public void myVehicleNeedsEveryPhotoAndSavesTheChanges() throws IOException {
        login("13900000003");
        View mine = mineTab();
        mine.findViewById(R.id.llInfoChange).performClick();
        CarInformationActivity car = next(CarInformationActivity.class);
        TextView kind = car.findViewById(R.id.tvCarType);
        idleUntil(() -> "重型厢式货车".equals(kind.getText().toString()));
        assertEquals("蓝色", ((TextView) car.findViewById(R.id.tvCarColor)).getText().toString());
        assertEquals("18", ((EditText) car.findViewById(R.id.etTonnage)).getText().toString());

        kind.performClick();
        pick("重型自卸货车");
        ((EditText) car.findViewById(R.id.etTonnage)).setText("");
        car.findViewById(R.id.subBtn).performClick();
        assertEquals("车重不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) car.findViewById(R.id.etTonnage)).setText("25");
        car.findViewById(R.id.subBtn).performClick();
        assertEquals("挂车照片不能为空", ShadowToast.getTextOfLatestToast());
        car.findViewById(R.id.tvTrailePhoto).performClick();
        takePhoto(car);
        car.findViewById(R.id.subBtn).performClick();
        idleUntil(car::isFinishing);
        JsonObject saved = server.table("cars").get(2);
        // The kind list pairs 重型自卸货车 with code H15.
        assertEquals("H15", saved.get("carKindCode").getAsString());
        assertEquals("重型自卸货车", saved.get("carKindName").getAsString());
        assertEquals("25", saved.get("carWeight").getAsString());
        assertNotNull(server.file(saved.get("handCarPhoto").getAsString()));
        // The car photo was not retaken, so it keeps its stored name and only the trailer photo is
        // uploaded.
        assertEquals("photo1.png", saved.get("carPhoto").getAsString());
    }

    @Test
    public void changeOfDriverFirstVerifiesTheOldDriversPhone() {
        login("13900000001");
        View mine = mineTab();
        mine.findViewById(R.id.llChangeDriver).performClick();
        // started() waits for the server answer that decides which screen opens, unlike next().
        OldDriverPhoneActivity old = started(OldDriverPhoneActivity.class);
        EditText phone = old.findViewById(R.id.etPhone);
        EditText code = old.findViewById(R.id.et_messagecode);
        phone.setText("13900000001");
        old.findViewById(R.id.subBtn).performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        old.findViewById(R.id.tv_gainmessage).performClick();
        idleUntil(() -> server.smsCode("13900000001") != null);
        // A code with a leading x never matches, so the error path is checked before the right
        // code.
        code.setText("x" + server.smsCode("13900000001"));
        old.findViewById(R.id.subBtn).performClick();
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        code.setText(server.smsCode("13900000001"));
        old.findViewById(R.id.subBtn).performClick();
        idleUntil(old::isFinishing);

        CarRoleChangeDriverActivity change = next(CarRoleChangeDriverActivity.class);
        EditText newPhone = change.findViewById(R.id.etPhone);
        EditText name = change.findViewById(R.id.etDriverName);
        // Focus, type, unfocus: the driver lookup runs as the phone field loses focus.
        newPhone.requestFocus();
        newPhone.setText("13900000009");
        newPhone.clearFocus();
        idleUntil(() -> "周九".equals(name.getText().toString()));
        // A registered driver's name is filled in and locked.
        assertFalse(name.isEnabled());
        change.findViewById(R.id.tv_gainmessage).performClick();
        idleUntil(() -> server.smsCode("13900000009") != null);
        ((EditText) change.findViewById(R.id.et_messagecode)).setText(server.smsCode("13900000009"));
        change.findViewById(R.id.btnSave).performClick();
        idleUntil(change::isFinishing);
        JsonObject car = server.table("cars").get(0);
        assertEquals("周九", car.get("driverName").getAsString());
        assertEquals("13900000009", car.get("driverMobile").getAsString());
        // The change is written to the car directly and leaves no pending change record.
        assertTrue(server.table("driverChanges").isEmpty());
    }

    @Test
    public void changeOfDriverWithoutAnOldPhoneCheckAsksForTheNewDriver() {
        login("13900000002");
        View mine = mineTab();
        mine.findViewById(R.id.llChangeDriver).performClick();
        // For this account the app skips the old-phone check and opens the new-driver screen.
        CarRoleChangeDriverActivity change = started(CarRoleChangeDriverActivity.class);
        EditText phone = change.findViewById(R.id.etPhone);
        EditText name = change.findViewById(R.id.etDriverName);
        change.findViewById(R.id.btnSave).performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());

        phone.requestFocus();
        phone.setText("13700000009");
        phone.clearFocus();
        // the lookup finds no driver: its waiting dialog closes and the fields stay open
        idleUntil(() -> server.lastCall("app/drivercar/getRegisterDriver") != null && !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(name.isEnabled());
        change.findViewById(R.id.btnSave).performClick();
        assertEquals("司机姓名不能为空", ShadowToast.getTextOfLatestToast());
        name.setText("钱十二");
        ((EditText) change.findViewById(R.id.etIdCard)).setText("430302199003031234");
        change.findViewById(R.id.btnSave).performClick();
        // No code was requested, so the save is refused and the car keeps its old driver.
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
        assertEquals("王五", server.table("cars").get(1).get("driverName").getAsString());
    }

    @Test
    public void carriersMineTabShowsNoDriverEntriesAndAsksPlainlyBeforeLoggingOut() {
        login("carrier");
        View mine = mineTab();
        assertFalse(texts(mine).contains("信息修改"));
        assertFalse(texts(mine).contains("更换司机"));
        mine.findViewById(R.id.tvExit).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("提示\n确认退出登录？\n取消\n确定\n", texts(dialog));
        // A plain confirmation: the input in the shared dialog layout stays hidden.
        assertFalse(dialog.findViewById(R.id.et_content).isShown());
    }

    /** The screen the app starts once the server has answered. */
    private static <T extends Activity> T started(Class<T> type) {
        // peek leaves the intent queued, so next() can still take it.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(type);
    }

    /** Logs in through the login screen, as a user does; the app then holds the session cookie. */
    private static void login(String name) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_loginName)).setText(name);
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        login.findViewById(R.id.subBtn).performClick();
        idleUntil(() -> PreforenceUtils.getBooleanData("loginInfo", "isLogin"));
        // Takes the screen that login started, so next() in the test only sees screens the test
        // itself opens.
        shadowOf(login).getNextStartedActivity();
    }

    /**
     * The Mine tab as MainActivity shows it (MainActivity itself starts the map SDK for P and O
     * accounts, which these tests leave out).
     */
    private static View mineTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        // commitNow, so the fragment's view exists when this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        return mine.getView();
    }

}
