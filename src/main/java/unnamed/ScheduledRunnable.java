/*
 * Base for runnables carrying a scheduled time in milliseconds and a repeat flag; subclasses
 * supply run.
 */
package unnamed;

public abstract class ScheduledRunnable implements Runnable {
    public long scheduledTimeMillis;
    public boolean repeating;

    public ScheduledRunnable(long scheduledTimeMillis, boolean repeating) {
        this.scheduledTimeMillis = scheduledTimeMillis;
        this.repeating = repeating;
    }
}
