/*
 * Abstract base for messages that write to a ProtoWriter and report serialized size.
 */
package unnamed;

import java.io.IOException;

public abstract class SerializableMessage {
    protected int cachedSize;

    public abstract void writeTo(ProtoWriter writer) throws IOException;

    public abstract int getSerializedSize();

    public abstract int measureWith(MessageSchema schema);
}
