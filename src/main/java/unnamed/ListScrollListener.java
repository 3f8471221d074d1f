/*
 * Hides the soft keyboard as soon as the user starts dragging the search tab's result list, using
 * the window token of the view handed in.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

/** Search tab: dragging the result list hides the keyboard. */
public final class ListScrollListener extends RecyclerView.OnScrollListener {
    public final VesselSearchFragment fragment;
    public final View view;

    public ListScrollListener(VesselSearchFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only the start of a drag acts; the settling and idle states leave the keyboard as it is.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            view.getContext().getSystemService(InputMethodManager.class).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
