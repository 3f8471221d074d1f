/*
 * Waits for a fixed number of underlying tasks and then settles a single task. The success, cancel
 * and failure callbacks each bump a counter while holding lock and then check whether all total
 * tasks have reported. Failure outranks cancellation, which outranks success, whatever order the
 * callbacks arrived in.
 */
package unnamed;

import java.util.concurrent.ExecutionException;

public final class TaskGroupCompletion implements ha1, w91, s91 {
    public int succeeded;
    public int failed;
    public int canceled;
    public Exception exception;
    public boolean wasCanceled;
    public final Object lock = new Object();
    public final int total;
    public final sl6 task;

    public TaskGroupCompletion(int total, sl6 task) {
        this.total = total;
        this.task = task;
    }

    /** Completes the task once every underlying task has finished. */
    public final void finishIfDone() {
        // Equality is checked, so once the counters pass total no second completion happens; with
        // total 0 nothing ever completes here.
        if (succeeded + failed + canceled == total) {
            if (exception != null) {
                int i = failed;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(i);
                stringBuilder.append(" out of ");
                stringBuilder.append(total);
                stringBuilder.append(" underlying tasks failed");
                // With total 3 and one failure, the message reads "1 out of 3 underlying tasks
                // failed", with the latest exception as cause.
                task.l(new ExecutionException(stringBuilder.toString(), exception));
            } else if (wasCanceled) {
                task.n();
            } else {
                task.m(null);
            }
        }
    }

    @Override
    public final void d(Object obj) {
        synchronized (lock) {
            succeeded++;
            finishIfDone();
            return;
        }
    }

    @Override
    public final void j() {
        synchronized (lock) {
            canceled++;
            wasCanceled = true;
            finishIfDone();
            return;
        }
    }

    @Override
    public final void r(Exception exception) {
        synchronized (lock) {
            failed++;
            this.exception = exception;
            finishIfDone();
            return;
        }
    }
}
