/*
 * Load callback for a Google Mobile Ads rewarded interstitial. On success it logs and stores the
 * ad in the static AppUtils.rewardedInterstitialLoader; on failure it logs the message and sets
 * that field to null, so a failed load replaces any earlier ad.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

public final class RewardedInterstitialListener extends RewardedInterstitialAdLoadCallback {
    @Override
    public final void onAdLoaded(RewardedInterstitialAd ad) {
        Log.d("ShipInfo/Ads", "Rewarded Interstitial Ad was loaded. id:" + ad.getAdUnitId());
        AppUtils.rewardedInterstitialLoader = ad;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        Log.d("ShipInfo/Ads", "Rewarded Interstitial Ad failed to load: " + error.getMessage());
        AppUtils.rewardedInterstitialLoader = null;
    }
}
