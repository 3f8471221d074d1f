/*
 * Binder proxy built from a binder, descriptor and code, adding only the ResultCallback2 type.
 */
package unnamed;

import android.os.IBinder;

public final class BinderClient extends BinderProxy2 implements ResultCallback2
{
    public BinderClient(final IBinder binder, final String descriptor, final int code) {
        super(binder, descriptor, code);
    }
}
