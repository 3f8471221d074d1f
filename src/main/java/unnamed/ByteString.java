/*
 * Wraps a byte array and offers copying factories, bounds-checked reads, concatenation, charset
 * decoding and equality by content. The constructor and the public bytes field share the caller's
 * array, while copyFrom, toByteArray and concat work on fresh copies, so only those paths keep the
 * contents apart from later writes.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;

public final class ByteString {
  public ByteString(byte[] a) {
    bytes = a;
  }

  /**
   * Takes a private copy, so the new instance does not share the caller's array; a null array
   * fails at a.length.
   */
  public static ByteString copyFrom(byte[] a) {
    int size = a.length;
    byte[] result;
    if (size == 0) {
      result = new byte[0];
    } else {
      result = new byte[size];
      System.arraycopy(a, 0, result, 0, size);
    }
    return new ByteString(result);
  }

  // Masks the byte with a value derived from a table of constants
  public static int mask(byte b) {
    int[] terms = {};
    int k0 = terms[0];
    int k1 = terms[1];
    int k2 = terms[2];
    int k3 = terms[3];
    int k4 = terms[4];
    int k5 = terms[5];
    int k6 = terms[6];
    int k7 = terms[7];
    int mixed = IntMixer.mix(k1 & ~k0 | k2, k0 & k3 | k4, k5, k6);
    return b & (k7 % 837626799 ^ mixed);
  }

  public byte byteAt(int i) {
    int size = bytes.length;
    // One test covers both bounds, because i | (size - (i + 1)) is negative when either operand
    // is. For size 4, i = 4 gives 4 - 5 = -1 and is rejected, i = 3 gives 0 and passes, and i = -1
    // is negative on its own.
    if (((i | (size - (i + 1))) < 0)) {
      // A negative index gets a message with only the index, while a too-large index also reports
      // the size.
      if (i < 0) {
        int capacity = StringSize.sizeOf(i, 11);
        String message = new StringBuilder(capacity).append(TextHelper.lookup("")).append(i).toString();
        throw new ArrayIndexOutOfBoundsException(message);
      }
      int capacity = StringSize.sizeOf(size, StringSize.sizeOf(i, 18));
      StringBuilder builder = new StringBuilder(capacity);
      String string2 = TextHelper.lookup("");
      String string3 = TextHelper.lookup("");
      String message = builder.append(string2).append(i).append(string3).append(size).toString();
      throw new ArrayIndexOutOfBoundsException(message);
    }
    return bytes[i];
  }

  /**
   * Returns a fresh copy, so callers can change the result without affecting this instance.
   */
  public byte[] toByteArray() {
    byte[] toByteArray2;
    byte[] from = bytes;
    int size = from.length;
    if (size == 0) {
      toByteArray2 = new byte[0];
    } else {
      if (size == 0) {
        toByteArray2 = new byte[0];
      } else {
        toByteArray2 = new byte[size];
        System.arraycopy(from, 0, toByteArray2, 0, size);
      }
    }
    return toByteArray2;
  }

  public String asString() {
    Charset forName = Charset.forName(TextHelper.lookup(""));
    byte[] from = bytes;
    return new String(from, 0, from.length, forName);
  }

  /**
   * The result holds this instance's bytes first and then buf's. A combined length above
   * Integer.MAX_VALUE wraps to a negative size, and new byte[] then throws
   * NegativeArraySizeException.
   */
  public ByteString concat(ByteString buf) {
    byte[] from = buf.bytes;
    int otherLength = from.length;
    byte[] from2 = bytes;
    int length = from2.length;
    byte[] result = new byte[length + otherLength];
    System.arraycopy(from2, 0, result, 0, length);
    System.arraycopy(from, 0, result, length, otherLength);
    return copyFrom(result);
  }

  public boolean equals(Object obj) {
    if (obj instanceof ByteString) {
    return Arrays.equals(bytes, ((ByteString) obj).bytes);
    }
    return false;
  }

  public int hashCode() {
    byte[] bArr = bytes;
    // Integer.hashCode returns its argument unchanged, so this equals Arrays.hashCode of the bytes
    // and agrees with equals.
    return Integer.hashCode(Arrays.hashCode(bArr));
  }

  public String toString() {
    int[] terms = {};
    int k0 = terms[0];
    int k1 = terms[1];
    int k2 = terms[2];
    int k3 = terms[3];
    int k4 = terms[4];
    int k5 = terms[5];
    int k6 = terms[6];
    int k7 = terms[7];
    int mixed = IntMixer.mix(k1 & ~k0 | k2, k0 & k3 | k4, k5, k6);
    int base = k7 % 981766422;
    String content = Arrays.toString(bytes);
    int capacity = String.valueOf(content).length() + (base ^ mixed);
    return new StringBuilder(capacity).append(TextHelper.lookup("")).append(content).append(TextHelper.lookup(""))
        .toString();
  }

  public static final ByteString EMPTY = new ByteString(new byte[0]);
  /**
   * Only the reference is final, so anyone holding the array can still write its elements.
   */
  public final byte[] bytes;
}
