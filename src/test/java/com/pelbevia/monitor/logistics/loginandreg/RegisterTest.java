package com.pelbevia.monitor.logistics.loginandreg;

import static com.pelbevia.monitor.logistics.loginandreg.LoginTest.account;
import static com.pelbevia.monitor.logistics.loginandreg.LoginTest.login;
import static com.pelbevia.monitor.logistics.loginandreg.LoginTest.prefs;
import static com.pelbevia.monitor.logistics.loginandreg.LoginTest.tap;
import static com.pelbevia.monitor.logistics.loginandreg.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.ScreenTest;
import com.pelbevia.monitor.logistics.home.activity.MainActivity;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.loginandreg.activity.NoticeActivity;
import com.pelbevia.monitor.logistics.loginandreg.activity.RegisterActivity;
import com.pelbevia.monitor.logistics.mine.activity.ChangePassActivity;
import com.pelbevia.monitor.logistics.mine.activity.PhotoActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Register (with terms and photo preview), forgot password, change password. */
@Config(shadows = LoginTest.RunningServices.class)
public class RegisterTest extends ScreenTest {
    private static final String PHONE = "13700000009";

    @Test
    public void registerQueueVehicleThenLogIn() throws IOException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The terms link opens the notice screen, which must show the agreement text.
        login.findViewById(R.id.tv_notice).performClick();
        NoticeActivity notice = next(NoticeActivity.class);
        assertTrue(texts(notice.getWindow().getDecorView()).contains("本人已阅读并同意上述规定。"));
        login.findViewById(R.id.tv_register_queue).performClick();
        RegisterActivity register = next(RegisterActivity.class);
        TextView title = register.findViewById(R.id.actionbarText);
        assertEquals("排队车辆注册", title.getText().toString());
        TextView color = register.findViewById(R.id.tvCarColor);
        // The plate colour is filled in after the screen starts, so wait for it before filling the
        // form.
        idleUntil(() -> "黄牌".equals(color.getText().toString()));

        set(register, R.id.et_drivername, "陈十");
        set(register, R.id.et_password, "pass@1234");
        set(register, R.id.et_surepass, "pass@1234");
        set(register, R.id.etIdcardNo, "430302199001011234");
        set(register, R.id.etCarNo, "湘F67890");
        set(register, R.id.etTonnage, "30");
        set(register, R.id.etOtherCarNo, "湘F6789挂");
        set(register, R.id.et_phone, PHONE);
        // Row 0 of the car types is 重型半挂牵引车. The server then records carKindCode Q11 for the car.
        pick(register, R.id.tvCarType, 0);
        pick(register, R.id.tvFuelType, 1);
        assertEquals("重型半挂牵引车", ((TextView) register.findViewById(R.id.tvCarType)).getText().toString());

        TextView gain = register.findViewById(R.id.tv_gainmessage);
        gain.performClick();
        // The countdown shows 59 s once the code is sent. The wait needs both the code on the
        // server and the counter text.
        idleUntil(() -> server.smsCode(PHONE) != null && "59秒后重新发送".equals(gain.getText().toString()));

        // Queue registration shows five photo slots: one by camera, four from the gallery. All
        // five are uploaded.
        photo(register, R.id.tvDriverLicensePhoto, true);
        photo(register, R.id.tvCarPhoto, false);
        photo(register, R.id.tvFollowPhoto, false);
        photo(register, R.id.tvPfStagePhoto, false);
        photo(register, R.id.tvTrailePhoto, false);
        register.findViewById(R.id.ivCarPhoto).performClick();
        // The preview gets the fixed path of the car photo file.
        assertEquals("/sdcard/lange_carphoto.jpg", next(PhotoActivity.class).getIntent().getStringExtra("path"));

        // a wrong SMS code is refused in a dialog; the right one registers
        set(register, R.id.et_messagecode, server.smsCode(PHONE).equals("000000") ? "111111" : "000000");
        // The code typed above always differs from the one sent: 111111 if the server sent 000000,
        // otherwise 000000.
        register.findViewById(R.id.subBtn).performClick();
        idleUntil(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("验证码错误"));
        // Close the error dialog before typing the right code.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_close).performClick();
        set(register, R.id.et_messagecode, server.smsCode(PHONE));
        register.findViewById(R.id.subBtn).performClick();
        idleUntil(register::isFinishing);

        JsonObject created = account(PHONE);
        assertEquals("P", created.get("corpType").getAsString());
        assertEquals("陈十", created.get("userName").getAsString());
        // Five files, one per photo slot.
        assertEquals(5, server.lastCall("app/user/register").files.size());
        JsonObject car = null;
        // Keeps the last car with this plate. If none matches, car stays null and the next
        // assertion fails.
        for (JsonObject c : server.table("cars")) {
            car = "湘F67890".equals(c.get("carNo").getAsString()) ? c : car;
        }
        assertEquals("Q11", car.get("carKindCode").getAsString());
        assertEquals("2", car.get("carNoColor").getAsString());
        // The car belongs to the driver just registered.
        assertEquals(created.get("userCode").getAsString(), car.get("driverCode").getAsString());

        // the new account logs in (a driver: the main screen with its map is not shown here)
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, PHONE, "pass@1234");
        idleUntil(login::isFinishing);
        // Only which activity was started is checked. The main screen is not built.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerDriverAndCarrierCompanyFromTheLoginLinks() throws IOException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // 承运人注册 shows no trailer photo: the four shown photos are enough
        login.findViewById(R.id.tv_register_driver).performClick();
        RegisterActivity driver = next(RegisterActivity.class);
        // fill() also requests the SMS code and types it.
        fill(driver, "刘一", "13700000011");
        set(driver, R.id.etIdcardNo, "430302199001015678");
        set(driver, R.id.etCarNo, "湘F11111");
        set(driver, R.id.etTonnage, "20");
        pick(driver, R.id.tvCarType, 1);
        pick(driver, R.id.tvFuelType, 0);
        photo(driver, R.id.tvDriverLicensePhoto, false);
        photo(driver, R.id.tvCarPhoto, false);
        photo(driver, R.id.tvFollowPhoto, false);
        photo(driver, R.id.tvPfStagePhoto, false);
        driver.findViewById(R.id.subBtn).performClick();
        idleUntil(driver::isFinishing);
        // Four files for the four photo slots this form shows.
        assertEquals(4, server.lastCall("app/user/register").files.size());
        assertEquals("P", account("13700000011").get("corpType").getAsString());

        // 承运商注册 shows no car or photo section and registers the company
        login.findViewById(R.id.tv_register_carrier).performClick();
        RegisterActivity carrier = next(RegisterActivity.class);
        fill(carrier, "hengtong", "13700000012");
        set(carrier, R.id.et_companyname, "恒通物流有限公司");
        set(carrier, R.id.et_companyshortname, "恒通");
        set(carrier, R.id.et_personname, "韩梅");
        carrier.findViewById(R.id.subBtn).performClick();
        idleUntil(carrier::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        JsonObject created = account("hengtong");
        assertEquals("C", created.get("corpType").getAsString());
        assertEquals("恒通物流有限公司", created.get("corpName").getAsString());
        assertEquals("恒通", created.get("corpNameAbbr").getAsString());
        assertEquals("韩梅", created.get("linkman").getAsString());
        // Logging in as the new company stores its full name in the login preferences.
        login("hengtong");
        assertEquals("恒通物流有限公司", prefs("loginInfo").getString("corpName", ""));
    }

    @Test
    public void registerChecks() {
        // Opened directly with flag "2". The checks below run in order, and each toast names the
        // first problem.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("flag", "2");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        register.findViewById(R.id.subBtn).performClick();
        // An empty form fails first on the driver's name.
        assertEquals("请输入司机姓名", ShadowToast.getTextOfLatestToast());
        set(register, R.id.et_drivername, "陈十");
        set(register, R.id.et_password, "password1");
        register.findViewById(R.id.subBtn).performClick();
        // password1 has letters and digits but no special character, so it is refused.
        assertEquals("密码必须包含字母数字和特殊字符", ShadowToast.getTextOfLatestToast());
        set(register, R.id.et_password, "pass@1234");
        set(register, R.id.et_surepass, "pass@4321");
        register.findViewById(R.id.subBtn).performClick();
        // The passwords must match before anything is sent.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        set(register, R.id.et_phone, "1370000000");
        register.findViewById(R.id.tv_gainmessage).performClick();
        // 1370000000 has only ten digits, so no SMS code is requested.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgotPasswordWithSmsCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forget).performClick();
        // The forgot link opens the reset panel on the login screen itself.
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_forget).getVisibility());
        TextView gain = login.findViewById(R.id.tv_gainmessage);
        set(login, R.id.et_forget_phone, "13700000000");
        gain.performClick();
        // An unregistered number gets no code.
        idleUntil(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        set(login, R.id.et_forget_phone, "13800000003");
        gain.performClick();
        idleUntil(() -> server.smsCode("13800000003") != null && "59秒后重新发送".equals(gain.getText().toString()));

        login.findViewById(R.id.btn_forget).performClick();
        // With no code or new password typed, the reset is refused before any call.
        assertEquals("请输入手机号、验证码和新密码", ShadowToast.getTextOfLatestToast());
        set(login, R.id.et_forget_password, "pass#5678");
        set(login, R.id.et_forget_code, server.smsCode("13800000003").equals("000000") ? "111111" : "000000");
        // The typed code is chosen to differ from the one sent, as in registration.
        login.findViewById(R.id.btn_forget).performClick();
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        set(login, R.id.et_forget_code, server.smsCode("13800000003"));
        login.findViewById(R.id.btn_forget).performClick();
        idleUntil(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new password is sent transformed, not as typed, and the server stores the sent
        // value.
        String sent = server.lastCall("app/system/saveForgetPassword").params.get("password");
        assertNotEquals("pass#5678", sent);
        assertEquals(sent, account("supplier").get("password").getAsString());
        // After the reset, the phone number becomes the login name and the panel closes.
        assertEquals("13800000003", ((TextView) login.findViewById(R.id.et_loginName)).getText().toString());
        assertEquals(View.GONE, login.findViewById(R.id.ll_forget).getVisibility());
    }

    @Test
    public void changePasswordFromMine() {
        MainActivity main = login("customer");
        tap(main.getWindow().getDecorView(), "我的");
        tap(main.getWindow().getDecorView(), "修改密码");
        ChangePassActivity change = next(ChangePassActivity.class);
        // The checks run in order: old password, then strength, then confirmation.
        changeTo(change, "", "pass#5678", "pass#5678");
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        // pass5678 lacks a special character.
        changeTo(change, "pass@1234", "pass5678", "pass5678");
        assertEquals("密码必须包含字母数字和特殊字符", ShadowToast.getTextOfLatestToast());
        changeTo(change, "pass@1234", "pass#5678", "pass#5679");
        assertEquals("密码和确认密码不一致", ShadowToast.getTextOfLatestToast());
        changeTo(change, "pass@1234", "pass#5678", "pass#5678");
        idleUntil(change::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // The new password is sent transformed and stored as sent, while the preferences keep it
        // as typed.
        String sent = server.lastCall("app/user/modifyPassword").params.get("newPassword");
        assertNotEquals("pass#5678", sent);
        assertEquals(sent, account("customer").get("password").getAsString());
        assertEquals("pass#5678", prefs("loginInfo").getString("password", ""));
    }

    @Test
    public void oldPasswordAtLoginOpensChangePasswordThenMain() {
        // A checkdate message on the account makes login show it and open the change-password
        // screen instead of main.
        account("guard").addProperty("checkdate", "半年未修改密码,请及时修改密码");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, "guard", "pass@1234");
        idleUntil(login::isFinishing);
        assertEquals("半年未修改密码,请及时修改密码", ShadowToast.getTextOfLatestToast());
        ChangePassActivity change = next(ChangePassActivity.class);
        changeTo(change, "pass@1234", "pass#5678", "pass#5678");
        idleUntil(change::isFinishing);
        // Once the password is changed, the main screen opens.
        assertEquals(MainActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changeDriverPassword() {
        // With a driveruserId, the screen changes that driver's password and asks for no old
        // password.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangePassActivity.class).putExtra("driveruserId", "6");
        ChangePassActivity change = Robolectric.buildActivity(ChangePassActivity.class, intent).setup().get();
        assertEquals(View.GONE, change.findViewById(R.id.etOldPass).getVisibility());
        assertEquals("修改司机密码", ((TextView) change.findViewById(R.id.actionbarText)).getText().toString());
        changeTo(change, "", "pass#5678", "pass#5678");
        idleUntil(change::isFinishing);
        // Unlike a user's own change, the driver's account stores the password exactly as typed.
        assertEquals("pass#5678", account("13900000002").get("password").getAsString());
    }

    private static void changeTo(ChangePassActivity change, String old, String password, String confirm) {
        set(change, R.id.etOldPass, old);
        set(change, R.id.etNewPass, password);
        set(change, R.id.etConfirmPass, confirm);
        change.findViewById(R.id.subBtn).performClick();
        // Lets the click's posted work run so the toast can be read on return.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void set(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Types the account, password and phone, and the SMS code the server sent to the phone. */
    private static void fill(RegisterActivity register, String name, String phone) {
        set(register, R.id.et_drivername, name);
        set(register, R.id.et_password, "pass@1234");
        set(register, R.id.et_surepass, "pass@1234");
        set(register, R.id.et_phone, phone);
        register.findViewById(R.id.tv_gainmessage).performClick();
        idleUntil(() -> server.smsCode(phone) != null);
        set(register, R.id.et_messagecode, server.smsCode(phone));
    }

    /** Opens a dictionary picker and taps its row. */
    private static void pick(RegisterActivity register, int id, int row) {
        // Remember the current dialog so the wait below only ends when a new one appears.
        Dialog before = ShadowDialog.getLatestDialog();
        register.findViewById(id).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != before);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_list);
        // Clicks the row with a view built from the adapter. The row number serves as both
        // position and id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes a photo for a slot: the camera writes the file the app names through its FileProvider
     * (the provider's root is the external storage), the gallery hands back a picture's file Uri.
     */
    private static void photo(RegisterActivity register, int button, boolean camera) throws IOException {
        register.findViewById(button).performClick();
        // Picks camera or gallery in the chooser dialog, then takes the intent it started for a
        // result.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), camera ? "拍照" : "从相册选择");
        Intent request = shadowOf(register).getNextStartedActivityForResult().intent;
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        // A small, filled picture so the JPEG is a real image.
        picture.eraseColor(0xff3366cc);
        if (camera) {
            // The app names the camera output through its FileProvider. The test writes the
            // picture under external storage, at that Uri's last segment.
            Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            assertEquals("com.pelbevia.monitor.logistics.provider", output.getAuthority());
            try (OutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), output.getLastPathSegment()))) {
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // The camera result carries no data, so the app must read the file it named.
            shadowOf(register).receiveResult(request, Activity.RESULT_OK, null);
        } else {
            // One file per slot, named after the button id, so no two slots share a picture.
            File file = new File(Environment.getExternalStorageDirectory(), "gallery" + button + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // The gallery answers with the picture's file Uri.
            shadowOf(register).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
