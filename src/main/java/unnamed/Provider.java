/*
 * An interface for objects that supply a value through getValue and a pb3 through getDescriptor.
 */
package unnamed;

public interface Provider {
    Object getValue();

    pb3 getDescriptor();
}
