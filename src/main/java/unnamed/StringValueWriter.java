/*
 * Writes an object as a JSON string value by casting it to String.
 */
package unnamed;

public class StringValueWriter extends BaseWriter {

    @Override
    public final void writeValue(JsonWriter2 writer, Object object) {
        writer.value((String) object);
    }

}
