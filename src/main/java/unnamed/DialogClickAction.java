package unnamed;

/** DismissClickListener under the name the unit format and assign-account dialogs use: a button that only closes the dialog. */
public final class DialogClickAction extends DismissClickListener {
    public DialogClickAction(byte kind) {
        super(kind);
    }
}
