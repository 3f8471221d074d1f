/*
 * A set view over one slice of the owner's shared, sorted elements array, bounded by
 * offsets[index] and offsets[index + 1]. Index -1 means the slice from 0 to offsets[0], which is
 * searched with the root comparator. Example: offsets {3, 7} and index 0 give elements 3 to 6, so
 * size is 4.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Iterator;

public final class SortedRangeSet extends AbstractSet<Object> {
  public final RangeSetStore owner;
  public final int index;

  public SortedRangeSet(RangeSetStore owner, int index) {
    this.owner = owner;
    this.index = index;
  }

  public final int start() {
    return this.index == -1 ? 0 : this.owner.offsets[this.index];
  }

  public final int end() {
    return this.owner.offsets[this.index + 1];
  }

  @Override
  public final boolean contains(Object element) {
    int from = this.start();
    int to = this.end();
    ScheduleComparator comparator = this.index == -1 ? RangeSetStore.ROOT_COMPARATOR : RangeSetComparators.ELEMENT_COMPARATOR;
    return Arrays.binarySearch(this.owner.elements, from, to, element, comparator) >= 0;
  }

  @Override
  public final Iterator iterator() {
    return new RangeSetIterator(this, 0);
  }

  @Override
  public final int size() {
    return this.end() - this.start();
  }
}
