/*
 * Interface adding no members of its own to CallbackBase.
 */
package unnamed;

public interface Callback2 extends CallbackBase {
}
