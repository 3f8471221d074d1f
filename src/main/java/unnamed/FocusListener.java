package unnamed;

import android.view.View;

import com.alvatia.shipinfo.ui.reviews.UserReviewFragment;

/** The review editor's fields are checked when they lose the focus: kind 0 the year of service, 1 the review's text. */
public final class FocusListener implements View.OnFocusChangeListener {
    public final UserReviewFragment fragment;
    public final byte kind;

    public FocusListener(UserReviewFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            return;
        }
        if (kind == 0) {
            fragment.validateYear();
        } else {
            fragment.validateReviewText();
        }
    }
}
