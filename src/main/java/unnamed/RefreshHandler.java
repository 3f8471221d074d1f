/*
 * Hands the pull-to-refresh gesture to the Reviews fragment's refreshData.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvatia.shipinfo.ui.reviews.LastReviewFragment;

/** The Reviews tab's pull-to-refresh (kind 12): both feeds load again. */
public final class RefreshHandler implements SwipeRefreshLayout.OnRefreshListener {
    public final LastReviewFragment fragment;
    public final byte kind;

    public RefreshHandler(LastReviewFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        // This listener does not stop the refresh spinner itself; it only starts the reload.
        fragment.refreshData();
    }
}
