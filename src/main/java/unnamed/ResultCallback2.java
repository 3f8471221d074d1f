/*
 * Binder interface with callbacks for a received payload and for completion.
 */
package unnamed;

import android.os.IInterface;

public interface ResultCallback2 extends IInterface {

    void onDataReceived(ResultPayload payload);

    void onFinished();
}
