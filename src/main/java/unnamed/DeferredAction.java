package unnamed;

import com.alvatia.shipinfo.ui.reviews.LastReviewFragment;

/** The end of the Reviews tab's fade when its toggle is touched (kind 10): the chosen feed goes into the list, which fades in. */
public final class DeferredAction implements Runnable {
    public final LastReviewFragment fragment;
    public final FeedAdapter feed;
    public final byte kind;

    public DeferredAction(LastReviewFragment fragment, FeedAdapter feed, byte kind) {
        this.fragment = fragment;
        this.feed = feed;
        this.kind = kind;
    }

    @Override
    public void run() {
        ReviewObserver.show(fragment, feed);
        fragment.latestList.animate().alpha(1).setDuration(120).start();
    }
}
