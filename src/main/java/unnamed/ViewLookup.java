package unnamed;

import android.view.View;

/** AndroidX ViewBindings.findChildViewById (see ViewBinder) under the name the reviews page uses. */
public final class ViewLookup {
    private ViewLookup() {}

    public static View findChild(View rootView, int id) {
        return ViewBinder.findChildViewById(rootView, id);
    }
}
