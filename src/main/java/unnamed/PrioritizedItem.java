/*
 * Orders items by a chain of tie-breakers, so an ascending sort puts the strongest items last:
 * primary beats non-primary, then higher priority wins, then having extras, then more extras, then
 * preferred, and finally the rank difference decides.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;

public final class PrioritizedItem implements Comparable {
    public final ItemSource source;
    public final Bundle extras;
    public final boolean primary;
    public final int priority;
    public final boolean preferred;
    public final int rank;

    public PrioritizedItem(ItemSource source, Bundle extras, boolean primary, int priority, boolean preferred, int rank) {
        this.source = source;
        this.extras = extras;
        this.primary = primary;
        this.priority = priority;
        this.preferred = preferred;
        this.rank = rank;
    }

    @Override
    public final int compareTo(Object o) {
        return compareWith((PrioritizedItem) o);
    }

    public final int compareWith(PrioritizedItem other) {
        other.getClass();
        boolean otherPreferred = other.preferred;
        boolean otherPrimary = other.primary;
        BaseBundle otherExtras = other.extras;
        boolean primary = this.primary;
        if (primary && !otherPrimary) {
            return 1;
        }
        if (!primary && otherPrimary) {
            return -1;
        }
        // Only the sign is used, e.g. priorities 5 and 2 give 3 and return 1.
        int i = this.priority - other.priority;
        if (i > 0) {
            return 1;
        }
        if (i < 0) {
            return -1;
        }
        Bundle bundle = this.extras;
        if (bundle != null && otherExtras == null) {
            return 1;
        }
        if (bundle == null && otherExtras != null) {
            return -1;
        }
        // When this branch runs both bundles are non-null, since the mixed null cases already
        // returned.
        if (bundle != null) {
            int size = bundle.size();
            otherExtras.getClass();
            int sizeDiff = size - otherExtras.size();
            if (sizeDiff > 0) {
                return 1;
            }
            if (sizeDiff < 0) {
                return -1;
            }
        }
        boolean preferred = this.preferred;
        if (preferred && !otherPreferred) {
            return 1;
        }
        if (!preferred && otherPreferred) {
            return -1;
        }
        // With every earlier key equal the raw difference is returned, e.g. ranks 4 and 7 give -3,
        // so two items with no extras and equal flags compare by rank alone.
        return this.rank - other.rank;
    }
}
