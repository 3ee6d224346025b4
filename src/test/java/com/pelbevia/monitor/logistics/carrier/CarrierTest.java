package com.pelbevia.monitor.logistics.carrier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static com.pelbevia.monitor.logistics.carrier.Steps.login;
import static com.pelbevia.monitor.logistics.carrier.Steps.row;
import static com.pelbevia.monitor.logistics.carrier.Steps.rows;
import static com.pelbevia.monitor.logistics.carrier.Steps.stored;
import static com.pelbevia.monitor.logistics.carrier.Steps.tap;
import static com.pelbevia.monitor.logistics.carrier.Steps.tapInDialog;
import static com.pelbevia.monitor.logistics.carrier.Steps.type;
import static com.pelbevia.monitor.logistics.mine.VehicleAdminTest.pick;
import static com.pelbevia.monitor.logistics.mine.VehicleAdminTest.takePhoto;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.ScreenTest;
import com.pelbevia.monitor.logistics.bean.CarManageListEntity;
import com.pelbevia.monitor.logistics.bean.DriverManageListBean;
import com.pelbevia.monitor.logistics.mine.activity.AddCarAdmissionActivity;
import com.pelbevia.monitor.logistics.mine.activity.AddDriverAdmissionActivity;
import com.pelbevia.monitor.logistics.mine.activity.AdmissionDriverSeeCarActivity;
import com.pelbevia.monitor.logistics.mine.activity.CarAdmissionActivity;
import com.pelbevia.monitor.logistics.mine.activity.ChangeBindCarActicity;
import com.pelbevia.monitor.logistics.mine.activity.ChangeCarInfoActivity;
import com.pelbevia.monitor.logistics.mine.activity.ChangeDriverInfoActivity;
import com.pelbevia.monitor.logistics.mine.activity.DriverAdmissionActivity;
import com.pelbevia.monitor.logistics.mine.activity.DriverManageListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

import standin.StandInServer;

/**
 * The carrier's own screens: driver and vehicle admission, its vehicles and drivers. No line of
 * the app opens them, so each test starts the screen as the system would, with the extras it reads.
 */
public class CarrierTest extends ScreenTest {

    /**
     * The server's data starts with 王五 admitted by this carrier and 赵六 not.
     */
    @Test
    public void driverAdmissionAddsSeesCarsFreezesAndRemovesDrivers() {
        login("carrier");
        DriverAdmissionActivity admission = Robolectric.buildActivity(DriverAdmissionActivity.class).setup().get();
        ListView drivers = admission.findViewById(R.id.lvlist);
        // The list loads on a background request, so the test waits for it.
        idleUntil(() -> rows(drivers).contains("王五"));
        assertFalse(rows(drivers).contains("赵六"));

        admission.findViewById(R.id.btnUpload).performClick();
        AddDriverAdmissionActivity add = next(AddDriverAdmissionActivity.class);
        add.findViewById(R.id.onclick_layout_right).performClick();
        // Empty fields are refused with a toast at once, before any request.
        assertEquals("请输入手机号查询司机信息", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.tvSelect).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.etPhone)).setText("13900000008");
        // A phone number the server has no driver for.
        add.findViewById(R.id.tvSelect).performClick();
        idleUntil(() -> "未查询到该司机".equals(ShadowToast.getTextOfLatestToast()));

        ((TextView) add.findViewById(R.id.etPhone)).setText("13900000003");
        // 赵六's phone number.
        add.findViewById(R.id.tvSelect).performClick();
        ListView found = add.findViewById(R.id.lvList);
        idleUntil(() -> rows(found).contains("赵六"));
        row(found, "赵六").findViewById(R.id.tvSeeCar).performClick();
        AdmissionDriverSeeCarActivity cars = next(AdmissionDriverSeeCarActivity.class);
        ListView carList = cars.findViewById(R.id.lvList);
        idleUntil(() -> rows(carList).contains("湘C34567"));

        // The add screen still exists behind the car screen; its confirm admits the driver that
        // was found.
        add.findViewById(R.id.onclick_layout_right).performClick();
        idleUntil(add::isFinishing);
        // 赵六 is U007; admission stores the carrier's corpCode CC001 on him.
        assertEquals("CC001", driver("U007").get("corpCode").getAsString());
        idleUntil(() -> rows(drivers).contains("赵六"));

        // The same button freezes and thaws; after freezing, the server has status "1" and the
        // button text contains "解".
        row(drivers, "赵六").findViewById(R.id.tvThaw).performClick();
        idleUntil(() -> "1".equals(driver("U007").get("acceptDriverStatus").getAsString()));
        // The row is looked up again each time, because the list is rebuilt when it reloads.
        idleUntil(() -> ((TextView) row(drivers, "赵六").findViewById(R.id.tvThaw)).getText().toString().contains("解"));

        row(drivers, "王五").findViewById(R.id.tvRelieve).performClick();
        idleUntil(() -> !rows(drivers).contains("王五"));
        // Removal clears the driver's corpCode to an empty string.
        assertEquals("", driver("U006").get("corpCode").getAsString());
    }

    @Test
    public void carAdmissionLooksUpPlateAddsAndRemovesCars() {
        login("carrier");
        CarAdmissionActivity admission = Robolectric.buildActivity(CarAdmissionActivity.class).setup().get();
        ListView cars = admission.findViewById(R.id.xlList);
        // 湘B23456 starts out admitted and 湘C34567 does not.
        idleUntil(() -> rows(cars).contains("湘B23456"));
        assertFalse(rows(cars).contains("湘C34567"));

        admission.findViewById(R.id.onclickLayoutRight).performClick();
        AddCarAdmissionActivity add = next(AddCarAdmissionActivity.class);
        add.findViewById(R.id.onclick_layout_right).performClick();
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
        EditText plate = add.findViewById(R.id.etCarNo);
        // Moving the focus to the owner field is what starts the plate lookup;
        // aCarTypedWithoutALookupIsNotAdmitted shows that confirming without it sends nothing.
        type(plate, "湘Z99999", add.findViewById(R.id.etOwnerName));
        idleUntil(() -> "未查询到该车辆".equals(ShadowToast.getTextOfLatestToast()));
        // A plate the server does not know is cleared from the field.
        assertEquals("", plate.getText().toString());

        type(plate, "湘C34567", add.findViewById(R.id.etOwnerName));
        TextView owner = add.findViewById(R.id.etOwnerName);
        // A known plate fills in its owner, here 赵六.
        idleUntil(() -> owner.getText().toString().equals("赵六"));
        add.findViewById(R.id.onclick_layout_right).performClick();
        idleUntil(add::isFinishing);
        // 湘C34567 is CAR003.
        assertEquals("CC001", car("CAR003").get("corpCode").getAsString());
        idleUntil(() -> rows(cars).contains("湘C34567"));

        row(cars, "湘B23456").findViewById(R.id.tvRelieve).performClick();
        idleUntil(() -> !rows(cars).contains("湘B23456"));
        // 湘B23456 is CAR002; removal clears its corpCode.
        assertEquals("", car("CAR002").get("corpCode").getAsString());
    }

    @Test
    public void aCarTypedWithoutALookupIsNotAdmitted() {
        login("carrier");
        // Taken before the screen opens; assertSame then proves no new admission call was made,
        // and still passes if there was no call at all (null).
        StandInServer.Call admitted = server.lastCall("app/transport/accpetCar");
        AddCarAdmissionActivity add = Robolectric.buildActivity(AddCarAdmissionActivity.class).setup().get();
        ((TextView) add.findViewById(R.id.etOwnerName)).setText("赵六");
        ((TextView) add.findViewById(R.id.etPhone)).setText("13900000003");
        ((TextView) add.findViewById(R.id.etCarType)).setText("H12");
        ((TextView) add.findViewById(R.id.etCarLength)).setText("L7");
        EditText plate = add.findViewById(R.id.etCarNo);
        // With the focus held on the plate, setText alone starts no lookup.
        plate.requestFocus();
        plate.setText("湘C34567");
        // confirm while the plate still has the focus: no lookup has run
        add.findViewById(R.id.onclick_layout_right).performClick();
        // The screen stays open: without a lookup the car is not admitted.
        assertFalse(add.isFinishing());
        assertSame(admitted, server.lastCall("app/transport/accpetCar"));
    }

    @Test
    public void carAdmissionFooterLoadsTheSecondPage() {
        // Twelve cars copied from CAR002, with ids D0 to D11 and plates 湘D10000 to 湘D10011, all of
        // carrier2's company CC002.
        for (int i = 0; i < 12; i++) {
            // deepCopy leaves the stored CAR002 unchanged.
            JsonObject car = stored(server, "cars", "carCode", "CAR002").deepCopy();
            car.addProperty("id", "D" + i);
            car.addProperty("carCode", "CARD" + i);
            // %02d pads to two digits: i = 3 gives "湘D10003".
            car.addProperty("carNo", String.format("湘D100%02d", i));
            car.addProperty("corpCode", "CC002");
            server.store().getAsJsonArray("cars").add(car);
        }
        login("carrier2");
        CarAdmissionActivity admission = Robolectric.buildActivity(CarAdmissionActivity.class).setup().get();
        ListView cars = admission.findViewById(R.id.xlList);
        idleUntil(() -> rows(cars).contains("湘D10000"));
        // The first page ends before the twelfth car that was added.
        assertFalse(rows(cars).contains("湘D10011"));
        cars.findViewById(R.id.xlistview_footer_content).performClick();
        idleUntil(() -> rows(cars).contains("湘D10011"));
        // The footer asks for page 2.
        assertEquals("2", server.lastCall("app/transport/listCarData").params.get("current"));
        // The second page is added below the first instead of replacing it.
        assertTrue(rows(cars).contains("湘D10000"));
    }

    @Test
    public void carrierAddsACarByItsPlateAndRebindsACar() {
        login("carrier2");
        ChangeCarInfoActivity info = Robolectric.buildActivity(ChangeCarInfoActivity.class).setup().get();
        // Without a carManageBean extra the screen is in add mode.
        assertEquals("添加车辆", ((TextView) info.findViewById(R.id.actionbarText)).getText().toString());
        info.findViewById(R.id.subBtn).performClick();
        // An empty plate is refused at once, without a request.
        assertEquals("车牌号不能为空", ShadowToast.getTextOfLatestToast());
        type(info.findViewById(R.id.etCarNo), "湘C34567", info.findViewById(R.id.etTonnage));
        TextView tonnage = info.findViewById(R.id.etTonnage);
        // The lookup fills in the stored tonnage of 湘C34567, which is 18.
        idleUntil(() -> tonnage.getText().toString().equals("18"));
        // Set only after the lookup has answered, or the answer would overwrite it.
        tonnage.setText("20");
        info.findViewById(R.id.subBtn).performClick();
        idleUntil(info::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // A new car is appended to the end of the table.
        JsonObject added = server.table("cars").get(server.table("cars").size() - 1);
        assertEquals("湘C34567", added.get("carNo").getAsString());
        assertEquals("20", added.get("carWeight").getAsString());
        // The car belongs to the logged-in carrier's company.
        assertEquals("CC002", added.get("corpCode").getAsString());

        ChangeBindCarActicity bind = Robolectric.buildActivity(ChangeBindCarActicity.class).setup().get();
        type(bind.findViewById(R.id.etCarNo), "湘B23456", bind.findViewById(R.id.etTonnage));
        TextView kind = bind.findViewById(R.id.tvCarType);
        // Waits for the lookup to fill in the car's type before confirming.
        idleUntil(() -> kind.getText().toString().equals("重型自卸货车"));
        bind.findViewById(R.id.subBtn).performClick();
        idleUntil(bind::isFinishing);
        assertEquals("换绑成功", ShadowToast.getTextOfLatestToast());
        assertEquals("CAR002", server.lastCall("app/transport/saveChangeData").params.get("carCode"));
        // The car is now bound to the rebinding carrier's driver, by user code and name.
        assertEquals("U012", car("CAR002").get("userCode").getAsString());
        assertEquals("孙七", car("CAR002").get("driverName").getAsString());
    }

    @Test
    public void aNewCarKeepsItsPlateAndReopensWithItsKind() throws IOException {
        login("carrier2");
        ChangeCarInfoActivity add = Robolectric.buildActivity(ChangeCarInfoActivity.class).setup().get();
        TextView tonnage = add.findViewById(R.id.etTonnage);
        type(add.findViewById(R.id.etCarNo), "湘K7Q128", tonnage);
        tonnage.setText("32");
        add.findViewById(R.id.tvCarType).performClick();
        pick("重型自卸货车");
        add.findViewById(R.id.tvCarLength).performClick();
        pick("9.6米");
        add.findViewById(R.id.tvDriverLicensePhoto).performClick();
        takePhoto(add);
        add.findViewById(R.id.tvCarPhoto).performClick();
        takePhoto(add);
        add.findViewById(R.id.subBtn).performClick();
        idleUntil(add::isFinishing);
        // Counted after the add, so the edit below can be shown to update the car instead of
        // adding one.
        int cars = server.table("cars").size();
        // The server gives the new car an id, which the edit below sends back.
        assertFalse(stored(server, "cars", "carNo", "湘K7Q128").get("id").getAsString().isEmpty());

        // Built from the stored JSON, as the car list would pass it.
        CarManageListEntity.CarBean bean = new Gson().fromJson(stored(server, "cars", "carNo", "湘K7Q128"), CarManageListEntity.CarBean.class);
        ChangeCarInfoActivity edit = Robolectric.buildActivity(ChangeCarInfoActivity.class,
                new Intent().putExtra("carManageBean", bean)).setup().get();
        // Reopening shows the chosen type and length, not empty fields.
        assertEquals("重型自卸货车", ((TextView) edit.findViewById(R.id.tvCarType)).getText().toString());
        assertEquals("9.6米", ((TextView) edit.findViewById(R.id.tvCarLength)).getText().toString());
        ((TextView) edit.findViewById(R.id.etTonnage)).setText("33");
        edit.findViewById(R.id.subBtn).performClick();
        idleUntil(edit::isFinishing);
        // Same number of cars: the edit updated the row in place.
        assertEquals(cars, server.table("cars").size());
        assertEquals("33", stored(server, "cars", "carNo", "湘K7Q128").get("carWeight").getAsString());
    }

    @Test
    public void aNewDriverKeepsItsPhoneAndReopensWithSexAndRegion() throws Exception {
        login("carrier");
        // Opened first, so that the list is already alive when the driver is added and can reload
        // to show him.
        ListView list = Robolectric.buildActivity(DriverManageListActivity.class).setup().get().findViewById(R.id.xlList);
        ChangeDriverInfoActivity add = Robolectric.buildActivity(ChangeDriverInfoActivity.class).setup().get();
        TextView name = add.findViewById(R.id.etName);
        // Typing the phone number and then moving to the name field starts the phone lookup.
        type(add.findViewById(R.id.etlinkPhone), "13900000077", name);
        name.setText("钱十一");
        ((TextView) add.findViewById(R.id.etpass)).setText("Abc@12345");
        ((TextView) add.findViewById(R.id.etsurepass)).setText("Abc@12345");
        add.findViewById(R.id.tvSex).performClick();
        pick("女");
        // the region list is read from assets/province.json on a thread of its own
        ((Thread) ReflectionHelpers.getField(add, "thread")).join();
        add.findViewById(R.id.tvAddress).performClick();
        // Confirms the region the picker first shows; the edit screen shows it later as 湖南省长沙市芙蓉区.
        tapInDialog("确定");
        ((TextView) add.findViewById(R.id.etDetails)).setText("车站路7号");
        ((TextView) add.findViewById(R.id.etIdcardNo)).setText("430302199003150021");
        add.findViewById(R.id.tvDriverLicensePhoto).performClick();
        takePhoto(add);
        add.findViewById(R.id.tvIdCardPhoto).performClick();
        takePhoto(add);
        add.findViewById(R.id.subBtn).performClick();
        idleUntil(add::isFinishing);
        // Counted after the add, to compare after the edit.
        int drivers = server.table("drivers").size();
        // The server gives the new driver a userId.
        assertFalse(stored(server, "drivers", "phone", "13900000077").get("userId").getAsString().isEmpty());

        idleUntil(() -> rows(list).contains("钱十一"));
        tap(row(list, "钱十一"), "修改信息");
        ChangeDriverInfoActivity edit = next(ChangeDriverInfoActivity.class);
        assertEquals("女", ((TextView) edit.findViewById(R.id.tvSex)).getText().toString());
        assertEquals("湖南省长沙市芙蓉区", ((TextView) edit.findViewById(R.id.tvAddress)).getText().toString());
        ((TextView) edit.findViewById(R.id.etName)).setText("钱十二");
        edit.findViewById(R.id.subBtn).performClick();
        idleUntil(edit::isFinishing);
        // Same number of drivers: the edit updated the row in place.
        assertEquals(drivers, server.table("drivers").size());
        assertEquals("钱十二", stored(server, "drivers", "phone", "13900000077").get("userName").getAsString());
        idleUntil(() -> rows(list).contains("钱十二"));
        StandInServer.Call listed = server.lastCall("app/transport/driverList");
        tap(row(list, "钱十二"), "解除绑定");
        // Compared by reference: any new list request counts as the reload.
        idleUntil(() -> server.lastCall("app/transport/driverList") != listed); // reloads once unbound
    }

    @Test
    public void carrierEditsItsDriver() {
        login("carrier");
        DriverManageListBean bean = new Gson().fromJson(driver("U006"), DriverManageListBean.class);
        ChangeDriverInfoActivity info = Robolectric.buildActivity(ChangeDriverInfoActivity.class,
                new Intent().putExtra("driverManageBean", bean)).setup().get();
        // With a driverManageBean extra the screen is in edit mode, with the driver's fields
        // filled in.
        assertEquals("司机修改", ((TextView) info.findViewById(R.id.actionbarText)).getText().toString());
        TextView phone = info.findViewById(R.id.etlinkPhone);
        assertEquals("13900000002", phone.getText().toString());
        TextView idCard = info.findViewById(R.id.etIdcardNo);
        idCard.setText("430302198602023450");
        info.findViewById(R.id.subBtn).performClick();
        // An ID number that does not pass the screen's check is refused at once, without a
        // request.
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        // Puts back the stored ID number, which the screen accepts.
        idCard.setText(bean.getIdCard());

        ((TextView) info.findViewById(R.id.etName)).setText("王五一");
        info.findViewById(R.id.subBtn).performClick();
        idleUntil(info::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("王五一", driver("U006").get("userName").getAsString());
    }

    @Test
    public void driverListFreezesADriver() {
        login("carrier");
        DriverManageListActivity manage = Robolectric.buildActivity(DriverManageListActivity.class).setup().get();
        ListView drivers = manage.findViewById(R.id.xlList);
        idleUntil(() -> rows(drivers).contains("王五"));
        // 李四 is not one of this carrier's drivers.
        assertFalse(rows(drivers).contains("李四"));

        // The label is written with two spaces, as the row shows it.
        tap(row(drivers, "王五"), "冻  结");
        // Frozen is status "1"; the row's button then reads "解  冻".
        idleUntil(() -> "1".equals(driver("U006").get("status").getAsString()));
        idleUntil(() -> rows(drivers).contains("解  冻"));
    }

    private static JsonObject driver(String userCode) {
        return stored(server, "drivers", "userCode", userCode);
    }

    private static JsonObject car(String carCode) {
        return stored(server, "cars", "carCode", carCode);
    }
}
