package com.pelbevia.monitor.logistics.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pelbevia.monitor.logistics.base.MyApplication;
import com.pelbevia.monitor.logistics.loginandreg.activity.WelcomeActivity;

/**
 * Crash handler: logs the uncaught exception, schedules the start screen to open again a second
 * later, closes every open activity and ends the process.
 */
public class UnCeHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "UnCeHandler";
    private final MyApplication application;
    private final Context context;

    public UnCeHandler(MyApplication application, Context context) {
        this.application = application;
        this.context = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaught exception in thread " + thread.getName(), ex);
        Intent intent = new Intent(context, WelcomeActivity.class);
        // The restart is started from outside any activity, so it needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android 12 a PendingIntent must state its mutability, or creating it throws.
        PendingIntent restartIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Scheduled before the process is killed so the alarm outlives it. RTC does not wake a
        // sleeping device; the restart then waits until it wakes.
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent);
        // Activities are closed first because killProcess does not return.
        application.exit();
        // The default handler is never called, so the system crash dialog does not appear.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
