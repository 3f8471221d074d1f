/*
 * Logs the outcome of three asynchronous steps. A Boolean success is logged at debug level under
 * RemoteConfig, while a failed consent info update or a failed consent form load is logged as a
 * warning under ConsentHelper with the FormError's message. None of the methods changes any state.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/** Logging callbacks of MainActivity: 25 consent form failed, 26 remote config fetched, 27 consent update failed. */
public final class TaskCallbacks implements OnSuccessListener<Boolean>,
        ConsentInformation.OnConsentInfoUpdateFailureListener, UserMessagingPlatform.OnConsentFormLoadFailureListener {
    public final int kind;

    public TaskCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess(Boolean updated) {
        // The Boolean is appended by string concatenation, so a null value prints as "null".
        Log.d("RemoteConfig", "Config params updated: " + updated);
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        Log.w("ConsentHelper", "Consent info update failed: " + error.getMessage());
    }

    @Override
    public void onConsentFormLoadFailure(FormError error) {
        Log.w("ConsentHelper", "Consent form failed: " + error.getMessage());
    }
}
