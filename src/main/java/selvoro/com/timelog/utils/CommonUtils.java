/*
 * Small helpers over one private SharedPreferences file for int and boolean settings. Each call
 * looks the file up again, so callers need only a Context.
 */
package selvoro.com.timelog.utils;

import android.content.Context;
import android.content.SharedPreferences;

import selvoro.com.timelog.config.Constants;

/**
 * Reads and writes the app's settings in the SharedPreferences named Constants.SHARE_PREFERENCE;
 * a key never saved reads 0 or false.
 */
public class CommonUtils {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(Constants.SHARE_PREFERENCE, Context.MODE_PRIVATE);
    }

    public static int readIntFromMem(String key, Context context) {
        return preferences(context).getInt(key, 0);
    }

    public static boolean readBooleanFromMem(String key, Context context) {
        return preferences(context).getBoolean(key, false);
    }

    public static void saveSharedPreferences(String key, int value, Context context) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        preferences(context).edit().putInt(key, value).apply();
    }

    public static void saveSharedPreferences(String key, boolean value, Context context) {
        preferences(context).edit().putBoolean(key, value).apply();
    }
}
