/*
 * Relays task outcomes: completion is handed to the executor as a runnable picked by kind, while
 * success, failure and cancellation go straight to the emitter's setResult, setException and
 * setCanceled. The relay itself can't be cancelled.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorCallbackRelay implements TaskCompletionListener, FailureListener, CancelListener, SuccessListener {
    public final int kind;
    public final TaskSource owner;
    public final Executor executor;
    public final Observable emitter;

    public ExecutorCallbackRelay(Executor executor, TaskSource owner, Observable emitter, int kind) {
        this.kind = kind;
        this.executor = executor;
        this.owner = owner;
        this.emitter = emitter;
    }

    @Override
    public final void onComplete(Observable observable) {
        // Kind 0 queues a CallbackRunnable, any other kind a ListenerRunnable; both receive this
        // relay and the completed observable, so the follow-up runs on the executor's thread.
        switch (this.kind) {
            case 0:
                this.executor.execute(new CallbackRunnable(this, observable, 21, false));
                return;
            default:
                this.executor.execute(new ListenerRunnable(this, observable, 1, false));
                return;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        this.emitter.setResult(obj);
    }

    @Override
    public final void cancel() {
        // Both branches throw, so cancel fails for every kind.
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void onCanceled() {
        this.emitter.setCanceled();
    }

    @Override
    public void onFailure(Exception exc) {
        this.emitter.setException(exc);
    }
}
