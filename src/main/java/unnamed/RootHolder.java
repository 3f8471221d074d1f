package unnamed;

import android.view.View;

/** View binding of layout corporate_lisense: its root. */
public final class RootHolder {
    public View root;
}
