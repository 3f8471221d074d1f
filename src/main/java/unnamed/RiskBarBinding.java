package unnamed;

import android.view.View;

/** View binding holder: the views of a screen's layout that its code reads (fragment_home). */
public final class RiskBarBinding {
    public View adContainer;
    public View bottomNavView;
    public View homePlaceholder;
    public View placeholder;

    /** The reviews page's risk bar (risk_bar): its root, date, icon and text. */
    public View root;
    public View riskDate;
    public View riskIcon;
    public View riskText;

    public RiskBarBinding() {
    }

    public RiskBarBinding(View root, View riskDate, View riskIcon, View riskText) {
        this.root = root;
        this.riskDate = riskDate;
        this.riskIcon = riskIcon;
        this.riskText = riskText;
    }
}
