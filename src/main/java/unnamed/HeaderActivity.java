package unnamed;

import android.view.View;

/** A detail screen with a card above its pages (the vessel screen's banner), which a page may hide. */
public abstract class HeaderActivity extends BillingActivity {
    public View headerBinding;

    public final View getHeaderView() {
        return headerBinding;
    }
}
