// Stand-in for Google's User Messaging Platform (consent SDK, an ad service not reachable here):
// consent is never required, loads succeed and call the callbacks the app sets.
package com.google.android.ump;

import android.app.Activity;

public final class ConsentForm {
    ConsentForm() {}

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
