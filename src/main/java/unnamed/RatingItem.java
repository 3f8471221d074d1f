package unnamed;

/** A vessel's rating of one category (1 to 7, as RatingRow numbers them): the mean of its reviews. */
public final class RatingItem {
    public final int category;
    public final double rate;

    public RatingItem(int category, double rate) {
        this.category = category;
        this.rate = rate;
    }
}
