/*
 * Gives time since boot in nanoseconds. Mode 0 reads the nanosecond clock, and any other mode
 * multiplies milliseconds by one million.
 */
package unnamed;

import android.os.SystemClock;

public final class ElapsedTimeSource extends ResultChecker {
   public final int mode;

   public ElapsedTimeSource(int mode) {
      this.mode = mode;
   }

   @Override
   public final long nanoTime() {
      switch(this.mode) {
      case 0:
         return SystemClock.elapsedRealtimeNanos();
      default:
         return SystemClock.elapsedRealtime() * 1000000L;
      }
   }
}
