package unnamed;

import android.content.DialogInterface;

import com.alvatia.shipinfo.ui.reviews.NewReviewsFragment;

/** A confirmed delete in the full reviews page (kind 1 a review, 0 a message): urecs.php?request=delete&id=, then the page reloads. */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final NewReviewsFragment fragment;
    public final int id;
    public final byte kind;

    public DeleteConfirmListener(NewReviewsFragment fragment, int id, byte kind) {
        this.fragment = fragment;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ReviewsViewModel model = fragment.viewModel;
        Coroutines.launch(ViewModelScopes.scopeOf(model), null,
                new ReviewsPageRequest(model, new Accumulator().reviewsUrl + "/urecs.php?request=delete&id=" + id, null), 3);
    }
}
