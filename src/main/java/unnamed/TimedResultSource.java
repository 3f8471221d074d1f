/*
 * Supplies a TimedResult and its timeout; shouldSkip defaults to false.
 */
package unnamed;

/**
 * Source of a TimedResult.
 */
public interface TimedResultSource {

    void attach(TimedResult buffer);

    TimedResult getResult();

    long getTimeout();

    default boolean shouldSkip() {
        return false;
    }
}
