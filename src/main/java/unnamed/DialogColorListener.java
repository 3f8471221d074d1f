package unnamed;

/** Tints a dialog's buttons with the accent colour when it shows (AccentColorListener), under the name the reviews page uses. */
public final class DialogColorListener extends AccentColorListener {
    public DialogColorListener(int color, byte kind) {
        super(color, kind);
    }
}
