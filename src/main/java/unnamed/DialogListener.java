package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

/** Kind 0: when its dialog goes away, the dialog fragment that built it goes too. */
public final class DialogListener implements DialogInterface.OnDismissListener {
    public final DialogFragment fragment;
    public final byte kind;

    public DialogListener(DialogFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (fragment.isAdded()) fragment.dismissAllowingStateLoss();
    }
}
