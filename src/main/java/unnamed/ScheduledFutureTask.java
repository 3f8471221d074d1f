/*
 * Future whose timing is delegated: the constructor gives the scheduler a DispatchRunnable
 * wrapping this future and keeps the returned ScheduledFuture. Delay and ordering queries go to
 * that delegate, and afterDone cancels it.
 */
package unnamed;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledFutureTask extends AbstractFutureBase implements ScheduledFuture {
    public final ScheduledFuture delegate;

    public ScheduledFutureTask(FutureScheduler scheduler) {
        this.delegate = scheduler.schedule(new DispatchRunnable(8, this));
    }

    @Override
    public final int compareTo(Object obj) {
        return this.delegate.compareTo((Delayed) obj);
    }

    @Override
    public final long getDelay(TimeUnit timeUnit) {
        return this.delegate.getDelay(timeUnit);
    }

    @Override
    public final void afterDone() {
        // Interrupts the delegate only when this future's state is a cancellation marked as
        // interrupting.
        this.delegate.cancel(this.state instanceof CancellationState && ((CancellationState) this.state).wasInterrupted);
    }
}
