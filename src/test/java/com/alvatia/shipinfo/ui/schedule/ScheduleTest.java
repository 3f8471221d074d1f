/*
 * Checks a vessel's schedule tab against a local server by reading its list as one panel. Row 0 of
 * the recycler is a panel whose header names the current view and whose items container alternates
 * port rows with dividers. The test waits for the three scheduled calls, then switches the action
 * button to the ports of call and back. Each time it checks that the button's label names the
 * other view. It then clicks the first port row and checks the map's camera, markers and toolbar
 * title. The helpers look the panel up again on each call, so they follow whatever the list
 * currently shows.
 */
package com.alvatia.shipinfo.ui.schedule;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatia.shipinfo.AppRun;
import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.MainActivity;
import com.alvatia.shipinfo.ui.VesselInfoActivity;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.ShipInfoServer;
import unnamed.ScheduleViewModel;

/** The vessel's schedule from the server, its ports of call behind the page's button, a port's map from a row. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

    @Test
    public void scheduleShowsTheServersCallsTheButtonSwitchesToThePortHistoryAndARowOpensThePortMap() throws Exception {
        ShipInfoServer server = AppRun.startServer();
        try {
            MainActivity main = AppRun.launch();
            VesselInfoActivity vessel = AppRun.openVessel(main, "9321483");
            AppRun.tab(vessel, R.id.navigation_schedule);
            ScheduleFragment schedule = AppRun.find(vessel, ScheduleFragment.class);
            // Waits until exactly three ports are read, which is also what the next assertion
            // compares.
            AppRun.await("the schedule", () -> ports(schedule).size() == 3);
            assertEquals(List.of("ROTTERDAM", "HAMBURG", "ANTWERP"), ports(schedule));
            assertEquals("Schedule", header(schedule));
            assertEquals("Voyage No: NS27-01", text(rows(schedule).getChildAt(0), R.id.voyageNo));
            // Children 0, 2 and 4 are ports and 1 and 3 are dividers, so child 4 is the third
            // port; its terminal line is hidden.
            assertEquals(View.GONE, rows(schedule).getChildAt(4).findViewById(R.id.terminalTxt).getVisibility());

            // The button is pressed only after the view model holds the ports-of-call data, so the
            // switch has something to show.
            AppRun.await("the ports of call", () -> ((ScheduleViewModel) schedule.getViewModel()).routesLive.getValue() != null);
            schedule.getActionButton().performClick();
            AppRun.await("the ports of call shown", () -> "Ports of call".equals(header(schedule)));
            assertEquals(List.of("SOUTHAMPTON", "PIRAEUS"), ports(schedule));
            // Ports-of-call rows carry no voyage number, so that line is hidden.
            assertEquals(View.GONE, rows(schedule).getChildAt(0).findViewById(R.id.voyageNo).getVisibility());
            assertEquals("Schedule", schedule.getActionButton().getText().toString());
            schedule.getActionButton().performClick();
            AppRun.await("the schedule again", () -> "Schedule".equals(header(schedule)));
            assertEquals("Ports of call", schedule.getActionButton().getText().toString());

            // Clicking the first schedule row opens the port's map for that call.
            rows(schedule).getChildAt(0).performClick();
            AppRun.idle();
            SchedulePortMap portMap = AppRun.find(vessel, SchedulePortMap.class);
            // The map comes in asynchronously, so both the map and its markers are awaited before
            // the camera is read.
            AppRun.await("the port on the map", () -> portMap.map != null && !portMap.map.getMarkers().isEmpty());
            CameraPosition camera = portMap.map.getCameraPosition();
            // The camera is centred on the clicked port, with a tolerance of 1e-6 degrees.
            assertEquals(51.95, camera.target.latitude, 1e-6);
            assertEquals(4.14, camera.target.longitude, 1e-6);
            List<String> marked = new ArrayList<>();
            for (Marker marker : portMap.map.getMarkers()) {
                marked.add(marker.getTitle());
            }
            // The markers list the clicked port first, then one more port.
            assertEquals(List.of("ROTTERDAM", "SCHEVENINGEN"), marked);
            // The collapsing toolbar takes the clicked port's name as its title.
            assertEquals("ROTTERDAM", ((CollapsingToolbarLayout) vessel.findViewById(R.id.toolbar_layout)).getTitle().toString());
        } finally {
            server.stop();
        }
    }

    /** The schedule panel (its header, then port rows with dividers between), once the list has one. */
    private static ViewGroup panel(ScheduleFragment schedule) {
        RecyclerView list = schedule.getRecyclerView();
        // Null while there is no adapter or no item; callers treat null as not yet loaded.
        return list.getAdapter() == null || list.getAdapter().getItemCount() == 0 ? null : (ViewGroup) AppRun.row(list, 0);
    }

    private static String header(ScheduleFragment schedule) {
        return panel(schedule) == null ? null : text(panel(schedule), R.id.text_header);
    }

    private static ViewGroup rows(ScheduleFragment schedule) {
        return panel(schedule).findViewById(R.id.itemsContainer);
    }

    private static List<String> ports(ScheduleFragment schedule) {
        List<String> ports = new ArrayList<>();
        // Steps by two to skip the divider after each port row; while the panel is null the loop
        // runs zero times and an empty list comes back.
        for (int i = 0; panel(schedule) != null && i < rows(schedule).getChildCount(); i += 2) {
            ports.add(text(rows(schedule).getChildAt(i), R.id.portTxt));
        }
        return ports;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
