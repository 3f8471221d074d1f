package unnamed;

import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;

import com.alvatia.shipinfo.ui.search.filter.CountryFilterDialog;
import com.alvatia.shipinfo.ui.search.filter.SearchFilterDialog;
import com.alvatia.shipinfo.ui.search.filter.VesselTypeFilterDialog;

/**
 * The search tab's filter item: the filter menu (SearchFilterDialog) opens the vessel type and flag
 * pickers; a pick sets the tab's region or country, shows it on the filter bar and searches again;
 * reset clears both.
 */
public final class FilterMenuClickListener implements MenuItem.OnMenuItemClickListener, SearchFilterCallback,
        VesselTypeSelectListener, CountrySelectListener {
    public final VesselSearchFragment fragment;

    public FilterMenuClickListener(VesselSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        SearchFilterDialog dialog = new SearchFilterDialog();
        dialog.filterAdapter = this;
        dialog.show(fragment.getParentFragmentManager(), null);
        return true;
    }

    /** 0 vessel type, 1 vessel flag, 2 reset. */
    @Override
    public void onFilterSelected(int which) {
        FragmentManager manager = fragment.getParentFragmentManager();
        if (which == 0) {
            new VesselTypeFilterDialog(this).show(manager, null);
        } else if (which == 1) {
            new CountryFilterDialog(this).show(manager, null);
        } else {
            fragment.region = "";
            fragment.country = null;
            searchAgain();
        }
    }

    @Override
    public void onVesselTypeSelected(String type) {
        fragment.region = type;
        searchAgain();
    }

    @Override
    public void onCountrySelected(ListItemModel country) {
        fragment.country = country;
        searchAgain();
    }

    private void searchAgain() {
        fragment.updateFilterBar();
        fragment.runSearch();
    }
}
