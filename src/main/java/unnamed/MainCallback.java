package unnamed;

import android.location.Location;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.alvatia.shipinfo.ui.MainActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * MainActivity's callbacks, one per kind: 0 consent form loaded, 1 consent info updated, 2 jobs
 * screen closed, 3 last location, 4 settings closed, 5 the delayed start-up check of notifications.
 */
public final class MainCallback implements UserMessagingPlatform.OnConsentFormLoadSuccessListener,
        ConsentInformation.OnConsentInfoUpdateSuccessListener, ActivityResultCallback<ActivityResult>,
        OnSuccessListener<Location>, Runnable {
    public final MainActivity activity;
    public final int kind;

    public MainCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm form) {
        activity.pendingDialogTask = form;
        if (activity.consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            form.show(activity, error -> activity.pendingDialogTask = null);
        }
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        if (activity.consentInformation.isConsentFormAvailable()) {
            activity.showConsentForm();
        }
    }

    /** Back from the jobs screen (its vacancies were seen) or from settings: home's badges are refreshed. */
    @Override
    public void onActivityResult(ActivityResult result) {
        if (kind == 2) activity.refreshJobs();
        activity.refreshHome();
    }

    @Override
    public void onSuccess(Location location) {
        if (location != null) {
            activity.getLocationModel().location.setValue(new LocationUpdate(location));
        }
    }

    @Override
    public void run() {
        activity.cancelNotificationsIfIdle();
    }
}
