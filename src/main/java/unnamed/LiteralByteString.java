/*
 * Leaf byte string backed directly by a whole byte array. Reads, copies, hashing, output and coded
 * input all use the full array. substring and slice return a BoundedByteString given the same
 * array, a start offset and a length. Equality and range checks compare arrays directly when the
 * other string is array-backed; otherwise they hand the check to the other string or go through
 * slices.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

public final class LiteralByteString extends LeafByteString {
    public final byte[] bytes;

    public LiteralByteString(byte[] bytes) {
        bytes.getClass();
        // The array is stored as given, so later changes the caller makes to it show through.
        this.bytes = bytes;
    }

    @Override
    public final byte byteAt(int index) {
        return bytes[index];
    }

    @Override
    public final int size() {
        return bytes.length;
    }

    @Override
    public final ByteString substring(int beginIndex, int endIndex) {
        byte[] bytes = this.bytes;
        int substringLength = ByteString.checkRange(beginIndex, endIndex, bytes.length);
        // An empty range gives the shared EMPTY. Example: substring(2, 5) on 8 bytes gives a view
        // at offset 2 with length 3.
        return substringLength == 0 ? ByteString.EMPTY : new BoundedByteString(bytes, beginIndex, substringLength);
    }

    @Override
    public final ByteString slice(int beginIndex, int endIndex) {
        int length = ByteString.checkRange(beginIndex, endIndex, bytes.length);
        return length == 0
                ? ByteString.EMPTY
                : new BoundedByteString(bytes, beginIndex, length);
    }

    @Override
    public final void copyTo(int sourceOffset, int targetOffset, int numberToCopy, byte[] target) {
        System.arraycopy(bytes, sourceOffset, target, targetOffset, numberToCopy);
    }

    @Override
    public final ByteBuffer asReadOnlyByteBuffer() {
        return ByteBuffer.wrap(bytes).asReadOnlyBuffer();
    }

    @Override
    public final void writeTo(ByteOutput output) throws IOException {
        byte[] bytes = this.bytes;
        output.write(bytes, 0, bytes.length);
    }

    @Override
    public final boolean isEqualTo(ByteString other) {
        if (other instanceof LiteralByteString) {
            return Arrays.equals(bytes, ((LiteralByteString) other).bytes);
        }
        if (other instanceof BoundedByteString) {
            return rangeEquals(other, 0, bytes.length);
        }
        // Any other kind of string, such as a concatenation, runs its own isEqualTo with this
        // string as the argument.
        return other.isEqualTo(this);
    }

    @Override
    public final int partialHash(int h, int offset, int length) {
        return Internal.partialHash(h, offset, length, bytes);
    }

    @Override
    public final CodedInputStream newCodedInput() {
        byte[] bytes = this.bytes;
        return CodedInputStream.newInstance(bytes, 0, bytes.length);
    }

    /**
     * Compares this[0, length) with other[offset, offset + length).
     */
    @Override
    public final boolean rangeEquals(ByteString other, int offset, int length) {
        if (length > other.size()) {
            throw new IllegalArgumentException("Length too large: " + length + bytes.length);
        }
        int thisOffset = offset + length;
        // Example: for an other of 10 bytes, offset 6 with length 5 ends at 11, so it goes to
        // Check.fail, and false comes back if that call returns.
        if (thisOffset > other.size()) {
            int otherSize = other.size();
            StringBuilder builder = new StringBuilder();
            Logger3.appendPair(builder, "Ran off end of other: ", offset, ", ", length);
            Check.fail(Logger3.appendLast(otherSize, ", ", builder));
            return false;
        }
        if (other instanceof LiteralByteString) {
            byte[] other_bytes = ((LiteralByteString) other).bytes;
            return ByteString.arrayRangeEquals(0, offset, length, bytes, other_bytes);
        }
        if (other instanceof BoundedByteString) {
            BoundedByteString other_string = (BoundedByteString) other;
            byte[] other_bytes_1 = other_string.bytes;
            // The bounded string's own start within its array is added to offset.
            return ByteString.arrayRangeEquals(0, other_string.bytesOffset + offset, length, bytes, other_bytes_1);
        }
        // Any other kind is compared by slicing both sides and calling equals.
        return other.slice(offset, thisOffset).equals(slice(0, length));
    }
}
