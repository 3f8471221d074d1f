/*
 * Mutable holder with a single public ViewModelStore field named api.
 */
package unnamed;

public final class ClientHolder {
   public ViewModelStore api;
}
