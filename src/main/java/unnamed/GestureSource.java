/*
 * Swipe handler for the search tab's list: a left or right swipe removes a ship from the adapter
 * and from the history, but only while the query is blank. Dragging is turned off.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/** Search tab: while browsing the recently viewed ships (blank query), a swipe takes a ship out. */
public final class GestureSource extends ItemTouchHelper.SimpleCallback {
    public final VesselSearchFragment fragment;

    public GestureSource(VesselSearchFragment fragment, Context context) {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.fragment = fragment;
    }

    @Override
    public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        // Returning 0 turns off swiping for this row, so the results of a typed search can't be
        // removed.
        return StringUtils.isBlank(fragment.query) ? super.getSwipeDirs(recyclerView, holder) : 0;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
        // The same index is used to remove the item and to notify the adapter, so the right row
        // animates out.
        int position = holder.getBindingAdapterPosition();
        PromoData vessel = (PromoData) fragment.getVesselListAdapter().items.remove(position);
        fragment.getVesselListAdapter().notifyItemRemoved(position);
        fragment.getViewModel().adsHelper.removeFromHistory(vessel.imoNo);
    }
}
