package unnamed;

/** A vessel's risk score, its date (epoch seconds) and the page that explains it. */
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
