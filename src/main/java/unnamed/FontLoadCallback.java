/*
 * Applies a typeface that finishes loading later to a text view held only through a weak
 * reference. On API 28 and up, when a weight is given, the font is first rebuilt with that weight
 * and an italic flag taken from the style bits. The result is stored in the holder and applied to
 * the view only while the holder still has a load pending.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Build;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class FontLoadCallback extends FontLoadListener {
    public final FontHolder holder;
    public final int style;
    public final int weight;
    public final WeakReference viewRef;

    public FontLoadCallback(FontHolder holder, int weight, int style, WeakReference viewRef) {
        this.holder = holder;
        this.weight = weight;
        this.style = style;
        this.viewRef = viewRef;
    }

    @Override
    public final void onFontFailed(int i) {
    }

    @Override
    public final void onFontLoaded(Typeface typeface) {
        boolean italic = false;
        // A weight of -1 skips the rebuild, and so does any API level below 28.
        if (Build.VERSION.SDK_INT >= 28 && this.weight != -1) {
            int i = this.style;
            // Bit 2 of the style marks italic, as in Typeface.ITALIC; for example, style 3 (bold
            // italic) gives italic true, and style 1 gives false.
            if ((i & 2) != 0) {
                italic = true;
            }
            typeface = FontStyler.create(typeface, this.weight, italic);
        }
        FontHolder fontHolder = this.holder;
        // If the holder is no longer waiting, the loaded font is dropped and neither the holder
        // nor the view changes.
        if (fontHolder.asyncPending) {
            fontHolder.typeface = typeface;
            // The view may already have been collected, in which case only the holder keeps the
            // font.
            TextView textView = (TextView) this.viewRef.get();
            if (textView != null) {
                if (textView.isAttachedToWindow()) {
                    textView.post(new TypefaceApplier(textView, typeface, this.holder.style, 0));
                } else {
                    textView.setTypeface(typeface, this.holder.style);
                }
            }
        }
    }
}
