/*
 * Receives the ports found for the port map and marks each one on the fragment's map, titled with
 * its name and with its LOCODE as snippet, then moves the camera to the first port.
 */
package unnamed;

import android.location.Location;

import com.alvatia.shipinfo.ui.schedule.SchedulePortMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Kind 16: the ports found for the port map's code, each marked on the map; the camera goes to the first. */
public final class NearMeCallback implements Function1<Object, Unit> {
    public final SchedulePortMap fragment;
    public final int kind;

    public NearMeCallback(SchedulePortMap fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        PortItem[] ports = (PortItem[]) value;
        for (PortItem port : ports) {
            fragment.map.addMarker(new MarkerOptions().position(new LatLng(port.latitude, port.longitude)).title(port.name).snippet(port.locode));
        }
        // With no ports found, nothing is marked and the camera stays where it was; the Location
        // only carries the first port's coordinates to moveCameraTo at zoom 12.
        if (ports.length > 0) {
            Location location = new Location("port");
            location.setLatitude(ports[0].latitude);
            location.setLongitude(ports[0].longitude);
            fragment.moveCameraTo(location, 12.0f);
        }
        return Unit.INSTANCE;
    }
}
