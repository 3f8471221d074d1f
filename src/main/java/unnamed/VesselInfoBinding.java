/*
 * Holds eleven view references for one inflated screen, each fixed at construction, so callers
 * reach each view by field instead of looking it up. Each argument is copied to the field of the
 * same name without any check, so a null argument leaves that field null.
 */
package unnamed;

import android.view.View;

/** The views of activity_vessel_info that the vessel screen uses. */
public final class VesselInfoBinding {
    public final View root;
    public final View actionBtn;
    public final View adContainer;
    public final View appBar;
    public final View bottomNavView;
    public final View detailToolbar;
    public final View highlightBar;
    public final View itemDetailContainer;
    public final View shipImage;
    public final View snackPlaceholder;
    public final View toolbarLayout;

    /**
     * Every parameter is typed View, so swapping two arguments still compiles but mislabels both
     * fields.
     */
    public VesselInfoBinding(View root, View actionBtn, View adContainer, View appBar, View bottomNavView, View detailToolbar,
                             View highlightBar, View itemDetailContainer, View shipImage, View snackPlaceholder, View toolbarLayout) {
        this.root = root;
        this.actionBtn = actionBtn;
        this.adContainer = adContainer;
        this.appBar = appBar;
        this.bottomNavView = bottomNavView;
        this.detailToolbar = detailToolbar;
        this.highlightBar = highlightBar;
        this.itemDetailContainer = itemDetailContainer;
        this.shipImage = shipImage;
        this.snackPlaceholder = snackPlaceholder;
        this.toolbarLayout = toolbarLayout;
    }
}
