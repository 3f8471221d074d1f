/*
 * Binder-style interface, since it extends IInterface, for requesting permissions, delivering
 * their results, cancelling, registering a result callback and launching a settings intent.
 */
package unnamed;

import android.content.Intent;
import android.os.IInterface;

public interface IPermissionService extends IInterface {
    void requestPermissions(FragmentResult result, PermissionRequest permission);

    void onPermissionsResult(String[] strArr, int[] iArr, FragmentResult result);

    void cancel();

    void registerCallback(FragmentResult result);

    void launchSettings(Intent intent);
}
