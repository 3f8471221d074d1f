package unnamed;

public final class CharIsMatcher extends ParcelWriter {
   public final char match;

   public CharIsMatcher(char match) {
      this.match = match;
   }

   @Override
   public final String toString() {
      char[] chars = new char[]{'\\', 'u', '\u0000', '\u0000', '\u0000', '\u0000'};
      char m = this.match;

      // Fill in the four hex digits of the \\uXXXX escape, lowest digit last
      for(int i = 0; i < 4; ++i) {
         chars[5 - i] = "0123456789ABCDEF".charAt(m & 15);
         m >>= 4;
      }
      String escaped = String.copyValueOf(chars);
      return HashMixer.concat(HashMixer.pad(18, escaped), "CharMatcher.is('", escaped, "')");
   }
}
