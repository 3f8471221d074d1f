package unnamed;

/**
 * A review's rating of one category (1 cabin, 2 food, 3 management, 4 technical condition, 5 salary, 6 crewing agency,
 * 7 internet on board), 0 while unrated.
 */
public final class RatingRow {
    private static final int[] ICONS = {android.R.drawable.ic_menu_myplaces, android.R.drawable.ic_menu_agenda,
            android.R.drawable.ic_menu_manage, android.R.drawable.ic_menu_preferences, android.R.drawable.ic_menu_today,
            android.R.drawable.ic_menu_my_calendar, android.R.drawable.ic_menu_share};

    public final int category;
    public final double rating;

    public RatingRow(int category) {
        this(category, 0.0);
    }

    public RatingRow(int category, double rating) {
        this.category = category;
        this.rating = rating;
    }

    /** The category's icon (the cabin's for an unknown one, as the rows' labels fall back). */
    public int iconResource() {
        return ICONS[category >= 2 && category <= 7 ? category - 1 : 0];
    }
}
