package unnamed;

import android.util.Log;

public final class RewardedInterstitialListener extends AdLoadCallbackBase {
    @Override
    public final void onAdLoaded(Object obj) {
        ResultChannel ad = (ResultChannel) obj;
        Log.d("ShipInfo/Ads", "Rewarded Interstitial Ad was loaded. id:" + ad.id);
        AppUtils.rewardedInterstitialAd = ad;
    }

    @Override
    public final void onAdFailedToLoad(AdLoadError error) {
        Log.d("ShipInfo/Ads", "Rewarded Interstitial Ad failed to load: " + (String) error.message);
        AppUtils.rewardedInterstitialAd = null;
    }
}
