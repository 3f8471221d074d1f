package unnamed;

/** The rating a user gave a vessel, as the server answers it. */
public final class UserRating {
    public final long imo;
    public final long userId;
    public final int id;
    public final double rate;

    public UserRating(long imo, long userId, int id, double rate) {
        this.imo = imo;
        this.userId = userId;
        this.id = id;
        this.rate = rate;
    }
}
