/*
 * Popup menu handler for one review item. Choosing reset_spam passes the item's owner to the
 * adapter's spam listener, if one is set.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.alvatia.shipinfo.R;

public final class ResetSpamMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final ReviewListAdapter owner;
    public final TranslateState reportItem;

    public ResetSpamMenuListener(ReviewListAdapter owner, TranslateState reportItem) {
        this.owner = owner;
        this.reportItem = reportItem;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.reset_spam) {
            SpamActionListener listener = this.owner.owner;
            if (listener != null) {
                listener.resetSpam(this.reportItem.owner);
            }
        }
        // Returns true for every item, so each click counts as handled.
        return true;
    }
}
