/*
 * A coroutine body that empties the saved fleet id list by storing an empty string through
 * FleetAdsHelper. The continuation and kind are only kept, and invoke returns Unit without
 * suspending.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Kind 1: settings' "clean": the recent-ship list (HISTORY) is emptied. */
public final class FleetAdsAction implements Function2<Object, Object, Object> {
    public final FleetAdsHelper helper;
    public final Continuation completion;
    public final int kind;

    public FleetAdsAction(FleetAdsHelper helper, Continuation completion, int kind) {
        this.helper = helper;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        helper.saveFleetIds("");
        return Unit.INSTANCE;
    }
}
