/*
 * Tests the Near me tab against the test server, with the device location faked at 51.95, 4.03.
 * openNearMe sets the location and the permission answer, then chooses the tab. nearMeWithVessels
 * also waits until six markers are on the map. names gathers marker titles into a sorted set, so
 * the comparisons ignore marker order. The tests cover the port search moving the camera, the
 * vessel-type filter and list search, the weather panel, and the denied-permission message.
 */
package com.alvatia.shipinfo.ui.nearme;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alvatia.shipinfo.AppRun;
import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.MainActivity;
import com.alvatia.shipinfo.ui.VesselInfoActivity;
import com.alvatia.shipinfo.ui.home.HomeFragment;
import com.alvatia.shipinfo.ui.ports.PortSearchDialog;
import com.alvatia.shipinfo.ui.search.filter.VesselTypeFilterDialog;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;
import java.util.TreeSet;

import server.ShipInfoServer;

/** Near me: the vessels around the device's location, the port search, the weather panel, the location prompt. */
@RunWith(RobolectricTestRunner.class)
public class NearMeTest {
    /**
     * The TreeSet sorts the titles and drops duplicates, so two markers with the same title count
     * once.
     */
    private static Set<String> names(NearMeFragment nearMe) {
        Set<String> names = new TreeSet<>();
        for (Marker marker : nearMe.map.getMarkers()) {
            names.add(marker.getTitle());
        }
        return names;
    }

    /** The Near me tab with the location granted, once the six vessels around it are on the map. */
    private static NearMeFragment nearMeWithVessels(MainActivity activity) {
        NearMeFragment nearMe = openNearMe(activity, true);
        // Waiting for exactly six markers means the map has been filled with the vessels around
        // the location, not just created.
        AppRun.await("the vessels near the location", () -> nearMe.map != null && nearMe.map.getMarkers().size() == 6);
        return nearMe;
    }

    /** The launcher, the location prompt answered, the Near me tab. */
    private static NearMeFragment openNearMe(MainActivity activity, boolean grant) {
        // The location and the grant are set before the tab is chosen, so the tab finds them when
        // it first asks.
        AppRun.location(activity, 51.95, 4.03, grant);
        AppRun.tab(activity, R.id.action_nearme);
        return AppRun.find(activity, NearMeFragment.class);
    }

    @Test
    public void showsTheVesselsAroundTheLocationMovesToAPickedPortAndOpensAVessel() throws Exception {
        ShipInfoServer server = AppRun.startServer();
        try {
            MainActivity activity = AppRun.launch();
            NearMeFragment nearMe = nearMeWithVessels(activity);
            // Before any port is picked, the help panel's radar text shows the port search prompt.
            assertEquals(activity.getString(R.string.port_search), ((TextView) nearMe.helpView.findViewById(R.id.txt_radar)).getText().toString());
            assertEquals(Set.of("AMSTEL ROSE", "ATLANTIC PEARL", "MARE NOSTRUM", "NORDIC STAR", "OCEAN PIONEER", "SEA FALCON"), names(nearMe));

            nearMe.getRadarButton().performClick();
            AppRun.idle();
            PortSearchDialog ports = AppRun.find(activity, PortSearchDialog.class);
            // "singa" must match exactly one port. The wait covers the server round trip before
            // the row is tapped.
            ports.searchLayout.getEditText().setText("singa");
            AppRun.await("a port", () -> ports.portList.getAdapter() != null && ports.portList.getAdapter().getItemCount() == 1);
            AppRun.tapRow(ports.portList, 0);
            assertEquals("SINGAPORE", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
            // Picking the port sets the toolbar title to its name and moves the camera to its
            // coordinates. The vessels there are then awaited by one of their names.
            LatLng centre = nearMe.map.getCameraPosition().target;
            assertEquals(1.26, centre.latitude, 1e-6);
            assertEquals(103.84, centre.longitude, 1e-6);
            AppRun.await("the vessels at the port", () -> names(nearMe).contains("CAPE HORIZON"));
            assertTrue(names(nearMe).containsAll(Set.of("SEA PHOENIX", "GOLDEN LOTUS")));

            // The last marker is clicked, then its info window, which is expected to start
            // VesselInfoActivity.
            Marker marker = nearMe.map.getMarkers().get(nearMe.map.getMarkers().size() - 1);
            nearMe.map.clickMarker(marker);
            nearMe.map.clickInfoWindow(marker);
            // The start can come after asynchronous work, so the test polls
            // peekNextStartedActivity before taking the intent.
            AppRun.await("the vessel screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(VesselInfoActivity.class.getName(), started.getComponent().getClassName());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aVesselTypeFromTheMapFilterLeavesOnlyThatTypeOnTheMap() throws Exception {
        ShipInfoServer server = AppRun.startServer();
        try {
            MainActivity activity = AppRun.launch();
            NearMeFragment nearMe = nearMeWithVessels(activity);
            nearMe.getVesselListButton().performClick();
            AppRun.idle();
            // The list shows each vessel by the number the map knows it by (its MMSI), in that number's order.
            String[] rows = new String[6];
            for (int row = 0; row < rows.length; row++) {
                rows[row] = ((TextView) AppRun.row(nearMe.shipList, row).findViewById(R.id.ship_info)).getText().toString();
                rows[row] = rows[row].substring(0, rows[row].indexOf(" · "));
            }
            assertArrayEquals(new String[]{"MMSI 215678900", "MMSI 244650120", "MMSI 255806170", "MMSI 257112340",
                    "MMSI 538004512", "MMSI 636091234"}, rows);
            // The first item (index 0) of the map filter menu opens the vessel type picker, where
            // TANKER is chosen. The map then keeps only the two tankers, and the list shrinks to 2
            // rows.
            AppRun.filterMenu(activity, R.id.map_filter, 0);
            AppRun.pick(AppRun.picker(activity, VesselTypeFilterDialog.class), "TANKER");
            AppRun.await("the tankers alone", () -> names(nearMe).equals(Set.of("MARE NOSTRUM", "OCEAN PIONEER")));
            assertEquals(2, nearMe.shipList.getAdapter().getItemCount());
            // the list's search keeps the names that hold the text, in any case
            nearMe.searchViewAction.setQuery("nostrum", true);
            AppRun.idle();
            assertEquals(1, nearMe.shipList.getAdapter().getItemCount());
            assertTrue(((TextView) AppRun.row(nearMe.shipList, 0).findViewById(R.id.ship_info)).getText().toString().startsWith("MMSI 215678900"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void theWeatherButtonShowsTheWeatherAtTheMapCentre() throws Exception {
        ShipInfoServer server = AppRun.startServer();
        try {
            NearMeFragment nearMe = openNearMe(AppRun.launch(), true);
            // The weather button is pressed only once the map exists, since the weather is read at
            // the map's centre.
            AppRun.await("the map", () -> nearMe.map != null);
            nearMe.weatherBtn.performClick();
            AppRun.await("the weather", () -> nearMe.weatherPanel.getVisibility() == View.VISIBLE);
            // The panel shows the server's air temperature and wave height with their units.
            assertEquals("Air: 9.5 °C", ((TextView) nearMe.weatherPanel.findViewById(R.id.tvAirTemp)).getText().toString());
            assertEquals("Waves: 1.4 m", ((TextView) nearMe.weatherPanel.findViewById(R.id.tvWaves)).getText().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void deniedLocationShowsTheDeniedMessage() {
        // No server is started here. With the permission denied, the test only checks that the tab
        // opens and that home's snackbar shows the denial message.
        MainActivity activity = AppRun.launch();
        assertNotNull(openNearMe(activity, false));
        HomeFragment home = AppRun.find(activity, HomeFragment.class);
        TextView message = home.snackbar.getView().findViewById(R.id.snackbar_text);
        assertEquals(activity.getString(R.string.loc_permission_denied), message.getText().toString());
    }
}
