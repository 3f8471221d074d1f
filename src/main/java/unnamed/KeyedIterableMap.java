/*
 * An mo1 subclass that finds entries through a side HashMap from key to jo1, and drops a key from
 * that map when c removes it.
 */
package unnamed;

import java.util.HashMap;

public final class KeyedIterableMap extends mo1 {

    public final HashMap cache = new HashMap<>();

    @Override
    public final jo1 b(Object key) {
        // Returns null for any key that has no entry in cache.
        return (jo1) this.cache.get(key);
    }

    @Override
    public final Object c(Object key) {
        Object value = super.c(key);
        // Runs after super.c so the side map stays in step with the parent once the entry is gone.
        cache.remove(key);
        return value;
    }

    public KeyedIterableMap() {
        super();
    }
}
