package unnamed;

import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;

import com.alvatia.shipinfo.R;

/**
 * The search tab's filter item: pick a vessel type (the SHIP_TYPE_GROUP words of R.array.vessel_types)
 * or a flag (the countries of ships.db); the choice sets the filter chip and searches again.
 */
public final class FilterMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final VesselSearchFragment fragment;

    public FilterMenuClickListener(VesselSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        String[] types = fragment.getResources().getStringArray(R.array.vessel_types);
        ListItemModel[] countries = fragment.getViewModel().queryBuilder.searchCountries("");
        String[] names = new String[countries.length];
        for (int i = 0; i < countries.length; i++) {
            names[i] = countries[i].label;
        }
        new AlertDialog.Builder(fragment.requireContext())
                .setItems(new String[]{fragment.getString(R.string.search_by_type), fragment.getString(R.string.search_by_flag)}, (menu, which) ->
                        new AlertDialog.Builder(fragment.requireContext()).setItems(which == 0 ? types : names, (list, chosen) -> {
                            if (which == 0) {
                                fragment.region = types[chosen];
                            } else {
                                fragment.country = countries[chosen];
                            }
                            fragment.updateFilterBar();
                            fragment.runSearch();
                        }).show())
                .show();
        return true;
    }
}
