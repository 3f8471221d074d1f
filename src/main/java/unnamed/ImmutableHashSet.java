/*
 * Read-only set backed by two arrays: elements holds the first size members for iteration and
 * copying, and hashTable is an open-addressed table that contains probes. Size and hash code are
 * fixed at construction, and the iteration list is built once and cached.
 */
package unnamed;

import java.util.Iterator;

public final class ImmutableHashSet extends ReadOnlyCollection {

    public static final ImmutableHashSet EMPTY_SET;
    public static final Object[] EMPTY_ARRAY;
    public final transient Object[] elements;
    public final transient int hashCodeValue;
    public final transient Object[] hashTable;
    public final transient int tableMask;
    public final transient int size;

    static {
        // Must be created before EMPTY_SET, which passes it as both arrays; otherwise that set
        // would get null arrays.
        EMPTY_ARRAY = new Object[0];
        EMPTY_SET = new ImmutableHashSet(0, 0, 0, EMPTY_ARRAY, EMPTY_ARRAY);
    }

    public ImmutableHashSet(int hashCodeValue, int tableMask, int size, Object[] elements, Object[] hashTable) {
        super(1);
        this.elements = elements;
        this.hashCodeValue = hashCodeValue;
        this.hashTable = hashTable;
        this.tableMask = tableMask;
        this.size = size;
    }

    @Override
    public final int copyIntoArray(Object[] dst) {
        // dst needs room for size entries from index 0.
        System.arraycopy(this.elements, 0, dst, 0, this.size);
        return this.size;
    }

    @Override
    public final int internalSize() {
        return this.size;
    }

    @Override
    public final boolean contains(Object target) {
        if (target == null || this.hashTable.length == 0) {
            return false;
        }
        // Mixes the hash code before probing the open-addressed table
        int mixed = (int)(((long)(target.hashCode() * 0xCC9E2D51)));
        int rotated = Integer.rotateLeft(mixed, 15);

        int hash = (int)(((long)(rotated * 0x1B873593)));
        // Linear probing: start at hash & tableMask and step one slot at a time, wrapping through
        // the mask; only a null slot or an equal element ends the loop, so the table needs at
        // least one null slot.
        for (int index = hash; true; index = tableMask & (index + 1)) {
            Object candidate = this.hashTable[tableMask & index];
            if (candidate == null) {
                return false;
            }

            if (candidate.equals(target)) {
                return true;
            }
        }
    }

    @Override
    public final int internalOffset() {
        return 0;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int hashCode() {
        return this.hashCodeValue;
    }

    @Override
    public final Iterator iterator() {
        // Built on the first call and stored in cachedList so later iterators reuse it; an empty
        // set uses the shared empty list.
        ReadOnlyList list = cachedList;
        if (list == null) {
            ImmutableListBuilder emptyBuilder = ReadOnlyList.EMPTY;
            if (this.size == 0) {
                list = ArrayReadOnlyList.EMPTY;
            }
            else {
                list = new ArrayReadOnlyList(this.elements, this.size);
            }

            cachedList = list;
        }

        return list.listIterator(0);
    }

    @Override
    public final int size() {
        return this.size;
    }
}
