/*
 * Single-method callback that is handed a HostActivity2 value.
 */
package unnamed;

public interface EventListener {
    void onEvent(HostActivity2 state);
}
