/*
 * Writes enum constants as JSON strings, using names read by reflection from the enum class's
 * constant fields. The constructor builds three maps once: serialized name and alternates to
 * constant, toString() text to constant, and constant to serialized name. write uses only the last
 * map. A JsonName annotation on a constant replaces its name() as the serialized name and adds its
 * alternate names to the name lookup.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;

public final class EnumTypeAdapter extends BaseWriter {
    public final HashMap<String, Enum> nameToConstant = new HashMap<>();
    public final HashMap<String, Enum> toStringToConstant = new HashMap<>();
    public final HashMap<Enum, String> constantToName = new HashMap<>();
    public static final EnumAdapterFactory EMPTY_FIELDS = new EnumAdapterFactory();

    public EnumTypeAdapter(Class enumClass) {
        try {
            Field[] declaredFields = enumClass.getDeclaredFields();
            int length = declaredFields.length;
            // count is both the number of constant fields found so far and the next slot to fill.
            // It never passes index, so writing earlier slots loses nothing that is still to be
            // read.
            int count = 0;

            // Move the enum constants to the front of the array
            for (int index = 0; index < length; index++) {
                Field field = declaredFields[index];
                if (field.isEnumConstant()) {
                    declaredFields[count] = field;
                    count++;
                }
            }

            // Keeps only the constants. Example: fields [A, x, B], where x is not a constant, put
            // A in slot 0, skip x, and put B in slot 1, giving [A, B, B], which is trimmed to [A,
            // B].
            Field[] constantFields = Arrays.copyOf(declaredFields, count);
            // Opens access to all constant fields in one call, so field.get works even when the
            // enum type itself is not public.
            AccessibleObject.setAccessible(constantFields, true);

            for (Field field : constantFields) {
                // Static fields are read with a null receiver.
                Enum constant = (Enum) field.get(null);
                String name = constant.name();
                String toStringValue = constant.toString();
                JsonName annotation = field.getAnnotation(JsonName.class);
                if (annotation != null) {
                    name = annotation.value();
                    // Alternates only feed the name-to-constant lookup; writing always uses the
                    // primary name.
                    String[] alternates = annotation.alternate();
                    int alternateCount = alternates.length;

                    for (int index = 0; index < alternateCount; index++) {
                        this.nameToConstant.put(alternates[index], constant);
                    }
                }

                // If two constants share a name or toString text, the one processed later wins in
                // the lookup maps.
                this.nameToConstant.put(name, constant);
                this.toStringToConstant.put(toStringValue, constant);
                this.constantToName.put(constant, name);
            }

        } catch (IllegalAccessException e) {
            Check.fail(e);
            throw null;
        }
    }

    @Override
    public final void write(JsonWriter2 writer, Object value) {
        Enum constant = (Enum) value;
        // A null constant is written as a null string value, and a constant missing from the map
        // would also give null.
        writer.writeString(constant == null ? null : this.constantToName.get(constant));
    }
}
