/*
 * Callback taking a single KeyEvent and returning a boolean result.
 */
package unnamed;

import android.view.KeyEvent;

public interface KeyEventHandler {
    boolean onKey(KeyEvent event);
}
