/*
 * Client-side binder proxy with one call, setCallback, which writes the reward into a parcel and
 * sends it as transaction code 4.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class CallbackProxy extends BinderProxy2 implements CallbackInterface {
   @Override
   public final void setCallback(RewardItem reward) {
      Parcel parcel = this.obtainParcel();
      ParcelHelper.writeObject(parcel, reward);
      this.transactVoid(parcel, 4);
   }

   public CallbackProxy(IBinder binder, String descriptor, int code) {
      super(binder, descriptor, code);
   }
}
