/*
 * Writes a Number as a JSON integer, or as JSON null when the value is null.
 */
package unnamed;

import java.io.IOException;

public class IntegerAdapter extends BaseWriter {
    public IntegerAdapter() {
    }

    @Override
    public final void write(JsonWriter2 writer, Object value) throws IOException {
        Number number = (Number) value;
        if (number == null) {
            writer.writeNull();
        } else {
            // intValue truncates fractions and wraps values outside the int range before widening
            // to long; for example, 3.9 is written as 3.
            writer.writeLong(number.intValue());
        }

    }
}
