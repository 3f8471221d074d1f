package unnamed;

/** A flag a coroutine sets for the step after it (Kotlin's Ref.BooleanRef). */
public final class ShipSource {
    public boolean enabled;
}
