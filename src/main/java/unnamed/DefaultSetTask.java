/*
 * Running this task enqueues the set-backed handler at default task priority.
 */
package unnamed;

import java.util.Set;

public final class DefaultSetTask extends BaseHandler implements TaskCallback {
    public DefaultSetTask(Set set) {
        super(set);
    }

    @Override
    public final void run() {
        enqueue(TaskPriority.DEFAULT);
    }
}
