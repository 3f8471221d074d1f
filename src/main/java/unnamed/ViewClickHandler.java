package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.alvatia.shipinfo.commercial.WatchAds;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

/**
 * The promo dialog's play button: a ticked box stops the dialog from coming back (pref "promo"),
 * then the rewarded ad that the vessel-open gate is waiting for is shown.
 */
public final class ViewClickHandler implements View.OnClickListener {
    public final WatchAds dialog;
    public final RelativeLayout button;
    public final int kind;

    public ViewClickHandler(WatchAds dialog, RelativeLayout button, byte kind) {
        this.dialog = dialog;
        this.button = button;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (dialog.promoCheckBox.isChecked()) {
            PrefsNameProvider.getPreferences(button.getContext()).edit().putInt("promo", 1).apply();
        }
        FragmentActivity host = dialog.getActivity();
        RewardedInterstitialAd ad = AppUtils.rewardedInterstitialLoader;
        if (host instanceof BillingActivity && ad != null) {
            ad.show(host, new TaggedCallback(21, new FleetAdsHelper(host, 22)));
        }
        dialog.dismissAllowingStateLoss();
    }
}
