/*
 * Load callback for the interstitial that BillingActivity.checkLicense loads. It stores a loaded
 * ad on the activity and clears it on failure.
 */
package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/** Kind 1: the interstitial that BillingActivity.checkLicense loads is kept for showInterstitialIfDue. */
public final class ButtonClickListener extends InterstitialAdLoadCallback {
    public final BillingActivity activity;
    public final int kind;

    public ButtonClickListener(BillingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        activity.interstitialAd = ad;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // A failed load leaves the activity with no ad, dropping any ad stored there before.
        activity.interstitialAd = null;
    }
}
