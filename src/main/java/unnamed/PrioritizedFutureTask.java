/*
 * Wraps a RequestHolder as a FutureTask whose order comes from the holder's priority rank and then
 * its sequence, so a priority queue can hand out tasks in that order.
 */
package unnamed;

import java.util.concurrent.FutureTask;

public final class PrioritizedFutureTask extends FutureTask implements Comparable {
    public final RequestHolder task;

    public PrioritizedFutureTask(RequestHolder requestHolder) {
        // The task's result is always null, so get() only signals completion or failure.
        super(requestHolder, null);
        this.task = requestHolder;
    }

    @Override
    public final int compareTo(Object obj) {
        PrioritizedFutureTask prioritizedFutureTask = (PrioritizedFutureTask) obj;
        RequestHolder requestHolder = this.task;
        int priority = requestHolder.priority;
        RequestHolder requestHolder2 = prioritizedFutureTask.task;
        int otherPriority = requestHolder2.priority;
        if (priority == otherPriority) {
            // With equal priorities the lower sequence sorts first: 4 against 7 gives -3.
            return requestHolder.sequence - requestHolder2.sequence;
        }
        // The higher rank sorts first. If this task's rank is 3 and the other's is 1, the result
        // is 1 - 3 = -2, so this task comes first.
        return Logger3.rankOf(otherPriority) - Logger3.rankOf(priority);
    }
}
