package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.MainActivity;
import com.alvatia.shipinfo.ui.reviews.LastReviewFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The Reviews tab's observers, by kind: 2 its reviews (they are seen: last_reviews and its notification go), 1 its chat;
 * the feed of the mode shown goes into the list. 0 a load or delete failed: the rows are drawn again (a swiped row
 * comes back) and the user is told.
 */
public final class ReviewObserver implements Function1<Object, Object> {
    public final LastReviewFragment fragment;
    public final byte kind;

    public ReviewObserver(LastReviewFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    /** The feed into the list, which shows in place of the progress. */
    public static void show(LastReviewFragment fragment, FeedAdapter feed) {
        fragment.latestList.setAdapter(feed);
        fragment.latestList.setVisibility(View.VISIBLE);
        fragment.progressBar.setVisibility(View.GONE);
        fragment.refreshLayout.setRefreshing(false);
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 2) {
            fragment.reviewsTab = new ReviewFeedAdapter(fragment, (TranslateTexts[]) value);
            if (fragment.mode == ReviewsMode.MODE_REVIEW) show(fragment, fragment.reviewsTab);
            fragment.clearLastReviews();
        } else if (kind == 1) {
            fragment.floodTab = new ChatFeedAdapter(fragment, (TranslateTexts[]) value);
            if (fragment.mode == ReviewsMode.MODE_CHAT) show(fragment, fragment.floodTab);
        } else if (Boolean.TRUE.equals(value)) {
            fragment.progressBar.setVisibility(View.GONE);
            fragment.refreshLayout.setRefreshing(false);
            RecyclerView.Adapter<?> rows = fragment.latestList.getAdapter();
            if (rows != null) rows.notifyDataSetChanged();
            if (fragment.getActivity() instanceof MainActivity) {
                ((MainActivity) fragment.getActivity()).showSnackbarForResource(R.string.went_wrong, SnackType.SNACK_TYPE_ERROR, -1);
            }
        }
        return Unit.INSTANCE;
    }
}
