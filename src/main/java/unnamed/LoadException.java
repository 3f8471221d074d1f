/*
 * Checked exception with a message and, optionally, a cause.
 */
package unnamed;

public final class LoadException extends Exception
{
    public LoadException(final String message) {
        super(message);
    }
    
    public LoadException(final String message, final Throwable t) {
        super(message, t);
    }
}
