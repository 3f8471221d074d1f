/*
 * Receives the result of an interstitial ad load and publishes it through the static
 * AppUtils.interstitialLoader, which other code reads when it shows the ad.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/** Keeps the loaded interstitial where AppUtils and the vessel opening find it. */
public final class InterstitialCallback extends InterstitialAdLoadCallback {
    public final Context context;
    public final int kind;

    public InterstitialCallback(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        Log.d("ShipInfo/Ads", "Interstitial Ad was loaded. id:" + ad.getAdUnitId());
        AppUtils.interstitialLoader = ad;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.d("ShipInfo/Ads", "Interstitial Ad failed to load: " + error.getMessage());
        // Cleared on failure, so readers find null rather than an ad from an earlier load.
        AppUtils.interstitialLoader = null;
    }
}
