/*
 * A base class whose two capability checks both return false, whatever ids are passed, unless a
 * subclass overrides them.
 */
package unnamed;

public abstract class OptionalCapabilities {

    public boolean isAvailable() {
        return false;
    }

    public boolean acceptsIds(int[] capabilities) {

        return false;
    }
}
