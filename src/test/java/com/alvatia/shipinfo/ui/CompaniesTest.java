/*
 * Walks the companies screen end to end against a ShipInfoServer. It runs searches that find
 * nothing, two companies and one. It opens CompanyInfoActivity from the intent the search screen
 * started, then taps the fleet list so VesselInfoActivity starts with the vessel's IMO. Each
 * search is submitted through the search view, and the helper waits until the fragment installs a
 * new adapter.
 */
package com.alvatia.shipinfo.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatia.shipinfo.AppRun;
import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.companies.CompanyFleetFragment;
import com.alvatia.shipinfo.ui.companies.CompanyInfoActivity;
import com.alvatia.shipinfo.ui.companies.CompanySearchFragment;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ShipInfoServer;
import unnamed.InfoListAdapter;
import unnamed.ShipRowHolder;

/** The drawer's companies: a search by name, a company's page with its fleet by role, a vessel opened from it. */
@RunWith(RobolectricTestRunner.class)
public class CompaniesTest {

    @Test
    public void aCompanyFoundByNameShowsItsFleetByRoleAndOpensAVessel() throws IOException {
        ShipInfoServer server = AppRun.startServer();
        try {
            MainActivity activity = AppRun.launch();
            AppRun.drawer(activity, R.id.nav_companies);
            CompanySearchFragment search = AppRun.find(activity, CompanySearchFragment.class);

            RecyclerView list = search(search, "maersk");
            assertEquals(0, list.getAdapter().getItemCount());
            // An empty result leaves an empty list and shows the no-result text in the fragment's
            // snackbar.
            assertEquals(activity.getString(R.string.no_result), ((TextView) search.snackbar.getView().findViewById(R.id.snackbar_text)).getText().toString());

            list = search(search, "nordic");
            assertEquals(2, list.getAdapter().getItemCount());
            ShipRowHolder.Adapter companies = (ShipRowHolder.Adapter) list.getAdapter();
            assertEquals("Nordic Bulk Carriers AS", companies.companies[0].companyName);
            assertEquals("Nordic Tankers Ltd", companies.companies[1].companyName);

            list = search(search, "ship management");
            AppRun.tapRow(list, 0);
            ShipRowHolder row = (ShipRowHolder) list.findViewHolderForAdapterPosition(0);
            // The row's count reads 2, matching the two vessels the company's fleet shows below.
            assertEquals("2", row.count.getText().toString());
            // The logo arrives later than the row, so the test waits until the icon holds a
            // bitmap.
            AppRun.await("the company's logo", () -> row.icon.getDrawable() instanceof BitmapDrawable);

            Intent started = shadowOf(activity).getNextStartedActivity();
            // Builds the activity by hand from the started intent, since Robolectric records the
            // start without running it.
            CompanyInfoActivity company = Robolectric.buildActivity(CompanyInfoActivity.class, started).setup().get();
            assertEquals("Baltic Ship Management Ltd", company.getTitle().toString());
            RecyclerView fleet = AppRun.find(company, CompanyFleetFragment.class).getRecyclerView();
            AppRun.await("the company's fleet", () -> fleet.getAdapter() != null);
            // Rows are a role header followed by that role's vessels; position 2, tapped below, is
            // the second vessel.
            assertArrayEquals(new String[]{"Managed", "NORDIC STAR", "NORDIC WIND"},
                    ((InfoListAdapter) fleet.getAdapter()).rows.stream().map(r -> r.title).toArray());
            // The company picture is drawn from a bitmap 360 pixels wide.
            assertEquals(360, ((BitmapDrawable) company.shipImage.getDrawable()).getBitmap().getWidth());

            AppRun.tapRow(fleet, 2);
            started = shadowOf(company).getNextStartedActivity();
            assertEquals(VesselInfoActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(9454436L, started.getLongExtra("IMO", 0L));
        } finally {
            server.stop();
        }
    }

    /** Types the name into the screen's search box as a user does and submits it; the list once it has come. */
    private static RecyclerView search(CompanySearchFragment search, String name) {
        // Keeps the adapter from before the submit; comparing by identity tells when a new one has
        // been installed, even for an empty result.
        RecyclerView.Adapter<?> before = search.listView.getAdapter();
        search.searchView.setQuery(name, true);
        // Idling the main looper runs the submit's handlers before the wait starts.
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.await("the companies named " + name, () -> search.listView.getAdapter() != before);
        return search.listView;
    }
}
