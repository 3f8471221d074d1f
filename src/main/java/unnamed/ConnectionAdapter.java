/*
 * Thin AbstractProtoAdapter subclass that only forwards its message to super.
 */
package unnamed;

public final class ConnectionAdapter extends AbstractProtoAdapter {
   public ConnectionAdapter(GeneratedMessageBase message) {
      super(message);
   }
}
