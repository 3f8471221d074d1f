package unnamed;

import android.content.SharedPreferences;

import org.json.JSONObject;

/** Copies a setting that the server kept for the user (fleet_rec.php "setting") into the preferences. */
public final class PrefsCopier {
    private PrefsCopier() {}

    /** The value under key, if the settings hold one, is stored with its own type. */
    public static void copyKey(SharedPreferences preferences, JSONObject settings, String key) {
        Object value = settings.opt(key);
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value != null && value != JSONObject.NULL) {
            editor.putString(key, value.toString());
        } else {
            return;
        }
        editor.apply();
    }
}
