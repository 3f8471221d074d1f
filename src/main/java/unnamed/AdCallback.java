package unnamed;

import android.content.Context;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * What the vessel-open gate does when a full-screen ad closes: the shown ad is dropped and the
 * next one loaded; after the rewarded ad the vessel page opens, without ads, with the reward the ad
 * granted (AWARD, which shows the congratulation), or -1 when it granted none.
 */
public final class AdCallback extends FullScreenContentCallback {
    public final FleetAdsHelper helper;
    public final BillingActivity activity;
    public final long imo;
    /** The amount of the reward the rewarded ad has granted since it was shown (TaggedCallback 21), or -1. */
    public static int award = -1;

    public AdCallback(FleetAdsHelper helper, long imo, InterstitialAd interstitial) {
        this(helper, null, imo);
    }

    public AdCallback(FleetAdsHelper helper, BillingActivity activity, long imo) {
        this.helper = helper;
        this.activity = activity;
        this.imo = imo;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Context context = (Context) helper.contextOrHolder;
        if (activity == null) {
            AppUtils.interstitialLoader = null;
            AppUtils.showInterstitialIfNeeded(context);
            return;
        }
        AppUtils.rewardedInterstitialLoader = null;
        AppUtils.showRewardedInterstitialIfNeeded(context);
        int earned = award;
        award = -1;
        FleetAdsHelper.startVesselActivity(activity, imo, false, earned);
    }
}
