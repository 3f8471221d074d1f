package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.alvatia.shipinfo.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/** The ad row that heads a review list for users without a subscription (layout native_layout): it loads one ad into its row. */
public final class NativeAdViewHolder extends ImageSelector {
    public NativeAdViewHolder(View itemView) {
        super(itemView);
    }

    public void bindAd() {
        ViewGroup container = (ViewGroup) itemView;
        if (container.getChildCount() > 0) {
            return;
        }
        AdView ad = new AdView(container.getContext());
        ad.setAdSize(AdSize.BANNER);
        ad.setAdUnitId(container.getContext().getString(R.string.second_page_banner));
        container.addView(ad);
        ad.loadAd(new AdRequest.Builder().build());
    }
}
