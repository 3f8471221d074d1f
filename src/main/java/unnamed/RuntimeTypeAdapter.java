/*
 * Writes a value with the adapter for its runtime class when the declared type is a plain Class or
 * a type variable. Otherwise it writes with the declared type's delegate.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public final class RuntimeTypeAdapter extends BaseWriter {
    public final TypeRegistry gson;
    public final BaseWriter delegate;
    public final Type declaredType;

    public RuntimeTypeAdapter(TypeRegistry gson, BaseWriter delegate, Type declaredType) {
        this.gson = gson;
        this.delegate = delegate;
        this.declaredType = declaredType;
    }

    @Override
    public final void write(JsonWriter2 writer, Object value) throws IOException {
        Type type;
        Type declaredType = this.declaredType;
        // A null value keeps the declared type, so the delegate writes it.
        if (value != null && (declaredType instanceof Class ||   declaredType instanceof TypeVariable )) {
            type = value.getClass();
        } else {
            type = declaredType;
        }
        BaseWriter adapter = this.delegate;
        if (type != declaredType) {
            TypeToken traVar = new TypeToken<>(type);
            BaseWriter adapter2 = this.gson.getAdapter(traVar);
            // A reflective runtime adapter replaces the delegate only when the delegate, after
            // unwrapping, is itself reflective, so a custom delegate wins over reflection.
            if (adapter2 instanceof ReflectiveTypeAdapter) {
                BaseWriter sb = adapter;
                while (sb instanceof WrapperAdapter) {
                    BaseWriter resolved = ((WrapperAdapter) sb).unwrap();
                    // An unwrap that returns itself ends the loop, which would otherwise never
                    // stop.
                    if (resolved == sb) {
                        sb = resolved;
                        break;
                    }
                    sb = resolved;
                }
                if (sb instanceof ReflectiveTypeAdapter) {
                    adapter = adapter2;
                }
            } else {
                adapter = adapter2;
            }
        }
        adapter.write(writer, value);
    }
}
