package unnamed;

public final class ThreadBoundNode {
    /**
     * Built without binding, so its owner thread stays null.
     */
    public static final ThreadBoundNode SENTINEL = new ThreadBoundNode(0);
    public volatile Thread owner;
    public volatile ThreadBoundNode next;

    public ThreadBoundNode() {
        FutureState.ATOMIC_HELPER.putThread(this, Thread.currentThread());
    }

    // Creates a node that is not bound to the current thread.
    public ThreadBoundNode(int i) {
    }
}
