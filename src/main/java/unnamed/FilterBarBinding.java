package unnamed;

/** View binding holder; kind 2 is MainActivity's: root, toolbar holder, drawer, navigation view. */
public final class FilterBarBinding {
    public final Object root;
    public final Object toolbarHolder;
    public final Object drawer;
    public final Object navView;
    public final int kind;

    public FilterBarBinding(Object root, Object toolbarHolder, Object drawer, Object navView, int kind) {
        this.root = root;
        this.toolbarHolder = toolbarHolder;
        this.drawer = drawer;
        this.navView = navView;
        this.kind = kind;
    }
}
