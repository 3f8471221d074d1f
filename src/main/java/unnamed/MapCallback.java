package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Kind 10: the map list's filter menu (reset clears the flag and the name filter). Kind 12: the
 * map list's search field (a submitted name filters the list). The activity form is the map's info
 * window: the marker's title and snippet.
 */
public final class MapCallback implements SearchFilterCallback, SearchView.OnQueryTextListener, GoogleMap.InfoWindowAdapter {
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
        if (which == 2) {
            fragment.country = null;
            fragment.searchQuery = "";
            fragment.updateVesselList();
            fragment.animateFilterBar();
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        MapManagerFragment fragment = (MapManagerFragment) target;
        fragment.searchQuery = query;
        fragment.updateVesselList();
        fragment.animateFilterBar();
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
