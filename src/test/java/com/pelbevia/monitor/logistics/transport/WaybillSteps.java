package com.pelbevia.monitor.logistics.transport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.ScreenTest;
import com.pelbevia.monitor.logistics.base.MyApplication;
import com.pelbevia.monitor.logistics.bean.CarGoBean;
import com.pelbevia.monitor.logistics.bean.CarGoRequestBean;
import com.pelbevia.monitor.logistics.home.activity.MainActivity;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.transport.fragment.FreightTransportFragment;
import com.pelbevia.monitor.logistics.util.PreforenceUtils;
import com.pelbevia.monitor.logistics.view.xlistview.XListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** What a user does on the waybill screens, shared by the waybill tests. */
final class WaybillSteps {

    /**
     * Holds the main screen of the last loginAs so that leave can destroy it. A second login
     * replaces it without destroying the first.
     */
    private static ActivityController<MainActivity> main;

    private WaybillSteps() {
    }

    /** The device is at this position: what ServiceLocationSubmit keeps of each position it gets. */
    static void deviceAt(double lat, double lon, String city, String address) {
        MyApplication.lat = String.valueOf(lat);
        MyApplication.lon = String.valueOf(lon);
        MyApplication.city = city;
        MyApplication.startCityAddressString = address;
        MyApplication.addressString = address;
        PreforenceUtils.getSharedPreferences("lonlat");
        PreforenceUtils.setData("lon", MyApplication.lon);
        PreforenceUtils.setData("lat", MyApplication.lat);
        PreforenceUtils.setData("address", address);
        PreforenceUtils.setData("city", city);
    }

    /** The device's external storage is there (ScreenTest names the folder; a device has it). */
    static void deviceStorage() {
        // mkdirs returns false when the folder already exists, so repeated calls do no harm.
        Environment.getExternalStorageDirectory().mkdirs();
    }

    /** Taps 拍照 on a photo screen, chooses 拍照 in the sheet, and the camera takes the picture. */
    static void shoot(Activity screen, int takeButton) {
        screen.findViewById(takeButton).performClick();
        tap(ShadowDialog.getLatestDialog(), "拍照");
        // This takes the request off the queue; it is null when nothing was started for a result.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        if (request == null || !MediaStore.ACTION_IMAGE_CAPTURE.equals(request.intent.getAction())) {
            throw new AssertionError("no camera started");
        }
        // the camera writes the picture into the file the request's content URI names
        File picture = new File(Environment.getExternalStorageDirectory(), "image_pelbevia.jpg");
        if (!FileProvider.getUriForFile(screen, "com.pelbevia.monitor.logistics.provider", picture)
                .equals(request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            throw new AssertionError("camera output " + request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        }
        try {
            // The image is RGB with no alpha, since ImageIO's JPEG writer does not take an alpha
            // channel.
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // The result carries no data, so the app has to read the picture from the file.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, null);
        // Runs the app's onActivityResult work before the caller looks at the grid.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the grid's cells, one per photo. */
    static List<String> cells(GridView grid) {
        // Idles first so that pending adapter changes land before the cells are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> cells = new ArrayList<>();
        // A missing adapter gives an empty list. A null convertView makes each cell a fresh view.
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            cells.add(ScreenTest.texts(grid.getAdapter().getView(i, null, grid)).trim());
        }
        return cells;
    }

    /** Logs in through the login screen and opens the main screen it leads to. */
    static MainActivity loginAs(String name) {
        ScreenTest.bindServicesAsOnDevice();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_loginName)).setText(name);
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.subBtn).performClick();
        ScreenTest.idleUntil(login::isFinishing);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Taking the intent off the queue leaves the main screen's own starts to be cleared below.
        Intent started = app.getNextStartedActivity();
        if (!MainActivity.class.getName().equals(started.getComponent().getClassName())) {
            throw new AssertionError("login opened " + started);
        }
        // Built from the login's intent, so the main screen sees what the login passed it.
        main = Robolectric.buildActivity(MainActivity.class, started).setup();
        // past what the main screen starts (the permission request, its services)
        app.clearNextStartedActivities();
        // Each call removes one started service, so the empty loop drains the queue.
        while (app.getNextStartedService() != null) {
        }
        return main.get();
    }

    /** The user leaves the main screen (its location timer stops). */
    static void leave() {
        // Does nothing when no login happened. Clearing main keeps a second call from destroying
        // the screen again.
        if (main != null) {
            main.pause().stop().destroy();
            main = null;
        }
    }

    /** Taps the home tile (销售运单 / 采购运单) and returns the waybill tab it opens. */
    static View waybills(MainActivity main, String tile) {
        RecyclerView tiles = main.findViewById(R.id.myhome_recycle);
        // There is no break, so every tile with this text is tapped.
        for (int i = 0; i < tiles.getChildCount(); i++) {
            if (tile.equals(((TextView) tiles.getChildAt(i).findViewById(R.id.tv_item)).getText().toString())) {
                tiles.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the first FreightTransportFragment, whichever tile was tapped.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FreightTransportFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no waybill tab");
    }

    /** The bill codes of the rows the list holds. */
    static List<String> billCodes(XListView list) {
        List<String> codes = new ArrayList<>();
        // XListView wraps its adapter to add the header and footer; unwrapping gives only the
        // rows. A row that is not a CarGoBean is cast to CarGoRequestBean.
        ListAdapter adapter = list.getAdapter() == null ? null : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object bean = adapter.getItem(i);
            codes.add(bean instanceof CarGoBean ? ((CarGoBean) bean).getBillCode() : ((CarGoRequestBean) bean).getBillCode());
        }
        return codes;
    }

    /** Scrolls the list to the row of the bill and returns that row as laid out on screen. */
    static View row(XListView list, String billCode) {
        // List positions count the header rows, so the header count is added. An unknown bill
        // gives -1 + headers, and then the error below.
        list.setSelection(billCodes(list).indexOf(billCode) + list.getHeaderViewsCount());
        // Gives the list time to lay out the rows around the selection.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < list.getChildCount(); i++) {
            // The code must stand alone on its line, so XS2024010011 does not match XS202401001.
            if (ScreenTest.texts(list.getChildAt(i)).startsWith(billCode + "\n") || ScreenTest.texts(list.getChildAt(i)).contains("\n" + billCode + "\n")) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + billCode + " on screen; the list holds " + billCodes(list));
    }

    /** The text(s) the row's view shows, or "" while the bill's row is not on screen. */
    static String field(XListView list, String billCode, int id) {
        try {
            return ScreenTest.texts(row(list, billCode).findViewById(id)).trim();
        } catch (AssertionError notYet) {
            return "";
        }
    }

    /** Taps the row's button with this label (the labels come from the server's buttons field). */
    static void tapButton(View row, String label) {
        RecyclerView buttons = row.findViewById(R.id.recycle);
        // Only buttons that are laid out are searched, so one scrolled out of the row is not
        // found.
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (label.equals(((TextView) buttons.getChildAt(i).findViewById(R.id.button_text)).getText().toString())) {
                buttons.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no button " + label + " in " + ScreenTest.texts(buttons));
    }

    /** Taps the visible view showing this text in the dialog. */
    static void tap(Dialog dialog, String text) {
        // Gives the dialog time to show and lay out before it is searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View view = ScreenTest.find(dialog.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no " + text + " in " + ScreenTest.texts(dialog.getWindow().getDecorView()));
        }
        // a list row is tapped through its list
        View item = view.getParent() instanceof AdapterView ? view : (View) view.getParent();
        if (item.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) item.getParent();
            int position = list.getPositionForView(item);
            list.performItemClick(item, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap at (x, y) of the view. */
    static void tapAt(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Up follows down by 50 ms, well under the long-press timeout, so the view sees a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Draws the screen for half a second of frames: the drawer slides as it is drawn. */
    static void drawFrames(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        // The screen must already be laid out, since createBitmap throws on a zero width or
        // height.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // 30 frames of 16 ms each add up to 480 ms, about half a second.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.draw(canvas);
        }
    }
}
