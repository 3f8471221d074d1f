/*
 * Adapts an array of review entries to a list in which, when visible, position 0 is a native ad
 * and the other positions are review cards. The view type chooses the holder in
 * onCreateViewHolder, and onBindViewHolder fills a review card from the entry at the same index
 * using the adapter's showTitle, editable and selectedId settings. A pending entry is held apart
 * until insertPendingItem splices it into the array and reports one insertion.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alvatia.shipinfo.R;
import com.google.android.material.card.MaterialCardView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import kotlin.text.StringsKt;

public abstract class ReviewTaskBase extends ListAdapterBase {
    /**
     * Entries behind the list; null counts as empty, and an insertion replaces the array rather
     * than resizing it.
     */
    public TranslateTexts[] items;
    /**
     * When true, cards show each entry's title instead of its nick.
     */
    public boolean showTitle;
    public ReviewOwner owner;
    /**
     * Entry waiting for insertPendingItem, which clears it after placing it once.
     */
    public TranslateTexts pendingItem;
    /**
     * Read at bind time into each card's long-press listener, so a change reaches a card only when
     * it is bound again.
     */
    public boolean editable = false;
    /**
     * Turns the ad slot at position 0 on; when false, every position is a review card.
     */
    public boolean visible = true;
    /**
     * Compared with each entry's userId, not its id; a match marks the card selected.
     */
    public long selectedId = 0;

    public abstract void onItemAction(long id, long parentId, boolean isReported);

    @Override
    public final int getItemCount() {
        TranslateTexts[] translateTextsArr = this.items;
        if (translateTextsArr != null) {
            return translateTextsArr.length;
        }
        return 0;
    }

    @Override
    public final int getItemViewType(int i) {
        if (!this.visible) {
            return 0;
        }
        // Only the first position uses the native ad layout
        if (i > 0) {
            return 0;
        }
        // Type 1 makes onCreateViewHolder build the ad holder; type 0 builds a review card.
        return 1;
    }

    @Override
    public final void onBindViewHolder(ImageSelector imageSelector, int i) {
        // Review cards are filled from the entry at i; any other holder is cast to the ad holder
        // and bound as an ad.
        if (imageSelector instanceof ReviewViewHolder) {
            ReviewViewHolder reviewViewHolder = (ReviewViewHolder) imageSelector;
            TranslateTexts[] translateTextsArr = this.items;
            // getClass here and on the entry throws NullPointerException when the array or entry
            // is null, before any view is changed.
            translateTextsArr.getClass();
            TranslateTexts translateTexts = translateTextsArr[i];
            boolean editable = this.editable;
            TranslateViews translateViews = reviewViewHolder.binding;
            translateTexts.getClass();
            int rating = translateTexts.rating;
            String translation = translateTexts.translatedText;
            View view = reviewViewHolder.itemView;
            view.setOnLongClickListener(new LongPressListener(editable, reviewViewHolder));
            reviewViewHolder.topicId = translateTexts.topicId;
            long userId = translateTexts.userId;
            ReviewTaskBase reviewTaskBase = reviewViewHolder.adapter;
            // This flag also picks the name colour and decides whether the translation or the
            // original text is shown.
            reviewViewHolder.isSelected = reviewTaskBase.selectedId == userId;
            TextView textView = (TextView) translateViews.userNick;
            textView.setText(reviewTaskBase.showTitle ? translateTexts.title : translateTexts.nick);
            ((TextView) translateViews.userNick).setTextColor(reviewViewHolder.isSelected ? view.getContext().getColor(R.color.imo_color) : view.getContext().getColor(R.color.vessel_name));
            TextView textView2 = (TextView) translateViews.topicTime;
            Context context = view.getContext();
            context.getClass();
            Calendar calendar = Calendar.getInstance();
            // Entry time is in seconds and is scaled to milliseconds, so 60 becomes 60000, then
            // formatted with the pattern UriUtils returns for this context.
            calendar.setTimeInMillis(translateTexts.time * 1000L);
            textView2.setText(new SimpleDateFormat(UriUtils.formatDatePattern(6, context, false)).format(calendar.getTime()));
            TextView textView3 = (TextView) translateViews.topicText;
            // The translation is shown only when it is non-empty and the row is not selected;
            // otherwise the original text is shown. In both, a blank line becomes a line break.
            textView3.setText(translation != null && translation.length() != 0 && !reviewViewHolder.isSelected ? StringsKt.replace(translation, "\n\n", "\n", false) : StringsKt.replace(translateTexts.text, "\n\n", "\n", false));
            // The text view's own colours are saved in its tag on first bind, so a recycled view
            // that showed a temporary entry can get its original colours back.
            Object defaultColors = textView3.getTag(R.id.topic_text);
            if (defaultColors == null) {
                defaultColors = textView3.getTextColors();
                textView3.setTag(R.id.topic_text, defaultColors);
            }
            if (translateTexts.temporary) {
                textView3.setTextColor(textView3.getContext().getColor(R.color.temporary_text));
            } else {
                textView3.setTextColor((ColorStateList) defaultColors);
            }
            ((ImageView) translateViews.spamIcon).setVisibility(translateTexts.spam ? View.VISIBLE : View.GONE);
            ((ImageView) translateViews.privacyIcon).setVisibility(translateTexts.isPrivate ? View.VISIBLE : View.GONE);
            TextView textView4 = (TextView) translateViews.translate;
            // The translate button shows only for a translation into a language other than the review's own
            int translateVisibility;
            if (translation != null && translation.length() != 0) {
                // The holder's language is upper-cased before an exact match, so holder en with
                // entry EN hides the button, while entry en leaves it shown; 0 and 8 are
                // View.VISIBLE and View.GONE.
                String language = reviewViewHolder.language.toUpperCase(Locale.ROOT);
                translateVisibility = !language.equals(translateTexts.language) ? 0 : 8;
            } else {
                translateVisibility = 8;
            }
            textView4.setVisibility(translateVisibility);
            textView4.setOnClickListener(new ClickDispatcher(reviewTaskBase, reviewViewHolder, translateTexts));
            RatingBar ratingBar = (RatingBar) translateViews.ratingBar;
            ratingBar.setRating(rating);
            // A rating of 0 hides the bar instead of showing empty stars.
            ratingBar.setVisibility(rating == 0 ? View.GONE : View.VISIBLE);
            reviewViewHolder.id = translateTexts.id;
            return;
        }
        ((NativeAdViewHolder) imageSelector).bindAd();
    }

    @Override
    public final ImageSelector onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Any type other than 0 gets the ad layout; requireNonNull fails at once if inflation
        // gives null.
        if (i != 0) {
            return new NativeAdViewHolder(Objects.requireNonNull(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.native_layout, viewGroup, false)));
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.review_item_full, viewGroup, false);
        // missingId always holds the id being looked up, so the failure message names the first
        // absent view, checked in order privacy icon, rating bar, spam icon, text, time, translate
        // button, nick.
        int missingId = R.id.privacy_icon;
        ImageView privacyIcon = (ImageView) ViewBinder.findView(view, R.id.privacy_icon);
        if (privacyIcon != null) {
            missingId = R.id.ratingBar;
            RatingBar ratingBar = (RatingBar) ViewBinder.findView(view, R.id.ratingBar);
            if (ratingBar != null) {
                missingId = R.id.spam_icon;
                ImageView imageView = (ImageView) ViewBinder.findView(view, R.id.spam_icon);
                if (imageView != null) {
                    missingId = R.id.topic_text;
                    TextView textView = (TextView) ViewBinder.findView(view, R.id.topic_text);
                    if (textView != null) {
                        missingId = R.id.topic_time;
                        TextView textView2 = (TextView) ViewBinder.findView(view, R.id.topic_time);
                        if (textView2 != null) {
                            missingId = R.id.translate;
                            TextView textView3 = (TextView) ViewBinder.findView(view, R.id.translate);
                            if (textView3 != null) {
                                missingId = R.id.user_nick;
                                TextView textView4 = (TextView) ViewBinder.findView(view, R.id.user_nick);
                                if (textView4 != null) {
                                    // The root is cast to MaterialCardView, so review_item_full
                                    // needs a card at its root.
                                    return new ReviewViewHolder(this, new TranslateViews((MaterialCardView) view, privacyIcon, ratingBar, imageView, textView, textView2, textView3, textView4));
                                }
                            }
                        }
                    }
                }
            }
        }
        ViewErrors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    public final void insertPendingItem(int i) {
        TranslateTexts[] translateTextsArr = this.items;
        // Nothing happens with no array, no pending entry, or i outside 0 to length minus 1; the
        // entry then stays pending and cannot be appended after the last item.
        if (translateTextsArr == null || this.pendingItem == null || i < 0 || i >= translateTextsArr.length) {
            return;
        }
        translateTextsArr.getClass();
        ArrayList arrayList = new ArrayList(translateTextsArr.length);
        for (int index = 0; index < translateTextsArr.length; index++) {
            arrayList.add(translateTextsArr[index]);
        }
        TranslateTexts translateTexts = this.pendingItem;
        translateTexts.getClass();
        // With three items and i = 1, the pending entry becomes index 1 and old items 1 and 2 move
        // to 2 and 3.
        arrayList.add(i, translateTexts);
        // Cleared so a second call cannot insert the same entry again.
        this.pendingItem = null;
        this.items = (TranslateTexts[]) arrayList.toArray(new TranslateTexts[0]);
        // Reports one inserted item at i, matching the single entry added to the array.
        notifyItemRangeInserted(i, 1);
    }
}
