/*
 * Wrapper that only passes its AdapterOwner to the BaseAdapterWrapper constructor.
 */
package unnamed;

public final class ProtoBuilder extends BaseAdapterWrapper {
   public ProtoBuilder(AdapterOwner owner) {
      super(owner);
   }
}
