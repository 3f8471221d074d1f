/*
 * Opens vessel 9321483 with the server running and follows four links of its brief. Each link
 * opens a SecondScreenDataFragment, whose rows other than headers become strings that are compared
 * as a list. The open helper finds the row with ExplorerFragmentTest.row, taps it, waits for the
 * page's adapter to have items and collects them. It then presses back and idles, so the brief is
 * the current screen again for the next call, and the four calls depend on that.
 */
package com.alvatia.shipinfo.ui.brief;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatia.shipinfo.AppRun;
import com.alvatia.shipinfo.data_list.SecondScreenDataFragment;
import com.alvatia.shipinfo.ui.VesselInfoActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ShipInfoServer;
import unnamed.InfoListAdapter;
import unnamed.SelectionEvent;

/**
 * The brief's links open their pages with what the server's update stored: registration, former names, sanctions,
 * former owners.
 */
@RunWith(RobolectricTestRunner.class)
public class AddInfoPagesTest {

    /** Touches the brief's row with the title and gives the titles of the page it opened, once they are listed. */
    private static List<String> open(VesselInfoActivity vessel, ExplorerFragment brief, String rowTitle, Class<? extends SecondScreenDataFragment> page) {
        RecyclerView list = brief.getRecyclerView();
        // The row is found by its title and then turned into its adapter position, so the tap does
        // not depend on where the link sits in the list.
        AppRun.tapRow(list, ((InfoListAdapter) list.getAdapter()).rows.indexOf(ExplorerFragmentTest.row(brief, rowTitle)));
        SecondScreenDataFragment shown = AppRun.find(vessel, page);
        List<String> titles = new ArrayList<>();
        // The adapter may be set after the page appears, so it is checked for null before its
        // count.
        AppRun.await(rowTitle + "'s page", () -> shown.getRecyclerView().getAdapter() != null
                && shown.getRecyclerView().getAdapter().getItemCount() > 0);
        for (SelectionEvent row : ((InfoListAdapter) shown.getRecyclerView().getAdapter()).rows) {
            if (!row.isHeader) {
                // A row with an empty value keeps only its title, e.g. EU; any other row becomes
                // title=value, e.g. Home port=MONROVIA.
                titles.add(row.title + (row.value.isEmpty() ? "" : "=" + row.value));
            }
        }
        vessel.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        return titles;
    }

    @Test
    public void registryFormerNamesAndSanctionsLinksOpenTheirPages() throws Exception {
        ShipInfoServer server = AppRun.startServer();
        try {
            VesselInfoActivity vessel = AppRun.openVessel(AppRun.launch(), "9321483");
            ExplorerFragment brief = (ExplorerFragment) vessel.getCurrentFragment();
            // Every link is awaited before the first open, because open can tap a row only once it
            // is listed.
            AppRun.await("the class society's links", () -> ExplorerFragmentTest.row(brief, "Details") != null);

            assertEquals("[Home port=MONROVIA, Call sign=A8KX7, Official number=14832]", open(vessel, brief, "Details", RegInfoFragment.class).toString());
            // The regex deletes each = and the text after it up to the next comma or ], so [NORD
            // TRADER=a, POLAR STAR=b] becomes [NORD TRADER, POLAR STAR].
            assertEquals("[NORD TRADER, POLAR STAR]", open(vessel, brief, "Former names", HistoryNamesFragment.class).toString().replaceAll("=[^,\\]]*", ""));
            assertEquals("[EU, OFAC]", open(vessel, brief, "Sanctions", ComplianceFragment.class).toString());
            assertEquals("[Polar Shipping Co=01.01.2006]", open(vessel, brief, "Former owners", HistoryNamesFragment.class).toString());
        } finally {
            server.stop();
        }
    }
}
