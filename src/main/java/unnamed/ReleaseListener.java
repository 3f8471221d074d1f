/*
 * On a true flush signal, walks a copy of the shared state's entries while holding the lock. Each
 * entry that is neither in use nor closed is cleared. It is then released at once, or, when the
 * state's reuse flag is set, added to the pending set. A false signal does nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class ReleaseListener implements FlushListener {
   public final ReleaseLock lock;
   public final ReleaseState state;

   public ReleaseListener(ReleaseLock lock, ReleaseState state) {
      this.lock = lock;
      this.state = state;
   }

   @Override
   public final void onFlush(boolean flush) {
      if (flush) {
         synchronized(this.lock) {
            ReleaseState state = this.state;
            ArrayList entries = ListUtils.copy((Set)state.entries);
            int size = entries.size();
            int i = 0;

            while(i < size) {
               Releasable entry = (Releasable)entries.get(i);
               i++;

               if (!entry.isInUse() && !entry.isClosed()) {
                  entry.clear();
                  if (!state.reuse) {
                     entry.release();
                  } else {
                     ((HashSet)state.pending).add(entry);
                  }
               }
            }
         }
      }
   }
}
