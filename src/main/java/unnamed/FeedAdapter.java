package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.alvatia.shipinfo.ui.reviews.LastReviewFragment;

/**
 * A feed of the Reviews tab (ui/reviews/LastReviewFragment): review rows of all vessels, each under its vessel's name,
 * the user's own marked (a swipe deletes those). An ad row heads it unless the user is premium (the corporate licence)
 * or subscribed. A long press on a row opens its vessel through the free-view gate.
 */
public abstract class FeedAdapter extends ReviewListAdapter {
    public final LastReviewFragment fragment;

    protected FeedAdapter(LastReviewFragment fragment, TranslateTexts[] items) {
        this.fragment = fragment;
        this.items = items;
        this.showTitle = true;
        this.selectedId = fragment.userId;
        this.visible = !fragment.isPremium && !Boolean.TRUE.equals(BillingLifecycle.subscribed.getValue());
        if (this.visible) {
            // The ad row takes position 0, so a blank row goes before the first record.
            this.pendingItem = new TranslateTexts(0L, 0L, 0L, "", "", null, "", 0, false, false, false, 0L);
            if (items.length == 0) {
                this.items = new TranslateTexts[]{this.pendingItem};
            } else {
                insertPendingItem(0);
            }
            this.pendingItem = null;
        }
    }

    @Override
    public void onItemAction(long imo, long id, boolean inPlace) {
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof BillingActivity) {
            new FleetAdsHelper(activity, 22).showVesselWithAds((BillingActivity) activity, imo);
        }
    }
}
