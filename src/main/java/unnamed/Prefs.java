package unnamed;

import android.content.Context;

/** The app's preferences file name (see PrefsNameProvider) under the name the reviews pages use. */
public final class Prefs {
    private Prefs() {}

    public static String fileName(Context context) {
        return PrefsNameProvider.prefsName(context);
    }
}
