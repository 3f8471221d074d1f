package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;

import androidx.core.app.ActivityCompat;

/** Kind 0: after the rationale, requests fine location (with coarse from API 29) under request code 99. */
public final class PermissionDialogCallback implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int kind;

    public PermissionDialogCallback(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String[] permissions = Build.VERSION.SDK_INT >= 29
                ? new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}
                : new String[]{"android.permission.ACCESS_FINE_LOCATION"};
        ActivityCompat.requestPermissions(activity, permissions, 99);
    }
}
