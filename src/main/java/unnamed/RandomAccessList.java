/*
 * A List marked RandomAccess that also offers sliceAt, which returns another such list.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface RandomAccessList extends List, RandomAccess {
    RandomAccessList sliceAt(int index);
}
