/*
 * A map that copies every entry of another map's linked entries when it is built, and answers
 * lookups from its own copy.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class CopyingMap extends MapBase {
    /**
     * The capacity argument is not read; the new map copies MapDefaults.defaultSource.
     */
    public CopyingMap(int capacity) {
        this(MapDefaults.defaultSource);
    }

    public CopyingMap(MapBase map) {
        // getClass throws a NullPointerException here when map is null.
        map.getClass();
        LinkedHashMap map2 = map.entries;
        map2.getClass();
        this.entries.putAll(map2);
    }

    @Override
    public final Object get(Key key) {
        return this.entries.get(key);
    }
}
