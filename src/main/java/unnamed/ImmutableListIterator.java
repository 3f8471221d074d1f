/*
 * Read-only list iterator over a FrozenList that moves a cursor between 0 and the size read at
 * construction; add and set always throw.
 */
package unnamed;

import java.util.ListIterator;

public final class ImmutableListIterator extends IteratorBase implements ListIterator {
    public final int size;
    public int cursor;
    public final FrozenList list;

    /**
     * Start positions from 0 through size inclusive are allowed; for size 3, start 3 lets
     * iteration run backward from the end, and 4 or -1 throws.
     */
    public ImmutableListIterator(FrozenList list, int i) {
        super(4);
        int size = list.size();
        if (i < 0 || i > size) {
            Failures.indexOutOfBounds(IndexMessages.positionMessage("index", i, size));
            throw null;
        }
        // The size is captured here, so hasNext never sees a later change in the list's size.
        this.size = size;
        this.cursor = i;
        this.list = list;
    }

    public final Object getItem(int i) {
        return this.list.get(i);
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final Object next() {
        // Returns the item at the cursor and then advances, so after next returns item i,
        // nextIndex is i + 1.
        if (hasNext()) {
            int i = this.cursor;
            this.cursor = i + 1;
            return getItem(i);
        }
        IteratorErrors.noSuchElement();
        return null;
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.cursor;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        if (hasPrevious()) {
            // Steps back first and then reads: from cursor 2 this returns item 1 and leaves the
            // cursor at 1.
            int i = this.cursor - 1;
            this.cursor = i;
            return getItem(i);
        }
        IteratorErrors.noSuchElement();
        return null;
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        return this.cursor - 1;
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
