/*
 * Holds the nickname editor's five views, all typed only as View, so callers cast them to the
 * widget they need; nothing here looks views up.
 */
package unnamed;

import android.view.View;

/** View binding of layout fragment_edit_nick. */
public final class FragmentNickBinding {
    public final View root;
    public final View cancelBtn;
    public final View nickEdit;
    public final View okBtn;
    public final View progBar;

    public FragmentNickBinding(View root, View cancelBtn, View nickEdit, View okBtn, View progBar) {
        this.root = root;
        this.cancelBtn = cancelBtn;
        this.nickEdit = nickEdit;
        this.okBtn = okBtn;
        this.progBar = progBar;
    }
}
