package unnamed;

import android.view.View;

import com.alvatia.shipinfo.ui.home.HomeFragment;
import com.google.android.gms.ads.AdListener;

/** Kind 1: the home banner, hidden until an ad has loaded, shows once one has. */
public final class AdEventListener extends AdListener {
    public final int kind;
    public final HomeFragment fragment;

    public AdEventListener(int kind, HomeFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded() {
        fragment.getAdView().setVisibility(View.VISIBLE);
    }
}
