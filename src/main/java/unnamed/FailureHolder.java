/*
 * Wraps a failure's Throwable, which getClass() rejects early if null; FAILURE is one shared
 * preset instance.
 */
package unnamed;

public final class FailureHolder {
    public static final FailureHolder FAILURE = new FailureHolder(new FutureFailure("Failure occurred while trying to finish a future.", 0));
    public final Throwable cause;

    public FailureHolder(Throwable cause) {
        cause.getClass();
        this.cause = cause;
    }
}
