/*
 * Handles E0 events by taking an id from the event's nested ns4 and, if it is non-empty, storing
 * it under "_aq" through the ps3 settings; d0 events do nothing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public final class AqEventListener implements m64 {
   public final ps3 settings;
   public final Context context;

   public AqEventListener(Context context, ps3 aqs) {
      this.context = context;
      this.settings = aqs;
   }

   @Override
   public final void d0(sq3 event) {
   }

   @Override
   public final void E0(us4 event) {
      String aqId = ((ns4)event.b.r).e;
      if (!TextUtils.isEmpty(aqId)) {
         ps3 aqs = this.settings;
         Context ctx = this.context;
         // These checks only decide whether to wait on the settings lock; the write below runs for
         // every non-empty id.
         if (((Boolean)i83.e.c.a(ff3.U0)).booleanValue()) {
            if (aqs.a(ctx)) {
               if (ps3.g(ctx)) {
                  // Waits until the lock is free before continuing.
                  synchronized(aqs.i) {
                  }
               }
            }
         }

         aqs.h(this.context, "_aq", aqId, null);
      }
   }
}
