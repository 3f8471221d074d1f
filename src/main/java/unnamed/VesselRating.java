package unnamed;

/** A user's rating of a vessel, as urecs.php?request=urate answers it and set_rate is sent. */
public final class VesselRating {
    public final long imo;
    public final long userId;
    public final int id;
    public final double rate;

    public VesselRating(long imo, long userId, int id, double rate) {
        this.imo = imo;
        this.userId = userId;
        this.id = id;
        this.rate = rate;
    }
}
