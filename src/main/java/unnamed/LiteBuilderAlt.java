/*
 * Same shape as LiteBuilder: it only forwards the message to the base wrapper.
 */
package unnamed;

public final class LiteBuilderAlt extends BaseAdapterWrapper {
    public LiteBuilderAlt(AdapterOwner messagetype) {
        super(messagetype);
    }
}
