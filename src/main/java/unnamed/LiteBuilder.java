/*
 * Builder wrapper that only passes its message on to the base wrapper.
 */
package unnamed;

public final class LiteBuilder extends BaseAdapterWrapper {
    public LiteBuilder(AdapterOwner messagetype) {
        super(messagetype);
    }
}
