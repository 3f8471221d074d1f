package unnamed;

import android.view.View;

/**
 * Search tab clicks: kind 0 opening the SearchView shows the filter item again, kind 1 (country
 * chip) and kind 2 (vessel type chip) clear that filter and search again.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final VesselSearchFragment fragment;
    public final int kind;

    public SearchClickListener(VesselSearchFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            fragment.searchState = 2;
            fragment.filterMenuItem.setVisible(true);
            return;
        }
        if (kind == 1) {
            fragment.country = null;
        } else {
            fragment.region = "";
        }
        fragment.updateFilterBar();
        fragment.runSearch();
    }
}
