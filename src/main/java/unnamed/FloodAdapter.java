package unnamed;

import com.alvatia.shipinfo.ui.reviews.NewReviewsFragment;

/**
 * The full reviews page's chat (ReviewTaskBase rows, the user's own marked): a long press on one's own message puts it
 * back in the message box to be changed, on another's reports it.
 */
public final class FloodAdapter extends ReviewListAdapter {
    public final NewReviewsFragment fragment;

    public FloodAdapter(NewReviewsFragment fragment, TranslateTexts[] items, long selectedId, boolean editable) {
        this.fragment = fragment;
        this.items = items;
        this.selectedId = selectedId;
        this.editable = editable;
        this.visible = false;
    }

    @Override
    public void onItemAction(long topicId, long id, boolean inPlace) {
        for (int i = 0; i < items.length; i++) {
            if (items[i].id != id) {
                continue;
            }
            if (inPlace) {
                fragment.messageEdit.setText(items[i].text);
                fragment.editingReviewId = (int) id;
            } else {
                fragment.reportMessage(i, (int) id);
            }
        }
    }
}
