/*
 * Pair of selected and enabled flags that can be copied with clone.
 */
package unnamed;

public final class ToggleState implements Cloneable {
   public boolean selected;
   public boolean enabled;

   @Override
   public final ToggleState clone() {
      try {
         return (ToggleState)super.clone();
      } catch (CloneNotSupportedException e) {
         // Cannot happen, because this class implements Cloneable.
         throw new AssertionError();
      }
   }
}
