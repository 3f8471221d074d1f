package unnamed;

/**
 * Each waiter records the thread that created it. next links waiters together.
 */
public final class Waiter {
    public static final Waiter NONE = new Waiter(0);
    public volatile Waiter next;
    public volatile Thread waiterThread;

    public Waiter() {
        FutureCore.atomicHelper.putThread(this, Thread.currentThread());
    }

    // Creates the sentinel without binding it to a thread.
    public Waiter(int i) {
    }
}
