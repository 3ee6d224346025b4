package com.pelbevia.monitor.logistics.util;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Receives the results of runtime permission requests.
 */
public class PermissionsUtils {

    private static final String TAG = "PermissionsUtils";

    private static class SingletonHolder {
        private static final PermissionsUtils instance = new PermissionsUtils();
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialisation makes that thread-safe.
     */
    public static PermissionsUtils getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Logs every permission the user refused. Nothing in the app registers a callback for the
     * results, so they are not passed on.
     */
    public void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults) {
        // permissions and grantResults are parallel arrays of equal length; an interrupted request
        // delivers both empty and logs nothing.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                LogUtils.w(TAG, context.getClass().getSimpleName() + " request " + requestCode + ": " + permissions[i] + " denied");
            }
        }
    }

    public interface IPermissionsResult {
        void passPermissons();

        void forbitPermissons();
    }
}
