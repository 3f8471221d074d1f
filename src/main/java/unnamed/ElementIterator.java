/*
 * Iterator over an IndexedMap's slots that yields entries when kind is 0, keys when kind is 1, and
 * values for any other kind. Each next call checks the map's modCount, takes the current index,
 * advances index by one, records the slot in lastIndex, then calls initNext, just as the
 * constructor does.
 */
package unnamed;

import java.util.Iterator;

public final class ElementIterator extends MapIteratorBase implements Iterator, MappedMarker {
    public final int kind;

    public ElementIterator(IndexedMap map, int kind) {
        super(0);
        this.kind = kind;
        map.getClass();
        this.map = map;
        // lastIndex -1 means no element has been returned yet; expectedModCount snapshots the map
        // for later checkForComodification calls.
        this.lastIndex = -1;
        this.expectedModCount = map.modCount;
        initNext();
    }

    @Override
    public final Object next() {
        Object result = null;
        switch (this.kind) {
            case 0: {
                checkForComodification();
                int index = this.index;
                IndexedMap map = (IndexedMap) this.map;
                if (index < map.length) {
                    this.index = index + 1;
                    this.lastIndex = index;
                    // Entries are MapEntryRef objects built from the map and the slot index.
                    result = new MapEntryRef(map, index);
                    initNext();
                } else {
                    // Past the end, IterationErrors.noMoreElements is called, and null comes back
                    // if that call returns.
                    IterationErrors.noMoreElements();
                }
                return result;
            }
            case 1: {
                checkForComodification();
                int index = this.index;
                IndexedMap map = (IndexedMap) this.map;
                if (index < map.length) {
                    this.index = index + 1;
                    this.lastIndex = index;
                    result = map.keys[index];
                    initNext();
                } else {
                    IterationErrors.noMoreElements();
                }
                return result;
            }
            default: {
                checkForComodification();
                int index = this.index;
                IndexedMap map = (IndexedMap) this.map;
                if (index < map.length) {
                    this.index = index + 1;
                    this.lastIndex = index;
                    Object[] values = map.values;
                    values.getClass();
                    result = values[this.lastIndex];
                    initNext();
                } else {
                    IterationErrors.noMoreElements();
                }
                return result;
            }
        }
    }
}
