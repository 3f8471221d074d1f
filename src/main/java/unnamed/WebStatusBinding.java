package unnamed;

/** View binding of fragment_reg_status: the root, the progress bar and the web view; kind 10 is that layout's. */
public final class WebStatusBinding {
    public final Object root;
    public final Object first;
    public final Object second;
    public final byte kind;

    public WebStatusBinding(Object root, Object first, Object second, byte kind) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }
}
