/*
 * Multi-choice dialog over the SOURCES string array from the fragment's arguments. Y builds one
 * checked flag per source. z0 then builds the dialog from sources and those flags, with cancel and
 * OK buttons, so Y must run first.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import java.util.ArrayList;

public final class SourceSelectDialog extends nt1 {
    public final ArrayList checked = new ArrayList();
    public String[] sources;
    public ArrayList blocked;

    public ModelFragment callback;

    @Override
    public final void Y(Bundle bundle) {
        super.Y(bundle);
        this.sources = this.q0().getStringArray("SOURCES");
        this.blocked = q0().getStringArrayList("BLOCKED");

        if (this.sources != null) {
            // Flags stay index-aligned with sources. For example, {"A","B"} with BLOCKED ["B"]
            // gives [true, false].
            for (String source : this.sources) {
                // Without a block list no source starts checked
                checked.add(!(blocked == null || blocked.contains(source)));
            }
        }
    }

    @Override
    public final Dialog z0(Bundle savedInstanceState) {
        wx3 builder = new wx3(this.p0());
        ((l6) builder.s).e = "Select source";
        // The String[] serves as CharSequence[] through array covariance. Without sources, no
        // items are set.
        CharSequence[] items = this.sources;
        if (items != null) {
            builder.d(items, qn.U(this.checked), new SourceItemClickListener(this));
        }
        builder.f(android.R.string.cancel, null);
        builder.h(android.R.string.ok, new DialogClickHandler(5, this));

        p6 dialog = builder.b();
        this.C0(dialog);
        return dialog;
    }
}
