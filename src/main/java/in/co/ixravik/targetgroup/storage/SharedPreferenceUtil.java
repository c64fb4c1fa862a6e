package in.co.ixravik.targetgroup.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own shared preferences, opened once by HomeActivity.
 */
public class SharedPreferenceUtil {

    private static final String PREF_NAME = "in.co.ixravik.targetgroup";
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void putValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
