/*
 * Memoizing supplier: the first get calls the wrapped supplier under a lock and caches the result,
 * and later calls return it without locking. initialized is volatile and written after value, so a
 * thread that sees it true also sees the value. Both fields are transient, so a deserialized copy
 * calls the delegate again.
 */
package unnamed;

import java.io.Serializable;

public final class yx1 implements xx1, Serializable {
    public transient volatile boolean initialized;
    public transient Object value;
    public final xx1 delegate;

    public yx1(xx1 supplier) {
        supplier.getClass();
        this.delegate = supplier;
    }

    @Override
    public final Object get() {
        if (!this.initialized) {
            synchronized (this) {
                if (!this.initialized) {
                    Object object = this.delegate.get();
                    this.value = object;
                    // A null from the delegate is cached like any other value, because
                    // initialized, not value, marks completion.
                    this.initialized = true;
                    return object;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        Object object;
        if (this.initialized) {
            String valueOf = String.valueOf(this.value);
            // The size argument adds the fixed text lengths to the value's length: 24 plus 1 here,
            // and 18 plus 1 for the outer wrapper below.
            object = HashMixer.concat(valueOf.length() + 25, "<supplier that returned ", valueOf, ">");
        } else {
            object = this.delegate;
        }
        String valueOf2 = String.valueOf(object);
        return HashMixer.concat(valueOf2.length() + 19, "Suppliers.memoize(", valueOf2, ")");
    }
}
