/*
 * Wraps the native navigation engine for Android: it loads the native library, prepares the app's
 * working directories, starts the engine and shuts it down again, and passes network, auth and
 * lifecycle events between Java and native code. `init` must run first and on the main thread. It
 * records the main thread id, the application context and the parameters in static fields, and
 * builds the main-thread `Handler` through which timer pumps, cross-thread calls and auth results
 * are dispatched. Almost every public call checks the volatile `mInited` flag and does nothing (or
 * returns a neutral value) when it is false, and `cleanup` clears that flag before anything else.
 * Native calls that touch engine state are made while holding `SyncObject`.
 */
package com.talrirex.minenavi.mapdal;

import static com.talrirex.minenavi.mapdal.MineNaviConfig.DEBUG;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ellaza.android.guid.GUIDController;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * NativeEnv provides the environment of natives
 *
 */
public final class NativeEnv {
     /**
     * Synchronized object
     */
    @Internal
    public final static Object SyncObject = new Object();

    /**
     * Network status
     */
    public class NetworkStatus {
        /**
         * Status codes from `getNetwork`; `unknown` (0) is what callers get when no `Context` or
         * `ConnectivityManager` is available, and when both links are connected `wifi` is reported
         * rather than `mobile`.
         */
        public final static int unknown = 0;
        public final static int unavailable = 1;
        public final static int wifi = 2;
        public final static int mobile = 3;
    }

    /**
     * Package or service status
     */
    public class PackageServiceStatus {
        /**
         * Codes 1 to 3 are produced by `packageStatus` and codes 4 to 6 by `serviceStatus`;
         * `serviceStatus` hands back the package code unchanged whenever the package is not valid,
         * so a caller of it may see any of these values.
         */
        public final static int unknown = 0;
        public final static int packageIsValid = 1;
        public final static int packageIsIncompatible = 2;
        public final static int packageIsNotInstalled = 3;
        public final static int serviceIsValid = 4;
        public final static int serviceIsIncompatible = 5;
        public final static int serviceIsNotExistent = 6;
    }

    /**
     * This interface is used in {@link #packageStatus}, to check the compatibility of package version.
     */
    public interface PackageInfoFilter {
        /**
         * Returning true makes `packageStatus` report `packageIsValid`, false gives
         * `packageIsIncompatible`; a null filter counts as compatible.
         */
        boolean isCompatible(PackageInfo pkgInfo);
    }

    /**
     * This interface is used in {@link #serviceStatus}, to check the compatibility of service version.
     */
    public interface ServiceInfoFilter {
        /**
         * Returning true makes `serviceStatus` report `serviceIsValid`, false gives
         * `serviceIsIncompatible`; a null filter counts as compatible.
         */
        boolean isCompatile(ServiceInfo serviceInfo);
    }

    /**
     * Receives the results of the native SDK and data authorisation, on the main thread.
     */
    public interface AuthCallback {
        /**
         * The status is forwarded unchanged from the native side through the main-thread handler
         * to `mParams.callback`, so implementations run on the main thread.
         */
        void onSdkAuthComplete(int status);

        void onDataAuthComplete(int status);
    }

    private static final String TAG = "[NativeEnv]";

    /**
     * Used only by `getPrivateDataPath` before `init`, to build `/data/data/<package>/files`.
     */
    private static final String PRIVATE_DATA_PREFIX_ENDWITH_SLASH = "/data/data/";

    /**
     * Milliseconds the memory dumper thread sleeps between two reports.
     */
    private static final int MEMORY_DUMPER_INTERVAL = 2000;

    /**
     * Incremented just before and decremented just after `nativeRun` inside the timer pump, so
     * `isInTimerPump` is true only while that call is running.
     */
    private static volatile int mIsInTimerPump = 0;

    /**
     * Read by `isInRunMessageLoop`, which reports true whenever it is nonzero.
     */
    private static volatile int mIsInRunMessageLoop = 0;

    /**
     * Stays true after `cleanup`, so a later `init` in the same process does not load the library
     * again.
     */
    private static volatile boolean mLibraryLoaded = false;

    /**
     * Gate for nearly every public call and for the handler; set true as the last step of `init`
     * and false as the first step of `cleanup`.
     */
    private static volatile boolean mInited = false;

    /**
     * Main-thread handler created in `init` and set to null in `cleanup`; all message codes below
     * are dispatched through it.
     */
    private static Handler mHandler = null;

    /**
     * Application context taken from the context given to `init`, so it outlives any single
     * activity.
     */
    private static Context mContext = null;

    /**
     * Parameters from `init`; `appPath` has any trailing slash removed before anything else reads
     * it.
     */
    private static NativeEnvParams mParams = null;

    /**
     * Stop flag polled by the memory dumper loop at the start of each pass.
     */
    private static boolean mStopMemoryDumperThread = false;

    private static Thread mMemoryDumperThread = null;

    /**
     * Single-element array holding this process id, in the form `getProcessMemoryInfo` expects.
     */
    private static int[] mPids = null;

    private static ActivityManager mActivityManager = null;

    /**
     * Counts how many device-id messages the handler has processed; incremented once per message.
     */
    private static volatile int mDeviceIdNumber = 0;

    /**
     * Id of the thread that ran `init`; it stays 0 until then, so the thread checks compare
     * against 0 before initialisation.
     */
    private static long mMainThreadId = 0L;

    /**
     * Cached in `init` and used by `availableNetwork`; while it is null the network status is
     * `unknown`.
     */
    private static ConnectivityManager mConnectivityManager = null;

    private static Handler mTaskHandler = null;

    /**
     * Connectivity receiver registered in `init` and unregistered in `cleanup`.
     */
    private static BroadcastReceiver mConnectionChangedReceiver = null;

    /**
     * Default uncaught-exception handler that was installed before
     * `enableCatchUncaughtException(true)`; it is restored on disable and also receives each
     * exception after the crash file has been written.
     */
    private static volatile Thread.UncaughtExceptionHandler mUncaughtExceptionHandler = null;

    /**
     * Stored on the Java side only; `setGLVersion` and `getGLVersion` read and write it, and it
     * starts at 2.
     */
    private static int mGLVersion = 2;

    private static long mTotalGetResTime = 0L;

    private static long mTotalGetSuccessTime = 0L;

    private static long mTotalGetFailureTime = 0L;

    /**
     * Copied from `mParams.pluginOffset` in `init` and added to every asset start offset that
     * `openResFile` reports.
     */
    private static long mPluginOffset = 0L;

    /**
     * Broadcast action strings shared with the OBD2 server.
     */
    public static final class Action {
         /**
         * The action used for OBD2 Server
         */

        public static final String OBD2_CONNECT_FAILED =
                "com.talrirex.minenavi.obd.connect.failed";

        public static final String OBD2_ALARMDATA_UPDATED =
                "com.talrirex.minenavi.obd.alarmdata.updated";
        public static final String OBD2_REALTIMEDATA_UPDATED =
                "com.talrirex.minenavi.obd.realtimedata.updated";
        public static final String OBD2_STARTSERVER_FAILED =
                "com.talrirex.minenavi.obd.startserver.failed";
    }

    public static final class Permission {
         /**
         * The permission used for OBD2 Server
         */
        public static final String OBD2_DATA_UPDATED =
                "com.talrirex.minenavi.obd.service.permission.OBD_DATA_UPDATED";
    }

    /**
     * Written only through the private setter `setSdkAuthServerUrlBase`.
     */
    private static String mSdkAuthServerUrlBase = null;

    /**
     * Written only through the private setter `setSdkAuthTimeServerUrlBase`.
     */
    private static String mSdkAuthTimeServerUrlBase = null;

    /**
     * URL of server host
     */
    public class ServerHost {
        /**
         * Internet
         */
        public static final String internet = "public.server.example";

        /**
         * Intranet
         */
        public static final String intranet = "internal.server.example";

        public static final String k8s = "cluster.server.example";
    }

    /**
     * Passed to `nativeLoadDeviceAuthInfo`. Each native result is turned into a handler message,
     * so the application's callback runs on the main thread. Once `cleanup` has cleared `mInited`,
     * results are only logged.
     */
    private static AuthCallback mAuthCallback = new AuthCallback() {
        /**
         * Callback by auth finished
         *
         * @param status
         *            the status of auth.
         */
        @Override
        public void onSdkAuthComplete(int status) {
            // Checking `mInited` first keeps this from touching `mHandler`, which `cleanup` sets
            // to null.
            if (mInited) {
                // `obtainMessage` sets the handler as the target, so `sendToTarget` queues the
                // message on the main thread.
                Message msg = mHandler.obtainMessage();
                msg.what = NATIVE_SDK_AUTH_CALLBACK;
                msg.arg1 = status;
                msg.sendToTarget();
            } else {
                if (DEBUG) {
                    Logger.e(TAG, "[onSdkAuthComplete] Has been cleanuped!");
                }
            }
        }

        @Override
        public void onDataAuthComplete(int status) {
            // Same path as the SDK result, but tagged `NATIVE_DATA_AUTH_CALLBACK` so the handler
            // calls `onDataAuthComplete`.
            if (mInited) {
                Message msg = mHandler.obtainMessage();
                msg.what = NATIVE_DATA_AUTH_CALLBACK;
                msg.arg1 = status;
                msg.sendToTarget();
            } else {
                if (DEBUG) {
                    Logger.e(TAG, "[onDataAuthComplete] Has been cleanuped!");
                }
            }

        }
    };

    /**
     * Message `what` codes handled by `mHandler`; any other code sent to it reaches the default
     * case and throws.
     */
    private static final int NATIVE_TIMER_PUMP = 1;

    private static final int NATIVE_MAIN_THREAD_PUMP = 2;

    /**
     * Codes 3, 4 and 5 share one handler branch that reloads device auth info.
     */
    private final static int NATIVE_DEVICE_ID = 3;

    private final static int NATIVE_DEVICE_ID_MAC = 4;

    private final static int NATIVE_DEVICE_ID_MAC_CHANGED = 5;

    private final static int NATIVE_SDK_AUTH_CALLBACK = 6;

    private final static int NATIVE_DATA_AUTH_CALLBACK = 7;

    /**
     * Runs a Java `RunInMainThread` on the main thread, as opposed to code 2, which runs a native
     * function.
     */
    private static final int JAVA_MAIN_THREAD_PUMP = 8;

    /**
     * The postfix of ogg resource
     */
    private static final String OGG_SUFFIX = ".ogg";

    /**
     * The postfix of png resource
     */
    private static final String PNG_SUFFIX = ".png";

    /**
     * The directory of default resource
     */
    static final String ASSETS_NAVICORE = "navicore";

    /**
     * Receives native fatal errors and turns them into a broadcast; `mContext` must already be
     * set.
     */
    private static NativeRuntimeExceptionHandler mExceptionHandler = new NativeRuntimeExceptionHandler() {
        // Native fatal errors are broadcast with the action
        // "com.talrirex.minenavi.navicore.FatalException" and the text under "message". mContext
        // must be set.
        @Override
        public void onException(String msg) {
            Intent intent = new Intent();
            intent.setAction("com.talrirex.minenavi.navicore.FatalException");
            intent.putExtra("message", msg);
            if (DEBUG) {
                Logger.e(TAG, "[NATIVE FATAL ERROR] message: " + msg);
            }
            mContext.sendBroadcast(intent);
            if (DEBUG) {
                Logger.e(TAG, "NAVICORE_FATAL_EXECPTION");
            }
        }
    };

    /**
     * Returns null instead of propagating any exception from the GUID controller; it needs
     * `mContext` from `init`.
     */
    protected static String getGUID() {
        try {
            return GUIDController.getRandomGUID(mContext);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The type of packet location
     */
    public class PacketLocation {
        /**
         * In the APK
         */
        public final static int inAPK = 0;

        /**
         * In the SDCard
         */
        public final static int inSDCard = 1;

        /**
         * Depends on type of current build
         */
        public final static int auto = 2;
    }

    /**
     * The type of server scheme
     *
     */
    public class ServerScheme {
        /**
         * HTTP scheme
         */
        public static final String http = "http";

        /**
         * HTTPS scheme
         */
        public static final String https = "https";
    }

    /**
     * Looks under the `navicore` asset directory. A name already ending in `.png` or `.ogg` is
     * opened as given. Any other name is tried first with `.png` and then with `.ogg`: for "icon"
     * that is "navicore/icon.png", then "navicore/icon.ogg". It returns null if neither exists.
     */
    private static MapResFile getResFile(String name) {
        final StringBuilder builder = new StringBuilder();
        MapResFile file;
        builder.append(ASSETS_NAVICORE).append("/").append(name);

        if (name.endsWith(PNG_SUFFIX) || name.endsWith(OGG_SUFFIX)) {
            file = openResFile(builder.toString());
        } else {
            file = openResFile(builder.append(PNG_SUFFIX).toString());
            if (file == null) {
                // Deleting the last four characters removes exactly the `.png` appended above,
                // leaving the bare name ready for `.ogg`.
                file = openResFile(builder.delete(builder.length() - 4, builder.length()).append(OGG_SUFFIX)
                        .toString());
            }
        }

        return file;
    }

    /**
     * Find and open the resources file for native
     *
     * @param fileName
     *            name of target resources file
     *
     * @return
     *         The meta data of resources file
     */
    private static MapResFile openResFile(String fileName) {
        // Returns null when the asset cannot be opened as a file descriptor; `AssetManager.openFd`
        // throws an `IOException` for a missing asset and also for an asset stored compressed. It
        // reports the asset's offset and length inside the package file rather than its bytes.
        final AssetManager assetMgr = mContext.getAssets();
        AssetFileDescriptor fd = null;
        MapResFile file = null;

        try {
            fd = assetMgr.openFd(fileName);
            file = new MapResFile();
            file.fileName = fileName;
            // The descriptor's start offset is shifted by `mPluginOffset`, so when the offset is 0
            // the value is the plain position within the package file.
            file.offset = fd.getStartOffset() + mPluginOffset;
            file.length = fd.getLength();
            // The descriptor is closed at once, because only its offset and length are kept in the
            // returned `MapResFile`.
            fd.close();
        } catch (IOException e) {
	    if(DEBUG){
		Logger.d(TAG, "[getResFile] -> res file " +fileName+ " not exist!");
	    }
        }
        return file;
    }

    /**
     * Get current network status
     *
     * @return See {@link NetworkStatus}
     */
    public static int getNetworkStatus() {
        // Uses the `ConnectivityManager` cached by `init`, so it returns `unknown` before `init`
        // has run.
        return availableNetwork();
    }

    /**
     * Get current network status
     *
     * @param context
     *            The context of application
     * @return See {@link NetworkStatus}
     */
    public static int getNetworkStatus(Context context) {
        // Works without `init` because it asks the given context for its own
        // `ConnectivityManager`; a null context yields `unknown`.
        int status = NetworkStatus.unknown;
        ConnectivityManager connectivityManager = null;

        if (context != null) {
            connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            status = getNetwork(connectivityManager);
        } else if (DEBUG) {
            Logger.e(TAG, "[getNetworkStatus] Context is null!");
        }

        return status;
    }

    /**
     * Network status reported by the given connectivity manager
     */
    private static int getNetwork(final ConnectivityManager connectivityManager) {
        // Starts at 0, the value of `NetworkStatus.unknown`, which is returned only when the
        // manager is null.
        int status = 0;

        if (connectivityManager != null) {
            final NetworkInfo networkInfo = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            final NetworkInfo mobilNetworkInfo = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // Wi-Fi is tested first, so a device with both links connected reports `wifi`. A link
            // counts only if it is both available and connected.
            if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
                if (DEBUG) {
                    Logger.d(TAG, "Current status of network is WIFI");
                }
                status = NetworkStatus.wifi;
            } else if (mobilNetworkInfo != null && mobilNetworkInfo.isAvailable() && mobilNetworkInfo.isConnected()) {
                if (DEBUG) {
                    Logger.d(TAG, "Current status of network is MOBILE");
                }
                status = NetworkStatus.mobile;
            } else {
                if (DEBUG) {
                    Logger.e(TAG, "Current status of network is UNAVAILABLE");
                }
                status = NetworkStatus.unavailable;
            }
        } else if (DEBUG) {
            Logger.e(TAG, "ConnectivityManager is null!");
        }

        return status;
    }

    /**
     * The native call is made while holding `SyncObject`, so it cannot overlap a timer pump or a
     * main-thread pump. Before `init` it does nothing.
     */
    public static void recreateGlContext() {
        if (DEBUG) {
            Logger.d(TAG, "[recreateGlContext] -> before ");
        }
        if (mInited) {
            synchronized (SyncObject) {
                nativeRecreateGlContext();
            }
        } else if (DEBUG) {
            Logger.e(TAG, "[recreateGlContext] Uninitialized!");
        }

        if (DEBUG) {
            Logger.d(TAG, "[recreateGlContext] -> after ");
        }
    }

    /**
     * Forwards the new surface size to the engine under `SyncObject`; before `init` the size is
     * dropped.
     */
    public static void resizeScreen(int newWidth, int newHeight) {
        if (DEBUG) {
            Logger.d(TAG, "[resizeScreen] width = " + newWidth + ", height = " + newHeight);
        }
        if (mInited) {
            synchronized (SyncObject) {
                nativeResizeScreen(newWidth, newHeight);
            }
        } else if (DEBUG) {
            Logger.e(TAG, "[resizeScreen] Uninitialized!");
        }
    }

    /**
     * Current network status
     */
    private static int availableNetwork() {

        // A null `mConnectivityManager` makes `getNetwork` return `unknown`.
        return getNetwork(mConnectivityManager);
    }

    /**
     * Prints a Java stack trace at the point where this method is entered and keeps the process
     * running.
     */
    private static void onNativeCrashed() {
        if (DEBUG) {
            Logger.e(TAG, "Crash Handle");
        }
        RuntimeException e = new RuntimeException("Crashed here (Native trace should follow after the Java trace)");
        e.printStackTrace();
    }

    /**
     * On the main thread the native function is called directly. From any other thread the call
     * goes through `RunFunctionInMainThread`, whose message is served by the
     * `NATIVE_MAIN_THREAD_PUMP` branch of the handler. The result is -1 when the environment is
     * not initialised.
     */
    private static int runFunctionInMainThread( final long[] args ) {
        int ret = -1;

        if( mInited ){
            final long mainThreadId = getMainThreadId();
            if( Thread.currentThread().getId() == mainThreadId ) {
                ret = nativeRunFunctionInMainThread( args );
            } else {
                ret = new RunFunctionInMainThread().sendToMainThread(args);
            }
        } else if (DEBUG) {
            Logger.e(TAG, "[runFunctionInMainThread] -> Uninitialized!");
        }
        return ret;
    }

    /**
     * Java counterpart of `runFunctionInMainThread`: on the main thread `runner.onRun(arg)` runs
     * inline, otherwise it is posted with code `JAVA_MAIN_THREAD_PUMP`; -1 is returned when the
     * environment is not initialised.
     */
    public static int runInMainThread( final RunInMainThread runner, final Object arg ) {
        int ret = -1;

        if( mInited ){
            final long mainThreadId = getMainThreadId();
            if( Thread.currentThread().getId() == mainThreadId ) {
                ret = runner.onRun( arg );
            } else {
                final RunFunctionInMainThread run = new RunFunctionInMainThread(true);
                ret = run.sendToMainThread( runner, arg );
            }
        } else if (DEBUG) {
            Logger.e(TAG, "[runInMainThread] -> Uninitialized!");
        }

        return ret;
    }

    /**
     * The caller supplies `msg.obj` as `Object[]{long[] args, RunFunctionInMainThread}`, the
     * layout the handler casts back. Only `what` is set here.
     */
    static void sendRunInMainThreadMessage( final Message msg ){
            if( mInited ){
                msg.what = NATIVE_MAIN_THREAD_PUMP;
                mHandler.sendMessage(msg);
            } else if( DEBUG ) {
                Logger.e(TAG, "Handler is null!");
            }
    }

    /**
     * `msg.obj` must be `Object[]{RunInMainThread, arg, RunFunctionInMainThread}` in that order,
     * matching the indexes the handler reads.
     */
    static void sendRunInMainThreadMessageInJava( final Message msg ){
        if( mInited ){
            msg.what = JAVA_MAIN_THREAD_PUMP;
            mHandler.sendMessage(msg);
        } else if( DEBUG ) {
            Logger.e(TAG, "Handler is null!");
        }
    }

    /**
     *
     * Exhaust message in natives now
     */
    private static void exhaustMessage() {
        // Queues a `NATIVE_TIMER_PUMP` message so `nativeRun` executes on the main thread; after
        // `cleanup` the handler is null and nothing is queued.
        if (mHandler != null)
            mHandler.sendEmptyMessage(NATIVE_TIMER_PUMP);
    }

    /**
     *
     * Save debug log into sdcard now
     */
    public static void saveDebugLog() {
        // Needs `init` for `mParams.appPath`. The log file is named after the current local time
        // in the `yyyy-MM-dd_HH-mm-ss` pattern, inside `<appPath>/log`.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss",
                Locale.getDefault());
        String logDir = mParams.appPath + "/log";
        File logDirFile = new File(logDir);
        if (!logDirFile.exists()) {
            logDirFile.mkdirs();
        }
        String logFile = logDir + "/" + df.format(new Date(System.currentTimeMillis())) + ".log";
        try {
            // Three separate `logcat` processes are started and none is waited for: the first
            // clears the buffer, the second queries buffer size, and the third keeps writing
            // long-format output to the new file.
            Runtime.getRuntime().exec("logcat -c");
            Runtime.getRuntime().exec("logcat -g");
            Runtime.getRuntime().exec("logcat -v long tag /minenavi -f " + logFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void enableSaveGpsLog(boolean enable) {
        // The presence of the file `<appPath>/i_need_gps_log` is the switch; enabling creates it
        // if missing and disabling deletes it if present.
        File gpsLogEnable = new File(mParams.appPath + "/i_need_gps_log");
        if (enable && !gpsLogEnable.exists()) {
            try {
                gpsLogEnable.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (!enable && gpsLogEnable.exists()) {
            gpsLogEnable.delete();
        }
    }

    /**
     * Initialize environment of native for navi_core, create some object in java needed by C++;
     * Loading the lib.so, loading the font.ttf
     *
     * @param context
     *            The context of calling program
     * @param params
     *            The parameter need by native
     */
    public static void init(Context context, NativeEnvParams params) {
        // A second call while initialised returns at once, so parameters cannot be changed without
        // `cleanup` first.
        if (mInited) {
            return;
        }

        if (DEBUG) {
            Logger.init();
            Logger.setLevel(15);
            Logger.setMode(1);
            Logger.d(TAG, "Begin - Initialize native evnironment");
        }

        // The library is loaded before the main-thread check below, so a call from a worker thread
        // still loads it before throwing.
        if (!mLibraryLoaded) {
            /*load the native library*/
            loadNativeLibrary(context);
            mLibraryLoaded = true;
        }

        // The handler created further down uses the current looper, so the main looper is required
        // for every pump to run on the main thread.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new RuntimeException("NativeEnv.init() must be invoked in main thread");
        }

        mMainThreadId = Thread.currentThread().getId();
        // `mContext` must be set before `checkPermissions`, because the permission check reads it.
        mContext = context.getApplicationContext();

        /************ Check permissions ************/
        checkPermissions();

        /************ Configure ************/
        mParams = params;

        // Copied before any asset lookup so `openResFile` adds the right offset.
        NativeEnv.mPluginOffset = NativeEnv.mParams.pluginOffset;

        // Strips a single trailing slash, e.g. "/sdcard/app/" becomes "/sdcard/app", so later
        // `appPath + "/..."` joins do not produce a double slash.
        if (mParams.appPath.endsWith("/")) {
            mParams.appPath = mParams.appPath.substring(0, mParams.appPath.length() - 1);
        }

        File appDirectory = null;

        /************ Config appPath ************/
        appDirectory = new File(mParams.appPath + "/cn");
        // `mkdirs` also creates `appPath` itself if it is missing, so the writability check below
        // normally sees an existing directory.
        if (!appDirectory.exists()) {
            appDirectory.mkdirs();
        }

        appDirectory = new File(mParams.appPath + "/crash");
        if (!appDirectory.exists()) {
            appDirectory.mkdirs();
        }

        appDirectory = new File(mParams.appPath);
        // A missing or read-only root is only logged; initialisation continues.
        if (!appDirectory.exists() || !appDirectory.canWrite()) {
            if (DEBUG) {
                Logger.w(TAG, "The directory `" + mParams.appPath
                        + "` is not existent or unwritable, the application cann't use offline data!");
            }
        }

        /************ Config appPath end ************/
        /************ Copy cacert.pem  to sdcard and get path ************/
        if (DEBUG) {
            Logger.d(TAG, "[init] copy cacert.pem to sdcard");
        }

        appDirectory = new File(mParams.appPath + "/appdata");
        if (!appDirectory.exists()) {
            appDirectory.mkdirs();
        }
        // The certificate file is copied on every `init`, overwriting any earlier copy; copy
        // errors are printed and swallowed inside the helper.
        copyAssetFile2Sdcard(ASSETS_NAVICORE + "/appdata/cacert.pem",
                appDirectory.getAbsolutePath() + "/cacert.pem");
        /************ Copy cacert.pem to sdcard  end ************/

        if (DEBUG) {
            Logger.d(TAG, "dpi used: " + mParams.dpi);
        }

        mConnectivityManager = (ConnectivityManager) mContext
                .getSystemService("connectivity");

        mConnectionChangedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each connectivity broadcast re-reads the status and pushes it to the engine, so
                // the engine gets a fresh value on every change.
                int status = availableNetwork();
                if (DEBUG) {
                    Logger.d(TAG, "The status of connection has changed!");
                }
                nativeNetworkStatusChangedCallback(status);
            }

        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mContext.registerReceiver(mConnectionChangedReceiver, filter);

        // Both paths are handed to `nativeInit`; `sourceDir` stays null if the package lookup
        // fails.
        final String filesDirPath = context.getFilesDir().getAbsolutePath();
        String sourceDir = null;
        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            sourceDir = info.applicationInfo.sourceDir;
        } catch (PackageManager.NameNotFoundException e1) {
            if (DEBUG) {
                e1.printStackTrace();
            }
        }

        //load font
        GLFontImp.init(mContext, mParams.fontFilePath);

        /************ Init natives ************/
        mHandler = new Handler() {
            // Messages arriving after `cleanup` has cleared `mInited` are dropped here. Messages
            // for the native side are processed while holding `SyncObject`.
            public void handleMessage(android.os.Message message) {
                if (!mInited) {
                    return;
                }

                switch (message.what) {
                // The counter brackets `nativeRun` so code reached from inside it can ask
                // `isInTimerPump`.
                case NATIVE_TIMER_PUMP:
                    synchronized(SyncObject) {
                        mIsInTimerPump++;
                        nativeRun();
                        mIsInTimerPump--;
                    }
                    break;
                case NATIVE_MAIN_THREAD_PUMP: {
                    synchronized(SyncObject) {
                        // `obj` holds the argument array at index 0 and the waiting
                        // `RunFunctionInMainThread` at index 1, as set up by
                        // `sendRunInMainThreadMessage`.
                        final Object messageObject[] = (Object[])message.obj;
                        final RunFunctionInMainThread run = (RunFunctionInMainThread)messageObject[1];
                        final long args[] = (long[])messageObject[0];
                        final int ret = nativeRunFunctionInMainThread( args );
                        run.setReturnValue( ret );
                        // The return value is stored first. Then `mNotified` is set and
                        // `notifyAll` is called while holding the `run` monitor, so a thread
                        // waiting on `run` sees the flag and the result together.
                        synchronized( run ) {
                            run.mNotified = true;
                            run.notifyAll();
                        }
                    }
                } break;
                case JAVA_MAIN_THREAD_PUMP: {
                    synchronized(SyncObject) {
                        final Object messageObject[] = (Object[])message.obj;
                        // Index 0 is the runner, 1 its argument and 2 the object to notify,
                        // matching `sendRunInMainThreadMessageInJava`.
                        final RunFunctionInMainThread run = (RunFunctionInMainThread)messageObject[2];
                        final Object arg = messageObject[1];
                        final RunInMainThread runner = (RunInMainThread)messageObject[0];
                        final int ret = runner.onRun( arg );
                        run.setReturnValue( ret );
                        synchronized( run ) {
                            run.mNotified = true;
                            run.notifyAll();
                        }
                    }
                } break;
                case NATIVE_DEVICE_ID:
                case NATIVE_DEVICE_ID_MAC:
                case NATIVE_DEVICE_ID_MAC_CHANGED: {
                    // Incremented before the native load, once for each of the three device-id
                    // codes.
                    ++mDeviceIdNumber;
                    if (DEBUG) {
                        Logger.d(TAG, "[Handler][DEVICEID] Before nativeLoadDeviceAuthInfo");
                    }

                    // Passes the key, the device model and the offline-only flag from the
                    // parameters; the result returns later through `mAuthCallback` as an auth
                    // callback message.
                    nativeLoadDeviceAuthInfo(mAuthCallback, mParams.key, android.os.Build.MODEL, false, mParams.sdkAuthOfflineOnly);

                    if (DEBUG) {
                        Logger.d(TAG, "[Handler][DEVICEID] After nativeLoadDeviceAuthInfo");
                    }
                    break;
                }
                case NATIVE_SDK_AUTH_CALLBACK: {
                    // A null `callback` in the parameters is allowed; the result is then only
                    // logged.
                    if (mParams.callback != null) {
                        mParams.callback.onSdkAuthComplete(message.arg1);
                    } else {
                        if (DEBUG) {
                            Logger.w(TAG, "onSdkAuthComplete: callback is null!");
                        }
                    }
                    break;
                }
                case NATIVE_DATA_AUTH_CALLBACK: {
                    if (mParams.callback != null) {
                        mParams.callback.onDataAuthComplete(message.arg1);
                    } else {
                        if (DEBUG) {
                            Logger.w(TAG, "onDataAuthComplete: callback is null!");
                        }
                    }
                    break;
                }
                default: {
                    // Any code not listed above is a programming error and crashes the main
                    // thread.
                    throw new RuntimeException("Should not reach here!");
                }
                }
            }
        };

        // Called after `mHandler` exists, because native code may post work through it. Presence
        // of gyroscope information becomes a boolean, and the coordinate type is encoded as 1 for
        // `GCJ02` and 0 for anything else.
        nativeInit(mParams.appPath,
                mParams.appName,
                mParams.dpi,
                mParams.packetLoc,
                mExceptionHandler,
                filesDirPath,
                sourceDir,
                mParams.gyroscopeInformation != null,
                mParams.useAccelerometer,
                mParams.useCarSensor,
                mParams.customImagePostfixWithDpi,
                mParams.coordType == CoordType.GCJ02 ? 1 : 0);

        // Done after `nativeInit`, like the font setup done earlier in this method; the gyroscope
        // manager receives the full information object, which may be null.
        GyroscopeManager.setInfomation(mParams.gyroscopeInformation);

        TTSManager.init((AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE), mParams.audioStreamType);

        // The user agent comes from `UserAgent.getAgent` and is pushed to the native HTTP layer
        // during every `init`.
        setDefaultUserAgent(UserAgent.getAgent(mContext));

        if (DEBUG) {
            Logger.i(TAG, "current engine version " + MineNavi.getVersion());
        }

        OBDManager.getInstance().init(mContext);

        BatteryStatusWatcher.getInstance().init(mContext);

        // Set last, so every public call made while `init` is still running takes its
        // uninitialised branch.
        mInited = true;

        if (DEBUG) {
            Logger.d(TAG, "End - Initialize native environment");
        }
    }

    /**
     * Get the SD Cards ID
     */
    public static String loadDeviceSDCardIDs() {
        // No `mInited` check is made here; the result comes straight from native code.
        return nativeLoadDeviceSDCardIDs();
    }

    /**
     *
     * Cleanup the environment for natives
     */
    public static void cleanup() {
        // In release builds `enforceMainThread` checks nothing, so the main-thread requirement is
        // then up to the caller.
        enforceMainThread();

        if (!mInited) {
            return;
        }

        // Cleared first so that auth callbacks and queued handler messages arriving during
        // teardown are dropped instead of reaching objects being released.
        mInited = false;

        if (DEBUG) {
            Logger.d(TAG, "Begin - Cleanup native environment");
        }

        /************ Unregister broadcast receiver ************/
        if (null != mConnectionChangedReceiver)
            mContext.unregisterReceiver(mConnectionChangedReceiver);

        // Helpers are released in reverse of their start order in `init`. The world manager is
        // released only if it was started. The engine itself goes last.
        BatteryStatusWatcher.getInstance().cleanup();

        OBDManager.getInstance().cleanup();

        TTSManager.cleanup();

        if (WorldManager.getInstance().isInited()) {
            WorldManager.getInstance().cleanup();
        }

        //清理引擎
        nativeCleanup();

        // After this `mHandler` is null; every call that uses it checks `mInited` first, which is
        // already false.
        mHandler = null;
        mTaskHandler = null;

        // Restores the default uncaught-exception handler that was in place before this class
        // installed its own, if one was recorded.
        enableCatchUncaughtException(false);

        if (DEBUG) {
            Logger.d(TAG, "End - Cleanup native environment");
            Logger.cleanup();
        }
    }

    /**
     * Returns 0 before `init`.
     */
    public static long getMainThreadId() {
        return mMainThreadId;
    }

    /**
     * Only checks in debug builds, where a call from any thread other than the one that ran `init`
     * throws.
     */
    public static void enforceMainThread() {
        if (DEBUG) {
            final long threadId = Thread.currentThread().getId();
            if (threadId != mMainThreadId) {
                throw new RuntimeException("The function should run in main thread(" + mMainThreadId
                        + "), current thread id is " + threadId);
            }
        }
    }

    public static boolean isInited() {
        return mInited;
    }

    /**
     * Returns null both when not initialised and when no key was supplied; only debug logging
     * tells the two apart.
     */
    public static String getKey() {
        if (mInited) {
            if (mParams.key != null) {
                return mParams.key;
            }

            if (DEBUG) {
                Logger.w(TAG, "Key is null!");
            }

            return null;
        }

        if (DEBUG) {
            Logger.e(TAG, "[getKey] -> Uninitialized!");
        }

        return null;
    }

    /**
     * Only runs in debug builds; a missing permission there throws `SecurityException` out of
     * `init`.
     */
    private static void checkPermissions() {
        if (DEBUG) {
            checkPermisstion("android.permission.WRITE_EXTERNAL_STORAGE");
            checkPermisstion("android.permission.INTERNET");
            checkPermisstion("android.permission.ACCESS_NETWORK_STATE");
            checkPermisstion("android.permission.ACCESS_WIFI_STATE");
        }
    }

    /**
     * Needs `mContext` set; throws rather than returning a result.
     */
    public static void checkPermisstion(String permission) {
        if (mContext.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            final SecurityException e = new SecurityException("need Permission " + permission);
            throw e;
        }
    }

    /**
     * Synchronized on the class so enabling and disabling cannot interleave. On enable it
     * remembers the current default handler and installs one that writes the stack trace to
     * `<root>/crash/<millis>.crash` and then passes the exception on. Disable puts the remembered
     * handler back.
     */
    public synchronized static void enableCatchUncaughtException(boolean enable) {
        if (enable) {
            if (null == mUncaughtExceptionHandler) {
                mUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                final Thread.UncaughtExceptionHandler handler = new Thread.UncaughtExceptionHandler() {

                    @Override
                    public void uncaughtException(Thread thread, Throwable ex) {
                        // `getRootDirectory` reads `mParams`, so this handler needs `init` to have
                        // run. `mkdir` creates only the last directory level.
                        final String rootDir = getRootDirectory() + "/crash";
                        File file = new File(rootDir);
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        final String path = rootDir + "/" + System.currentTimeMillis() + ".crash";
                        PrintWriter writer = null;
                        try {
                            writer = new PrintWriter(path);
                            ex.printStackTrace(writer);
                            writer.close();
                            writer = null;
                        } catch (FileNotFoundException e) {
                            if (DEBUG) {
                                e.printStackTrace();
                            }
                        } finally {
                            if (null != writer) {
                                writer.close();
                                writer = null;
                            }
                        }

                        // Delegating to the earlier handler keeps the platform's normal crash
                        // behaviour after the file has been written.
                        if (null != mUncaughtExceptionHandler) {
                            mUncaughtExceptionHandler.uncaughtException(thread, ex);
                        }

                    }
                };

                Thread.setDefaultUncaughtExceptionHandler(handler);
            } else if (DEBUG) {
                Logger.d(TAG, "[enableCatchUncaughtException] -> has enabled");
            }
        } else {
            if (null != mUncaughtExceptionHandler) {
                Thread.setDefaultUncaughtExceptionHandler(mUncaughtExceptionHandler);
                mUncaughtExceptionHandler = null;
            } else if (DEBUG) {
                Logger.d(TAG, "[enableCatchUncaughtException] -> has disabled");
            }
        }
    }

    /**
     * Effective only in debug builds and after `init`. Enabling starts a named thread that logs
     * native and Dalvik memory figures every `MEMORY_DUMPER_INTERVAL` ms. Disabling sets the stop
     * flag, and the thread exits after its current sleep of up to 2000 ms.
     */
    @Internal
    public static void enableDumpMemoryUsage(boolean enable) {
        if (DEBUG) {
            if (mInited) {
                if (enable) {
                    mStopMemoryDumperThread = false;
                    // A second enable while the thread reference is set only logs a warning, so no
                    // second thread is started.
                    if (null == mMemoryDumperThread) {
                        mPids = new int[1];
                        mPids[0] = android.os.Process.myPid();
                        mActivityManager = (ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);
                        mMemoryDumperThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                while (!mStopMemoryDumperThread) {
                                    final Debug.MemoryInfo[] infoArray = mActivityManager.getProcessMemoryInfo(mPids);
                                    // `mPids` holds one pid, so the returned array has exactly one
                                    // entry.
                                    final Debug.MemoryInfo info = infoArray[0];
                                    Logger.d(TAG, "[MemoryInfo] [Native] [KB] Pss: " + info.nativePss + ", PrivateDirty: "
                                            + info.nativePrivateDirty + ", SharedDirty: " + info.nativeSharedDirty);
                                    Logger.d(TAG, "[MemoryInfo] [Dalvik] [KB] Pss: " + info.dalvikPss + ", PrivateDirty: "
                                            + info.dalvikPrivateDirty + ", SharedDirty: " + info.dalvikSharedDirty);
                                    Logger.d(TAG, "[MemoryInfo] [Native] [B] HeapSize: " + Debug.getNativeHeapSize()
                                            + ", AllocateSize: " + Debug.getNativeHeapAllocatedSize());

                                    try {
                                        Thread.sleep(MEMORY_DUMPER_INTERVAL);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });

                        mMemoryDumperThread.setName("MemoryDumper");
                        mMemoryDumperThread.start();
                    } else {
                        Logger.w(TAG, "Memory dumper has been started!");
                    }
                } else {
                    mStopMemoryDumperThread = true;
                    // The reference is cleared at once, so a quick re-enable can start a new
                    // thread while the old one is still finishing its sleep.
                    mMemoryDumperThread = null;
                }
            } else {
                Logger.e(TAG, "[enableDumpMemoryUsage] -> Uninitialized!");
            }
        } else {
            Logger.w(TAG, "[enableDumpMemoryUsage] -> It is only effective in debug mode!");
        }
    }

    @Internal
    public static void enableNetworkLocation(boolean enable) {
        // Forwarded to `GPSManager` only after `init`.
        if (mInited) {
            GPSManager.enableNetworkLocation(enable);
        } else if (DEBUG) {
            Logger.e(TAG, "[enableNetworkLocation] -> Uninitialized!");
        }
    }

    /**
     * Reads `mParams` without the `mInited` check, so it needs `init` to have run at least once.
     */
    public static String getRootDirectory() {
        return mParams.appPath;
    }

    public static String getAppName() {
        if (mInited) {
            return mParams.appName;
        }

        if (DEBUG) {
            Logger.e(TAG, "[getAppName] -> Uninitialized!");
        }

        return null;
    }

    /**
     * Returns 0 before `init`, the same value `dp2px` falls back to.
     */
    public static int getDpi() {
        if (mInited) {
            return mParams.dpi;
        }

        if (DEBUG) {
            Logger.e(TAG, "[getDpi] -> Uninitialized!");
        }

        return 0;
    }

    public static int dp2px(float dp) {
        if (mInited) {
            // Pixels are `dpi / 160 * dp`, truncated toward zero: dpi 320 and 10 dp give 20; dpi
            // 240 and 3 dp give 4.5, returned as 4.
            return (int)(mParams.dpi / 160F * dp);
        }

        if (DEBUG) {
            Logger.e(TAG, "[dp2px] -> Uninitialized!");
        }

        return 0;
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * Native code turns `id` into a file name under the root directory. The file's lines are
     * joined with no separator and parsed as JSON. When its `engine` value matches the fixed
     * marker, case-insensitively, native logging starts into `log/<name>.log`. The raw text is
     * returned even when JSON parsing fails, and null when there is no file or it cannot be read.
     */
    @Internal
    public static String checkLogFlag(byte[] id) {
        String flag = null;
        String content = null;

        if (mInited) {
            if (null != id) {
                flag = nativeUnique(id);
                final File file = new File(getRootDirectory() + '/' + flag);
                if (file.exists()) {
                    BufferedReader reader = null;
                    try {
                        final StringBuilder builder = new StringBuilder();
                        reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                        String line;
                        while (null != (line = reader.readLine())) {
                            builder.append(line);
                        }
                        // `content` is assigned before parsing, which is why malformed JSON still
                        // produces a non-null return value.
                        content = builder.toString();

                        final JSONObject json = new JSONObject(content);
                        /****************************************************
                         ********** Means that the engine will record log  ********
                         ***************************************************/
                        final String engineFlag = json.getString("engine");
                        if (DEBUG) {
                            Logger.d(TAG, "[checkLogFlag] -> LogFlag: " + engineFlag);
                        }

                        // Creates `<root>/log` before logging starts, because the path handed to
                        // the engine points into it; `mkdir` assumes the root already exists.
                        final File logDir = new File(getRootDirectory() + "/log");
                        if (!logDir.exists()) {
                            logDir.mkdir();
                        }

                        if (engineFlag.equalsIgnoreCase("golenigne")) {
                            nativeStartLogging("log/" + flag + ".log");
                        } else if (DEBUG) {
                            Logger.w(TAG, "[checkLogFlag] -> LogFlag: Invalid flag!");
                        }
                    } catch (IOException e) {
                        if (DEBUG) {
                            e.printStackTrace();
                        }
                    } catch (JSONException e) {
                        if (DEBUG) {
                            e.printStackTrace();
                        }
                    } finally {
                        if (null != reader) {
                            try {
                                reader.close();
                                reader = null;
                            } catch (IOException e) {
                                if (DEBUG) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } else if (DEBUG) {
                    Logger.d(TAG, "[checkLogFlag] -> LogFlag is not existent!");
                }
            } else if (DEBUG) {
                Logger.d(TAG, "[checkLogFlag] -> id is null");
            }
        } else if (DEBUG) {
            Logger.e(TAG, "[checkLogFlag] -> Uninitialized!");
        }

        return content;
    }

    /**
     * After `init` the starting status is `packageIsNotInstalled`, which remains when the package
     * manager cannot find the name. A null filter makes any installed package valid. Before `init`
     * the result is `unknown`.
     */
    public static int packageStatus(String packageName, PackageInfoFilter filter) {
        int status = PackageServiceStatus.unknown;

        if (mInited) {
            status = PackageServiceStatus.packageIsNotInstalled;

            PackageManager pm = mContext.getPackageManager();
            try {
                PackageInfo pi = pm.getPackageInfo(packageName, 0);
                if (null == filter) {
                    if (DEBUG) {
                        Logger.w(TAG, "[packageStatus] Filter is null!");
                    }
                    status = PackageServiceStatus.packageIsValid;
                } else {
                    if (filter.isCompatible(pi)) {
                        status = PackageServiceStatus.packageIsValid;
                    } else {
                        status = PackageServiceStatus.packageIsIncompatible;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
        } else if (DEBUG) {
            Logger.e(TAG, "[packageStatus] -> Uninitialized!");
        }

        return status;
    }

    /**
     * The package is checked first. The service component is looked up only when the package is
     * valid, and any other package status is returned as is. Once past that check, a missing
     * service leaves `serviceIsNotExistent`.
     */
    public static int serviceStatus(String packageName, PackageInfoFilter pkgFilter, String serviceClass,
            ServiceInfoFilter srvFilter) {
        int status = PackageServiceStatus.unknown;

        if (mInited) {
            final int pakStatus = packageStatus(packageName, pkgFilter);
            if (PackageServiceStatus.packageIsValid == pakStatus) {
                ComponentName componet = new ComponentName(packageName, serviceClass);
                PackageManager pm = mContext.getPackageManager();
                status = PackageServiceStatus.serviceIsNotExistent;
                try {
                    ServiceInfo serviceInfo = pm.getServiceInfo(componet, 0);
                    if (null != srvFilter) {
                        if (srvFilter.isCompatile(serviceInfo)) {
                            status = PackageServiceStatus.serviceIsValid;
                        } else {
                            status = PackageServiceStatus.serviceIsIncompatible;
                        }
                    } else {
                        status = PackageServiceStatus.serviceIsValid;
                        if (DEBUG) {
                            Logger.w(TAG, "[serviceStatus] ServiceInfoFilter is null!");
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                }
            } else {
                status = pakStatus;
            }
        } else if (DEBUG) {
            Logger.e(TAG, "[serviceStatus] -> Unintialized!");
        }

        return status;
    }

    /**
     * After `init`, a null name returns this app's files directory with no existence check. For
     * another package, every occurrence of this package's name in that path is replaced, e.g.
     * "/data/user/0/a.b/files" becomes "/data/user/0/c.d/files" for "c.d". Before `init` the fixed
     * `/data/data/<pkg>/files` form is used. In both cases a path that does not exist becomes
     * null.
     */
    public static String getPrivateDataPath(String packageName) {
        String path;

        if (mInited) {
            if (null == packageName) {
                return mContext.getFilesDir().getAbsolutePath();
            } else {
                String localPackageName = mContext.getPackageName();
                path = mContext.getFilesDir().getAbsolutePath().replace(localPackageName, packageName);
            }
        } else {
            if (DEBUG) {
                Logger.e(TAG, "[getPrivateDataPath] -> Uninitialized!");
            }

            if (null == packageName) {
                return null;
            } else {
                if (DEBUG) {
                    Logger.w(TAG, "Use the *DEFAULT EXPERIENCE DIRECTORY* for private data path!");
                }

                path = PRIVATE_DATA_PREFIX_ENDWITH_SLASH + packageName + "/files";
            }
        }

        if (!new File(path).exists()) {
            if (DEBUG) {
                Logger.e(TAG, "[getPrivateDataPath] -> The private path(" + path + ") is not existent!");
            }
            path = null;
        }

        return path;
    }

    /**
     * Returns false before `init`; otherwise it defers to the context-taking overload.
     */
    public static boolean isServiceRunning(String className) {
        boolean isRunning = false;

        if (mInited) {
            isRunning = isServiceRunning(mContext, className);
        } else if (DEBUG) {
            Logger.d(TAG, "[isServiceRunning] -> Uninitialized");
        }

        return isRunning;
    }

    /**
     * Scans every running service the system reports, with no upper limit, and matches on the
     * exact class name of its component.
     */
    public static boolean isServiceRunning(Context context, String className) {
        final ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningServiceInfo> services = activityManager
                .getRunningServices(Integer.MAX_VALUE);

        for (ActivityManager.RunningServiceInfo service : services) {
            if (className.equals(service.service.getClassName())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns false before `init`; otherwise it uses the application context.
     */
    public static boolean isApplicationRunning(String packageName) {
        boolean isRunning = false;

        if (mInited) {
            isRunning = isApplicationRunning(mContext, packageName);
        } else if (DEBUG) {
            Logger.e(TAG, "[isApplicationRunning] -> Uninitialized!");
        }

        return isRunning;
    }

    /**
     * Without the `GET_TASKS` permission the answer is false. Otherwise it returns true if any
     * running task's base activity belongs to the package.
     */
    public static boolean isApplicationRunning(Context context, String packageName) {
        if (android.content.pm.PackageManager.PERMISSION_GRANTED != context
                .checkCallingOrSelfPermission("android.permission.GET_TASKS")) {
            if (DEBUG) {
                Logger.w(TAG, "Permission: android.permission.GET_TASKS is missing!");
            }

            return false;
        }

        final ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(Integer.MAX_VALUE);

        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (packageName.equals(task.baseActivity.getPackageName())) {
                return true;
            }
        }

        return false;
    }

    /**
     * True only while the main-thread timer pump is inside `nativeRun`.
     */
    public static boolean isInTimerPump() {
        return (mIsInTimerPump != 0);
    }

    public static boolean isInRunMessageLoop() {
        return (mIsInRunMessageLoop != 0);
    }

    @Internal
    private static void setSdkAuthServerUrlBase(String urlBase) {
        mSdkAuthServerUrlBase = urlBase;
    }

    @Internal
    private static void setSdkAuthTimeServerUrlBase(String urlBase) {
        mSdkAuthTimeServerUrlBase = urlBase;
    }

    /**
     * Set whether the SDK key is verified.
     * @param enable
     *            Whether the SDK auth is enabled.
     */
    @Internal
    public static void enableSdkAuth(boolean enable) {
        // Delegates to the `SdkAuth` singleton, with no `mInited` check.
        SdkAuth.getInstance().enable(enable);
    }

    @Internal
    public static boolean isSdkAuthEnabled() {
        return SdkAuth.getInstance().isEnable();
    }

    /**
     * The mode is an int handed to the `Auth` singleton; `getDataAuthMode` reads it back from the
     * same singleton.
     */
    @Internal
    public static void setDataAuthMode(int type) {
        Auth.getInstance().enable(type);
    }

    @Internal
    public static int getDataAuthMode() {
        return Auth.getInstance().isEnabled();
    }

    /**
     * Registered with the engine through `setHttpConnectionListener`; it receives each request
     * before it is sent and returns an int to the engine.
     */
    public interface HttpConnectionListener {
        int onHttpConnectionWillSendRequest(HttpRequest request);
    }

    public static void setDefaultUserAgent(String ua) {
        // No `mInited` check, because `init` calls this itself before setting the flag.
        nativeSetDefaultUserAgent(ua);
    }

    public static String getDefaultUserAgent() {
        return nativeGetDefaultUserAgent();
    }

    /**
     * The header is stored on both HTTP paths, the Java `OkHttp3Utils` client and the native
     * engine, and the native result is returned. Before `init` nothing is stored, the result is
     * false, and the message is logged even in release builds.
     */
    public static boolean addGlobalHttpHeader(String key, String value) {
        if (mInited) {
            if (DEBUG) {
                Logger.d(TAG, "[addGlobalHttpHeader] key is " + key + ", value is " + value);
            }

            OkHttp3Utils.addGlobalHttpHeader(key, value);

            return nativeAddGlobalHttpHeader(key, value);
        } else {
            Logger.d(TAG, "[addGlobalHttpHeader] UNINITALIZED!");
        }

        return false;
    }

    /**
     * Removes the key from both the Java and native header sets; the native result is returned,
     * and false before `init`.
     */
    public static boolean removeGlobalHttpHeaderWithKey(String key) {
        if (mInited) {
            if (DEBUG) {
                Logger.d(TAG, "[removeGlobalHttpHeaderWithKey] key is " + key);
            }

            OkHttp3Utils.removeGlobalHttpHeader(key);

            return nativeRemoveGlobalHttpHeaderWithKey(key);
        } else {
            Logger.d(TAG, "[removeGlobalHttpHeaderWithKey] UNINITALIZED!");
        }

        return false;
    }

    /**
     * Clears both header sets together so the Java and native sides stay in step.
     */
    public static void removeAllGlobalHttpHeaders() {
        if (mInited) {
            if (DEBUG) {
                Logger.d(TAG, "[removeAllGlobalHttpHeaders]");
            }

            OkHttp3Utils.removeAllGlobalHttpHeaders();
            nativeRemoveAllGlobalHttpHeaders();
        } else {
            Logger.d(TAG, "[removeAllGlobalHttpHeaders] UNINITALIZED!");
        }

    }

    /**
     * Runs the native test hook only in debug builds.
     */
    @Internal
    public static void test() {
        if (DEBUG) {
            nativeTest();
        }
    }

    private static native String nativeLoadDeviceSDCardIDs();

    /**
     * `delayed` is passed as false by the handler, the only caller shown.
     */
    private static native void nativeLoadDeviceAuthInfo(AuthCallback authCallback, String key, String model,
            boolean delayed, boolean offlineOnly);

    private static native int nativeRunFunctionInMainThread( long[] args );

    private static native void nativeInit(String appPath, String appName, int dpi, int packetLoc,
            NativeRuntimeExceptionHandler handler, String filesDirPath, String sourceDir, boolean supportSoftGyroscopeSensor,
            boolean useAccelerometer, boolean useCarSensor, boolean customImagePostfixWithDpi, int coordType);

    private static native void nativeNetworkStatusChangedCallback(int status);

    private static native void nativeResizeScreen(int newWidth, int newHeight);

    private static native void nativeRecreateGlContext();

    private static native void nativeRun();

    private static native void nativeCleanup();

    private static native String nativeGetImagePostfix();

    private static native boolean nativeAddGlobalHttpHeaders(String[] headers);

    private static native boolean nativeAddGlobalHttpHeader(String key, String value);

    private static native boolean nativeRemoveGlobalHttpHeaderWithKey(String key);

    private static native void nativeRemoveAllGlobalHttpHeaders();

    private static native void nativeSetDefaultUserAgent(String ua);

    private static native String nativeGetDefaultUserAgent();

    private static native void nativeTest();

    /**
     * Maps the raw id bytes to the file name used by `checkLogFlag`.
     */
    private static native String nativeUnique(byte[] id);

    /**
     * Receives a path relative to the app root, such as `log/<name>.log`.
     */
    private static native void nativeStartLogging(String path);

    /**
     * Three attempts are made in order: the library by name, the same library from the system
     * library directory, and finally a fresh copy unpacked from the app's own package into its
     * files directory. Only a failure of the last attempt throws, wrapped in a `RuntimeException`.
     */
    private static void loadNativeLibrary(Context context) {
        try {
            System.loadLibrary("mapbar_navicore");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();

            ApplicationInfo info = context.getApplicationInfo();
            String path = context.getFilesDir().toString();

            try {
                String loadSystemSoPath = "/system/lib/" + "libmapbar_navicore.so";
										if(DEBUG){
													Logger.d(TAG, "[loadNativeLibrary] loadSystemSoPath = " + loadSystemSoPath);
										}
                System.load(loadSystemSoPath);
            } catch (UnsatisfiedLinkError e2) {
                e2.printStackTrace();
                try {
                    String libPath = path + File.separator + "libmapbar_navicore.so";
                    File libFile = new File(libPath);
                    // A stale copy is deleted so the unpacked file always comes from the currently
                    // installed package.
                    if (libFile.exists()) {
                        libFile.delete();
                    }
                    try {
                        // Only the `armeabi` entry of the package is extracted; an extraction
                        // error is printed, and `System.load` below then decides whether loading
                        // fails.
                        UnzipUtil.extractFile(info.sourceDir, "lib/armeabi/" + "libmapbar_navicore.so", path);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }

										if(DEBUG){
										    Logger.d(TAG, "[loadNativeLibrary] " +  libPath + " exist " + libFile.exists() + " size = " + libFile.length());
										}
                    System.load(libPath);
                } catch (UnsatisfiedLinkError e3) {
                    e3.printStackTrace();
                    throw new RuntimeException("load library failed", e3);
                }
            }

        }

    }

    /**
     * Numeric levels for `setLogLevel`, from `fatal` (1) up to `trivial` (18), with `inherit` as
     * 0. `essentialInfo` (12) sits between `warning` (9) and `info` (15) even though it is
     * declared after `info`. The fields are not final, so callers can reassign them.
     */
    public static final class LogLevel {
        public static int inherit = 0;
        public static int fatal = 1;
        public static int critical = 3;
        public static int error = 6;
        public static int warning = 9;
        public static int info = 15;
        public static int essentialInfo = 12;
        public static int trivial = 18;
    }

    public static void setLogLevel(int level) {
        if (DEBUG) {
            Logger.d(TAG, "[setLogLevel] level is " + level);
        }

        // Passed straight to native code with no range check and no `mInited` check.
        nativeSetLogLevel(level);
    }

    private static native void nativeSetLogLevel(int level);

    public static void setLogFilter(String filter) {
        if (DEBUG) {
            Logger.d(TAG, "[setLogFilter] filter is " + filter);
        }

        // The filter string is handed to native code unchanged.
        nativeSetLogFilter(filter);
    }

    private static native void nativeSetLogFilter(String filterString);

    public static void setGLVersion(int version) {
        if (DEBUG) {
            Logger.i(TAG, "[segGLVersion] version is " + version);
        }

        // Only stored here; nothing else in this class reads the value except `getGLVersion`.
        mGLVersion = version;
    }

    public static int getGLVersion() {
        return mGLVersion;
    }

    //保存设置信息
    public static void saveSetting() {
        // Delegates straight to native code, with no `mInited` check.
        if (DEBUG) {
            Logger.d(TAG, "[saveSetting]");
        }

        nativeSaveSetting();
    }

    private static native void nativeSaveSetting();

    /**
     * Event codes 4 and 5 for `broadcastEvent`, sent to the engine when the app gains or is about
     * to lose interactivity.
     */
    public class AppEventType {
        /**
         * App变为可交互状态
         */
        public final static int postActivate = 4;

        /**
         * App即将变为不可交互状态
         */
        public final static int preDeactivate = 5;
    }

    // App的事件
    public static void broadcastEvent(int appEventType) {
        // The event code is forwarded as is; no check is made against the `AppEventType` values.
        if (DEBUG) {
            Logger.d(TAG, "[broadcastEvent] appEventType = " + appEventType);
        }

        nativeBroadcastEvent(appEventType);
    }

    private static native void nativeBroadcastEvent(int appEventType);

    //获取服务器网络
    public static String getServerHost() {
        // Host and scheme are held by the engine, so these getters return whatever the matching
        // setters last stored on the native side.
        if (DEBUG) {
            Logger.d(TAG, "[getServerHost]");
        }

        return nativeGetServerHost();
    }

    public static void setServerHost(String host) {
        if (DEBUG) {
            Logger.d(TAG, "[setServerHost] host is " + host);
        }

        nativeSetServerHost(host);
    }

    private static native String nativeGetServerHost();

    private static native void nativeSetServerHost(String host);

    //获取服务器的scheme(http或https)
    public static String getServerScheme() {
        // Returns the scheme stored on the native side; `ServerScheme` lists the two accepted
        // spellings.
        if (DEBUG) {
            Logger.d(TAG, "[getServerScheme]");
        }

        return nativeGetServerScheme();
    }

    public static void setServerScheme(String scheme) {
        if (DEBUG) {
            Logger.d(TAG, "[setServerScheme] scheme is " + scheme);
        }

        nativeSetServerScheme(scheme);
    }

    private static native String nativeGetServerScheme();

    private static native void nativeSetServerScheme(String scheme);

    /**
     * Stores a parameter string for URLs matching `pattern` on the native side; the native result
     * is returned unchanged.
     */
    public static boolean setGlobalParamsForPattern(String pattern, String param) {
        if (DEBUG) {
            Logger.d(TAG, "[setGlobalParamsForPattern] pattern = " + pattern + ", params = " + param);
        }

        return nativeSetGlobalParamsForPattern(pattern, param);
    }

    private static native boolean nativeSetGlobalParamsForPattern(String pattern, String param);

    /**
     * Looks up the stored parameters whose pattern matches the URL; the native result is returned
     * unchanged.
     */
    public static String findGlobalParamsMatchingUrl(String url) {
        if (DEBUG) {
            Logger.d(TAG, "[findGlobalParamsMatchingUrl] url = " + url);
        }

        return nativeFindGlobalParamsMatchingUrl(url);
    }

    private static native String nativeFindGlobalParamsMatchingUrl(String url);

    /**
     * The listener object is handed to native code, which keeps and calls it.
     */
    public static void setHttpConnectionListener(HttpConnectionListener listener) {
        if (DEBUG) {
            Logger.d(TAG, "[setHttpConnectionListener]");
        }

        nativeSetHttpConnectionListener(listener);
    }

    private static native void nativeSetHttpConnectionListener(HttpConnectionListener listener);

    /**
     * The runnable runs on the main thread. `Handler` runs posted runnables without calling
     * `handleMessage`, so the `mInited` check there does not apply, and a runnable still queued at
     * `cleanup` may run afterwards.
     */
    public static void postDelayed(Runnable r, long delay) {
        if (mInited) {
            mHandler.postDelayed(r, delay);
        } else if (DEBUG) {
            Logger.e(TAG, "[postDelayed] Uninitialized!");
        }
    }

    /**
     * Copies in 1024-byte chunks and overwrites any existing target. Every exception, including a
     * missing asset, is printed and swallowed, so the caller gets no failure signal. Needs
     * `mContext`.
     */
    public static void copyAssetFile2Sdcard(String from, String to) {
        AssetManager assetsMgr = mContext.getAssets();
        InputStream is = null;
        try {
            is = assetsMgr.open(from);
            FileOutputStream fos = new FileOutputStream(to);
            byte[] buffer = new byte[1024];
            int length = 0;
            while ((length = is.read(buffer)) != -1) {
                fos.write(buffer, 0, length);
            }
            fos.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setMonitorUrl(String url) {
        if (DEBUG) {
            Logger.d(TAG, "[setMonitorUrl] url is " + url);
        }

        // The URL is passed to native code unchanged, with no `mInited` check.
        nativeSetMonitorUrl(url);
    }

    private static native void nativeSetMonitorUrl(String url);

    /**
     * Returns the same object given to `init`, including the trimmed `appPath`; it is null before
     * the first `init`.
     */
    public static NativeEnvParams getNativeEnvParams() {
        return mParams;
    }

}
