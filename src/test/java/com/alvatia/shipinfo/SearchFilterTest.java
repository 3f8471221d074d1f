package com.alvatia.shipinfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import com.alvatia.shipinfo.ui.MainActivity;
import com.alvatia.shipinfo.ui.search.filter.CountryFilterDialog;
import com.alvatia.shipinfo.ui.search.filter.VesselTypeFilterDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ShipInfoServer;
import unnamed.PromoData;
import unnamed.VesselSearchFragment;

/** The Search tab's filter: the filter menu's type and flag pickers narrow the search; the bar's button and reset clear them. */
@RunWith(RobolectricTestRunner.class)
public class SearchFilterTest {

    /** ATLANTIC finds ATLANTIC BREEZE in ships.db and the server's ATLANTIC PEARL, stored with its type; CARGO keeps the second. */
    @Test
    public void aPickedTypeListsOnlyItsVesselsUntilItsBarButtonClearsIt() throws Exception {
        ShipInfoServer server = AppRun.startServer();
        try {
            MainActivity activity = AppRun.launch();
            VesselSearchFragment search = AppRun.search(activity, "ATLANTIC");
            AppRun.await("two rows", () -> search.getVesselListAdapter().getItemCount() == 2);
            AppRun.filterMenu(activity, 0);
            AppRun.pick(AppRun.picker(activity, VesselTypeFilterDialog.class), "CARGO");
            AppRun.await("one row", () -> search.getVesselListAdapter().getItemCount() == 1);
            assertEquals("ATLANTIC PEARL", ((PromoData) search.getVesselListAdapter().items.get(0)).shipName);
            Button typeButton = (Button) search.filterBar.regionButton;
            assertEquals("CARGO", typeButton.getText().toString());
            typeButton.performClick();
            AppRun.await("both rows again", () -> search.getVesselListAdapter().getItemCount() == 2);
        } finally {
            server.stop();
        }
    }

    /** CAPE finds CAPE HORIZON (Singapore) and MARE NOSTRUM (Malta, ex CAPE ARGO); the flag Malta keeps the second. */
    @Test
    public void aPickedFlagListsOnlyItsVesselsUntilResetClearsIt() throws Exception {
        ShipInfoServer server = AppRun.startServer();
        try {
            MainActivity activity = AppRun.launch();
            VesselSearchFragment search = AppRun.search(activity, "CAPE");
            AppRun.await("two rows", () -> search.getVesselListAdapter().getItemCount() == 2);
            AppRun.filterMenu(activity, 1);
            AppRun.pick(AppRun.picker(activity, CountryFilterDialog.class), "MALTA");
            AppRun.await("one row", () -> search.getVesselListAdapter().getItemCount() == 1);
            assertEquals("MARE NOSTRUM", ((PromoData) search.getVesselListAdapter().items.get(0)).shipName);
            Button flagButton = (Button) search.filterBar.countryButton;
            assertTrue(flagButton.getText().toString().endsWith(" MALTA"));
            AppRun.filterMenu(activity, 2);
            AppRun.await("both rows again", () -> search.getVesselListAdapter().getItemCount() == 2);
            assertEquals(View.GONE, flagButton.getVisibility());
        } finally {
            server.stop();
        }
    }

    /** The flag picker lists every country of ships.db, then those whose name or code starts with the typed text. */
    @Test
    public void typingInTheFlagPickerNarrowsItsList() {
        MainActivity activity = AppRun.launch();
        AppRun.tab(activity, R.id.action_search);
        AppRun.filterMenu(activity, 1);
        CountryFilterDialog picker = AppRun.picker(activity, CountryFilterDialog.class);
        assertEquals(14, AppRun.rows(picker).length);
        picker.searchLayout.getEditText().setText("ma");
        AppRun.await("the narrowed list", () -> AppRun.rows(picker).length == 2);
        assertArrayEquals(new String[]{"MALTA", "MARSHALL ISLANDS"}, AppRun.rows(picker));
    }
}
