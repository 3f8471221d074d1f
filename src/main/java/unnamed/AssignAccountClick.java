package unnamed;

import com.alvatia.shipinfo.ui.user_dialogs.AssignAccountDialog;

/** The assign-account dialog's no (kind 0) and later (kind 1): DismissClickListener, which only closes the dialog. */
public final class AssignAccountClick extends DismissClickListener {
    public final AssignAccountDialog dialog;

    public AssignAccountClick(AssignAccountDialog dialog, byte kind) {
        super(kind);
        this.dialog = dialog;
    }
}
