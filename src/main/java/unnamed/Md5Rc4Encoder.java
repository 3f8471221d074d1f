/*
 * Splits a message into chunks of at most 255 bytes, turns each chunk into a 256-byte block and
 * adds the blocks to a ShipSearchRequest builder, with the whole message's MD5 as the filter. Each
 * block holds a one-byte length, random padding and, when salted, an MD5 prefix. It then passes
 * through twelve table rounds and an XOR key stream built from the key. ensureInitialized must run
 * before encryptBlock or md5, because it sets the random source and the digest they use.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;

public final class Md5Rc4Encoder {
    public final TraceFactory provider;
    public final Object digestLock = new Object();
    public boolean ready = false;
    public SecureRandom random;
    public MessageDigest digest;

    public Md5Rc4Encoder(TraceFactory provider) {
        this.provider = provider;
    }

    /**
     * Reads ready under the lock, builds the SecureRandom outside it, then sets random and digest
     * inside a second lock held by this same object.
     */
    public void ensureInitialized() {
        // lazy initialization
        boolean initialized;
        synchronized (this) {
            initialized = ready;
        }
        if (!initialized) {
            SecureRandom sr = new SecureRandom();
            synchronized (this) {
                TimedTrace trace = provider.create(202);
                try {
                    trace.start();
                    random = sr;
                    digest = MessageDigest.getInstance("MD5");
                    ready = true;
                } catch (NoSuchAlgorithmException e) {
                    trace.setError(e);
                } catch (Throwable e) {
                    trace.setError(e);
                    throw e;
                } finally {
                    trace.stop();
                }
            }
        }
    }

    // pads the packet to a fixed size, optionally prefixes its MD5,
    // then applies the fixed rounds and a key stream derived from the key
    public byte[] encryptBlock(byte[] packet, String key, boolean salted) {
        int packetLen = packet.length;
        // Unsalted blocks allow 255 payload bytes and salted blocks 239, so 1 length byte plus 239
        // bytes plus the 16-byte digest still makes 256.
        int maxPacketSize = 255;
        if (salted == true) {
            maxPacketSize -= 16;
        }
        LicenseParser.require(packetLen <= maxPacketSize);

        // pack packet length as prefix
        ByteBuffer buf = ByteBuffer.allocate(maxPacketSize + 1);
        // The length is at most 255, so it fits in one byte; a length such as 200 is stored as a
        // negative signed byte with the same bits.
        buf.put((byte)packetLen);

        // add padding to make fixed length packet
        byte[] packet0;
        // For example, an unsalted 100-byte packet gets 155 random bytes, so the buffer holds 1 +
        // 255 = 256 bytes.
        if (packetLen < maxPacketSize) {
            byte[] salt = new byte[maxPacketSize - packetLen];
            random.nextBytes(salt);
            packet0 = Arrays.copyOf(packet, packetLen + salt.length);
            System.arraycopy(salt, 0, packet0, packetLen, salt.length);
        } else {
            packet0 = packet;
        }
        buf.put(packet0);

        packet = buf.array();

        if (salted) {
            ByteBuffer buf2 = ByteBuffer.allocate(256);
            // The MD5 of the 240-byte padded block goes in front of it, which fills exactly 256
            // bytes.
            buf2.put(md5(packet));
            buf2.put(packet);
            packet = buf2.array();
        }

        byte[] packet2 = new byte[256];

        // apply the fixed rounds
        Round[] round = (Round[]) new RoundTable(1).rounds;
        int roundsLen = round.length;
        // Each round reads packet and writes packet2, and the table must hold at least twelve
        // rounds or indexing fails.
        for (int x = 0; x < 12; x++) {
            round[x].apply(packet, packet2);
        }

        // key stream over the first 32 characters of the key
        if (!TypefaceBackend.isNullOrEmpty(key)) {
            // The cut is at 32 characters, not bytes, so non-ASCII keys can give more than 32
            // UTF-8 bytes.
            byte[] key2 = key.length() > 32 ? key.substring(0, 32).getBytes(StandardCharsets.UTF_8) : key.getBytes(StandardCharsets.UTF_8);
            ObserverWrapper oraj = new ObserverWrapper(key2);
            byte temp;
            int i = 0;
            int j = 0;
            for (int x = 0; x < 256; x++) {
                byte[] state = (byte[]) oraj.state;
                i = (i + 1) & 255;
                byte b = state[i];
                // b is a signed byte and may be negative, and masking with 255 keeps j in 0 to
                // 255.
                j = (j + b) & 255;
                state[i] = state[j];
                state[j] = b;
                temp = (byte) (state[i] + b & 255);
                // Each of the 256 output bytes is XORed with the state byte that the swapped pair
                // selects.
                packet2[x] = (byte) (packet2[x] ^ state[temp & 255]);
            }
        }

        return packet2;
    }

    public byte[] md5(byte[] data) {
        // The shared digest keeps state between update and digest, so the lock stops concurrent
        // calls from mixing their input.
        synchronized (digestLock) {
            digest.reset();
            digest.update(data);
            return digest.digest();
        }
    }

    public RequestBuilder buildPacket(String key, byte[] message) {
        RequestBuilder msBuilder = ShipSearchRequest.newBuilder();

        byte[] digest = md5(message);
        LiteralByteString byteString = CodedInputStream.copyFrom(digest, 0, digest.length);
        msBuilder.copyOnWrite();
        ((ShipSearchRequest) msBuilder.instance).setFilter(byteString);

        ArrayList<byte[]> entries = new ArrayList<>();

        // The chunk count is (length − 1) / 255 + 1, so 600 bytes give three chunks of 255, 255
        // and 90. An empty message gives one empty chunk.
        for (int x = 0; x < (message.length - 1) / 255 + 1; x++) {
            int len = x * 255 + 255;
            if (message.length <= len) {
                len = message.length;
            }
            entries.add(Arrays.copyOfRange(message, x * 255, len));
        }

        for (byte[] entry : entries) {
            // Chunks are encrypted unsalted, so each one may use the full 255 bytes.
            byte[] encrypted = encryptBlock(entry, key, false);
            byteString = CodedInputStream.copyFrom(encrypted, 0, encrypted.length);
            msBuilder.copyOnWrite();
            ((ShipSearchRequest) msBuilder.instance).addEntry(byteString);
        }

        return msBuilder;
    }
}
