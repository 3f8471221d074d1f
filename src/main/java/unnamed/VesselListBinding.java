/*
 * Holds four view references typed as Object, each set once at construction; callers cast each one
 * to its view type before use.
 */
package unnamed;

/** View binding holder of vessel_list_new (VesselListFragment). */
public final class VesselListBinding {
    public final Object root;
    public final Object filterBar;
    public final Object progBar;
    public final Object resList;

    public VesselListBinding(Object root, Object filterBar, Object progBar, Object resList) {
        this.root = root;
        this.filterBar = filterBar;
        this.progBar = progBar;
        this.resList = resList;
    }
}
