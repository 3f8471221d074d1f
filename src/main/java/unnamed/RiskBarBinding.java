package unnamed;

import android.view.View;

/** View binding holder: the views of a screen's layout that its code reads (fragment_home). */
public final class RiskBarBinding {
    public View adContainer;
    public View bottomNavView;
    public View homePlaceholder;
    public View placeholder;
}
