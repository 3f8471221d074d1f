/*
 * Contract for objects that can be paused and later resumed.
 */
package unnamed;

public interface Suspendable {
    void pause();

    void resume();
}
