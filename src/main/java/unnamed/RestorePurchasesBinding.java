package unnamed;

import android.view.View;
import android.widget.LinearLayout;

/** View binding of layout fragment_restore_purchases: the root and the OK button. */
public final class RestorePurchasesBinding {
    public LinearLayout root;
    public View okButton;
}
