package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Kotlin's compiled suspend lambda (SuspendLambda) under the name the callers use: they override
 * create(completion, value) and invokeSuspend(result), and kotlinx-coroutines starts them.
 */
public abstract class BaseContinuation extends SuspendLambda {
    public BaseContinuation(int arity, Continuation completion) {
        super(arity, completion);
    }

    public abstract Continuation create(Continuation completion, Object value);

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return create(completion, value);
    }
}
