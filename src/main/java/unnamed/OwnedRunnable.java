/*
 * Wraps a TaskRunner as a Runnable whose run does nothing. It uses AbstractOwnableSynchronizer
 * only to record an owner thread through setOwner. toString delegates to the task, so the wrapper
 * prints as that task.
 */
package unnamed;

import java.util.concurrent.locks.AbstractOwnableSynchronizer;

public final class OwnedRunnable extends AbstractOwnableSynchronizer implements Runnable {
    public final TaskRunner task;

    public OwnedRunnable(TaskRunner task) {
        this.task = task;
    }

    public static void setOwner(OwnedRunnable runnable, Thread thread) {
        runnable.setExclusiveOwnerThread(thread);
    }

    @Override
    public final void run() {
    }

    @Override
    public final String toString() {
        return task.toString();
    }
}
