package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.DialogFragment;

/** The rate dialog's buttons: kind 0 (yes) opens the app's page in the store; kind 1 (no) only closes the dialog. */
public final class RateClickListener implements DialogInterface.OnClickListener {
    public final DialogFragment dialog;
    public final byte kind;

    public RateClickListener(DialogFragment dialog, byte kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (kind != 0) return;
        String page = "market://details?id=" + dialog.requireContext().getPackageName();
        try {
            dialog.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(page)));
        } catch (ActivityNotFoundException e) {
            UrlBuilder.logError(e, "Rate");
        }
    }
}
