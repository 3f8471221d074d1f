package unnamed;

import android.view.View;
import android.widget.ScrollView;

/** View binding of layout basket: the views the subscription dialog reads. */
public final class BasketBinding {
    public ScrollView root;
    public View cancelButton;
    public View subsButton;
    public View monthPrice;
    public View yearPrice;
    public View yearlyButton;
}
