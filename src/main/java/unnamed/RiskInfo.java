package unnamed;

/** A vessel's risk rating as the risk service gives it: the rate, its date (epoch s) and a link to the report. */
public final class RiskInfo {
    public final int rate;
    public final long timestamp;
    public final String url;

    public RiskInfo(int rate, long timestamp, String url) {
        this.rate = rate;
        this.timestamp = timestamp;
        this.url = url;
    }
}
