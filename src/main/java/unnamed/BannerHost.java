package unnamed;

import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.appbar.AppBarLayout;

/** Base of the screens with a banner row (settings, jobs): the ad container and app bar they bind, and their interstitial's ad unit. */
public abstract class BannerHost extends AppCompatActivity {
    public LinearLayout adContainer;
    public AppBarLayout appbar;

    /** The string resource of this screen's interstitial ad unit. */
    public abstract int getInterstitialId();

    public final void initAds() {
        MobileAds.initialize(this);
    }

    /** Loads the banner of this ad unit into adContainer, unless subscribed. */
    public final void showBanner(int adUnitRes) {
        if (Checks.areEqual(BillingLifecycle.subscribed.getValue(), Boolean.TRUE)) return;
        AdView banner = new AdView(this);
        banner.setAdUnitId(getString(adUnitRes));
        adContainer.addView(banner);
        banner.loadAd(new AdRequest.Builder().build());
    }
}
