package unnamed;

/** Kotlin's Ref.ObjectRef for a server's answer. */
public final class ResponseHolder {
    public Object value;
}
