/*
 * Decides which review rows may be swiped and what a swipe does: getSwipeDirs gates each row, and
 * onSwiped either deletes at once through the feed's model or asks the full reviews page to
 * confirm.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatia.shipinfo.ui.reviews.LastReviewFragment;
import com.alvatia.shipinfo.ui.reviews.NewReviewsFragment;

/**
 * A swipe on one's own review or message in the full reviews page (kind 1) asks to delete it, in the Reviews tab (kind 0,
 * feed) deletes it; other rows do not move. The kind tells the pages apart.
 */
public final class SwipeCallback extends ItemTouchHelper.SimpleCallback {
    public final NewReviewsFragment fragment;
    public final LastReviewFragment feed;
    public final FragmentActivity activity;
    public final byte kind;

    public SwipeCallback(NewReviewsFragment fragment, FragmentActivity activity, byte kind) {
        // Dragging is off (0) and swipes go either way; onMove below refuses any move.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.fragment = fragment;
        this.feed = null;
        this.activity = activity;
        this.kind = kind;
    }

    public SwipeCallback(LastReviewFragment feed, FragmentActivity activity, byte kind) {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.fragment = null;
        this.feed = feed;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        // Only a ReviewViewHolder flagged isSelected can be swiped; every other row gets 0
        // directions and stays put.
        return holder instanceof ReviewViewHolder && ((ReviewViewHolder) holder).isSelected ? super.getSwipeDirs(recyclerView, holder) : 0;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
        int id = (int) ((ReviewViewHolder) holder).id;
        // Kind 0 needs feed set, which only the LastReviewFragment constructor does; kind 1 needs
        // the NewReviewsFragment constructor.
        if (kind == 0) {
            feed.viewModel.delete(id);
            return;
        }
        // In review mode the confirmation targets the review list, otherwise the chat list, each
        // with the row's adapter position and the record id.
        if (fragment.mode == ReviewsMode.MODE_REVIEW) {
            fragment.confirmDeleteReview(fragment.listView, holder.getBindingAdapterPosition(), id);
        } else {
            fragment.confirmDeleteChat(fragment.floodView, holder.getBindingAdapterPosition(), id);
        }
    }
}
