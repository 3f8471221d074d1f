package unnamed;

/** String joining helpers under the names the callers use. */
public final class Logger3 {
    private Logger3() {}

    public static String concat(String first, Object second) {
        return first + second;
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }
}
