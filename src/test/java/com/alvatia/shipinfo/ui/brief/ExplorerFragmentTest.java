/*
 * Checks the brief of vessel 9321483 with the server running, and the My Fleet star, whose state
 * is a directory named by IMO under filesDir/MyFleet. The static row helper, which
 * AddInfoPagesTest also uses, looks up a row by exact title. Because it accepts an adapter that
 * has not been set yet, await can poll it before the first load. The second test creates two fleet
 * directories first, so that adding a third is refused with the maxFleet snackbar.
 */
package com.alvatia.shipinfo.ui.brief;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alvatia.shipinfo.AppRun;
import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.VesselInfoActivity;

import java.io.File;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ShipInfoServer;
import unnamed.InfoListAdapter;
import unnamed.SelectionEvent;

/** The vessel brief lists the vessel, refreshes it from the server, and its star keeps the vessel in My Fleet. */
@RunWith(RobolectricTestRunner.class)
public class ExplorerFragmentTest {

    /** The brief's row with the title, or null. */
    static SelectionEvent row(ExplorerFragment brief, String title) {
        InfoListAdapter rows = (InfoListAdapter) brief.getRecyclerView().getAdapter();
        // An adapter that is not set yet gives an empty list and so a null result; when titles
        // repeat, the first match is returned.
        for (SelectionEvent row : rows == null ? Collections.<SelectionEvent>emptyList() : rows.rows) {
            if (row.title.equals(title)) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void briefShowsTheServersRowsAndTheStarAddsAndRemovesTheVessel() throws Exception {
        ShipInfoServer server = AppRun.startServer();
        try {
            VesselInfoActivity vessel = AppRun.openVessel(AppRun.launch(), "9321483");
            ExplorerFragment brief = (ExplorerFragment) vessel.getCurrentFragment();
            // each load shows the rows again, and one that read ships.db while the server's update was being stored shows a part
            AppRun.await("the server's rows", () -> row(brief, "Owner") != null && row(brief, "Former names") != null);
            assertEquals("Nordic Bulk Carriers AS", row(brief, "Owner").value);
            // The former names come as one value, joined with semicolons.
            assertEquals("POLAR STAR;NORD TRADER", row(brief, "Former names").value);

            File fleet = new File(vessel.getFilesDir(), "MyFleet/9321483");
            AppRun.toolbarItem(vessel, R.id.detail_toolbar, R.id.add_my_fleet);
            assertTrue(fleet.exists());
            // The same toolbar item toggles: a second tap removes the vessel's directory.
            AppRun.toolbarItem(vessel, R.id.detail_toolbar, R.id.add_my_fleet);
            assertFalse(fleet.exists());
        } finally {
            server.stop();
        }
    }

    @Test
    public void withoutSubscriptionTheStarKeepsNoThirdVessel() throws Exception {
        File fleet = new File(RuntimeEnvironment.getApplication().getFilesDir(), "MyFleet");
        // && stops early, so if the first directory already exists the second is not made and the
        // assertion fails.
        assertTrue(new File(fleet, "9407184").mkdirs() && new File(fleet, "9512367").mkdirs());
        ShipInfoServer server = AppRun.startServer();
        try {
            VesselInfoActivity vessel = AppRun.openVessel(AppRun.launch(), "9321483");
            AppRun.toolbarItem(vessel, R.id.detail_toolbar, R.id.add_my_fleet);
            // The third vessel gets no directory; the refusal shows up only as the snackbar below.
            assertFalse(new File(fleet, "9321483").exists());
            TextView snack = vessel.snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
            assertEquals(vessel.getString(R.string.maxFleet), snack.getText().toString());
        } finally {
            server.stop();
        }
    }
}
