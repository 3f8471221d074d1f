package unnamed;

import android.view.View;

/** AndroidX ViewBindings.findChildViewById (see ViewBinder) under the names the callers use. */
public final class ViewFinder {
    private ViewFinder() {}

    public static View findChildById(View rootView, int id) {
        return ViewBinder.findChildViewById(rootView, id);
    }

    public static View find(View rootView, int id) {
        return ViewBinder.findChildViewById(rootView, id);
    }
}
