/*
 * Finds a view by id below a root but never the root itself; findView is the same lookup.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** AndroidX ViewBindings.findChildViewById (viewbinding is not among the served dependencies). */
public final class ViewBinder {
    private ViewBinder() {}

    public static View findChildViewById(View rootView, int id) {
        // A plain View has no children, so it gives null.
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            // findViewById also matches the child itself, so children are searched in index order,
            // each with its whole subtree, and the first hit wins.
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    public static View findView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }
}
