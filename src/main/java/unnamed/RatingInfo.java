package unnamed;

/** A vessel's rating: the average (or one user's) rate and the number of votes. */
public final class RatingInfo {
    public final long imo;
    public final long userId;
    public final int votes;
    public final double rating;

    public RatingInfo(long imo, long userId, int votes, double rating) {
        this.imo = imo;
        this.userId = userId;
        this.votes = votes;
        this.rating = rating;
    }
}
