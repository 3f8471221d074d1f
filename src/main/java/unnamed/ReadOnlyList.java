/*
 * Random-access list type that adds ensureCapacity, which returns another ReadOnlyList.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface ReadOnlyList extends List, RandomAccess {
    ReadOnlyList ensureCapacity(int i);
}
