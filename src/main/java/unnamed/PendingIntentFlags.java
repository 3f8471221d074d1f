/*
 * Flag value that is 33554432 from API 31 onward, else zero.
 */
package unnamed;

import android.os.Build;

public abstract class PendingIntentFlags {
   public static final int pendingFlags = Build.VERSION.SDK_INT >= 31 ? 33554432 : 0;
}
