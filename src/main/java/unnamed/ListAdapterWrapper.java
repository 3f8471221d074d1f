/*
 * A BaseAdapterWrapper that adds nothing beyond passing its owner to the superclass.
 */
package unnamed;

public final class ListAdapterWrapper extends BaseAdapterWrapper {
    public ListAdapterWrapper(AdapterOwner owner) {
        super(owner);
    }
}
