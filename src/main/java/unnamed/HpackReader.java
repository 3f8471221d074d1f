/*
 * Decodes HPACK header blocks: prefix integers and string literals, raw or Huffman-coded, are read
 * from a ByteSource, and entries are kept in a dynamic table whose total byte size is capped.
 * Indices past the static table point into this dynamic table. The dynamic table array is filled
 * from the end toward index 0, so the newest entry sits at nextHeaderIndex + 1 and the oldest at
 * the last slot; headerCount and dynamicTableByteCount must always change together with it.
 * insertIntoDynamicTable calls evictToRecoverBytes to stay under maxDynamicTableByteCount, and
 * getHeader resolves an index into either table.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public final class HpackReader {
   public final int headerTableSizeSetting;
   public int maxDynamicTableByteCount;
   public final ByteSource source;
   public final ArrayList headerList = new ArrayList();
   /**
    * Starts with 8 slots and doubles when full; only slots above nextHeaderIndex hold live
    * entries.
    */
   public HeaderEntry[] dynamicTable = new HeaderEntry[8];
   public int nextHeaderIndex = this.dynamicTable.length - 1;
   public int headerCount = 0;
   public int dynamicTableByteCount = 0;

   public HpackReader(RawSource rawSource) {
      this.headerTableSizeSetting = 4096;
      this.maxDynamicTableByteCount = 4096;
      this.source = new ByteSource(rawSource);
   }

   /**
    * Drops the oldest entries, from the last slot downward, until bytesToRecover is covered, then
    * shifts the survivors up by the evicted count. Example: length 8, live slots 5..7,
    * bytesToRecover 40 and a size-50 entry in slot 7 evict one entry, move slots 5..6 to 6..7 and
    * set nextHeaderIndex to 5. Zero or negative input evicts nothing.
    */
   public final int evictToRecoverBytes(int bytesToRecover) {
      int entriesToEvict = 0;
      if (bytesToRecover > 0) {
         int j;
         for(j = this.dynamicTable.length - 1; j >= this.nextHeaderIndex && bytesToRecover > 0; ++entriesToEvict) {
            bytesToRecover -= this.dynamicTable[j].size;
            this.dynamicTableByteCount -= this.dynamicTable[j].size;
            --this.headerCount;
            --j;
         }

         HeaderEntry[] table = this.dynamicTable;
         j = this.nextHeaderIndex;
         System.arraycopy(table, j + 1, table, j + 1 + entriesToEvict, this.headerCount);
         this.nextHeaderIndex += entriesToEvict;
      }

      return entriesToEvict;
   }

   public final ByteString getHeader(int index) throws IOException {
      if (index >= 0 && index <= StaticTable.STATIC_TABLE.length - 1) {
         return StaticTable.STATIC_TABLE[index].name;
      } else {
         // Indices past the static table count from the newest dynamic entry: an index equal to
         // the static length maps to slot nextHeaderIndex + 1.
         int dynamicIndex = index - StaticTable.STATIC_TABLE.length;
         int base = this.nextHeaderIndex + 1;
         if (dynamicIndex + base >= 0 && dynamicIndex + base < this.dynamicTable.length) {
            return this.dynamicTable[base + dynamicIndex].name;
         } else {
            throw new IOException("Header index too large " + (index + 1));
         }
      }
   }

   public final void insertIntoDynamicTable(HeaderEntry entry) {
      this.headerList.add(entry);
      int delta = entry.size;
      int maxBytes = this.maxDynamicTableByteCount;
      // An entry bigger than the whole limit empties the table and is not stored, though it is
      // still added to headerList.
      if (delta > maxBytes) {
         Arrays.fill(this.dynamicTable, null);
         this.nextHeaderIndex = this.dynamicTable.length - 1;
         this.headerCount = 0;
         this.dynamicTableByteCount = 0;
      } else {
         this.evictToRecoverBytes(this.dynamicTableByteCount + delta - maxBytes);
         int needed = this.headerCount + 1;
         HeaderEntry[] table = this.dynamicTable;
         if (needed > table.length) {
            // Growth happens only when every slot is used; the old entries move to the upper half
            // and the next free slot becomes old length - 1.
            HeaderEntry[] doubled = new HeaderEntry[table.length * 2];
            System.arraycopy(table, 0, doubled, table.length, table.length);
            this.nextHeaderIndex = this.dynamicTable.length - 1;
            this.dynamicTable = doubled;
         }

         int slot = this.nextHeaderIndex--;
         this.dynamicTable[slot] = entry;
         ++this.headerCount;
         this.dynamicTableByteCount += delta;
      }

   }

   public final ByteString readByteString() {
      ByteSource source = this.source;
      byte firstByte = source.readByte();
      // The high bit of the first byte flags Huffman coding, and its low 7 bits start the length
      // prefix.
      boolean huffmanDecode = (firstByte & 128) == 128;
      int length = this.readInt(firstByte & 255, 127);
      if (huffmanDecode) {
         HuffmanCodec huffman = HuffmanCodec.INSTANCE;
         long byteCount = length;
         source.require(byteCount);
         byte[] encoded = source.buffer.readByteArray(byteCount);
         ByteArrayOutputStream out = new ByteArrayOutputStream();
         HuffmanNode root = huffman.root;
         HuffmanNode node = root;
         int current = 0;
         int bitCount = 0;
         for (int i = 0; i < encoded.length; i++) {
            current = current << 8 | encoded[i] & 255;
            bitCount += 8;
            while (bitCount >= 8) {
               node = ((HuffmanNode[]) node.children)[current >>> bitCount - 8 & 255];
               if ((HuffmanNode[]) node.children == null) {
                  // Reached a leaf: emit its symbol and restart from the root
                  out.write(node.symbol);
                  // A leaf's code can use fewer than 8 bits, so only its own bits are consumed and
                  // the rest stay in the accumulator for the next symbol.
                  bitCount -= node.terminalBitCount;
                  node = root;
                  continue;
               }
               bitCount -= 8;
            }
         }
         // Decode the remaining bits, which are padded on the right
         while (bitCount > 0) {
            HuffmanNode next = ((HuffmanNode[]) node.children)[current << 8 - bitCount & 255];
            HuffmanNode[] children = (HuffmanNode[]) next.children;
            int terminalBits = next.terminalBitCount;
            if (children != null || terminalBits > bitCount) {
               break;
            }
            out.write(next.symbol);
            bitCount -= terminalBits;
            node = root;
         }
         byte[] decoded = out.toByteArray();
         return new ByteString(Arrays.copyOf(decoded, decoded.length));
      }
      return source.readByteString(length);
   }

   public final int readInt(int firstByte, int prefixMask) {
      int prefix = firstByte & prefixMask;
      // Values below the all-ones prefix fit in the first byte. Otherwise 7-bit groups follow,
      // lowest first, until a byte without the high bit. Example with mask 31: the bytes 31, 154,
      // 10 give 31 + 26 + (10 << 7) = 1337.
      if (prefix < prefixMask) {
         return prefix;
      } else {
         int result = prefixMask;
         int shift = 0;

         while(true) {
            byte b = this.source.readByte();
            int unsigned = b & 255;
            if ((b & 128) == 0) {
               return result + (unsigned << shift);
            }

            result += (b & 127) << shift;
            shift += 7;
         }
      }
   }
}
