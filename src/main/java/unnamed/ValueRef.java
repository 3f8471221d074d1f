package unnamed;

/** Kotlin's Ref.ObjectRef: a value a block fills in. */
public final class ValueRef {
    public Object value;
}
