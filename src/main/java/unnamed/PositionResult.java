package unnamed;

/**
 * A step of the position load: status 0 loading (shipInfo may hold a stale record), 1 or 2 an
 * intermediate record, 3 the final record (null when none), 100 the record with its ETA.
 */
public final class PositionResult {
    public final ShipInfo shipInfo;
    public final int status;

    public PositionResult(ShipInfo shipInfo, int status) {
        this.shipInfo = shipInfo;
        this.status = status;
    }
}
