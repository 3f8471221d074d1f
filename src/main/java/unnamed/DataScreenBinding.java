package unnamed;

/**
 * View binding of fragment_second_screen_data: the root, the list, the horizontal progress, the
 * port-of-calls button, the progress and the coordinator layout; kind 2 is that layout's.
 */
public final class DataScreenBinding {
    public final Object root;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object layout;
    public final byte kind;

    public DataScreenBinding(Object root, Object first, Object second, Object third, Object fourth, Object layout, byte kind) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.layout = layout;
        this.kind = kind;
    }
}
