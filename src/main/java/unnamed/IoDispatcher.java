/*
 * Singleton dispatcher that reports itself as Dispatchers.IO and hands every task to a shared
 * scheduler, ignoring the context.
 */
package unnamed;

public final class IoDispatcher extends TaskDispatcher {
    public static final IoDispatcher INSTANCE;

    static {
        IoDispatcher ioDispatcher = new IoDispatcher();
        INSTANCE = ioDispatcher;
    }

    @Override
    public final void dispatch(UpdateContext context, Runnable runnable) {
        cz.INSTANCE.scheduler.dispatch(runnable, true);
    }

    @Override
    public final TaskDispatcher limitedParallelism(int parallelism) {
        ShipLookup.checkParallelism(parallelism);
        // A limit at or above the pool maximum returns this dispatcher unchanged, while smaller
        // limits fall back to the base class's limited view.
        return parallelism >= SchedulerConfig.maxPoolSize ? this : super.limitedParallelism(parallelism);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }
}
