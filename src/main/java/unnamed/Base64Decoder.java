/*
 * Decodes a base-64 string into bytes with a table-driven state machine. Groups of four valid
 * characters take a fast path, and anything else is fed one character at a time through states
 * that track how many characters of the current group are held. Skipped characters are ignored,
 * and padding may close a group of two or three. Malformed input falls through to a failure report
 * by Check.failArgument.
 */
package unnamed;

import java.nio.charset.Charset;

public abstract class Base64Decoder {
   public static final Charset UTF8 = Charset.forName("UTF-8");

   public static byte[] decode(String base64) {
      byte[] str = base64.getBytes(UTF8);
      int len = str.length;
      // Upper bound on the output size, since every four characters give at most three bytes:
      // "TWFu" (4 characters) reserves 3 bytes. Skipped or padding characters only make the real
      // output shorter.
      int capacity = len * 3 / 4;
      byte[] dst = new byte[capacity];
      int[] table = Base64Tables.decodeTable;
      int i = 0;
      int st = 0;
      int accum = 0;
      int op = 0;

      decoding:
      {
         while (i < len) {
            if (st == 0) {
               // fast path: four complete characters at a time
               while (i + 4 <= len) {
                  // Any negative table entry makes the combined value negative, so this one check
                  // catches a skipped character, a padding character or a non-alphabet byte
                  // anywhere in the group, and sends that group to the slow path.
                  accum = table[str[i] & 255] << 18 | table[str[i + 1] & 255] << 12 | table[str[i + 2] & 255] << 6 | table[str[i + 3] & 255];
                  if (accum < 0) {
                     break;
                  }

                  dst[op + 2] = (byte)accum;
                  dst[op + 1] = (byte)(accum >> 8);
                  dst[op] = (byte)(accum >> 16);
                  op += 3;
                  i += 4;
               }

               if (i >= len) {
                  break;
               }
            }

            // -1 marks a skipped character, -2 the padding character
            int digit = table[str[i++] & 255];
            // st counts the characters held in accum for the current group (0 to 3). State 4 means
            // one padding character came after two characters, and state 5 means padding is
            // complete, so only skipped characters may follow.
            switch (st) {
               case 0:
                  if (digit >= 0) {
                     ++st;
                     accum = digit;
                  } else if (digit != -1) {
                     break decoding;
                  }
                  break;
               case 1:
                  if (digit >= 0) {
                     ++st;
                     accum = digit | accum << 6;
                  } else if (digit != -1) {
                     break decoding;
                  }
                  break;
               case 2:
                  if (digit >= 0) {
                     ++st;
                     accum = digit | accum << 6;
                  } else if (digit == -2) {
                     // Two characters give 12 bits; the top 8 form the single output byte and the
                     // low 4 are dropped.
                     dst[op++] = (byte)(accum >> 4);
                     st = 4;
                  } else if (digit != -1) {
                     break decoding;
                  }
                  break;
               case 3:
                  if (digit >= 0) {
                     accum = digit | accum << 6;
                     dst[op + 2] = (byte)accum;
                     dst[op + 1] = (byte)(accum >> 8);
                     dst[op] = (byte)(accum >> 16);
                     op += 3;
                     st = 0;
                  } else if (digit == -2) {
                     // Three characters give 18 bits; the top 16 form two output bytes and the low
                     // 2 are dropped.
                     dst[op + 1] = (byte)(accum >> 2);
                     dst[op] = (byte)(accum >> 10);
                     op += 2;
                     st = 5;
                  } else if (digit != -1) {
                     break decoding;
                  }
                  break;
               case 4:
                  if (digit == -2) {
                     ++st;
                  } else if (digit != -1) {
                     break decoding;
                  }
                  break;
               case 5:
                  if (digit != -1) {
                     break decoding;
                  }
                  break;
            }
         }

         // flush the characters left over at the end of the input
         switch (st) {
            // A lone leftover character, or a single padding character after two, cannot finish a
            // group, so the input is rejected.
            case 1:
            case 4:
               break decoding;
            case 2:
               dst[op++] = (byte)(accum >> 4);
               break;
            case 3:
               dst[op++] = (byte)(accum >> 10);
               dst[op++] = (byte)(accum >> 2);
               break;
         }

         // When the output fills the buffer exactly, as with "TWFu", the buffer is returned as is.
         // "TQ==" reserves 3 bytes but yields 1, so a trimmed copy is made.
         if (op == capacity) {
            return dst;
         }

         byte[] trueDst = new byte[op];
         System.arraycopy(dst, 0, trueDst, 0, op);
         return trueDst;
      }

      Check.failArgument("bad base-64");
      return null;
   }
}
