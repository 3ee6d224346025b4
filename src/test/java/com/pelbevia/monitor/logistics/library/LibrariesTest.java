package com.pelbevia.monitor.logistics.library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.net.wifi.WifiManager;
import android.os.Environment;

import com.ellaza.android.guid.GUIDController;
import com.ellaza.android.net.HttpHandler;
import com.ellaza.android.net.download.MNETDownloadController;
import com.ellaza.android.net.download.NETDownloadListener;
import com.ellaza.android.net.download.bean.DownloadFileInfo;
import com.ellaza.android.net.download.bean.NETDownloadInfo;
import com.ellaza.android.sdk.identify.AndroidMACTask;
import com.ellaza.android.sdk.identify.AndroidUtil;
import com.pelbevia.monitor.logistics.ScreenTest;
import com.quatevik.android.sdk.DownloadDao;
import com.quatevik.android.sdk.DownloadDbPath;
import com.quatevik.android.sdk.StorageUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/** The map SDK's helper libraries (com.ellaza.android, com.quatevik.android.sdk): their public calls. */
public class LibrariesTest extends ScreenTest {
    private static final String BANNER = "http://203.0.113.40:8000/lgwl/file/banner1.png";
    private Context context;

    @Before
    public void phone() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void httpHandlerSendsParametersAndHandsBackTheAnswer() {
        final List<Object> answer = new CopyOnWriteArrayList<>();
        HttpHandler handler = new HttpHandler("dict", context) {
        };
        handler.setRequest("http://203.0.113.40:8000/lgwl/app/system/code", HttpHandler.HttpRequestType.POST);
        handler.addParamete("type", "sex");
        handler.setHttpHandlerListener((status, message, content) -> {
            answer.add(status);
            answer.add(new String(content));
        });
        handler.execute();
        idleUntil(() -> answer.size() == 2);

        assertEquals(200, answer.get(0));
        assertTrue((String) answer.get(1), ((String) answer.get(1)).contains("codeKey"));
        assertEquals("sex", server.lastCall("app/system/code").params.get("type"));
    }

    @Test
    public void httpHandlerKeepsTheSessionCookieOfTheAnswer() {
        final List<Object> answer = new CopyOnWriteArrayList<>();
        HttpHandler handler = new HttpHandler("login", context) {
        };
        handler.setRequest("http://203.0.113.40:8000/lgwl/app/user/loginAction", HttpHandler.HttpRequestType.POST);
        handler.addParamete("loginName", "guard");
        handler.setHttpHandlerListener((status, message, content) -> answer.add(status));
        handler.execute();
        idleUntil(() -> !answer.isEmpty());

        String cookie = handler.getSP(context).getString("cookie", "");
        assertTrue(cookie, cookie.matches("JSESSIONID=[^;]+;"));
    }

    @Test
    public void httpHandlerGetSendsParameterWithSpace() {
        final List<Object> answer = new CopyOnWriteArrayList<>();
        HttpHandler handler = new HttpHandler("dict", context) {
        };
        handler.setRequest("http://203.0.113.40:8000/lgwl/app/system/code", HttpHandler.HttpRequestType.GET);
        handler.addParamete("type", "sex code");
        handler.setHttpHandlerListener((status, message, content) -> answer.add(status));
        handler.execute();
        idleUntil(() -> !answer.isEmpty());

        assertEquals(200, answer.get(0));
        assertEquals("sex code", server.lastCall("app/system/code").params.get("type"));
    }

    @Test
    public void downloadControllerFetchesAgainAfterStopAndStart() throws Exception {
        ShadowStatFs.registerStats(StorageUtil.storageRoot, 100000, 50000, 50000);
        final List<Integer> results = new CopyOnWriteArrayList<>();
        MNETDownloadController controller = new MNETDownloadController(context, new NETDownloadListener() {
            @Override
            public void onDownloading(NETDownloadInfo downloadInfo, float rate) {
            }

            @Override
            public void onDownloadFileResult(String downloadUrl, int resultCode, NETDownloadInfo downloadInfo) {
                results.add(resultCode);
            }
        });
        controller.setDownloadDir(new File(context.getFilesDir(), "again").getPath());
        controller.start();
        controller.stop();
        Thread.sleep(1000); // stop() clears the listeners on a pool thread
        controller.start();
        controller.addTask(BANNER);
        idleUntil(() -> !results.isEmpty());

        assertEquals(1000, (int) results.get(0));
        controller.stop();
    }

    @Test
    public void downloadControllerFetchesFileOnceWithProgress() throws Exception {
        ShadowStatFs.registerStats(StorageUtil.storageRoot, 100000, 50000, 50000);
        File dir = new File(context.getFilesDir(), "banners");
        final List<Float> progress = new ArrayList<>();
        final List<Integer> results = new ArrayList<>();
        MNETDownloadController controller = new MNETDownloadController(context, new NETDownloadListener() {
            @Override
            public void onDownloading(NETDownloadInfo downloadInfo, float rate) {
                progress.add(rate);
            }

            @Override
            public void onDownloadFileResult(String downloadUrl, int resultCode, NETDownloadInfo downloadInfo) {
                results.add(resultCode);
            }
        });
        controller.setDownloadDir(dir.getPath());
        controller.start();
        controller.addTask(BANNER);
        idleUntil(() -> !results.isEmpty());

        assertEquals(1000, (int) results.get(0));
        assertEquals(1.0f, progress.get(progress.size() - 1), 0f);
        assertArrayEquals(server.file("banner1.png"), Files.readAllBytes(new File(dir, "banner1.png").toPath()));
        // the record DownloadDao kept while loading is cleared once the file is complete
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(DownloadDbPath.getDbPath(context), null, SQLiteDatabase.OPEN_READONLY);
             Cursor rows = db.rawQuery("select * from DOWNLOAD_INFO where DOWNLOAD_URL = ?", new String[]{BANNER})) {
            assertEquals(0, rows.getCount());
        }

        // asked again, the file is already there
        controller.addTask(BANNER);
        idleUntil(() -> results.size() == 2);
        assertEquals(1003, (int) results.get(1));
        controller.stop();
    }

    @Test
    public void downloadDaoStillSavesAfterAnotherDaoCloses() throws Exception {
        DownloadDao closing = new DownloadDao(context);
        DownloadDao still = new DownloadDao(context);
        closing.close();

        File file = new File(context.getFilesDir(), "kept.png");
        assertTrue(file.createNewFile());
        DownloadFileInfo info = new DownloadFileInfo();
        info.setId("kept");
        info.setDownloadUrl("http://203.0.113.40:8000/lgwl/file/kept.png");
        info.setFilePath(file.getPath());
        assertTrue(still.save(info));
        assertEquals(file.getPath(), still.findById("kept").getFilePath());
    }

    @Test
    public void downloadDaoStoresTheStateItIsGiven() throws Exception {
        DownloadDao dao = new DownloadDao(context);
        File file = new File(context.getFilesDir(), "done.png");
        assertTrue(file.createNewFile());
        DownloadFileInfo info = new DownloadFileInfo();
        info.setId("done");
        info.setFilePath(file.getPath());
        assertTrue(dao.save(info));
        dao.updateState("done", 46);
        assertEquals(46, dao.findById("done").getStatus());
    }

    @Test
    public void deviceGuidIsKeptAndIdentityComesFromWifiMac() {
        String guid = GUIDController.getRandomGUID(context);
        assertEquals(32, guid.length());
        assertEquals(guid, GUIDController.getRandomGUID(context));

        AndroidUtil.setAppContext(context);
        AndroidMACTask.checkDeviceMac(false, context);
        idleUntil(() -> AndroidUtil.getIdentifyId() != null);
        String mac = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
        assertEquals(mac.replace(":", "").toUpperCase() + "00", AndroidUtil.getIdentifyId());
    }

    @Test
    public void locationTextUsesDecimalPointOnAGermanPhone() {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            Point yard = new Point(11290500, 2786500);
            assertEquals("112.90500,27.86500", com.pelbevia.monitor.logistics.manager.util.Utils.location2String(yard));
            assertEquals("112.90500,27.86500", com.pelbevia.monitor.logistics.util.Utils.location2String(yard));
        } finally {
            Locale.setDefault(before);
        }
    }
}
