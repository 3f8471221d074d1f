package unnamed;

import com.alvatia.shipinfo.ui.reviews.LastReviewFragment;

/** The Reviews tab's chat feed: the latest messages (records without a rating) of all vessels' chats. */
public final class ChatFeedAdapter extends FeedAdapter {
    public ChatFeedAdapter(LastReviewFragment fragment, TranslateTexts[] items) {
        super(fragment, items);
    }
}
