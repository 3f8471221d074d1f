package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

/** The review editor's delete confirmation: DialogClickHandler's review kind (it deletes the user's record), under the name the editor uses. */
public final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    private final DialogClickHandler handler;

    public ConfirmDeleteListener(Fragment fragment, byte kind) {
        this.handler = new DialogClickHandler(kind, fragment);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.onClick(dialog, which);
    }
}
