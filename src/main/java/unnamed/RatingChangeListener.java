package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.RatingBar;

import com.alvatia.shipinfo.ui.reviews.UserReviewFragment;

/** A category rated in the review editor: the keyboard goes, so the rows stay in view. */
public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final UserReviewFragment fragment;

    public RatingChangeListener(UserReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (fromUser) {
            InputMethodManager imm = (InputMethodManager) ratingBar.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(ratingBar.getWindowToken(), 0);
        }
    }
}
