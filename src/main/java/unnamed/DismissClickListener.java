package unnamed;

import android.content.DialogInterface;

/** A dialog button that only closes its dialog. The kind tells the call sites apart. */
public class DismissClickListener implements DialogInterface.OnClickListener {
    public final byte kind;

    public DismissClickListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
