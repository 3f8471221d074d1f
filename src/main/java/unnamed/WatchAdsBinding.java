/*
 * Groups the promo dialog's views so they travel as one immutable set; the constructor only stores
 * its arguments in the order given.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

/** The views of layout watch_ads that the promo dialog (commercial/WatchAds) keeps. */
public final class WatchAdsBinding {
    public final ScrollView root;
    public final CheckBox checkBox;
    /**
     * Both buttons are typed as plain View, so only click handling works on them without a cast.
     */
    public final View playButton;
    public final View subscribeButton;
    public final TextView subscribeText;

    public WatchAdsBinding(ScrollView root, CheckBox checkBox, View playButton, View subscribeButton, TextView subscribeText) {
        this.root = root;
        this.checkBox = checkBox;
        this.playButton = playButton;
        this.subscribeButton = subscribeButton;
        this.subscribeText = subscribeText;
    }
}
