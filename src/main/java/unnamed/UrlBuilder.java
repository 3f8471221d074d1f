/*
 * Static helpers that digest a string's bytes, render bytes as lower-case hex with a separator,
 * upper-case text, concatenate values and log a throwable. Many methods are aliases that delegate
 * to digest, the byte-array toHex, upperCase or logError, so aliases of the same helper give
 * identical results.
 */
package unnamed;

import android.util.Log;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Locale;

/** String, digest and logging helpers (Kotlin's joinToString/uppercase and friends) under the names the callers use. */
public final class UrlBuilder {
    private UrlBuilder() {}

    /** The digest of the text encoded in the charset. */
    public static byte[] digest(Charset charset, String text, Charset unused, MessageDigest digest) {
        // Only the first charset encodes the text; the digest's algorithm decides the output
        // length, and digest() resets the MessageDigest afterwards.
        return digest.digest(text.getBytes(charset));
    }

    public static byte[] digestString(Charset charset, String text, Charset unused, MessageDigest digest) {
        return digest(charset, text, unused, digest);
    }

    /** Lower-case hex of the bytes, joined by the separator (30 is Kotlin's mask of the defaulted arguments). */
    public static String toHex(byte[] bytes, String separator, int mask) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // The separator goes only between bytes, so an empty array gives "". For example,
            // bytes {1, -1} with ":" give "01:ff".
            if (i > 0) {
                builder.append(separator);
            }
            // The formatter prints a negative byte as its unsigned value, so -1 becomes ff and 10
            // becomes 0a, always two digits.
            builder.append(String.format("%02x", bytes[i]));
        }
        return builder.toString();
    }

    /**
     * joinToString, truncate, joinBytes and encode all delegate here, so they return the same hex.
     */
    public static String joinToString(byte[] bytes, String separator, int mask) {
        return toHex(bytes, separator, mask);
    }

    public static String truncate(byte[] bytes, String separator, int mask) {
        return toHex(bytes, separator, mask);
    }

    /** The device key as the licence compares it (its hex, upper-cased). */
    public static String toHex(String hex) {
        return upperCase(hex);
    }

    public static String joinBytes(byte[] bytes, String separator, int mask) {
        return toHex(bytes, separator, mask);
    }

    public static String encode(byte[] bytes, String separator, int mask) {
        return toHex(bytes, separator, mask);
    }

    public static String upperCase(String text) {
        // The result depends on the device's default locale; under Turkish, for example, i becomes
        // İ.
        return text.toUpperCase(Locale.getDefault());
    }

    public static String normalize(String hex) {
        return upperCase(hex);
    }

    public static String asString(Object value) {
        // A null value gives the text "null".
        return String.valueOf(value);
    }

    public static String join(String first, String second) {
        return first + second;
    }

    public static String concat(Object first, String second) {
        // A null first value gives the prefix "null".
        return first + second;
    }

    public static StringBuilder joinParts(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
    }

    public static void logError(Throwable error, String tag) {
        // String.valueOf turns a null message into "null"; the throwable itself is passed along,
        // so its stack trace is logged too.
        Log.e(tag, String.valueOf(error.getMessage()), error);
    }

    public static void logException(Throwable error, String tag) {
        logError(error, tag);
    }
}
