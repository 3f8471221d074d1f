/*
 * Covers the home screen's search and fleet tabs. Search results are PromoData items in the
 * VesselSearchFragment adapter, and the tests poll its item count because the list fills after the
 * server answers. The other tests set up their data before the launch: a history of opened IMOs
 * saved through FleetAdsHelper, or a directory named by IMO in the MyFleet folder.
 */
package com.alvatia.shipinfo.ui.home;

import static org.junit.Assert.assertEquals;

import com.alvatia.shipinfo.AppRun;
import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.MainActivity;
import com.alvatia.shipinfo.ui.VesselInfoActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ShipInfoServer;
import unnamed.AppUtils;
import unnamed.FleetAdsHelper;
import unnamed.FleetFragment;
import unnamed.PromoData;
import unnamed.VesselSearchFragment;

@RunWith(RobolectricTestRunner.class)
public class FleetTabsTest {

    /** The search asks the server first and stores its answer in ships.db, then lists ships.db, by name or by MMSI; a row opens the vessel. */
    @Test
    public void searchTabListsTheTypedNameAndOpensItsRow() throws Exception {
        ShipInfoServer server = AppRun.startServer();
        try {
            MainActivity activity = AppRun.launch();
            VesselSearchFragment search = AppRun.search(activity, "BALTIC");
            // Exactly one row must match BALTIC before its name is read.
            AppRun.await("one row", () -> search.getVesselListAdapter().getItemCount() == 1);
            assertEquals("BALTIC TRADER", ((PromoData) search.getVesselListAdapter().items.get(0)).shipName);
            // Opening by the same text starts the vessel page, whose intent carries IMO 9407184
            // for BALTIC TRADER.
            VesselInfoActivity vessel = AppRun.openVessel(activity, "BALTIC");
            assertEquals(9407184L, vessel.getIntent().getLongExtra("IMO", 0L));
            // Typed as digits, the text is matched as an MMSI and gives NORDIC STAR.
            AppRun.search(activity, "636091234");
            AppRun.await("the vessel of that MMSI", () -> search.getVesselListAdapter().getItemCount() == 1
                    && ((PromoData) search.getVesselListAdapter().items.get(0)).shipName.equals("NORDIC STAR"));
            AppRun.search(activity, "Sea Phoenix");
            // The text is typed in mixed case and the listed name is in capitals; it appears only
            // after the server's answer has been stored.
            AppRun.await("the server's vessel, which ships.db lacked", () -> search.getVesselListAdapter().getItemCount() == 1
                    && ((PromoData) search.getVesselListAdapter().items.get(0)).shipName.equals("SEA PHOENIX"));
        } finally {
            server.stop();
        }
    }

    /** Without a text the search lists the vessels opened, in the order the history keeps them (the last opened first). */
    @Test
    public void aBlankSearchListsTheVesselsOpenedLastFirst() {
        // The history is saved as comma-separated IMOs, and the blank search must list them in
        // this order: 9321483 first, then 9407184.
        new FleetAdsHelper(RuntimeEnvironment.getApplication(), 22).saveFleetIds("9321483,9407184");
        MainActivity activity = AppRun.launch();
        AppRun.tab(activity, R.id.action_search);
        VesselSearchFragment search = AppRun.find(activity, VesselSearchFragment.class);
        AppRun.await("two rows", () -> search.getVesselListAdapter().getItemCount() == 2);
        assertEquals(9321483L, ((PromoData) search.getVesselListAdapter().items.get(0)).imoNo);
        assertEquals(9407184L, ((PromoData) search.getVesselListAdapter().items.get(1)).imoNo);
    }

    @Test
    public void fleetTabListsTheSavedFleet() {
        // A directory named by IMO is a fleet entry; it is created before the launch so the tab
        // finds it.
        new File(AppUtils.getMyFleetDirectory(RuntimeEnvironment.getApplication()), "9407184").mkdirs();
        MainActivity activity = AppRun.launch();
        AppRun.tab(activity, R.id.action_myfleet);
        FleetFragment fleet = AppRun.find(activity, FleetFragment.class);
        // There is no wait here: the list must already be filled when the tab has been shown and
        // the fragment found.
        assertEquals(9407184L, ((PromoData) fleet.vesselListAdapter.items.get(0)).imoNo);
    }
}
