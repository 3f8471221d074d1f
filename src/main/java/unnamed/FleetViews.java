/*
 * Holds the My Fleet screen's views as untyped references that are set after construction, so each
 * one stays null until it is assigned.
 */
package unnamed;

/** View binding holder of fragment_myfleet (FleetFragment). */
public final class FleetViews {
    public final int kind;
    public Object root;
    public Object mapLayout;
    public Object progress;
    public Object mapView;
    public Object scaleView;
    public Object shipList;
    public Object toggle;

    public FleetViews(int kind) {
        this.kind = kind;
    }
}
