/*
 * Creates instances of a requested class by invoking a stored Method on a stored receiver with
 * that class. It does this only when ProductDetailsParamsBuilder.checkInstantiable returns null
 * for the class.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveAllocator extends z52 {
    public final Method method;

    public final Object instance;

    public ReflectiveAllocator(Object instance, Method method) {
        this.method = method;
        this.instance = instance;
    }

    @Override
    public final Object a(Class cls) throws IllegalAccessException, InvocationTargetException {
        String message = ProductDetailsParamsBuilder.checkInstantiable(cls);
        if (message == null) {
            return this.method.invoke(this.instance, new Object[]{cls});
        }
        // A non-null message means the type cannot be instantiated; Check.fail gets the reason,
        // and null comes back if it returns.
        Check.fail("UnsafeAllocator is used for non-instantiable type: ".concat(message));
        return null;
    }
}
