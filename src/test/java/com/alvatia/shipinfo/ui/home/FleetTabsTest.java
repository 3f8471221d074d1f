package com.alvatia.shipinfo.ui.home;

import static org.junit.Assert.assertEquals;

import com.alvatia.shipinfo.ui.MainActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppUtils;
import unnamed.FleetFragment;
import unnamed.PromoData;
import unnamed.VesselSearchFragment;

@RunWith(RobolectricTestRunner.class)
public class FleetTabsTest {

    /** The search asks the server first (none runs here: its answer is empty), then lists ships.db. */
    private static void awaitCount(VesselSearchFragment search, int count) {
        long deadline = System.currentTimeMillis() + 20000;
        while (search.getVesselListAdapter().getItemCount() != count && System.currentTimeMillis() < deadline) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    @Test
    public void searchTabListsTheTypedNameWithinTheTypeFilterAndFleetTabListsTheSavedFleet() {
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5f3c1e2a9b7d4c60");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        VesselSearchFragment search = new VesselSearchFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, search).commitNow();
        search.query = "TRADER";
        search.runSearch();
        awaitCount(search, 1);
        assertEquals("BALTIC TRADER", ((PromoData) search.getVesselListAdapter().items.get(0)).shipName);
        search.region = "TANKER";
        search.runSearch();
        awaitCount(search, 0);
        assertEquals(0, search.getVesselListAdapter().getItemCount());

        new File(AppUtils.getMyFleetDirectory(activity), "9407184").mkdirs();
        FleetFragment fleet = new FleetFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fleet).commitNow();
        assertEquals(9407184L, ((PromoData) fleet.vesselListAdapter.items.get(0)).imoNo);
    }
}
