package unnamed;

import android.widget.EditText;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.reviews.UserReviewFragment;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The review editor's observers, by kind: 0 the user's review as the server keeps it (its year, text and ratings fill
 * the form), 1 created, 2 updated and 3 deleted (the editor closes and the reviews page reloads, TaskRunnable 23; a
 * failed request leaves it open with a snack).
 */
public final class ReviewUpdateHandler implements Function1<Object, Object> {
    private final UserReviewFragment fragment;
    private final byte kind;

    public ReviewUpdateHandler(UserReviewFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 0) {
            JSONObject review = (JSONObject) value;
            ((EditText) fragment.binding.yearEdit).setText(review.optString("c_year"));
            ((EditText) fragment.binding.userText).setText(review.optString("rev_text", review.optString("topic")));
            JSONArray rates = review.optJSONArray("rates");
            RatingRow[] rows = new RatingRow[rates == null ? 0 : rates.length()];
            for (int i = 0; i < rows.length; i++) {
                rows[i] = new RatingRow(rates.optJSONObject(i).optInt("cat_id"), rates.optJSONObject(i).optInt("rate"));
            }
            fragment.bindRows(rows);
        } else if (value != null) {
            new TaskRunnable(23, fragment).run();
        } else if (fragment.getActivity() instanceof SnackbarHost) {
            SnackbarHost host = (SnackbarHost) fragment.getActivity();
            host.resetFragments();
            host.showSnack(R.string.went_wrong, SnackType.SNACK_TYPE_ERROR);
        }
        return Unit.INSTANCE;
    }
}
