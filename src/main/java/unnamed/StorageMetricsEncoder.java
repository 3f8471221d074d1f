/*
 * Stateless singleton encoder: it casts its arguments to a MetricsHolder and an
 * ObjectEncoderContext and writes the holder's storageMetrics under a descriptor named
 * storageMetrics, tagged with protobuf field number 1.
 */
package unnamed;

import java.io.IOException;

public final class StorageMetricsEncoder implements Encoder
{
    public static final StorageMetricsEncoder INSTANCE;
    public static final FieldDescriptor STORAGE_METRICS_DESCRIPTOR;
    
    static {
        INSTANCE = new StorageMetricsEncoder();
        STORAGE_METRICS_DESCRIPTOR = new FieldDescriptor("storageMetrics", Logger3.freeze(Logger3.mapOf(StorageMetrics.class, new ProtobufTag(1))));
    }
    
    @Override
    public final void encode(final Object o, final Object o2) throws IOException {
        ((ObjectEncoderContext)o2).add(StorageMetricsEncoder.STORAGE_METRICS_DESCRIPTOR, ((MetricsHolder)o).storageMetrics);
    }
}
