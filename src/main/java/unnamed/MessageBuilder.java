/*
 * Thin subclass that hands a message to the BaseAdapterWrapper constructor.
 */
package unnamed;

public final class MessageBuilder extends BaseAdapterWrapper {
    public MessageBuilder(AdapterOwner msg) {
        super(msg);
    }
}
