package unnamed;

import android.view.View;

/** A row that can show its text or the text's translation: its views, and whether the translation is what it shows. */
public abstract class TranslateState extends ImageSelector {
    public final TranslateViews views;
    public boolean translated = true;
    /** The record a row menu acts on (ResetSpamMenuListener). */
    public TranslateTexts owner;

    public TranslateState(View itemView, TranslateViews views) {
        super(itemView);
        this.views = views;
    }
}
