/*
 * Forwards a press on the internet check prompt to the dialog's callback. The button index is
 * ignored, and the answer depends on kind alone.
 */
package unnamed;

import android.content.DialogInterface;

import com.alvatia.shipinfo.ui.settings.InternetChkDialog;

/** The internet check prompt's buttons: kind 0 answers yes, kind 1 no. */
public final class InternetCheckAnswer implements DialogInterface.OnClickListener {
    public final InternetChkDialog dialog;
    public final byte kind;

    public InternetCheckAnswer(InternetChkDialog dialog, byte kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Any kind other than 0 answers no.
        dialog.callback.onAnswer(kind == 0);
    }
}
