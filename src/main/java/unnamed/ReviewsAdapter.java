package unnamed;

import com.alvatia.shipinfo.ui.VesselInfoActivity;
import com.alvatia.shipinfo.ui.reviews.NewReviewsFragment;

/**
 * The full reviews page's reviews (ReviewTaskBase rows, the user's own marked): a long press on one's own review opens
 * it in the editor, on another's reports it.
 */
public final class ReviewsAdapter extends ReviewListAdapter {
    public final NewReviewsFragment fragment;

    public ReviewsAdapter(NewReviewsFragment fragment, TranslateTexts[] items, long selectedId, boolean editable) {
        this.fragment = fragment;
        this.items = items;
        this.selectedId = selectedId;
        this.editable = editable;
        this.visible = false;
    }

    public int indexOf(long id) {
        for (int i = 0; i < items.length; i++) {
            if (items[i].id == id) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onItemAction(long topicId, long id, boolean inPlace) {
        if (!inPlace) {
            fragment.reportMessage(indexOf(id), (int) id);
        } else if (fragment.getActivity() instanceof VesselInfoActivity) {
            ((VesselInfoActivity) fragment.getActivity()).openEditFragment(fragment.getUserId(), id);
        }
    }
}
