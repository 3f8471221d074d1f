/*
 * One class serves three FleetFragment roles chosen by kind. Row clicks ignore kind, while
 * onChanged takes the reload path only for kind 1, and any other kind takes the map path.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * FleetFragment's callbacks: kind 0 opens a tapped row's vessel, kind 1 reloads the list when the
 * host's state signal is true, kind 2 puts the fleet's positions JSON on the map.
 */
public final class ZoomListenerImpl implements Observer, VesselListAdapter.ItemListener {
    public final FleetFragment fragment;
    public final int kind;

    public ZoomListenerImpl(FleetFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onVesselClick(PromoData vessel) {
        // The host activity is cast to BillingActivity, so another host throws ClassCastException.
        fragment.vesselListHelper.showVesselWithAds((BillingActivity) fragment.requireActivity(), vessel.imoNo);
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 1) {
            // Null and false both skip the reload.
            if (Boolean.TRUE.equals(value)) {
                fragment.reloadVessels();
                fragment.vesselListAdapter.setItems((PromoData[]) fragment.vessels.toArray(new PromoData[0]));
            }
            return;
        }
        // The map is cleared before parsing, so a bad answer leaves no old markers.
        fragment.mapProgress.setVisibility(View.GONE);
        fragment.map.clear();
        try {
            // For example, [{"name":"A","lat":1.5,"lon":2,"imo":9}] gives one marker at 1.5, 2
            // tagged 9L.
            JSONArray positions = new JSONArray((String) value);
            for (int i = 0; i < positions.length(); i++) {
                JSONObject ship = positions.getJSONObject(i);
                String name = ship.optString("name");
                // lat, lon and imo are required, and name, status and course fall back to "", 0
                // and NaN, which casts to 0.
                MarkerOptions options = new MarkerOptions().position(new LatLng(ship.getDouble("lat"), ship.getDouble("lon"))).title(name)
                        .icon(BitmapDescriptorFactory.fromBitmap(fragment.createMarkerBitmap(name, ship.optInt("status"), (int) ship.optDouble("course"))));
                fragment.map.addMarker(options).setTag(ship.getLong("imo"));
            }
        } catch (JSONException e) {
            // Parsing stops at the bad entry, and the markers added before it stay.
            android.util.Log.e("MY FLEET POS", String.valueOf(e.getMessage()));
        }
    }
}
