/*
 * Runnable that hands its two stored booleans to a method of its target when run: kind 0 calls the
 * target itself, and every other kind goes through the target's s field.
 */
package unnamed;

public final class DeferredRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean first;
    public final boolean second;

    public DeferredRunnable(int kind, Object target, boolean first, boolean second) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((p16) this.target).d(this.first, this.second);
                return;
            default:
                ((sv3) ((zp0) this.target).s).h(this.first, this.second);
                return;
        }
    }
}
