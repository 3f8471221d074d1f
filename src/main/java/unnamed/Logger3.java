/*
 * Static string helpers: concatenation by Java's string conversion, and logging of a prefixed
 * message at error or debug level under the caller's tag.
 */
package unnamed;

/** String joining helpers under the names the callers use. */
public final class Logger3 {
    private Logger3() {}

    /**
     * A null second argument becomes the text null, as with Java's + on strings.
     */
    public static String concat(String first, Object second) {
        return first + second;
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    public static void logMessage(String prefix, String message, String tag) {
        android.util.Log.e(tag, prefix + message);
    }

    public static void logValue(int value, String prefix, String tag) {
        android.util.Log.d(tag, prefix + value);
    }

    /**
     * Both appends go into the caller's builder, which keeps them; the returned string is the
     * builder's whole content.
     */
    public static String appendAndClose(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
