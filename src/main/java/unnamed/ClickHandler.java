package unnamed;

import android.view.View;

import com.alvatia.shipinfo.ui.mapmanager.MapManagerFragment;
import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.commercial.WatchAds;
import com.alvatia.shipinfo.ui.reviews.NewReviewsFragment;
import com.alvatia.shipinfo.ui.reviews.RateAndInfoFragment;

/**
 * Button listeners of the map screen (MapManagerFragment): 0 the vessel list and 1 back to the map
 * (the panes swap), 2 the radar button, 3 the weather button (the weather at the map's centre, or
 * the panel closes), 4 and 5 the filter bar's flag and name chips (that filter is cleared), 6 the
 * help's close button (help is off for good), 7 share the map, 8 the vessel button, 9 the track
 * button (the last day). The reviews page (RateAndInfoFragment): 0 its new-review button opens the
 * review editor, 1 its rating card the full reviews (NewReviewsFragment: 0 reviews, 1 chat, 2 write).
 * The offer (WatchAds): 11 its subscribe button, the free trial where it shows "Try for free", else the basket.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (target instanceof RateAndInfoFragment && kind == 0) {
            ((RateAndInfoFragment) target).requestReview();
            return;
        }
        if (target instanceof RateAndInfoFragment) {
            // the rating card: the vessel's reviews in full go over the pages, with a back stack entry
            ((RateAndInfoFragment) target).requireActivity().getSupportFragmentManager().beginTransaction()
                    .add(R.id.nav_host_fragment_activity_vessel_info, new NewReviewsFragment(), "REVIEWS")
                    .addToBackStack("REVIEWS").commit();
            return;
        }
        if (target instanceof WatchAds) {
            WatchAds offer = (WatchAds) target;
            NoAdsClickListener.upgrade(offer, !offer.freeTrial ? offer.freeTrialProduct : null);
            return;
        }
        if (target instanceof NewReviewsFragment) {
            NewReviewsFragment reviews = (NewReviewsFragment) target;
            if (kind == 2) reviews.checkRulesThenPost();
            else reviews.setReviewMode(kind == 0);
            return;
        }
        MapManagerFragment fragment = (MapManagerFragment) target;
        switch (kind) {
            case 2:
                fragment.openPortSearch();
                return;
            case 3:
                if (fragment.weatherPanel.getVisibility() == View.VISIBLE) {
                    fragment.hideWeatherPanel();
                } else if (fragment.map != null) {
                    WeatherBinding panel = (WeatherBinding) ((MapBaseBinding) fragment.rootBinding.mapBase).weatherBinding;
                    panel.load(fragment.map.getCameraPosition().target);
                }
                return;
            case 4:
            case 5:
                if (kind == 4) fragment.fleetFilter = null;
                else fragment.searchText = "";
                fragment.updateShipList();
                fragment.updateHeader();
                return;
            case 6:
                fragment.showHelp = false;
                fragment.helpView.setVisibility(View.GONE);
                fragment.requireContext().getSharedPreferences(PrefsNameProvider.getName(fragment.requireContext()), 0)
                        .edit().putBoolean(fragment.getHelpPrefKey(), false).apply();
                fragment.showHelpView();
                return;
            case 7:
                fragment.map.snapshot(new TaggedCallback(0, fragment)::shareImageWithLogo);
                return;
            case 8:
                fragment.onVesselSelected();
                return;
            case 9:
                fragment.loadTrack(86400000L);
                return;
            default:
                fragment.toggleListMap();
        }
    }
}
