/*
 * A checked exception that skips stack-trace capture, because fillInStackTrace returns the
 * instance unchanged.
 */
package unnamed;

public final class LightweightException extends Exception {
    @Override
    public final Throwable fillInStackTrace() {
        return this;
    }

    public LightweightException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
