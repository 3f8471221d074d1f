/*
 * Binder proxy whose getters each send the H0 request through X0 with a code, 2 for d's string and
 * 3 for f's list read with the ra3.a class loader, then recycle the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;

public final class AttributionInfoProxy extends wf2 implements oh3 {
   public AttributionInfoProxy(IBinder remote) {
      super(remote, "com.google.android.gms.ads.internal.formats.client.IAttributionInfo", 6);
   }

   @Override
   public final String d() {
      Parcel reply = this.X0(this.H0(), 2);
      String readString = reply.readString();
      reply.recycle();
      return readString;
   }

   @Override
   public final ArrayList f() {
      Parcel reply = this.X0(this.H0(), 3);
      ArrayList list = reply.readArrayList(ra3.a);
      reply.recycle();
      return list;
   }
}
