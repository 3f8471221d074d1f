package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.alvatia.shipinfo.ui.reviews.NewReviewsFragment;

/** The full reviews page's message box: emptied, it no longer changes a message (the next one is new). The kind tells the call sites apart. */
public final class MessageWatcher implements TextWatcher {
    public final NewReviewsFragment fragment;
    public final byte kind;

    public MessageWatcher(NewReviewsFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        if (text.length() == 0) {
            fragment.editingReviewId = -1;
        }
    }
}
