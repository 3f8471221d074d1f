/*
 * Async step run after a connection attempt ends. A RETRIABLE_FAILURE result schedules attempt
 * plus one for the same key through the connection manager. Any other result is passed on as an
 * immediate future.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class RetryAttempt implements AsyncStep {
    public final ConnectionManager handler;
    public final int attempt;
    public final long initialDelay;
    public final String key;

    public RetryAttempt(ConnectionManager handler, int attempt, long initialDelay, String key) {
        this.handler = handler;
        this.attempt = attempt;
        this.initialDelay = initialDelay;
        this.key = key;
    }

    @Override
    public final ListenableFuture retryOnFailure(Object result) {
        FailureType failure = (FailureType) result;
        if (failure == FailureType.RETRIABLE_FAILURE) {
            ConnectionManager connectionManager = this.handler;
            RetryPolicy2 retryPolicy = (RetryPolicy2) connectionManager.retryPolicy;
            int attempt = this.attempt;
            long baseDelay = retryPolicy.baseDelay;
            long delay = baseDelay;
            // Retrying after attempt 1 waits baseDelay; retrying after a later attempt waits
            // initialDelay times backoffFactor, for example 1000 ms times 2.0 gives 2000 ms, with
            // any fraction cut off by the cast.
            if (attempt != 1) {
                delay = (long) (retryPolicy.backoffFactor * (double) this.initialDelay);
            }
            return connectionManager.scheduleAttempt(attempt + 1, delay, this.key);
        }
        return ClassNameUtil.immediateFuture(failure);
    }
}
