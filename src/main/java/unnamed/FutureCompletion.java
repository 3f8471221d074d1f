/*
 * Copies a finished future's result into its owner, but only while the owner's waiters field still
 * refers to this runnable.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureCompletion implements Runnable {
    public final ListenableFuture future;
    public final AbstractFutureBase owner;

    public FutureCompletion(AbstractFutureBase abstractFutureBase, ListenableFuture listenableFuture) {
        this.owner = abstractFutureBase;
        this.future = listenableFuture;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.owner.waiters != this) {
            return;
        }
        Object value = AbstractFutureBase.getUninterruptibly(this.future);
        // The swap expects this instance as the current value, so only a successful swap completes
        // the owner.
        if (AbstractFutureBase.helper.casValue(this.owner, this, value)) {
            AbstractFutureBase.complete(this.owner);
        }
    }
}
