// Stand-in for JPush's JPushInterface (the Android push client is not on Maven Central; the push service cannot be reached here).
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;

import java.util.UUID;

/**
 * Registers the device with no push service: init gives it a registration id, taken from the
 * device's ANDROID_ID (or a random one when the device has none) and kept in the "jpush"
 * preferences, so it stays the same across starts. No pushes ever arrive.
 */
public class JPushInterface {
    private static final String PREFS = "jpush";
    private static final String KEY = "registration_id";
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getString(KEY, "").isEmpty()) {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (id == null || id.isEmpty()) {
                id = UUID.randomUUID().toString().replace("-", "");
            }
            prefs.edit().putString(KEY, id).apply();
        }
        if (debugMode) {
            Log.d("JPush", "registration id " + getRegistrationID(context));
        }
    }

    /** Empty until init has run on this device. */
    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, "");
    }
}
