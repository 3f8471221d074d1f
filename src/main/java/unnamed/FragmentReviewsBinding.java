/*
 * Groups the full reviews page's views under typed fields so the fragment can reach each one
 * without a lookup. The constructor only stores what it is given and checks nothing, so the caller
 * must pass views that exist.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** The full reviews page's views (layout fragment_reviews). */
public final class FragmentReviewsBinding {
    public final ConstraintLayout root;
    public final MaterialButton btnFlood;
    public final MaterialButton btnReviews;
    /**
     * The message box is a binding of its own, so its inner views are reached through messageBox
     * rather than from root.
     */
    public final MessageBoxBinding messageBox;
    public final FloatingActionButton newBtn;
    public final ProgressBar progressBar;
    public final LinearLayout rateView;
    /**
     * All seven rating rows share the ReviewRowBinding type, so code that fills them can treat
     * each row alike and differs only in which field it reads.
     */
    public final ReviewRowBinding rowCabin;
    public final ReviewRowBinding rowCrewing;
    public final ReviewRowBinding rowFood;
    public final ReviewRowBinding rowMgmt;
    public final ReviewRowBinding rowSalary;
    public final ReviewRowBinding rowTech;
    public final ReviewRowBinding rowWifi;
    /**
     * rvFlood and rvReviews are separate RecyclerViews, so each keeps its own adapter and its own
     * scroll position.
     */
    public final RecyclerView rvFlood;
    public final RecyclerView rvReviews;
    public final NestedScrollView scroll;

    public FragmentReviewsBinding(ConstraintLayout root, MaterialButton btnFlood, MaterialButton btnReviews, MessageBoxBinding messageBox,
                                  FloatingActionButton newBtn, ProgressBar progressBar, LinearLayout rateView, ReviewRowBinding rowCabin,
                                  ReviewRowBinding rowCrewing, ReviewRowBinding rowFood, ReviewRowBinding rowMgmt, ReviewRowBinding rowSalary,
                                  ReviewRowBinding rowTech, ReviewRowBinding rowWifi, RecyclerView rvFlood, RecyclerView rvReviews,
                                  NestedScrollView scroll) {
        this.root = root;
        this.btnFlood = btnFlood;
        this.btnReviews = btnReviews;
        this.messageBox = messageBox;
        this.newBtn = newBtn;
        this.progressBar = progressBar;
        this.rateView = rateView;
        this.rowCabin = rowCabin;
        this.rowCrewing = rowCrewing;
        this.rowFood = rowFood;
        this.rowMgmt = rowMgmt;
        this.rowSalary = rowSalary;
        this.rowTech = rowTech;
        this.rowWifi = rowWifi;
        this.rvFlood = rvFlood;
        this.rvReviews = rvReviews;
        this.scroll = scroll;
    }
}
