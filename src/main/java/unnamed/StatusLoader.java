package unnamed;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Two of the loaders that VesselDataFetcher starts for the vessel brief: kind 0 the vessel's details (its class
 * register, VesselDataFetcher mode 2), kind 1 its sister vessels (mode 3), each off the main thread.
 */
public final class StatusLoader implements Function2<Object, Object, Object> {
    private final VesselDataFetcher step;

    public StatusLoader(ShipInfoLoader repository, Context context, ShipInfoDatabase db, long imo, Continuation completion, int kind) {
        this.step = new VesselDataFetcher(repository, context, db, imo, null, kind + 2);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return BuildersKt.withContext(Dispatchers.getIO(), step, (Continuation) completion);
    }
}
