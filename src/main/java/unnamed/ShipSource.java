package unnamed;

/** Kotlin's Ref.BooleanRef: whether a purchase check found the purchase valid. */
public final class ShipSource {
    public boolean found;
}
