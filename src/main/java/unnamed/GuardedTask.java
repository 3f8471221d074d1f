package unnamed;

import android.os.SystemClock;

import java.util.Objects;

/**
 * Base class for [Runnable] tasks that check a [TaskState] for
 * cancellation before execution, and report unhandled
 * exceptions back to the [TaskState].
 *
 * * Before running the subclass body, [run] checks whether the task
 *   has been cancelled (`cancelled = true` triggers [onCancelled]).
 * * Execution of the body is wrapped in try/catch: any `Exception` is
 *   forwarded to `state.reportError(e, false, logErrors)` and
 *   [onCancelled] is called.
 *
 * Subclasses implement [execute] for the actual work and may override
 * [onCancelled] to take cleanup action when the task is cancelled or
 * fails.
 *
 */
public abstract class GuardedTask implements Runnable {

    // State object used to coordinate cancellation checks and error reporting
    public final TaskState state;
    // Timestamp (wall-clock millis) at which the task was created
    public final long createdAtMillis = System.currentTimeMillis();
    // Elapsed-realtime timestamp at which the task was created
    public final long createdAtElapsed = SystemClock.elapsedRealtime();
    // Passed on to the state when reporting errors
    public final boolean logErrors;

    /**
     * @param state     Task state used for cancellation checks and error reporting.
     * @param logErrors Flag passed on to the state when reporting errors.
     */
    public GuardedTask(TaskState state, boolean logErrors) {
        // Rejects null at construction so that run can always dereference state.
        Objects.requireNonNull(state);
        this.state = state;
        this.logErrors = logErrors;
    }

    /**
     * Subclass body executed by [run] when the task was not cancelled at
     * the time the runnable started. Implementations should do their work
     * here and let exceptions propagate so the base class can report and
     * react to them.
     */
    public abstract void execute();

    /**
     * Entry point invoked by the executor. Coordinates cancellation checks:
     * - If `state.cancelled == true`, it calls [onCancelled] and returns.
     * - Otherwise it invokes [execute]. Any `Exception` thrown by the body
     *   is forwarded to `state.reportError(e, false, logErrors)` and then
     *   [onCancelled] is called.
     *
     * Subclasses cannot override [run]; instead implement [execute]
     * and override [onCancelled] for cleanup actions.
     */
    @Override
    public final void run() {
        // Cancellation is checked only once, before execute; a cancel raised while execute runs
        // does not stop it.
        if (state.cancelled) {
            onCancelled();
        } else {
            // Only Exception is caught; an Error escapes to the executor with no report and no
            // onCancelled call.
            try {
                execute();
            } catch (Exception e) {
                // The error is reported first, so onCancelled runs after the state has already
                // recorded the failure.
                state.reportError(e, false, logErrors);
                // A failed task gets the same cleanup hook as a cancelled one, so onCancelled
                // cannot tell the two cases apart.
                onCancelled();
            }
        }
    }
    /**
     * Called when the task is cancelled or when an unhandled `Exception`
     * was thrown by [execute]. Default implementation does nothing.
     */
    public void onCancelled(){
    }
}
