/*
 * Exercises the My Fleet tab in three ways. Starring a vessel on its page puts it in the fleet
 * list and on the map. A registered user's fleet comes back from the test server after the local
 * copy is deleted. An empty fleet hides the map toggle and shows a message. The star helper runs
 * the whole starring flow and returns the fleet fragment, leaving the vessel page finished and
 * home on My Fleet. Tests that use the network start a ShipInfoServer and stop it in finally, so a
 * failed assertion does not leave it running.
 */
package com.alvatia.shipinfo.ui.home;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.alvatia.shipinfo.AppRun;
import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.MainActivity;
import com.alvatia.shipinfo.ui.VesselInfoActivity;
import com.google.android.gms.maps.model.Marker;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ShipInfoServer;
import unnamed.AppUtils;
import unnamed.FleetFragment;
import unnamed.PromoData;

/** My Fleet lists the saved vessels, shows them on a map and is kept with the user's records on the server. */
@RunWith(RobolectricTestRunner.class)
public class MyFleetTest {

    /** Stars the vessel on its page and comes back to home's My Fleet tab. */
    private static FleetFragment star(MainActivity activity, String imo) {
        VesselInfoActivity vessel = AppRun.openVessel(activity, imo);
        AppRun.toolbarItem(vessel, R.id.detail_toolbar, R.id.add_my_fleet);
        // Finishing the vessel page returns to the launcher activity before the My Fleet tab is
        // chosen there.
        vessel.finish();
        AppRun.tab(activity, R.id.action_myfleet);
        return AppRun.find(activity, FleetFragment.class);
    }

    @Test
    public void aStarredVesselIsOnTheMapAtItsLastPositionAndItsMarkerOpensIt() throws Exception {
        ShipInfoServer server = AppRun.startServer();
        try {
            MainActivity activity = AppRun.launch();
            FleetFragment fleet = star(activity, "9321483");
            assertEquals(9321483L, ((PromoData) fleet.vesselListAdapter.items.get(0)).imoNo);

            fleet.toggleButton.performClick();
            // The map and its markers appear only after the toggle is clicked. The test waits
            // until the map exists and holds at least one marker before reading the first one.
            AppRun.await("the fleet's marker", () -> fleet.map != null && !fleet.map.getMarkers().isEmpty());
            Marker marker = fleet.map.getMarkers().get(0);
            assertEquals("NORDIC STAR", marker.getTitle());
            // The expected coordinates are the vessel's last position as the test server reports
            // it. The 1e-9 tolerance makes the match effectively exact.
            assertEquals(51.981, marker.getPosition().latitude, 1e-9);
            assertEquals(3.952, marker.getPosition().longitude, 1e-9);

            fleet.map.clickInfoWindow(marker);
            VesselInfoActivity opened = AppRun.started(activity, VesselInfoActivity.class);
            assertEquals(9321483L, opened.getIntent().getLongExtra("IMO", 0L));
        } finally {
            server.stop();
        }
    }

    /** A registered user's star goes to the server; on a device without it, the start's sync brings it back into the list. */
    @Test
    public void theServerKeepsTheStarredFleetAndTheStartBringsItBack() throws Exception {
        // Storing AUSER_ID 11 makes the app act for a registered user, which is what sends the
        // star to the server and syncs it back on launch.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putLong("AUSER_ID", 11L).commit();
        File fleetDir = new File(AppUtils.getMyFleetDirectory(RuntimeEnvironment.getApplication()));
        ShipInfoServer server = AppRun.startServer();
        try {
            star(AppRun.launch(), "9321483");
            // Deleting the vessel's folder under the My Fleet directory stands for a device
            // without the star. The assertion confirms no IMO numbers remain locally before the
            // second launch.
            AppUtils.deleteRecursively(new File(fleetDir, "9321483"));
            assertEquals(0, AppUtils.listImoNumbers(fleetDir.getPath()).length);

            MainActivity again = AppRun.launch();
            AppRun.tab(again, R.id.action_myfleet);
            FleetFragment fleet = AppRun.find(again, FleetFragment.class);
            // The count reaches 1 only once the launch's sync has fetched the fleet from the
            // server and filled the list.
            AppRun.await("the fleet from the server", () -> fleet.vesselListAdapter.getItemCount() == 1);
            assertEquals(9321483L, ((PromoData) fleet.vesselListAdapter.items.get(0)).imoNo);
        } finally {
            server.stop();
        }
    }

    @Test
    public void anEmptyFleetSaysSoAndOffersNoMap() {
        MainActivity activity = AppRun.launch();
        AppRun.tab(activity, R.id.action_myfleet);
        FleetFragment fleet = AppRun.find(activity, FleetFragment.class);
        assertEquals(0, fleet.vesselListAdapter.getItemCount());
        // With no vessels the map toggle is GONE. The empty-fleet message appears in home's
        // snackbar rather than on the fleet page itself.
        assertEquals(View.GONE, fleet.toggleButton.getVisibility());
        HomeFragment home = AppRun.find(activity, HomeFragment.class);
        TextView message = home.snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.fleet_empty), message.getText().toString());
    }
}
