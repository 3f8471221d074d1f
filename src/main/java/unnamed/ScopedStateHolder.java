/*
 * Final wrapper that only forwards its owner to BaseAdapterWrapper's constructor.
 */
package unnamed;

public final class ScopedStateHolder extends BaseAdapterWrapper {
    public ScopedStateHolder(AdapterOwner owner) {
        super(owner);
    }
}
