package com.alvatia.shipinfo.ui.position;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alvatia.shipinfo.AppRun;
import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.MainActivity;
import com.alvatia.shipinfo.ui.VesselInfoActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ShipInfoServer;

/**
 * The vessel's position page shows the server's last report on its marker, and the track button draws the
 * track of the last day with its port calls; a vessel that the server has no position for shows "no position".
 */
@RunWith(RobolectricTestRunner.class)
public class PositionTest {

    @Test
    public void positionPageShowsTheReportAndTheTrackButtonTheLastDaysTrack() throws Exception {
        ShipInfoServer server = AppRun.startServer();
        try {
            MainActivity main = AppRun.launch();
            VesselInfoActivity vessel = AppRun.openVessel(main, "9321483");
            AppRun.tab(vessel, R.id.navigation_position);
            PosFragment page = AppRun.find(vessel, PosFragment.class);
            // the marker is shown with the position, then again with the voyage (eta.php)
            AppRun.await("the vessel's marker with its voyage", () -> page.vesselMarker != null && page.vesselMarker.getSnippet().contains("ETA"));
            Marker marker = page.vesselMarker;
            assertEquals("NORDIC STAR", marker.getTitle());
            assertEquals(new LatLng(51.981, 3.952), marker.getPosition());
            String details = marker.getSnippet();
            for (String line : new String[]{"Speed: 11.2* kn, course: 84 °", "Destination: NLRTM", "ETA (UTC): " + date("dd.MM.yyyy HH:mm", 1764005400L),
                    "Draught: 9.8 m", "Received: " + date("dd.MM.yyyy", 1764000000L)}) {
                assertTrue(details, details.contains(line));
            }

            page.trackBtn.performClick();
            AppRun.await("the track", () -> !page.map.getPolylines().isEmpty());
            AppRun.await("the port call", () -> port(page) != null);
            // the day before the last report: the point before it is left out
            assertEquals(Arrays.asList(new LatLng(51.233, 4.398), new LatLng(51.42, 3.57), new LatLng(51.72, 3.48),
                    new LatLng(51.981, 3.952)), page.map.getPolylines().get(0).getPoints());
            assertEquals(new LatLng(51.23, 4.4), port(page).getPosition());
            assertEquals(4L, port(page).getTag());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aVesselWithoutPositionShowsNoPosition() throws Exception {
        ShipInfoServer server = AppRun.startServer();
        try {
            MainActivity main = AppRun.launch();
            VesselInfoActivity vessel = AppRun.openVessel(main, "BALTIC TRADER");
            AppRun.tab(vessel, R.id.navigation_position);
            PosFragment page = AppRun.find(vessel, PosFragment.class);
            String noPosition = vessel.getString(R.string.no_position);
            AppRun.await("no position", () -> vessel.snackbar != null && noPosition.equals(
                    ((TextView) vessel.snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString()));
            assertTrue(page.map.getMarkers().isEmpty());
        } finally {
            server.stop();
        }
    }

    /** The marker of the port call at Antwerp, or null. */
    private static Marker port(PosFragment page) {
        return page.map.getMarkers().stream().filter(marker -> "BEANR ANTWERP".equals(marker.getTitle())).findFirst().orElse(null);
    }

    /** The server's time (seconds) as the app shows it by default, in this machine's time zone. */
    private static String date(String pattern, long seconds) {
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000L));
    }
}
