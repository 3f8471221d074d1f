package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;

/** AndroidX's ItemTouchHelper under the name the reviews page uses. */
public final class SwipeHelper extends ItemTouchHelper {
    public SwipeHelper(ItemTouchHelper.Callback callback) {
        super(callback);
    }
}
