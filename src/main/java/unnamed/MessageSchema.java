/*
 * Operations a schema provides for one message type: creating, merging, comparing, hashing,
 * sizing, writing, freezing and checking initialization of message instances.
 */
package unnamed;

import java.io.IOException;

public interface MessageSchema {
   void makeImmutable(Object message);

   boolean equals(LiteMessage message, LiteMessage other);

   int getSerializedSize(SerializableMessage message);

   void mergeFrom(Object target, Object source);

   LiteMessage newInstance();

   void writeTo(Object value, ObserverWrapper writer) throws IOException;

   boolean isInitialized(Object message);

   int hashCode(LiteMessage message);
}
