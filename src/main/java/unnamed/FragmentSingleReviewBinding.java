/*
 * Holds the review editor's views: seven nested ReviewRowBinding rating rows, as on the full
 * reviews page, plus the scroll container, the review text and the year field. These last three
 * are plain View, so callers cast them.
 */
package unnamed;

import android.view.View;

/** The review editor's views (layout fragment_single_review). */
public final class FragmentSingleReviewBinding {
    public final View root;
    public final ReviewRowBinding rowCabin;
    public final ReviewRowBinding rowCrewing;
    public final ReviewRowBinding rowFood;
    public final ReviewRowBinding rowMgmt;
    public final ReviewRowBinding rowSalary;
    public final ReviewRowBinding rowTech;
    public final ReviewRowBinding rowWifi;
    public final View scroll;
    public final View userText;
    public final View yearEdit;

    /**
     * Arguments follow the field order. Because the seven rows share one type, swapping two row
     * arguments would still compile, so call sites must keep the order.
     */
    public FragmentSingleReviewBinding(View root, ReviewRowBinding rowCabin, ReviewRowBinding rowCrewing, ReviewRowBinding rowFood,
                                       ReviewRowBinding rowMgmt, ReviewRowBinding rowSalary, ReviewRowBinding rowTech,
                                       ReviewRowBinding rowWifi, View scroll, View userText, View yearEdit) {
        this.root = root;
        this.rowCabin = rowCabin;
        this.rowCrewing = rowCrewing;
        this.rowFood = rowFood;
        this.rowMgmt = rowMgmt;
        this.rowSalary = rowSalary;
        this.rowTech = rowTech;
        this.rowWifi = rowWifi;
        this.scroll = scroll;
        this.userText = userText;
        this.yearEdit = yearEdit;
    }
}
