package unnamed;

/** View binding of fragment_datalist: the root, the list, the progress bar and the refresh control. */
public final class DataListBinding {
    public final Object root;
    public final Object first;
    public final Object second;
    public final Object third;

    public DataListBinding(Object root, Object first, Object second, Object third) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
