package unnamed;

/**
 * A supplier of values that are provided on demand.
 */

public interface ValueSupplier {

    Object get();
}
