/*
 * Collects elements through ArrayBuilder and turns them into a SortedArraySet in natural order.
 * build sorts the filled part of the builder's own array in place, removes duplicates, and shrinks
 * the array when most of it is unused.
 */
package unnamed;

import java.util.Arrays;

public final class SortedSetBuilder extends ArrayBuilder {
    public final NaturalComparator comparator;

    public SortedSetBuilder() {
        super(4);
        this.comparator = NaturalComparator.INSTANCE;
    }

    public final SortedArraySet build() {
        Object[] array = this.elements;
        int count = this.size;
        NaturalComparator ordering = this.comparator;
        SortedArraySet sortedSet;
        // An empty builder with the shared comparator returns the shared EMPTY set.
        if (count == 0) {
            if (NaturalComparator.INSTANCE != ordering) {
                sortedSet = new SortedArraySet(Elements.EMPTY, ordering);
            } else {
                sortedSet = SortedArraySet.EMPTY;
            }
        } else {
            LicenseParser.checkElements(array, count);
            Arrays.sort(array, 0, count, ordering);
            // Keep only the first of each run of equal elements.
            int unique = 1;
            for (int index = 1; index < count; index++) {
                Object element = array[index];
                // Each element is compared with the last kept one. For example, sorted [1,1,2,2,3]
                // keeps [1,2,3], and unique ends at 3.
                if (ordering.compare(element, array[unique - 1]) != 0) {
                    array[unique] = element;
                    unique++;
                }
            }
            Arrays.fill(array, unique, count, (Object) null);
            // Copies only when fewer than half the slots are kept, for example 3 of 8. Otherwise
            // the array keeps nulls after the kept elements.
            if (unique < array.length / 2) {
                array = Arrays.copyOf(array, unique);
            }
            sortedSet = new SortedArraySet(ElementList.fromArray(array, unique), ordering);
        }
        // Resets size to the deduplicated count.
        this.size = sortedSet.entries.size();
        this.built = true;
        return sortedSet;
    }
}
