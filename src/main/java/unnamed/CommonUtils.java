/*
 * Static pass-throughs for text digests, byte-to-text joining, value-to-string and exception
 * logging; all but concatStrings return or do exactly what the matching UrlBuilder method does.
 */
package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** The digest, hex and logging helpers of UrlBuilder under the names the reviews page uses. */
public final class CommonUtils {
    private CommonUtils() {}

    public static byte[] digest(Charset charset, String text, Charset unused, MessageDigest digest) {
        return UrlBuilder.digest(charset, text, unused, digest);
    }

    public static String joinToString(byte[] bytes, String separator, int mask) {
        return UrlBuilder.joinToString(bytes, separator, mask);
    }

    public static String asString(Object value) {
        return UrlBuilder.asString(value);
    }

    /**
     * Plain Java concatenation, so a null argument shows up as the text "null" instead of
     * throwing.
     */
    public static String concatStrings(String first, String second) {
        return first + second;
    }

    public static void logException(Throwable error, String tag) {
        UrlBuilder.logException(error, tag);
    }
}
