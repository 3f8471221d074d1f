/*
 * Adds nothing to rn2; it only forwards the xn2 argument upward.
 */
package unnamed;

public final class ClientWrapper extends rn2 {
   public ClientWrapper(xn2 msgClass) {
      super(msgClass);
   }
}
