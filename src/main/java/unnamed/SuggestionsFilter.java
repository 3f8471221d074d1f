/*
 * Filters search suggestions for a cursor adapter. Filtering runs the suggestion query for the
 * typed text, but only while the search view and its window are visible. Publishing hands any new
 * cursor to the adapter. A null constraint is treated as an empty query.
 */
package unnamed;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

public final class SuggestionsFilter extends Filter {
   public SuggestionsCursorAdapter adapter;

   @Override
   public final CharSequence convertResultToString(Object cursor) {
      return this.adapter.convertToString((Cursor)cursor);
   }

   @Override
   public final FilterResults performFiltering(CharSequence constraint) {
      SuggestionsHost h = (SuggestionsHost)this.adapter;
      View sv = h.searchView;
      String q = constraint == null ? "" : constraint.toString();
      Cursor cur = null;
      // 0 is View.VISIBLE, so a hidden view or window gives no query and an empty result.
      if (sv.getVisibility() == 0 && sv.getWindowVisibility() == 0) {
         try {
            cur = h.querySuggestions(h.searchable, q);
            if (cur != null) {
               // Called for its effect on the cursor; the count is discarded here and read again
               // below.
               cur.getCount();
            }
         } catch (RuntimeException e) {
            Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
            // A failing query is logged and treated as no results.
            cur = null;
         }
      }

      FilterResults results = new FilterResults();
      if (cur != null) {
         results.count = cur.getCount();
         results.values = cur;
      } else {
         results.count = 0;
         results.values = null;
      }

      return results;
   }

   @Override
   public final void publishResults(CharSequence constraint, FilterResults results) {
      Cursor oldCursor = this.adapter.cursor;
      Object newObj = results.values;
      // A null result or the same cursor leaves the adapter's current cursor in place.
      if (newObj != null && newObj != oldCursor) {
         this.adapter.changeCursor((Cursor)newObj);
      }

   }
}
