package unnamed;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/** A vessel inside the map's bounds: its id (MMSI), name, type, flag, destination and position. */
public final class VesselOverlay {
    public final long vesselId;
    public final String name;
    public final String type;
    public final String flag;
    public final String destination;
    public final double latitude;
    public final double longitude;

    public VesselOverlay(long vesselId, String name, String type, String flag, String destination, double latitude, double longitude) {
        this.vesselId = vesselId;
        this.name = name;
        this.type = type;
        this.flag = flag;
        this.destination = destination;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** Its marker: the name as title, type and destination as snippet, the id as tag. */
    public final void addToMap(Context context, GoogleMap map) {
        map.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)).title(name)
                .snippet(type + " · " + destination)).setTag(vesselId);
    }
}
