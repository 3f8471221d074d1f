/*
 * Times one attempt and reports it once to listener.b. start records an uptime start, setError
 * stores an error, and stop records the end time and hands over the attempt number minus 1, the
 * elapsed time and the error. started is set only by stop, so once stop has run, start, setError
 * and another stop all fail with "Finished trace.".
 */
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TimedTrace {
    public final x25 listener;
    public final AtomicBoolean started = new AtomicBoolean(false);
    public final int attempt;
    public long startTime = -1L;
    public long endTime = -1L;
    public Throwable error = null;

    public TimedTrace(int attempt, x25 listener) {
        this.attempt = attempt;
        this.listener = listener;
    }

    /**
     * May be called more than once before stop; each call moves startTime forward.
     */
    public final void start() {
        if (!started.get()) {
            this.startTime = SystemClock.uptimeMillis();
        } else {
            Check.failState("Finished trace.");
        }
    }

    public final void setError(Throwable error) {
        if (!this.started.get()) {
            this.error = error;
        } else {
            Check.failState("Finished trace.");
        }
    }

    public final void stop() {
        // getAndSet makes only one stop report, even if two threads call it at once.
        if (!this.started.getAndSet(true)) {
            this.endTime = SystemClock.uptimeMillis();
            // started is always true here. Without a start(), startTime stays -1 and diff is
            // reported as -1.
            long diff = this.startTime != -1L ? this.endTime - this.startTime : -1L;
            // Passed zero-based: attempt 1 is reported as 0.
            int attempt0 = this.attempt - 1;

            listener.b(
                    attempt0,
                    diff,
                    this.error,
                    null
            );

        } else {
            Check.failState("Finished trace.");
        }
    }
}
