package unnamed;

import android.view.View;

import com.alvatia.shipinfo.ui.reviews.NewReviewsFragment;

/** The full reviews page's message box taken by a user without an id: the rules, then the account picker, come first. */
public final class MessageFocusListener implements View.OnFocusChangeListener {
    public final NewReviewsFragment fragment;
    public final byte kind;

    public MessageFocusListener(NewReviewsFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && fragment.getUserId() <= 0) {
            fragment.checkRulesThenPost();
        }
    }
}
