/*
 * Wraps a CoroutineUtils callback so that a ThreadPoolExecutor stops once either outcome has been
 * delivered, tying the pool's lifetime to one result.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

// Forwards to the wrapped callback, then shuts the executor down.
public final class ShutdownAfterCallback extends CoroutineUtils {
    public final CoroutineUtils delegate;
    public final ThreadPoolExecutor executor;

    public ShutdownAfterCallback(CoroutineUtils coroutineUtils, ThreadPoolExecutor threadPoolExecutor) {
        this.delegate = coroutineUtils;
        this.executor = threadPoolExecutor;
    }

    @Override
    public final void onFailed(Throwable throwable) {
        ThreadPoolExecutor executorService = this.executor;
        // The finally block runs shutdown even if the delegate throws; shutdown refuses new tasks
        // but lets tasks already queued finish.
        try {
            this.delegate.onFailed(throwable);
        } finally {
            executorService.shutdown();
        }
    }

    @Override
    public final void onLoaded(RiskBarBinding riskBarBinding) {
        ThreadPoolExecutor executorService = this.executor;
        try {
            this.delegate.onLoaded(riskBarBinding);
        } finally {
            executorService.shutdown();
        }
    }
}
