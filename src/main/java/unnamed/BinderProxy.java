/*
 * Adds nothing; it passes the binder, string and transaction ID to BinderProxy2.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxy extends BinderProxy2 {
    public BinderProxy(IBinder parent, String str, int transactionId) {
        super(parent, str, transactionId);
    }
}
