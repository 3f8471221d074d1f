/*
 * Binder interface with one call that passes an UpdateConsumer for vessel updates.
 */
package unnamed;

import android.os.IInterface;

public interface VesselCallback extends IInterface {
    void onVesselUpdate(UpdateConsumer consumer);
}
