/*
 * Marker type that adds nothing to ReadOnlyList.
 */
package unnamed;

public interface MarkerCollection extends ReadOnlyList {

}
