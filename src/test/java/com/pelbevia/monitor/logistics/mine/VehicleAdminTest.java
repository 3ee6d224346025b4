package com.pelbevia.monitor.logistics.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;


import com.google.gson.JsonObject;
import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.ScreenTest;
import com.pelbevia.monitor.logistics.home.activity.AddViolationRecordActivity;
import com.pelbevia.monitor.logistics.home.activity.ViolationCarRecordActivity;
import com.pelbevia.monitor.logistics.home.activity.ViolationSeePhotoActivity;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.mine.activity.CarCheckActivity;
import com.pelbevia.monitor.logistics.mine.activity.CarManageActivity;
import com.pelbevia.monitor.logistics.mine.activity.ChangeDriverActivity;
import com.pelbevia.monitor.logistics.mine.activity.DrivderBindCarActivity;
import com.pelbevia.monitor.logistics.mine.activity.DriverManageActivity;
import com.pelbevia.monitor.logistics.mine.activity.DriverManagerActivity;
import com.pelbevia.monitor.logistics.mine.activity.MemberChangeCarInfoActivity;
import com.pelbevia.monitor.logistics.mine.activity.MemberOfTheAuditActivity;
import com.pelbevia.monitor.logistics.mine.activity.PhotoActivity;
import com.pelbevia.monitor.logistics.mine.activity.TrafficSignActivity;
import com.pelbevia.monitor.logistics.tempRegister.activity.TempCarRegisterActivity;
import com.pelbevia.monitor.logistics.tempRegister.activity.TempRerRegisterActivity;
import com.pelbevia.monitor.logistics.util.PreforenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

/**
 * Platform (O) tiles: violation vehicles, vehicle audit, vehicle management, driver management,
 * temporary staff and vehicle entry.
 */
// a tall screen, so that every row of the lists is laid out and can be tapped
@Config(qualifiers = "h2400dp")
public class VehicleAdminTest extends ScreenTest {

    @Test
    public void violationListFiltersReviewsAndShowsPhotos() {
        login("admin");
        ViolationCarRecordActivity screen = Robolectric.buildActivity(ViolationCarRecordActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.xlList);
        idleUntil(() -> shown(list).contains("湘A12345\n黄色\n平台管理员\n厂区超速行驶"));
        idleUntil(() -> shown(list).contains("湘B23456"));

        ((EditText) screen.findViewById(R.id.etCarNo)).setText("湘B");
        screen.findViewById(R.id.tvCarColor).performClick();
        pick("黄牌");
        screen.findViewById(R.id.tvEndTime).performClick();
        clickInDialog("确定");
        String end = ((TextView) screen.findViewById(R.id.tvEndTime)).getText().toString();
        assertTrue(end.matches("\\d{4}-\\d{2}-\\d{2} 23:59:59"));
        screen.findViewById(R.id.confirm_Button).performClick();
        idleUntil(() -> !shown(list).contains("湘A12345"));
        assertEquals(end, server.lastCall("app/drivercar/errorCarListData").params.get("endTime"));
        assertEquals("湘B", server.lastCall("app/drivercar/errorCarListData").params.get("carNo"));
        assertEquals("2", server.lastCall("app/drivercar/errorCarListData").params.get("carNoColor"));
        idleUntil(() -> shown(list).contains("湘B23456"));

        screen.findViewById(R.id.reset_Button).performClick();
        screen.findViewById(R.id.confirm_Button).performClick();
        idleUntil(() -> shown(list).contains("湘A12345"));
        click(list, "审核");
        clickInDialog("确定");
        idleUntil(() -> "2".equals(row("violations", "id", "1").get("checkStatus").getAsString()) && shown(list).contains("已审核\n查看照片"));
        assertEquals("平台管理员", row("violations", "id", "1").get("checkUser").getAsString());

        click(list, "查看照片");
        ViolationSeePhotoActivity photos = next(ViolationSeePhotoActivity.class);
        GridView grid = photos.findViewById(R.id.gv_photos);
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        assertEquals("http://203.0.113.10:8000/app/file/photo2.png", next(PhotoActivity.class).getIntent().getStringExtra("path"));
    }

    @Test
    public void addedViolationIsCheckedSentWithItsPhotoAndListed() throws IOException {
        login("admin");
        ViolationCarRecordActivity records = Robolectric.buildActivity(ViolationCarRecordActivity.class).setup().get();
        ListView list = records.findViewById(R.id.xlList);
        idleUntil(() -> list.getAdapter() != null);
        records.findViewById(R.id.btnAdd).performClick();
        AddViolationRecordActivity add = next(AddViolationRecordActivity.class);

        add.findViewById(R.id.tvAdd).performClick();
        assertEquals("车牌号不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.etCarNo)).setText("湘F67890");
        add.findViewById(R.id.tvAdd).performClick();
        assertEquals("车牌颜色不能为空", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.tvCarPlateColor).performClick();
        pick("蓝牌");
        add.findViewById(R.id.tvAdd).performClick();
        assertEquals("违规原因不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.etErrorMsg)).setText("厂内逆行");
        add.findViewById(R.id.tvAddPhoto).performClick();
        takePhoto(add);
        assertEquals(1, ((GridView) add.findViewById(R.id.gvPhotos)).getAdapter().getCount());

        add.findViewById(R.id.tvAdd).performClick();
        idleUntil(add::isFinishing);
        JsonObject saved = row("violations", "carNo", "湘F67890");
        assertEquals("厂内逆行", saved.get("errorMsg").getAsString());
        assertEquals("蓝色", saved.get("carNoColorName").getAsString());
        assertNotNull(server.file(saved.get("errorImg").getAsString()));
        // the list hears refreshViolation and loads again
        idleUntil(() -> shown(list).contains("湘F67890\n蓝色\n平台管理员\n厂内逆行"));
    }

    @Test
    public void carAuditPassesTheTickedCars() {
        login("admin");
        CarCheckActivity screen = Robolectric.buildActivity(CarCheckActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.xl_list);
        idleUntil(() -> shown(list).contains("湘C34567"));
        assertFalse(shown(list).contains("湘A12345"));
        click(list, "车辆照片");
        assertEquals("http://203.0.113.40:8000/app/file/photo1.png", next(PhotoActivity.class).getIntent().getStringExtra("path"));

        screen.findViewById(R.id.btnSave).performClick();
        assertEquals("请选择一条要审核的数据", ShadowToast.getTextOfLatestToast());
        list.findViewById(R.id.cbBox).performClick();
        screen.findViewById(R.id.btnSave).performClick();
        clickInDialog("审核通过");
        idleUntil(() -> "3".equals(row("cars", "id", "3").get("status").getAsString()) && !shown(list).contains("湘C34567"));
        assertEquals("3", server.lastCall("app/drivercar/carPassAudit").params.get("ids"));
        assertEquals("审核通过", row("cars", "id", "3").get("statusName").getAsString());
    }

    @Test
    public void carManagementFiltersResetsPasswordAndSavesSigns() {
        login("admin");
        CarManageActivity screen = Robolectric.buildActivity(CarManageActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.xl_list);
        idleUntil(() -> shown(list).contains("湘A12345") && shown(list).contains("湘B23456"));
        ((EditText) screen.findViewById(R.id.etBindPhone)).setText("13900000002");
        screen.findViewById(R.id.confirmButton).performClick();
        idleUntil(() -> !shown(list).contains("湘A12345"));
        idleUntil(() -> shown(list).contains("湘B23456"));
        screen.findViewById(R.id.resetButton).performClick();
        screen.findViewById(R.id.confirmButton).performClick();
        idleUntil(() -> shown(list).contains("湘A12345"));

        click(list, "重置密码");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_password)).setText("Abc@12345");
        ((EditText) dialog.findViewById(R.id.et_confrim_password)).setText("Abc@12345");
        clickInDialog("确定");
        idleUntil(() -> "Abc@12345".equals(row("accounts", "loginName", "13900000001").get("password").getAsString()));

        click(list, "车辆标志");
        TrafficSignActivity signs = next(TrafficSignActivity.class);
        TextView shutMark = signs.findViewById(R.id.shut_mark);
        idleUntil(() -> "启运".equals(shutMark.getText().toString()));
        assertEquals("湘A1234挂", ((TextView) signs.findViewById(R.id.et_trailerCarNo)).getText().toString());
        shutMark.performClick();
        pick("停运");
        int loads = server.calls().size();
        signs.findViewById(R.id.btnSave).performClick();
        idleUntil(signs::isFinishing);
        assertEquals("1", row("cars", "id", "1").get("shutMarkCode").getAsString());
        assertEquals("停运", row("cars", "id", "1").get("shutMarkName").getAsString());
        // refresh_carManage: the list loads again
        idleUntil(() -> server.lastCall("app/drivercar/listCarData") != null
                && server.calls().lastIndexOf(server.lastCall("app/drivercar/listCarData")) > loads);
    }

    @Test
    public void signsOfACarWithoutATrailerSaveOnceOneIsTyped() {
        login("admin");
        CarManageActivity screen = Robolectric.buildActivity(CarManageActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.xl_list);
        idleUntil(() -> shown(list).contains("湘B23456"));
        ((EditText) screen.findViewById(R.id.etBindPhone)).setText("13900000002");
        screen.findViewById(R.id.confirmButton).performClick();
        idleUntil(() -> !shown(list).contains("湘A12345"));
        click(list, "车辆标志");
        TrafficSignActivity signs = next(TrafficSignActivity.class);
        idleUntil(() -> "启运".equals(((TextView) signs.findViewById(R.id.shut_mark)).getText().toString()));
        ((EditText) signs.findViewById(R.id.et_trailerCarNo)).setText("湘B2345挂");
        signs.findViewById(R.id.btnSave).performClick();
        idleUntil(signs::isFinishing);
        assertEquals("湘B2345挂", row("cars", "id", "2").get("trailerCarNo").getAsString());
    }

    @Test
    public void changeDriverOfAManagedCarNeedsTheNewDriversSmsCode() {
        login("admin");
        CarManageActivity screen = Robolectric.buildActivity(CarManageActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.xl_list);
        idleUntil(() -> shown(list).contains("更换司机"));
        click(list, "更换司机");
        ChangeDriverActivity change = next(ChangeDriverActivity.class);
        EditText phone = change.findViewById(R.id.etPhone);
        EditText name = change.findViewById(R.id.etDriverName);
        phone.requestFocus();
        phone.setText("13900000009");
        phone.clearFocus();
        idleUntil(() -> "周九".equals(name.getText().toString()));
        assertFalse(name.isEnabled());

        change.findViewById(R.id.tv_gainmessage).performClick();
        idleUntil(() -> server.smsCode("13900000009") != null);
        EditText code = change.findViewById(R.id.et_messagecode);
        code.setText("x" + server.smsCode("13900000009"));
        change.findViewById(R.id.subBtn).performClick();
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        code.setText(server.smsCode("13900000009"));
        change.findViewById(R.id.subBtn).performClick();
        idleUntil(change::isFinishing);
        JsonObject car = row("cars", "carCode", "CAR001");
        assertEquals("周九", car.get("driverName").getAsString());
        assertEquals("U009", car.get("driverCode").getAsString());
        idleUntil(() -> shown(list).contains("13900000009"));
    }

    @Test
    public void driverListOpensTheCarsBoundToADriver() {
        login("admin");
        DriverManageActivity screen = Robolectric.buildActivity(DriverManageActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.xl_list);
        idleUntil(() -> shown(list).contains("王五") && shown(list).contains("周九"));
        ((EditText) screen.findViewById(R.id.etPhone)).setText("13900000002");
        screen.findViewById(R.id.confirm_button).performClick();
        idleUntil(() -> !shown(list).contains("周九"));

        click(list, "绑定车辆");
        DrivderBindCarActivity cars = next(DrivderBindCarActivity.class);
        ListView carList = cars.findViewById(R.id.xlList);
        idleUntil(() -> shown(carList).contains("湘B23456"));
        assertEquals("U006", server.lastCall("app/drivercar/listDriverCarData").params.get("driverCode"));
        assertFalse(shown(carList).contains("湘A12345"));
    }

    @Test
    public void boundCarsCanBeTouchedWhileTheyRefresh() {
        login("admin");
        JsonObject second = row("cars", "carNo", "湘B23456").deepCopy();
        second.addProperty("id", "B2");
        second.addProperty("carNo", "湘B23457");
        server.store().getAsJsonArray("cars").add(second);
        DrivderBindCarActivity cars = Robolectric.buildActivity(DrivderBindCarActivity.class,
                new Intent().putExtra("driverCode", "U006")).setup().get();
        ListView carList = cars.findViewById(R.id.xlList);
        idleUntil(() -> shown(carList).contains("湘B23457"));
        cars.onRefresh();
        // the user touches the second car before the answer arrives
        View row = carList.getChildAt(2);
        float y = row.getTop() + row.getHeight() / 2f;
        carList.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        carList.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
        idleUntil(() -> shown(carList).contains("湘B23456") && shown(carList).contains("湘B23457"));
        server.store().getAsJsonArray("cars").remove(second);
    }

    @Test
    public void socialDriverFilterAppliesWhileAPickerLoads() {
        login("admin");
        DriverManagerActivity screen = Robolectric.buildActivity(DriverManagerActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.xl_list);
        idleUntil(() -> shown(list).contains("张三") && shown(list).contains("赵六"));
        ((EditText) screen.findViewById(R.id.etPhone)).setText("13900000003");
        screen.findViewById(R.id.btnConfirm).performClick();
        // the review-status picker is opened before the filtered list arrives
        screen.findViewById(R.id.linearReviewStatus).performClick();
        pick("已审核");
        idleUntil(() -> !shown(list).contains("张三") && shown(list).contains("赵六"));
    }

    @Test
    public void memberListOpensTheSignsOfTheMembersCar() {
        login("admin");
        MemberOfTheAuditActivity screen = Robolectric.buildActivity(MemberOfTheAuditActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.xl_list);
        idleUntil(() -> shown(list).contains("车辆标志"));
        click(list, "车辆标志");
        TrafficSignActivity signs = next(TrafficSignActivity.class);
        idleUntil(() -> "湘A1234挂".equals(((TextView) signs.findViewById(R.id.et_trailerCarNo)).getText().toString()));
        assertEquals("1", server.lastCall("app/member/getCarSignData").params.get("id"));
    }

    @Test
    public void memberChangesToANewCarWithItsPhotos() throws IOException {
        login("admin");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MemberOfTheAuditActivity screen = Robolectric.buildActivity(MemberOfTheAuditActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.xl_list);
        idleUntil(() -> shown(list).contains("更换车辆"));
        click(list, "更换车辆");
        MemberChangeCarInfoActivity change = next(MemberChangeCarInfoActivity.class);
        EditText plate = change.findViewById(R.id.etCarNo);
        plate.requestFocus();
        plate.setText("湘K7Q130");
        EditText weight = change.findViewById(R.id.etWeight);
        weight.requestFocus(); // the plate is looked up as its field loses focus; wait for the answer
        idleUntil(() -> server.lastCall("app/member/getMemberCarData") != null && !ShadowDialog.getLatestDialog().isShowing());
        weight.setText("40");
        change.findViewById(R.id.tvCarType).performClick();
        pick("重型自卸货车");
        change.findViewById(R.id.tvDriverLicensePhoto).performClick();
        takePhoto(change);
        change.findViewById(R.id.tvCarPhoto).performClick();
        takePhoto(change);
        change.findViewById(R.id.subBtn).performClick();
        idleUntil(change::isFinishing);

        // refresh_member_audit: the list loads again and shows the member's new car
        idleUntil(() -> shown(list).contains("湘K7Q130"));
        JsonObject member = row("members", "userId", "5");
        assertEquals("40", member.get("carWeight").getAsString());
        assertNotNull(server.file(member.get("carPhotoUrl").getAsString()));
        assertNotNull(server.file(member.get("carRegistrationUrl").getAsString()));
    }

    @Test
    public void memberCarFormFillsFromThePlateWhenTheCarTypeIsTappedNext() {
        login("admin");
        MemberOfTheAuditActivity screen = Robolectric.buildActivity(MemberOfTheAuditActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.xl_list);
        idleUntil(() -> shown(list).contains("更换车辆"));
        click(list, "更换车辆");
        MemberChangeCarInfoActivity change = next(MemberChangeCarInfoActivity.class);
        EditText plate = change.findViewById(R.id.etCarNo);
        plate.requestFocus();
        plate.setText("湘C34567");
        // the car type is tapped straight from the plate: the plate is looked up as the list of kinds loads
        change.findViewById(R.id.tvCarType).performClick();
        pick("重型自卸货车");
        idleUntil(() -> "18".equals(((EditText) change.findViewById(R.id.etWeight)).getText().toString()));
    }

    @Test
    public void tempStaffApplicationIsCheckedThenSaved() {
        login("admin");
        TempRerRegisterActivity screen = Robolectric.buildActivity(TempRerRegisterActivity.class).setup().get();
        EditText name = screen.findViewById(R.id.et_idName);
        EditText mobile = screen.findViewById(R.id.et_perOwnerMobile);
        EditText idCard = screen.findViewById(R.id.et_idCard);
        View submit = screen.findViewById(R.id.subBtn);
        submit.performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        name.setText("陈十二");
        mobile.setText("1370000001");
        submit.performClick();
        assertEquals("请输入11位的正确手机号", ShadowToast.getTextOfLatestToast());
        mobile.setText("13700000012");
        idCard.setText("43030219920303333");
        submit.performClick();
        assertEquals("身份证格式不正确", ShadowToast.getTextOfLatestToast());
        idCard.setText("43030219920303333X");
        ((EditText) screen.findViewById(R.id.et_dptCode)).setText("基建部");
        screen.findViewById(R.id.tv_gender).performClick();
        pick("女");
        screen.findViewById(R.id.tv_perType).performClick();
        pick("来访人员");
        screen.findViewById(R.id.tv_pointLevel).performClick();
        pick("西大门");
        submit.performClick();
        assertEquals("请选择出/入厂时间", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.tv_beginTime).performClick();
        clickInDialog("确定");
        screen.findViewById(R.id.tv_overTime).performClick();
        clickInDialog("确定");
        String begin = ((TextView) screen.findViewById(R.id.tv_beginTime)).getText().toString();

        submit.performClick();
        idleUntil(() -> "申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject saved = server.table("tempPersons").get(1);
        assertEquals("43030219920303333X", saved.get("idCard").getAsString());
        assertEquals("2", saved.get("gender").getAsString());
        assertEquals("2", saved.get("perType").getAsString());
        assertEquals("2", saved.get("pointLevel").getAsString());
        assertEquals(begin, saved.get("beginTime").getAsString());
        assertEquals(19, begin.length());
        assertEquals("", name.getText().toString());
    }

    @Test
    public void tempVehicleApplicationFillsTheCarFromItsPlateAndSavesTheGates() {
        login("admin");
        TempCarRegisterActivity screen = Robolectric.buildActivity(TempCarRegisterActivity.class).setup().get();
        EditText plate = screen.findViewById(R.id.et_carNo);
        plate.requestFocus();
        plate.setText("湘F00000");
        screen.findViewById(R.id.tv_beginTime).performClick();
        idleUntil(() -> "未查询到该车辆，请填写车辆信息".equals(ShadowToast.getTextOfLatestToast()));
        clickInDialog("取消");
        plate.requestFocus();
        plate.setText("湘F67890");
        screen.findViewById(R.id.tv_beginTime).performClick();
        clickInDialog("确定");
        TextView owner = screen.findViewById(R.id.tv_carOwnerName);
        idleUntil(() -> "郑十".equals(owner.getText().toString()));
        assertEquals("30.0", ((TextView) screen.findViewById(R.id.tv_extNum01)).getText().toString());

        View submit = screen.findViewById(R.id.subBtn);
        submit.performClick();
        assertEquals("请选择入厂门卫", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.checkBox2).performClick();
        screen.findViewById(R.id.checkBox5).performClick();
        submit.performClick();
        assertEquals("请选择出/入厂时间", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.tv_overTime).performClick();
        clickInDialog("确定");
        String over = ((TextView) screen.findViewById(R.id.tv_overTime)).getText().toString();

        submit.performClick();
        idleUntil(() -> "申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject saved = server.table("tempCars").get(0);
        assertEquals("门卫2,门卫5,", saved.get("pointLevel").getAsString());
        assertEquals("郑十", saved.get("carOwnerName").getAsString());
        assertEquals(over, saved.get("overTime").getAsString());
        assertEquals("", plate.getText().toString());
    }

    @Test
    public void tempVehicleUnknownPlateDropsThePreviousCar() {
        login("admin");
        TempCarRegisterActivity screen = Robolectric.buildActivity(TempCarRegisterActivity.class).setup().get();
        EditText plate = screen.findViewById(R.id.et_carNo);
        TextView owner = screen.findViewById(R.id.tv_carOwnerName);
        plate.requestFocus();
        plate.setText("湘F67890");
        screen.findViewById(R.id.tv_beginTime).performClick();
        clickInDialog("取消");
        idleUntil(() -> "郑十".equals(owner.getText().toString()));
        plate.requestFocus();
        plate.setText("湘F00000");
        screen.findViewById(R.id.tv_beginTime).performClick();
        clickInDialog("取消");
        idleUntil(() -> "未查询到该车辆，请填写车辆信息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", owner.getText().toString());
        assertEquals("", ((TextView) screen.findViewById(R.id.tv_extNum01)).getText().toString());
    }

    @Test
    public void tempVehicleBackClosesTheForm() {
        login("admin");
        TempCarRegisterActivity screen = Robolectric.buildActivity(TempCarRegisterActivity.class).setup().get();
        screen.findViewById(R.id.onclick_layout_left).performClick();
        assertTrue(screen.isFinishing());
    }

    /** Picks 拍照 in the photo-source sheet and answers the camera with a picture, written where the app asked. */
    public static void takePhoto(Activity screen) throws IOException {
        clickInDialog("拍照");
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = screen.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of a view once the screen has drawn its next frame (lists lay out their rows then). */
    private static String shown(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return texts(view);
    }

    private static JsonObject row(String table, String field, String value) {
        for (JsonObject r : server.table(table)) {
            if (value.equals(r.get(field).getAsString())) {
                return r;
            }
        }
        return null;
    }

    /** Logs in through the login screen, as a user does; the app then holds the session cookie. */
    private static void login(String name) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_loginName)).setText(name);
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        login.findViewById(R.id.subBtn).performClick();
        idleUntil(() -> PreforenceUtils.getBooleanData("loginInfo", "isLogin"));
        shadowOf(login).getNextStartedActivity();
    }

    /** Taps the view showing exactly this text (or the nearest clickable view around it). */
    private static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void clickInDialog(String text) {
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Waits for the list the app shows at the bottom (a dictionary, car kinds) and taps the entry showing the text. */
    public static void pick(String codeKey) {
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.lv_list) != null);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (find(list.getAdapter().getView(i, null, list), codeKey) != null) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no entry " + codeKey);
    }
}
