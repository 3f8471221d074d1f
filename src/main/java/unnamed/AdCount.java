package unnamed;

/** How many ads were shown since the time stamped (ms), as kept under the "adCount" preference. */
public final class AdCount {
    public final int count;
    public final long timestamp;

    public AdCount(int count, long timestamp) {
        this.count = count;
        this.timestamp = timestamp;
    }
}
