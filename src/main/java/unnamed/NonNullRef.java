/*
 * Holds one ReferenceValue and rejects null at construction with a NullPointerException.
 */
package unnamed;

import java.util.Objects;

public final class NonNullRef {
   public final ReferenceValue value;

   public NonNullRef(ReferenceValue value) {
      Objects.requireNonNull(value);
      this.value = value;
   }
}
