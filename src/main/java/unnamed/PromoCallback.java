package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/** A page opened through BillingActivity.resultLauncher has closed: the user id it may have stored is read again. */
public final class PromoCallback implements ActivityResultCallback<ActivityResult> {
    public final BillingActivity activity;

    public PromoCallback(BillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        activity.loadUserId();
    }
}
