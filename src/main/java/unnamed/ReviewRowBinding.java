package unnamed;

import android.view.View;

import com.alvatia.shipinfo.R;

/** One rating row of the review editor (layout review_rate_row): the category's icon and name, and its rating bar. */
public final class ReviewRowBinding {
    public final View root;
    public final View icon;
    public final View label;
    public final View ratingBar;

    private ReviewRowBinding(View root) {
        this.root = root;
        this.icon = root.findViewById(R.id.icon);
        this.label = root.findViewById(R.id.label);
        this.ratingBar = root.findViewById(R.id.ratingBar);
    }

    public static ReviewRowBinding bind(View view) {
        return new ReviewRowBinding(view);
    }
}
