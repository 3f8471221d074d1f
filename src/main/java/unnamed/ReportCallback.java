package unnamed;

import com.alvatia.shipinfo.ui.reviews.NewReviewsFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The report of a review or message of the full reviews page (its row's position and record id): the user's id, the
 * record, the reason and the comment go to urecs.php?request=report, then the page reloads.
 */
public final class ReportCallback implements ReportState {
    public final NewReviewsFragment fragment;
    public final int position;
    public final int reviewId;

    public ReportCallback(NewReviewsFragment fragment, int position, int reviewId) {
        this.fragment = fragment;
        this.position = position;
        this.reviewId = reviewId;
    }

    @Override
    public void report(String reason, String comment) {
        try {
            String body = new JSONObject().put("user_id", fragment.getUserId()).put("id", reviewId)
                    .put("reason", reason).put("comment", comment).toString();
            ReviewsViewModel model = fragment.viewModel;
            Coroutines.launch(ViewModelScopes.scopeOf(model), null,
                    new ReviewsPageRequest(model, new Accumulator().reviewsUrl + "/urecs.php?request=report", body), 3);
        } catch (JSONException e) {
            UrlBuilder.logError(e, "Ship Info Reviews");
        }
    }
}
