/*
 * Declares one callback that receives a sink, a byte buffer, a long value and a delivery listener.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface BufferCallback {
    void deliver(BufferSink bufferSink, ByteBuffer byteBuffer, long j, DeliveryListener deliveryListener);
}
