package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.mapmanager.MapManagerFragment;
import com.alvatia.shipinfo.ui.search.filter.CountryFilterDialog;
import com.alvatia.shipinfo.ui.search.filter.VesselTypeFilterDialog;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.Arrays;

/**
 * Kind 10: the map list's filter menu and the choices of its pickers: a vessel type loads the
 * map's vessels again with only that type (its group in R.array.vessel_types order, which is the
 * SHIP_TYPES colour group), a flag keeps only the listed vessels of that country, reset clears
 * the type, the flag and the name filter. Kind 12: the map list's search field (a submitted name
 * filters the list). The activity form is the map's info window: the marker's title and snippet.
 */
public final class MapCallback implements SearchFilterCallback, VesselTypeSelectListener, CountrySelectListener,
        SearchView.OnQueryTextListener, GoogleMap.InfoWindowAdapter {
    public final int kind;
    public final Object target;

    public MapCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public MapCallback(Activity activity) {
        this(0, activity);
    }

    @Override
    public void onFilterSelected(int which) {
        MapManagerFragment fragment = (MapManagerFragment) target;
        if (which == 0) {
            new VesselTypeFilterDialog(this).show(fragment.requireActivity().getSupportFragmentManager(), null);
        } else if (which == 1) {
            new CountryFilterDialog(this).show(fragment.requireActivity().getSupportFragmentManager(), null);
        } else {
            fragment.fleetFilter = null;
            fragment.searchText = "";
            fragment.requestId = 0;
            fragment.updateShipList();
            fragment.updateHeader();
            fragment.resetMap();
        }
    }

    @Override
    public void onVesselTypeSelected(String type) {
        MapManagerFragment fragment = (MapManagerFragment) target;
        String[] types = fragment.getResources().getStringArray(R.array.vessel_types);
        fragment.requestId = Arrays.asList(types).indexOf(type) + 1;
        fragment.resetMap();
    }

    @Override
    public void onCountrySelected(ListItemModel country) {
        MapManagerFragment fragment = (MapManagerFragment) target;
        fragment.fleetFilter = country;
        fragment.updateShipList();
        fragment.updateHeader();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        MapManagerFragment fragment = (MapManagerFragment) target;
        fragment.searchText = query;
        fragment.updateShipList();
        fragment.updateHeader();
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        TextView text = new TextView((Activity) target);
        text.setText(marker.getTitle() + "\n" + marker.getSnippet());
        return text;
    }
}
