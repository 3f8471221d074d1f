package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** View Binding's ViewBindings.findChildViewById (not served here) under the names the callers use. */
public final class ViewLookup {
    private ViewLookup() {}

    public static View findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    public static View findChild(View rootView, int id) {
        return findChildViewById(rootView, id);
    }
}
