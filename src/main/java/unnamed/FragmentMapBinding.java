package unnamed;

/** The list pane of the map screen: its filter bar, the vessel list and the back-to-map button. */
public final class FragmentMapBinding {
    public final Object root;
    public final Object filterBar;
    public final Object shipList;
    public final Object showMapBtn;

    public FragmentMapBinding(Object root, Object filterBar, Object shipList, Object showMapBtn, int kind) {
        this.root = root;
        this.filterBar = filterBar;
        this.shipList = shipList;
        this.showMapBtn = showMapBtn;
    }
}
