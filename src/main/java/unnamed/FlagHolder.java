/*
 * Holds a boolean flag that reads as a caller-supplied fallback until its initialized marker is
 * set.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FlagHolder {

    public boolean flagValue = false;
    public boolean enabled = false;
    public float scale = 0.0F;
    public final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Returns flagValue only once initialized is true, so valueOr(true) gives true before then.
     */
    public final synchronized boolean valueOr(boolean fallback) {
        return this.initialized.get() ? this.flagValue : fallback;
    }
}
