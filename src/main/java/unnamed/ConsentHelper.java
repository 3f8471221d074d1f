package unnamed;

import android.content.Context;

/** Reads the consent the user gave under the IAB TCF (the strings the consent form stores). */
public final class ConsentHelper {
    public final Context context;

    public ConsentHelper(Context context) {
        this.context = context;
    }

    /** Ads may be shown when purpose 1 (store and access information on a device) is consented. */
    public boolean canShowAds() {
        String purposes = PrefsNameProvider.getPreferences(context).getString("IABTCF_PurposeConsents", "");
        return purposes.length() > 0 && purposes.charAt(0) == '1';
    }
}
