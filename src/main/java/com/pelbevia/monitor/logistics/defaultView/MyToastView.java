/*
 * Shows centered messages through one shared Toast, reused across calls so new text replaces the
 * shown text instead of queuing another toast.
 */
package com.pelbevia.monitor.logistics.defaultView;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 自定义提示-消息提示（位于窗口中心）
 */
public class MyToastView {
    public static final int AIRPLAY_MESSAGE_HIDE_TOAST = 1;
    private static Toast mToast;

    public static void showToast(String str, Context context) {
        if (mToast == null) {
            try {
                mToast = Toast.makeText(context.getApplicationContext(), str, Toast.LENGTH_LONG);
                mToast.setGravity(Gravity.CENTER, 0, 0);
                mToast.show();
            } catch (Exception e) {
                // Reset so the next call retries creation rather than reusing a broken instance.
                mToast = null;
                return;
            }
        } else {
            try {
                mToast.setText(str);
            } catch (Exception e) {
            }
            // Reused toasts switch to the short duration; only the first creation uses the long
            // one.
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }
}
