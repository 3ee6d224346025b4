// Stand-in for the JPush Android SDK's cn.jpush.android.api.JPushInterface (SDK not served). Push is an
// outside service, so nothing is sent anywhere: the registration id and the alias are kept on the device in
// the SharedPreferences file "jpush" (keys "registration_id" and "alias").
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Set;
import java.util.UUID;

public class JPushInterface {

    private static final String TAG = "JPushInterface";

    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        String id = getRegistrationID(context);
        if (debugMode) {
            Log.d(TAG, "init, registration id " + id);
        }
    }

    /** The id is made once and kept, so it stays the same across calls and restarts. */
    public static String getRegistrationID(Context context) {
        SharedPreferences preferences = preferences(context);
        String id = preferences.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        preferences(context).edit().putString("alias", alias).apply();
        if (debugMode) {
            Log.d(TAG, "alias set: " + alias);
        }
        // The callback runs at once with code 0, unlike the JPush SDK, which reports after a
        // server round trip.
        callback.gotResult(0, alias, tags);
    }

    public static void deleteAlias(Context context, int sequence) {
        preferences(context).edit().remove("alias").apply();
        if (debugMode) {
            Log.d(TAG, "alias deleted, sequence " + sequence);
        }
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }
}
