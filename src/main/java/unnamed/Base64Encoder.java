/*
 * Base64 codec over a 64-character alphabet held by the base class. encodeBlock packs every three
 * input bytes into a 24-bit value and emits four alphabet characters, handing any one- or two-byte
 * tail to encodeChunkTo. decodeTo strips trailing padding, checks the leftover length and rebuilds
 * bytes from groups of up to four characters. newInstance lets the base class rebuild this type
 * with another alphabet or padding.
 */
package unnamed;

import java.io.IOException;

public final class Base64Encoder extends BaseEncoding
{
    public Base64Encoder(final AlphabetConfig alphabetConfig, final Character c) {
        super(alphabetConfig, c);
        // Every 6-bit index from 0 to 63 must map to a character, so any other alphabet size is
        // rejected.
        LicenseParser.checkArgument(alphabetConfig.chars.length == 64);
    }
    
    public Base64Encoder(final String s, final String s2) {
        // Uses '=' as the padding character.
        this(new AlphabetConfig(s, s2.toCharArray()), '=');
    }
    
    @Override
    public final int decodeTo(final byte[] target, final CharSequence charSequence) throws DecodingException {
        final CharSequence text = trimTrailingPadding(charSequence);
        final AlphabetConfig alphabet = this.alphabet;
        if (!alphabet.validPadding[text.length() % alphabet.charsPerChunk]) {
            final int length = text.length();
            // Sized for the 21-character message prefix plus the digits of the length.
            final int capacity = String.valueOf(length).length() + 21;
            throw new DecodingException(Logger3.concat(length, "Invalid input length ", new StringBuilder(capacity)));
        }
        int i = 0;
        int written = 0;
        while (i < text.length()) {
            final int next = i + 2;
            // The first two characters always give 12 bits and one byte; each further character
            // adds 6 bits and one more byte. Decoded values 19, 22, 5, 46 give chunk 5071214,
            // hence bytes 77, 97, 110.
            final int chunk = alphabet.decode(text.charAt(i)) << 18 | alphabet.decode(text.charAt(i + 1)) << 12;
            final int outIndex = written + 1;
            target[written] = (byte)(chunk >>> 16);
            if (next < text.length()) {
                final int third = next + 1;
                final int chunk2 = chunk | alphabet.decode(text.charAt(next)) << 6;
                target[outIndex] = (byte)(chunk2 >>> 8 & 0xFF);
                if (third < text.length()) {
                    final int chunk3 = chunk2 | alphabet.decode(text.charAt(third));
                    target[outIndex + 1] = (byte)(chunk3 & 0xFF);
                    i = third + 1;
                    written = outIndex + 2;
                }
                else {
                    i = third;
                    written = outIndex + 1;
                }
            }
            else {
                written = outIndex;
                i = next;
            }
        }
        return written;
    }
    
    @Override
    public final void encodeBlock(final StringBuilder sb, final byte[] array, final int n) throws IOException {
        final int length = array.length;
        LicenseParser.checkPositionIndexes(0, n, length);
        int i = 0;
        int remaining = n;
        while (remaining >= 3) {
            // Masking with 0xFF stops negative bytes from sign-extending into the upper bits.
            final int chunk = (array[i] & 0xFF) << 16 | (array[i + 1] & 0xFF) << 8 | (array[i + 2] & 0xFF);
            final char[] chars = alphabet.chars;
            sb.append(chars[chunk >>> 18]);
            sb.append(chars[chunk >>> 12 & 0x3F]);
            sb.append(chars[chunk >>> 6 & 0x3F]);
            sb.append(chars[chunk & 0x3F]);
            i += 3;
            remaining -= 3;
        }
        if (i < n) {
            // For n = 5 the loop encodes bytes 0 to 2, and the tail call gets offset 3 and length
            // 2.
            final int offset = i;
            encodeChunkTo(sb, array, offset, n - offset);
        }
    }
    
    @Override
    public final BaseEncoding newInstance(final AlphabetConfig alphabetConfig, final Character padding) {
        return new Base64Encoder(alphabetConfig, padding);
    }
}
