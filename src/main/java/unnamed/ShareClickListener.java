/*
 * Handles a tap in the share dialog: the row index chooses between sending the held text through
 * the system chooser and putting it on the clipboard.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

/** The share dialog's items (share_type): 0 sends the text to another app, 1 copies it. */
public final class ShareClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;
    private final String text;

    public ShareClickListener(Activity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only row 0 shares; any other index falls through to the copy branch.
        if (which == 0) {
            Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
            activity.startActivity(Intent.createChooser(intent, null));
        } else {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // Replaces the clipboard's primary clip with the text, labelled "Ship Info".
            clipboard.setPrimaryClip(ClipData.newPlainText("Ship Info", text));
        }
    }
}
