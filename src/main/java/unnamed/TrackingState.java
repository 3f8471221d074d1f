/*
 * Read-only view giving a count, two state flags and a key set.
 */
package unnamed;

import java.util.Set;

public interface TrackingState {
    int getCount();

    boolean isActive();

    boolean isLoaded();

    Set getKeys();
}
