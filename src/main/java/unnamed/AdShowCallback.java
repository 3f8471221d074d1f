/*
 * Clears an app-open ad once its showing ends, whether it was dismissed or failed to show, so that
 * another can be loaded and shown.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/** Ends the showing of an app-open ad: the manager forgets it, tells the listener and loads the next one. */
public final class AdShowCallback extends FullScreenContentCallback {
    private final AppOpenAdManager manager;
    private final AppOpenAdManager.OnShowAdCompleteListener listener;
    private final Activity activity;

    public AdShowCallback(AppOpenAdManager manager, AppOpenAdManager.OnShowAdCompleteListener listener, Activity activity) {
        this.manager = manager;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        finish();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        finish();
    }

    /**
     * The order matters: the manager's ad and showing flag are reset before the listener is told,
     * and before loadAd starts the next load. loadAd returns at once while isLoadingAd is set.
     */
    private void finish() {
        manager.appOpenAd = null;
        manager.isShowingAd = false;
        listener.onShowAdComplete();
        manager.loadAd(activity);
    }
}
