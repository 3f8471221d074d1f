/*
 * Abstract unchecked exception holding an ErrorSource; a null source throws NullPointerException
 * in the constructor.
 */
package unnamed;

public abstract class ScopedRuntimeException extends RuntimeException
{
    public final ErrorSource source;
    
    public ScopedRuntimeException(final ErrorSource obj, final String message) {
        super(message);
        obj.getClass();
        this.source = obj;
    }
}
