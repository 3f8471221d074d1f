/*
 * Read-only list view that turns each stored int into a ProtocolType on every get, with no
 * copying. Size and indices come straight from the source.
 */
package unnamed;

import java.util.AbstractList;

public final class ProtocolTypeList extends AbstractList {
   public final MarkerCollection source;
   public final ProtocolMapper mapper;

   public ProtocolTypeList(MarkerCollection source, ProtocolMapper mapper) {
      this.source = source;
      this.mapper = mapper;
   }

   @Override
   public final Object get(int index) {
      int number = ((IntCollection)this.source).valueAt(index);
      ((MapperLookup)this.mapper).getClass();
      ProtocolType type = ProtocolType.forNumber(number);
      // A number with no matching constant maps to UNKNOWN rather than null.
      return type == null ? ProtocolType.UNKNOWN : type;
   }

   @Override
   public final int size() {
      return ((IntCollection)this.source).count;
   }
}
