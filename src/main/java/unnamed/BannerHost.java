package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;

/** Base of the screens with a banner row (settings, jobs): the ad container and app bar they bind, and their interstitial's ad unit. */
public abstract class BannerHost extends AppCompatActivity {
    public LinearLayout adContainer;
    public AppBarLayout appbar;
    public View bannerView;

    /** The string resource of this screen's interstitial ad unit. */
    public abstract int getInterstitialId();

    /** Loads the banner of this ad unit into adContainer, unless subscribed. */
    public final void showBanner(int adUnitRes) {
        if (Checks.areEqual(BillingLifecycle.subscribed.getValue(), Boolean.TRUE)) return;
        AdView banner = new AdView(this);
        banner.setAdUnitId(getString(adUnitRes));
        adContainer.addView(banner);
        banner.loadAd(new AdRequest.Builder().build());
    }

    /** Draws the screen behind the system bars; the screen's insets listener makes room for them. */
    public final void prepareLayout() {
        EdgeToEdge.enable(this);
    }

    /**
     * The jobs screen's banner: placed in adContainer and loaded unless subscribed; then the
     * subscription state shows or hides it (onChanged).
     */
    public final void loadBanner(int adUnitRes) {
        AdView banner = new AdView(this);
        banner.setAdUnitId(getString(adUnitRes));
        adContainer.addView(banner);
        bannerView = banner;
        boolean subscribed = Checks.areEqual(BillingLifecycle.subscribed.getValue(), Boolean.TRUE);
        if (!subscribed) banner.loadAd(new AdRequest.Builder().build());
        onBannerChanged(subscribed);
        BillingLifecycle.subscribed.observe(this, this::onChanged);
    }

    /** The subscription state (Boolean) as loadBanner observes it. */
    public void onChanged(Object subscribed) {
        onBannerChanged(Boolean.TRUE.equals(subscribed));
    }

    /** A subscription hides the banner. */
    public void onBannerChanged(boolean subscribed) {
        bannerView.setVisibility(subscribed ? View.GONE : View.VISIBLE);
    }

    public final View getBannerView() {
        return bannerView;
    }

    /** The row that holds the banner. */
    public final View getBannerFrame() {
        return adContainer;
    }

    /** Expands the app bar, where the screen's filters are, or collapses it. */
    public void showFilters(boolean visible) {
        appbar.setExpanded(visible);
    }

    /** Up goes back: from a page of the screen to its list, from the screen to the one that opened it. */
    @Override
    public boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    public final void setBackEnabled(boolean enabled) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
    }
}
