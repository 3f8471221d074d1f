package unnamed;

import android.content.Context;

import com.alvatia.shipinfo.commercial.AdsLoaderDialog;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/** The ads-loader screen's interstitial load: a loaded ad is kept in AppUtils for the next show; either way the screen closes. */
public final class AdLoadCallback extends InterstitialAdLoadCallback {
    public final Context context;
    public final AdsLoaderDialog dialog;

    public AdLoadCallback(Context context, AdsLoaderDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        AppUtils.interstitialLoader = ad;
        dialog.dismissAllowingStateLoss();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        dialog.dismissAllowingStateLoss();
    }
}
