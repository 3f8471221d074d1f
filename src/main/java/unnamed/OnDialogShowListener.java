package unnamed;

/** Tints a dialog's buttons with the accent colour when it shows (AccentColorListener), under the name the review editor uses. */
public final class OnDialogShowListener extends AccentColorListener {
    public OnDialogShowListener(int color, byte kind) {
        super(color, kind);
    }
}
