package unnamed;

/** A flag a coroutine sets for the step after it (Kotlin's Ref.BooleanRef): a gallery refresh, a purchase check. */
public final class ShipSource {
    public boolean enabled;
}
