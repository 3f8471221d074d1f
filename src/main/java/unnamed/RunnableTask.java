/*
 * Wraps a Runnable as a scheduled task with a time and a flag, and run simply delegates to the
 * wrapped block.
 */
package unnamed;

public final class RunnableTask extends ScheduledRunnable {
    public final Runnable block;

    @Override
    public final void run() {
        this.block.run();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Task[");
        Runnable runnable = this.block;
        builder.append(runnable.getClass().getSimpleName());
        builder.append('@');
        builder.append(DebugStrings.hexAddress(runnable));
        builder.append(", ");
        builder.append(this.scheduledTimeMillis);
        builder.append(", ");
        // A true flag prints "Blocking", so a task reads like Task[Foo@<hex address>, 1000,
        // Non-blocking].
        builder.append(this.repeating ? "Blocking" : "Non-blocking");
        builder.append(']');
        return builder.toString();
    }

    public RunnableTask(Runnable runnable, long j, boolean z) {
        super(j, z);
        this.block = runnable;
    }
}
