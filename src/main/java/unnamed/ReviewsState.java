package unnamed;

/** What the full reviews page shows in review mode: the vessel's ratings by category and its reviews. */
public final class ReviewsState {
    public final RatingItem[] ratings;
    public final TranslateTexts[] reviews;

    public ReviewsState(RatingItem[] ratings, TranslateTexts[] reviews) {
        this.ratings = ratings;
        this.reviews = reviews;
    }
}
