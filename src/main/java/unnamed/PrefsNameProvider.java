package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/** The app's preferences file: AndroidX PreferenceManager's default one, under the names the callers use. */
public final class PrefsNameProvider {
    private PrefsNameProvider() {}

    /** The name PreferenceManager gives the default preferences file. */
    public static String prefsName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    public static String getPreferencesName(Context context) {
        return prefsName(context);
    }

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getName(Context context) {
        return prefsName(context);
    }

    public static String getPrefsName(Context context) {
        return prefsName(context);
    }

    public static SharedPreferences getDefault(Context context) {
        return getPreferences(context);
    }

    public static SharedPreferences getDefaultPreferences(Context context) {
        return getPreferences(context);
    }
}
