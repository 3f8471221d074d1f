/*
 * Routes the SearchView's text into the vessel search: both callbacks store the text as the
 * fragment's query and rerun its search.
 */
package unnamed;

import androidx.appcompat.widget.SearchView;

/** Kind 17: the search tab's SearchView text; each change or submit runs the search. */
public final class QueryTextHandler implements SearchView.OnQueryTextListener {
    public final int kind;
    public final VesselSearchFragment fragment;

    public QueryTextHandler(int kind, VesselSearchFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String text) {
        // Clearing focus on submit closes the keyboard; the search itself is the same one a text
        // change runs.
        fragment.searchViewAction.clearFocus();
        return onQueryTextChange(text);
    }

    @Override
    public boolean onQueryTextChange(String text) {
        fragment.query = text;
        fragment.runSearch();
        // True tells the SearchView the change was handled here.
        return true;
    }
}
