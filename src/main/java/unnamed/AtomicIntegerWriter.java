/*
 * Serializes an AtomicInteger by writing its current int value through the JSON writer.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public class AtomicIntegerWriter extends BaseWriter {
    @Override
    public final void write(JsonWriter2 writer, Object val) throws IOException {
        writer.value(((AtomicInteger) val).get());
    }
}
