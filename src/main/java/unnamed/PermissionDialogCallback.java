/*
 * Asks the system for the permission its kind names when the prompt's OK is tapped; the answer
 * reaches the activity's onRequestPermissionsResult with the matching request code.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;

/**
 * OK of a permission prompt. Kind 0: fine location (with coarse from API 29), request code 99.
 * Kind 1: notifications, request code 1212.
 */
public final class PermissionDialogCallback implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public PermissionDialogCallback(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 1212);
            return;
        }
        // Any kind except 1 takes this path; from API 29 coarse location is requested along with
        // fine, and below that only fine is requested.
        String[] permissions = Build.VERSION.SDK_INT >= 29
                ? new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}
                : new String[]{"android.permission.ACCESS_FINE_LOCATION"};
        ActivityCompat.requestPermissions(activity, permissions, 99);
    }
}
