/*
 * Builder type that only passes its message to MessageBuilderBase's constructor.
 */
package unnamed;

public final class WrappedMessage extends MessageBuilderBase {

  public WrappedMessage(LiteMessageBase message) {
    super(message);
  }
}
