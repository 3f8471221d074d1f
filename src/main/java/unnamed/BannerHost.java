package unnamed;

import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.AppBarLayout;

/** Base of the screens with a banner row (settings, jobs): the ad container and app bar they bind, and their interstitial's ad unit. */
public abstract class BannerHost extends AppCompatActivity {
    public LinearLayout adContainer;
    public AppBarLayout appbar;

    /** The string resource of this screen's interstitial ad unit. */
    public abstract int getInterstitialId();
}
