package unnamed;

/** Holds one view for a binding; kind 3 is MainActivity's toolbar. */
public final class ShipFilterHolder {
    public final int kind;
    public final Object target;

    public ShipFilterHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
