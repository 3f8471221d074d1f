package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/** Explains why a permission is asked for; OK hands on to the callback, which requests it. */
public final class PermissionRationaleDialog extends DialogFragment {
    public final int textRes;
    public final int iconRes;
    public final DialogInterface.OnClickListener callback;

    public PermissionRationaleDialog(int textRes, int iconRes, DialogInterface.OnClickListener callback) {
        this.textRes = textRes;
        this.iconRes = iconRes;
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext()).setIcon(iconRes).setMessage(textRes)
                .setPositiveButton(android.R.string.ok, callback).create();
    }
}
