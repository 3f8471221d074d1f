package unnamed;

import com.alvatia.shipinfo.ui.reviews.NewReviewsFragment;

/** The review rules agreed to from the full reviews page: the user goes on to write. The kind tells the call sites apart. */
public final class RulesAgreedCallback implements AgreementHandler {
    public final NewReviewsFragment fragment;
    public final byte kind;

    public RulesAgreedCallback(NewReviewsFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onAgreed() {
        fragment.postMessage();
    }
}
