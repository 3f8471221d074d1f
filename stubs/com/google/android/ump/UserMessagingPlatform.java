// Stand-in for Google's User Messaging Platform (consent SDK, an ad service not reachable here):
// consent is never required, loads succeed and call the callbacks the app sets.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
    private static final ConsentInformation INFORMATION = new ConsentInformation();

    private UserMessagingPlatform() {}

    public static ConsentInformation getConsentInformation(Context context) {
        return INFORMATION;
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
                                       OnConsentFormLoadFailureListener onFailure) {
        onSuccess.onConsentFormLoadSuccess(new ConsentForm());
    }

    /** No privacy options are required here: the form closes at once. */
    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }
}
