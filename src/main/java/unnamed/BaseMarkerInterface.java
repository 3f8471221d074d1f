/*
 * Marker subtype that adds no members, only a further type name.
 */
package unnamed;

public interface BaseMarkerInterface extends Marker {

}
