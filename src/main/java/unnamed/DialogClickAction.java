package unnamed;

import android.content.DialogInterface;

/**
 * A dialog button that only closes the dialog (an alert closes itself on a button): kind 2 the unit format dialog's
 * cancel, kind 3 the assign-account dialog's yes, whose click AssignAccountDialog hands to ViewClickAction once shown.
 */
public final class DialogClickAction implements DialogInterface.OnClickListener {
    public final byte kind;

    public DialogClickAction(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
