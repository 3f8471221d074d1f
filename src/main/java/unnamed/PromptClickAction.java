package unnamed;

import android.view.View;

import com.alvatia.shipinfo.ui.user_dialogs.PermissionPromptDialog;

/** The prompt's buttons: kind 0 (OK) closes it and hands on to its listener, kind 1 (cancel) closes it. */
public final class PromptClickAction implements View.OnClickListener {
    public final PermissionPromptDialog dialog;
    public final byte kind;

    public PromptClickAction(PermissionPromptDialog dialog, byte kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (kind == 0 && dialog.clickListener != null) {
            dialog.clickListener.onClick(view);
        }
    }
}
