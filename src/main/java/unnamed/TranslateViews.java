/*
 * Groups one review row's views so that a holder can reach them by field instead of by lookup. The
 * constructor takes eight views but fills ten fields, because two fields are second names for
 * views that are already held.
 */
package unnamed;

import android.view.View;

import com.google.android.material.card.MaterialCardView;

/** The views of a review row (layout review_item_full); the translate toggle names the text and its button textView and toggleView. */
public final class TranslateViews {
    public final MaterialCardView root;
    public final View privacyIcon;
    public final View ratingBar;
    public final View spamIcon;
    public final View topicText;
    public final View topicTime;
    public final View translate;
    public final View userNick;
    public final View textView;
    public final View toggleView;

    public TranslateViews(MaterialCardView root, View privacyIcon, View ratingBar, View spamIcon, View topicText,
                          View topicTime, View translate, View userNick) {
        this.root = root;
        this.privacyIcon = privacyIcon;
        this.ratingBar = ratingBar;
        this.spamIcon = spamIcon;
        this.topicText = topicText;
        this.topicTime = topicTime;
        this.translate = translate;
        this.userNick = userNick;
        // textView is the same object as topicText, and toggleView is the same object as
        // translate. Any change made through one name shows through the other, so swapping a
        // constructor argument moves both names at once.
        this.textView = topicText;
        this.toggleView = translate;
    }
}
