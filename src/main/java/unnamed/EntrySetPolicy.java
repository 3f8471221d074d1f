/*
 * Entry-set policy whose mode 1 reports no allowed and no blocked entries for any request; every
 * other mode defers both lookups to the base class.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class EntrySetPolicy extends EntrySetPolicyBase
{
    public final int mode;
    
    public EntrySetPolicy(final EntryStore store, final EntryOptions options, final int mode) {
        this.mode = mode;
        // The base class receives the fixed value 3 along with the store and options.
        super(store, 3, options);
    }
    
    @Override
    public Set getAllowedEntries(final Request request) {
        switch (this.mode) {
            default: {
                return super.getAllowedEntries(request);
            }
            case 1: {
                return Collections.EMPTY_SET;
            }
        }
    }
    
    @Override
    public Set getBlockedEntries(final Request request) {
        switch (this.mode) {
            default: {
                return super.getBlockedEntries(request);
            }
            case 1: {
                return Collections.EMPTY_SET;
            }
        }
    }
}
