package unnamed;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

/** Tints an alert dialog's buttons with the accent colour when it shows. The kind tells the call sites apart. */
public class AccentColorListener implements DialogInterface.OnShowListener {
    public final int color;
    public final byte kind;

    public AccentColorListener(int color, byte kind) {
        this.color = color;
        this.kind = kind;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (!(dialog instanceof AlertDialog)) return;
        for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}) {
            Button button = ((AlertDialog) dialog).getButton(which);
            if (button != null) button.setTextColor(color);
        }
    }
}
