package unnamed;

/**
 * View binding of the map screen: kind 1 the whole layout (list pane, map pane, progress bar),
 * kind 5 its help panel (close button and the help texts of the position, radar and track buttons).
 */
public final class MapManagerBinding {
    public final Object root;
    public final Object firstChild;
    public Object mapBase;
    public Object progressBar;
    public Object rootLayout;
    public Object positionText;
    public Object radarText;
    public Object trackText;

    public MapManagerBinding(Object root, Object firstChild, Object second, Object third, Object fourth, int kind) {
        this.root = root;
        this.firstChild = firstChild;
        if (kind == 1) {
            mapBase = second;
            progressBar = third;
            rootLayout = fourth;
        } else {
            positionText = second;
            radarText = third;
            trackText = fourth;
        }
    }
}
