/*
 * Binder interface through which a single Bundle response is delivered.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface ResponseCallback extends IInterface {
    void onResponse(final Bundle p0);
}
