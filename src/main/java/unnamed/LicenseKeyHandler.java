package unnamed;

import com.alvatia.shipinfo.ui.MainActivity;
import com.google.android.material.snackbar.Snackbar;

/**
 * The drawer's answer to a corporate key activation: the licence server's refusal is shown to the
 * user; otherwise the header and the ads follow the licence that may now be stored.
 */
public final class LicenseKeyHandler implements LicenseKeyListener {
    public final MainActivity activity;

    public LicenseKeyHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLicenseResult(String error) {
        if (error != null) {
            activity.showSnackbar(error, SnackType.SNACK_TYPE_ERROR, Snackbar.LENGTH_LONG);
        } else {
            activity.onChanged(Checks.areEqual(BillingLifecycle.subscribed.getValue(), true));
        }
    }
}
