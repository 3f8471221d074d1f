/*
 * Encrypts and decrypts strings with AES-CBC for storage in preferences, producing Base64 text
 * that carries its own IV. encrypt and decrypt derive the same key each time, so a stored value
 * can be read after the app restarts without any key being saved.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Encrypts what the app keeps in its preferences (the licence "CL", the purchase "DUMP"): AES with a random IV. */
public class LicenseCipher {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    public final int kind;

    public LicenseCipher(int kind) {
        this.kind = kind;
    }

    public LicenseCipher(byte kind) {
        this((int) kind);
    }

    /**
     * The key is the first 16 bytes of a SHA-256 digest of a fixed string, which gives AES-128.
     */
    private static SecretKeySpec key() throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest("com.alvatia.shipinfo".getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }

    public String encrypt(String text) {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            // The output is the IV followed by the ciphertext. A 5-byte text pads to 16 bytes, so
            // the 32 bytes become 44 Base64 characters.
            byte[] out = Arrays.copyOf(iv, iv.length + sealed.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            UrlBuilder.logException(e, "Cipher");
            return null;
        }
    }

    /** The plain text, or null when the value was not made by encrypt. */
    public String decrypt(String sealed) {
        try {
            byte[] in = Base64.decode(sealed, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The first 16 bytes are the IV. Input shorter than that, a wrong key or broken
            // padding throws, and the catch returns null.
            cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(in, 0, 16));
            return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            UrlBuilder.logException(e, "Cipher");
            return null;
        }
    }
}
