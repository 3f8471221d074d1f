package unnamed;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alvatia.shipinfo.R;

/** A category row of the full reviews page (1 to 7, as RatingRow numbers them): its name, icon and the vessel's rating of it. */
public final class RowConfig {
    private static final int[] NAMES = {R.string.rate_cabin, R.string.rate_food, R.string.rate_mangement, R.string.rate_tech,
            R.string.rate_salary, R.string.rate_crewing, R.string.rate_wifi};

    public final int kind;
    public final double rating;

    public RowConfig(int kind) {
        this(kind, 0.0);
    }

    public RowConfig(int kind, double rating) {
        this.kind = kind;
        this.rating = rating;
    }

    public void applyTo(ReviewRowBinding row) {
        ((TextView) row.label).setText(NAMES[kind - 1]);
        ((ImageView) row.icon).setImageResource(new RatingRow(kind).iconResource());
        ((RatingBar) row.ratingBar).setIsIndicator(true);
        ((RatingBar) row.ratingBar).setRating((float) rating);
    }
}
