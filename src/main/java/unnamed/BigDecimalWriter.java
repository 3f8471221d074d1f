/*
 * Writes a value to a JsonWriter2 as a JSON number, casting it to BigDecimal first.
 */
package unnamed;

import java.io.IOException;
import java.math.BigDecimal;

public class BigDecimalWriter extends BaseWriter {
    @Override
    public final void write(JsonWriter2 jsonWriter, Object obj) throws IOException {
        jsonWriter.writeNumber((BigDecimal) obj);
    }
}
