/*
 * Pairs a MessageDigest with a HashState created along with this object, and getState returns that
 * same state on every call.
 */
package unnamed;

import java.security.MessageDigest;

public final class DigestHasher implements DigestSource {
    public final HashState state = new HashState();
    public final MessageDigest digest;

    public DigestHasher(MessageDigest messageDigest) {
        this.digest = messageDigest;
    }

    @Override // unnamed.DigestSource
    public final HashState getState() {
        return this.state;
    }
}
