/*
 * Binder proxy adding nothing to its base; the constructor forwards binder, descriptor and kind.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceBinderClient extends BinderProxy2 {


    public ServiceBinderClient(IBinder binder, String descriptor, int kind) {
        super(binder, descriptor, kind);
    }
}
