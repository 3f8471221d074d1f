/*
 * Marker interface that adds nothing to EventListenerBase.
 */
package unnamed;

public interface ShipDataListener extends EventListenerBase {
}
