package com.alvatia.shipinfo.ui.brief;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.VesselInfoActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import unnamed.InfoListAdapter;

/** Job 6: the vessel brief lists the vessel from ships.db, and its star keeps the vessel in My Fleet. */
@RunWith(RobolectricTestRunner.class)
public class ExplorerFragmentTest {

    @Test
    public void briefListsTheVesselAndTheStarAddsItToMyFleet() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c1e2a9b7d4c60");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VesselInfoActivity.class).putExtra("IMO", 9407184L);
        VesselInfoActivity activity = Robolectric.buildActivity(VesselInfoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ExplorerFragment brief = (ExplorerFragment) activity.getCurrentFragment();
        InfoListAdapter rows = (InfoListAdapter) brief.getRecyclerView().getAdapter();
        assertEquals("BALTIC TRADER", rows.rows.get(0).value);

        brief.onMenuItemSelected(new RoboMenuItem(R.id.add_my_fleet));
        assertTrue(new File(activity.getFilesDir(), "MyFleet/9407184").exists());
    }
}
