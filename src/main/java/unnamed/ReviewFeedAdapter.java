package unnamed;

import com.alvatia.shipinfo.ui.reviews.LastReviewFragment;

/** The Reviews tab's feed of the latest reviews (records with a rating) of all vessels. */
public final class ReviewFeedAdapter extends FeedAdapter {
    public ReviewFeedAdapter(LastReviewFragment fragment, TranslateTexts[] items) {
        super(fragment, items);
    }
}
