/*
 * Bundles the views of an inflated Reviews tab layout so its fragment reaches them as fields. The
 * constructor only stores them, and its kind argument is not kept.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import android.widget.ProgressBar;

import com.google.android.material.button.MaterialButton;

/** View binding of fragment_vessel_last_info (the Reviews tab): the feed toggle's two buttons, the list, its progress and its pull-to-refresh. */
public final class LastInfoBinding {
    public final ConstraintLayout root;
    public final MaterialButton btnFlood;
    public final MaterialButton btnReviews;
    public final RecyclerView latestList;
    public final ProgressBar progBar;
    public final SwipeRefreshLayout refreshControl;

    /**
     * Each argument must already be found in the same inflated view, since nothing here looks
     * views up.
     */
    public LastInfoBinding(ConstraintLayout root, MaterialButton btnFlood, MaterialButton btnReviews, RecyclerView latestList,
                           ProgressBar progBar, SwipeRefreshLayout refreshControl, byte kind) {
        this.root = root;
        this.btnFlood = btnFlood;
        this.btnReviews = btnReviews;
        this.latestList = latestList;
        this.progBar = progBar;
        this.refreshControl = refreshControl;
    }
}
