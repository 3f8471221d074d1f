package unnamed;

import android.content.Context;

/** The app's preferences file name (see PrefsNameProvider) under the name the callers use. */
public final class PrefsNames {
    private PrefsNames() {}

    public static String fileName(Context context) {
        return PrefsNameProvider.prefsName(context);
    }
}
