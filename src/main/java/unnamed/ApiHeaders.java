package unnamed;

/** The HTTP identity headers that ShipInfoApplication builds once and the server client sends. */
public final class ApiHeaders {
    private ApiHeaders() {}

    public static String userAgent;
    public static String[] headers;
    public static String deviceHash;
}
