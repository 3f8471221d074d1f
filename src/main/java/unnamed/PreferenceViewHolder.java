/*
 * View holder for a preference row that looks up child views by id once and keeps them in a
 * SparseArray, along with the row's initial background and title text colors. findCachedViewById
 * serves later lookups from that cache; titleColors stays null when the row has no title view.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.alvatia.shipinfo.R;

public final class PreferenceViewHolder extends ImageSelector {
    public final Drawable background;
    public boolean highlighted;
    public final SparseArray viewCache;
    public ColorStateList titleColors;
    public boolean selectable;

    public PreferenceViewHolder(View v) {
        super(v);
        // Prefilled for five ids; a child missing from the layout is stored as null.
        this.viewCache = new SparseArray(4);
        TextView titleView = (TextView)v.findViewById(android.R.id.title);
        this.viewCache.put(android.R.id.title, titleView);
        this.viewCache.put(android.R.id.summary, v.findViewById(android.R.id.summary));
        this.viewCache.put(android.R.id.icon, v.findViewById(android.R.id.icon));
        this.viewCache.put(R.id.icon_frame, v.findViewById(R.id.icon_frame));
        this.viewCache.put(android.R.id.icon_frame, v.findViewById(android.R.id.icon_frame));
        this.background = v.getBackground();
        if (titleView != null) {
            this.titleColors = titleView.getTextColors();
        }
    }

    public final View findCachedViewById(int id) {
        View cachedView = (View)this.viewCache.get(id);
        if (cachedView != null) {
            return cachedView;
        } else {
            // Misses, including ids stored as null, search itemView again; only a found view is
            // cached.
            cachedView = this.itemView.findViewById(id);
            if (cachedView != null) {
                this.viewCache.put(id, cachedView);
            }

            return cachedView;
        }
    }
}
