/*
 * Holds an atomic long counter that reset() sets back to zero.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class LongCounter extends ResettableBase {
    public static final ProtoFactory ZERO = new ProtoFactory(0);
    public final AtomicLong counter = new AtomicLong(2147483647L);

    @Override
    public final void reset() {
        this.counter.set(0L);
    }
}
