package unnamed;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The position page's track loads for a period: kind 0 the track points (secondCache), kind 1 the
 * ports called at (thirdCache). Nothing in the code tells where the track and its ports come from
 * (the class was missing and no track request exists), so each load ends with an empty result,
 * which lets the page stop its progress indicator and draw nothing.
 */
public final class TrackLoadTask extends BaseContinuation implements Function2<Object, Object, Object> {
    public final ApiPositionMerger model;
    public final long period;
    public final int kind;

    public TrackLoadTask(ApiPositionMerger model, long period, Continuation continuation, int kind) {
        super(2, continuation);
        this.model = model;
        this.period = period;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((TrackLoadTask) create((Continuation) completion, scope)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        return new TrackLoadTask(model, period, completion, kind);
    }

    @Override
    public Object invokeSuspend(Object result) {
        Checks.check(result);
        if (kind == 0) {
            model.secondCache.postValue(new ArrayList());
        } else {
            model.thirdCache.postValue(new PortInfo[0]);
        }
        return kotlin.Unit.INSTANCE;
    }
}
