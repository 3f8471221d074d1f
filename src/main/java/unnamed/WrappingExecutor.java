/*
 * An Executor that forwards commands to a delegate ExecutorService. With kind 0 each command is
 * first wrapped in a RunnableWrapper built with 1; any other kind passes the command through
 * unchanged.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class WrappingExecutor implements Executor {
    public final Executor delegate;
    public final int kind;

    public WrappingExecutor(ExecutorService delegate, int key) {
        this.kind = key;
        this.delegate = delegate;
    }

    @Override
    public final void execute(Runnable command) {
        switch (kind) {
            case 0:
                delegate.execute(new RunnableWrapper(1, command));
                break;
            default:
                delegate.execute(command);
        }
    }
}
