package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Kotlin's Charsets.UTF_8 under the app's name. */
public final class CharsetConstants {
    public static final Charset charset = StandardCharsets.UTF_8;

    private CharsetConstants() {}
}
