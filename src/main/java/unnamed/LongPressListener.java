package unnamed;

import android.view.View;

/**
 * A long press on a review row hands the row to its list (ReviewTaskBase.onItemAction), which opens the record in the
 * editor in place when it is the user's own or the list is editable (the licence allows it).
 */
public final class LongPressListener implements View.OnLongClickListener {
    public final boolean editable;
    public final ReviewViewHolder holder;

    public LongPressListener(boolean editable, ReviewViewHolder holder) {
        this.editable = editable;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        holder.adapter.onItemAction(holder.topicId, holder.id, editable || holder.isSelected);
        return true;
    }
}
