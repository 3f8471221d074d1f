package unnamed;

/** The state of the vessel brief's last update (ShipInfoLoader.options). */
public final class UpdateResult {
    public boolean updated;
    public boolean failed;
    public boolean cancelled;
    public long timestamp;
    public boolean partial;
}
