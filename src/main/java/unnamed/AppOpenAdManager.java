/*
 * Keeps one app-open ad at a time. loadAd starts a load unless one is already running, and the
 * callback stores the ad and its load time. AdShowCallback clears appOpenAd and isShowingAd after
 * a show and then calls loadAd again.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/** Loads the app-open ad that ShipInfoApplication.onStart shows when the app comes to the foreground. */
public final class AppOpenAdManager {
    public static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/9257395921";

    public AppOpenAd appOpenAd;
    public boolean isLoadingAd;
    public boolean isShowingAd;
    public long loadTime;

    /** Called when a shown ad has been dismissed or failed to show. */
    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    public void loadAd(Context context) {
        // The flag stops overlapping loads. Both callbacks clear it, so after a failed load the
        // next call tries again.
        if (isLoadingAd) {
            return;
        }
        isLoadingAd = true;
        AppOpenAd.load(context, AD_UNIT_ID, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                isLoadingAd = false;
                // Milliseconds since the epoch, the same value System.currentTimeMillis gives.
                loadTime = new Date().getTime();
                Log.d("AppOpenAdManager", "onAdLoaded.");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                isLoadingAd = false;
                Log.d("AppOpenAdManager", "onAdFailedToLoad: " + error.getMessage());
            }
        });
    }
}
