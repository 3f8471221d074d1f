/*
 * Hashes a string's UTF-8 bytes and keeps only its leading bitLength bits in the shortest byte
 * array that can hold them. Each call takes the handler's lock and gets a fresh digest from
 * newDigest. When newDigest yields null, the result is an empty array.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class TruncatedHasher extends BaseHandler
{
    public final int byteLength;
    public final int bitLength;
    public MessageDigest digest;
    
    public TruncatedHasher(final int bitLength) {
        super(8);
        final int byteLength = bitLength >> 3;
        // Rounds up to whole bytes: bitLength 12 gives 1 + 1 = 2.
        this.byteLength = (((bitLength & 0x7) > 0) ? (byteLength + 1) : byteLength);
        this.bitLength = bitLength;
    }
    
    public final byte[] hashTruncated(final String s) {
        synchronized (this.lock) {
            this.digest = this.newDigest();
            if (this.digest != null) {
                this.digest.reset();
                this.digest.update(s.getBytes(StandardCharsets.UTF_8));
                final byte[] hash = this.digest.digest();
                final int hashLength = hash.length;
                final int byteLength = this.byteLength;
                // Never keeps more bytes than the digest produced.
                final int length = (hashLength > byteLength) ? byteLength : hashLength;
                final byte[] array = new byte[length];
                System.arraycopy(hash, 0, array, 0, length);
                final int extraBits = this.bitLength & 0x7;
                if (extraBits > 0) {
                    // Right-aligns the leading bitLength bits across the kept bytes.
                    long value = 0L;
                    for (int i = 0; i < length; ++i) {
                        if (i > 0) {
                            value <<= 8;
                        }
                        value += (array[i] & 0xFF);
                    }
                    // With bitLength 12, bytes 0xAB 0xCD give 0xABCD, which is shifted right by 4
                    // to 0xABC and written back as 0x0A 0xBC.
                    long shifted = value >>> 8 - extraBits;
                    for (int j = byteLength - 1; j >= 0; --j) {
                        array[j] = (byte)(shifted & 0xFFL);
                        shifted >>>= 8;
                    }
                }
                return array;
            }
        }
        return new byte[0];
    }
}
