/*
 * Scheduled thread pool that can be used with try-with-resources. Closing it shuts the pool down
 * and blocks until every task has finished.
 */
package unnamed;

import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class ScheduledExecutor extends ScheduledThreadPoolExecutor implements AutoCloseable {
   @Override
   public final void close() {
      // Closing does nothing if this instance is the common fork-join pool or is already
      // terminated.
      if ((Object)this != ForkJoinPool.commonPool()) {
         boolean terminated = this.isTerminated();
         if (!terminated) {
            this.shutdown();
            boolean interrupted = false;

            // wait for termination, forcing shutdown once if interrupted
            while(!terminated) {
               try {
                  // Waits in one-day steps until termination. The first interrupt switches to
                  // shutdownNow, but waiting still continues.
                  terminated = this.awaitTermination(1L, TimeUnit.DAYS);
               } catch (InterruptedException e) {
                  if (!interrupted) {
                     this.shutdownNow();
                     interrupted = true;
                  }
               }
            }

            if (interrupted) {
               // Restores the interrupt status that the caught exception cleared, so the caller
               // still sees it.
               Thread.currentThread().interrupt();
            }
         }
      }

   }

   public ScheduledExecutor(int corePoolSize, ThreadFactory factory) {
      super(corePoolSize, factory);
   }
}
