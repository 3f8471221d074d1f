package unnamed;

/** The vessel screen's last loaded position and when it was loaded, reused by the position page for ten minutes. */
public final class CachedPosition {
    public final ShipInfo position;
    public final long time;

    public CachedPosition(ShipInfo position, long time) {
        this.position = position;
        this.time = time;
    }
}
