/*
 * Holds a whole byte array as a byte sequence, answering reads, size, hashing and output straight
 * from that array. Substrings are built as slices given this array and the bounds, and equality
 * picks a fast path from the other sequence's concrete type.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayData extends ByteSequence {
    public final byte[] bytes;
    public ByteArrayData(byte[] bytes) {
        // Fails at once with a NullPointerException on a null array.
        bytes.getClass();
        this.bytes = bytes;
    }

    @Override // unnamed.ByteSequence
    public final byte byteAt(int i) {
        return this.bytes[i];
    }

    @Override // unnamed.ByteSequence
    public final byte byteAtInternal(int i) {
        return this.bytes[i];
    }

    @Override // unnamed.ByteSequence
    public final int partialHash(int i, int i2) {
        // Offset 0 is passed because this sequence always starts at the array's first byte.
        return ByteHashing.hashRange(i, 0, i2, this.bytes);
    }

    @Override // unnamed.ByteSequence
    public final int size() {
        return this.bytes.length;
    }

    @Override // unnamed.ByteSequence
    public final ByteSequence substring(int i, int i2) {
        int end = ByteSequence.checkRange(i, i2, this.bytes.length);
        // The value from checkRange is passed on as the slice's third argument; when it is 0, the
        // shared EMPTY sequence is returned instead of a new slice.
        return end == 0 ? ByteSequence.EMPTY : new ByteArraySlice(this.bytes, i, end);
    }

    @Override // unnamed.ByteSequence
    public final void writeTo(ByteOutput output) throws WriteException {
        output.write(this.bytes, 0, this.bytes.length);
    }

    @Override // unnamed.ByteSequence
    public final boolean equalsBytes(ByteSequence other) {
        byte[] otherBytes;
        if (!(other instanceof ByteArrayData)) {
            if (!(other instanceof ByteArraySlice)) {
                // For any other sequence type, the comparison is handed to that sequence with this
                // as the argument, so that it can use its own comparison.
                return other.equalsBytes(this);
            }
            ByteArraySlice slice = (ByteArraySlice) other;
            int i = slice.length;
            int length = this.bytes.length;
            if (length > i) {
                throw new IllegalArgumentException("Length too large: " + length + length);
            }
            if (length > i) {
                Failures.illegalArgument(Logger3.concat(length, i, "Ran off end of other: 0, ", ", "));
                return false;
            }
            if (other instanceof ByteArrayData) {
                return ByteSequence.rangeEquals(0, 0, length, this.bytes, ((ByteArrayData) other).bytes);
            } else if (other instanceof ByteArraySlice) {
                byte[] sliceBytes = slice.bytes;
                int offset = slice.offset;
                // A slice is compared byte by byte with this array, reading the slice's backing
                // array from its offset for this array's length.
                return ByteSequence.rangeEquals(0, offset, length, this.bytes, sliceBytes);
            }
            return other.substring(0, length).equals(substring(0, length));
        }
        otherBytes = ((ByteArrayData) other).bytes;
        // Two whole-array sequences are equal exactly when their arrays have the same length and
        // contents.
        return Arrays.equals(this.bytes, otherBytes);
    }
}
